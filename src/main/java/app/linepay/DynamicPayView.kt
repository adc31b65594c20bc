/*
 * Callbacks for showing a QR payment order, its confirmation result, and closing.
 */
package app.linepay

import com.elrifen.BaseView
import com.elrifen.model.PaymentOrder2

interface DynamicPayView : BaseView {
    fun showQrPayment(payment: PaymentOrder2)
    fun showQrConfirmed(agreed: Boolean)
    fun finish()
}
