/*
 * Screen callbacks the presenter uses to show the ad or no ad, the coupon balance and the member
 * level.
 */
package profile

import com.elrifen.BaseView
import com.elrifen.model.UserProfile
import com.elrifen.model.board.Board

interface BoardView : BaseView {

    fun showUserLevel(level: UserProfile.MemberLevel?, contract: UserProfile.RentalContract?)

    fun showNoAd()

    fun showAd(ad: Board)

    fun showCouponBalance(balance: Int)
}
