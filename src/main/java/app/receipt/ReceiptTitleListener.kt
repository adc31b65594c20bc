/*
 * Callback contract for reporting a changed receipt title string.
 */
package app.receipt

interface ReceiptTitleListener {

    fun onTitleChanged(title: String)
}
