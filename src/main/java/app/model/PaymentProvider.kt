/*
 * Lists the payment providers; each code string is identical to its constant name.
 */
package app.model

enum class PaymentProvider(val code: String) {
    IPASS("IPASS"),
    LINE_PAY("LINE_PAY"),
    CREDIT_CARD("CREDIT_CARD"),
    PLUSPAY("PLUSPAY");

    companion object
}
