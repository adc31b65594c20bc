/*
 * Callback contract for reporting a changed receipt field string.
 */
package app.receipt

interface ReceiptFieldListener {

    fun onFieldChanged(field: String)
}
