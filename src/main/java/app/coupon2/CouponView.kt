/*
 * Callbacks that CouponPresenter calls to show, append or refresh coupons and to switch the empty
 * and refresh states.
 */
package app.coupon2

import com.elrifen.BaseView
import com.elrifen.model.coupon.CouponInfo

interface CouponView : BaseView {
    fun showCoupons(coupons: List<CouponInfo>)

    fun appendCoupons(coupons: List<CouponInfo>)

    fun showRefreshedCoupons(coupons: List<CouponInfo>)

    fun setRefreshVisible(isVisible: Boolean)

    fun setEmptyState(isEmpty: Boolean)
}
