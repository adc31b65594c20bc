/*
 * Carries a bill payment's URI, query string, bill type and access token; isOnlineBillType is true
 * only when billType equals "2".
 */
package app.api.params

internal class BillPaymentParams(
    val uri: String,
    val queryString: String,
    private val billType: String,
    private val govAccessToken: String
) {
    companion object

    val isOnlineBillType: Boolean
        get() = "2" == billType
}
