/*
 * Callback contract for reporting a changed receipt code string.
 */
package app.receipt

interface ReceiptCodeListener {

    fun onCodeChanged(code: String)
}
