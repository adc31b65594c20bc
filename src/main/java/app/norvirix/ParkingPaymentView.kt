/*
 * Screen calls ParkingPaymentPresenter makes: close, set result, show error text.
 */
package app.norvirix

import com.elrifen.BaseView

interface ParkingPaymentView : BaseView {
    fun finish()
    fun setResultCode(resultCode: Int)
    fun showError(message: String)
}
