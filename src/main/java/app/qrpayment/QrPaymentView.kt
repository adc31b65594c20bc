/*
 * Screen callbacks for a QR payment being ready and its submit outcome.
 */
package app.qrpayment

import com.elrifen.BaseView

interface QrPaymentView : BaseView {
    fun showTransactionReady()
    fun showLinePaySuccess()
    fun showLinePayError()
}
