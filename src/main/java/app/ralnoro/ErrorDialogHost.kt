package app.ralnoro

/**
 * Host of the self-ticketing screens that shows a payment error dialog; the default shows nothing.
 */
interface ErrorDialogHost {
    fun showPaymentError(title: String, detail: String) {}
}
