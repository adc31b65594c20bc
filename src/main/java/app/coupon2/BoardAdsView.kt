/*
 * View contract that receives the filtered board ads as a mutable list.
 */
package app.coupon2

import com.elrifen.BaseView
import com.elrifen.model.board.Board

interface BoardAdsView : BaseView {
    fun showBoardAds(adsList: MutableList<Board>)
}
