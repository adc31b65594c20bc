/*
 * Callbacks the receipt upload presenter uses to show the email and the upload outcome.
 */
package coupon

import com.elrifen.BaseView

interface ReceiptView: BaseView {
    fun showEmail(email: String)
    fun showSuccess()
    fun showFailure()
}
