/*
 * Declares the callbacks a coupon presenter drives on its screen: the use button state, the coupon
 * with its location, campaign info and detail, redeem or expired states, dialogs, messages and
 * referral sharing, plus finishing or reloading the screen.
 */
package coupon

import com.elrifen.BaseView
import com.elrifen.model.coupon.CouponCampaign
import com.elrifen.model.coupon.CouponUsage

interface CouponView: BaseView {

    fun setUseButtonEnabled(enabled: Boolean)

    fun showCoupon(usage: CouponUsage)

    fun showCouponLocation(
        usage: CouponUsage,
        latitude: Double,
        longitude: Double,
        place: CouponUsage.ReceiptPlace?
    )

    fun finish()

    fun showCouponInfo(campaign: CouponCampaign)
    fun showCouponDetail(usage: CouponUsage)

    fun reloadCouponDetails()

    fun showCouponUsedDialog()

    fun showSuccessDialog(message: String)

    fun showMessage(text: String)

    fun showReferralShare(referralCode: String)

    fun showCouponRedeem(campaign: CouponCampaign)

    fun showCouponExpired(campaign: CouponCampaign)
}
