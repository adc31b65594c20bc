/*
 * Callback contract for reporting a changed receipt remark string.
 */
package app.receipt

interface ReceiptRemarkListener {

    fun onRemarkChanged(remark: String)
}
