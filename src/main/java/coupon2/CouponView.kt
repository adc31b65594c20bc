/*
 * Screen callbacks the coupon presenter uses to display coupon results and errors.
 */
package coupon2

import com.elrifen.BaseView
import com.elrifen.model.coupon.CouponUsage

interface CouponView : BaseView {
    fun showError(str: String)
    fun showCouponResult(coupon: CouponUsage, i: Int)
}
