/*
 * Maps numeric banner codes to banner placements. The codes are not contiguous: for example, 1, 14
 * and 15 have no constant.
 */
package app.model

enum class BannerType(val code: Int) {
    NONE(0),
    ALERT_BAR(2),
    SEARCH_HOME_BOTTOM_BANNER(3),
    ME_HOME_MIDDLE_BANNER(4),
    CREDIT_CARD_PROMOTION(5),
    ME_NEW_CREDIT_CARD_BOTTOM_BANNER(6),
    CREDIT_CARD_LIST_BANNER(7),
    ME_PKCOIN_BOTTOM_BANNER(8),
    WALLET_BANNER_UPPER(9),
    PAYMENT_METHOD_BANNER(10),
    PAY_NEW_VEHICLE_BOTTOM_BANNER(11),
    PARKING_SPACE_BILL(12),
    PAY_ORDER_HISTORY_BOTTOM_BANNER(13),
    WALLET_BANNER(16),
    PAY_INVOICE_SETTINGS_BOTTOM_BANNER(21);
    companion object {
        fun fromCode(code: Int): BannerType {
            // Searches the constants in order. Any code that matches none, such as 14, falls back
            // to NONE.
            return BannerType.values().firstOrNull { it.code == code } ?: BannerType.NONE
        }
    }
}
