/*
 * Maps ticket status strings to constants.
 */
package app.model

enum class TicketStatus(val value: String) {
    //未開始
    NOT_YET_OPEN("not_yet_open"),
    ACTIVATED("activated"),
    /**
     * The string value of FULL is "fulled", not "full".
     */
    FULL("fulled"),
    TOO_LATE("too_late"),
    NOT_ALLOW_USING("not_allow_using"),
    INACTIVATED("inactivated"),
    REMOVED("removed"),
    TO_BE_USED("to_be_used"),
    USED("used"),
    EXPIRED("expired");

    companion object {
        fun fromValue(status: String): TicketStatus {
            // REMOVED is the fallback when no value matches. Matching ignores case, so "USED"
            // gives USED and "unknown" gives REMOVED.
            var ticketStatus = REMOVED
            for (value in values()) {
                if (value.value.equals(
                        status,
                        true
                    )
                ) {
                    ticketStatus = value
                    break
                }
            }

            return ticketStatus
        }

    }

}
