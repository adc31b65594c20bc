/*
 * Screen callbacks that ParkingAccountsPresenter drives to show a summary, its empty state and
 * balance.
 */
package app.coupon

import com.elrifen.BaseView
import com.elrifen.model.coupon.CouponSummary

interface ParkingAccountsView: BaseView {
    fun showParkingStatus(statistics: CouponSummary, position: Int)
    fun showEmptyView()
    fun showExpiringSoonAmount(expiredAmount: Int)
    fun hideAccountList()
    fun showZeroBalance()
}
