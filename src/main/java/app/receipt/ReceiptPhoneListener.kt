/*
 * Callback contract for reporting a changed receipt phone string.
 */
package app.receipt

interface ReceiptPhoneListener {

    fun onPhoneChanged(phone: String)
}
