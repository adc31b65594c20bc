package app.coupon2

import com.elrifen.BaseView
import com.elrifen.model.coupon.Coupon

interface CouponView : BaseView {
    /**
     * Replaces the list; appendCoupons adds to it. Items may be null.
     */
    fun showCoupons(coupons: List<Coupon?>)

    fun appendCoupons(coupons: List<Coupon?>)

    fun showRefreshedCoupons(coupons: List<Coupon?>)

    fun setRefreshVisible(isVisible: Boolean)

    fun setEmptyState(isEmpty: Boolean)
}
