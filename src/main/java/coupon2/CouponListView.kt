/*
 * Callbacks through which the coupon list presenter shows, appends, updates and empties the list
 * and shows error text.
 */
package coupon2

import com.elrifen.BaseView
import com.elrifen.model.coupon.CouponUsage

interface CouponListView: BaseView {
    fun showCouponUpdate(coupon: CouponUsage, used: Boolean)
    fun showErrorMessage(message: String)
    fun setEmptyState(isEmpty: Boolean)
    fun appendCoupons(coupons: List<CouponUsage>)
    fun showCoupons(coupons: List<CouponUsage>)
}
