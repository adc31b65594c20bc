package coupon

import com.elrifen.BaseView
import com.elrifen.model.coupon.CouponCampaign
import com.elrifen.model.coupon.CouponUsage

/**
 * Presenters call these; implementations decide how each state is rendered.
 */
interface CouponView: BaseView {

    fun setRefreshing(isRefreshing: Boolean)

    fun showCoupon(usage: CouponUsage)

    /**
     * Coordinates are passed apart from usage, so they can differ from its own values.
     */
    fun showCouponLocation(
        usage: CouponUsage,
        latitude: Double,
        longitude: Double,
        place: CouponUsage.ReceiptPlace?
    )

    fun finish()

    fun showCouponInfo(campaign: CouponCampaign)
    fun showCouponDetail(usage: CouponUsage)

    fun showEmptyState()

    fun showLoading3()

    fun showToast2(text: String)

    fun showMessage(text: String)

    fun showErrorMessage(text: String)

    fun showCouponRedeem(campaign: CouponCampaign)

    fun showCouponExpired(campaign: CouponCampaign)
}
