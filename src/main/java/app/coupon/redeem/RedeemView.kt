/*
 * Screen callbacks RedeemPresenter uses for submit state, errors, success and account status.
 */
package app.coupon.redeem

import com.elrifen.BaseView

interface RedeemView: BaseView {
    fun showRedeemSuccess()
    fun setSubmitEnabled(enabled: Boolean)
    fun showErrorMessage(message: String)
    fun showAccountStatus(status: String)
}
