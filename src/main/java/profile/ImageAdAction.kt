/*
 * Ties an image-advert Board to ActionHandler, taking the board first and passing it last.
 */
package profile

import android.content.Context
import com.elrifen.BaseActivity
import com.elrifen.model.board.ActionHandler
import com.elrifen.model.board.Board

class ImageAdAction(board: Board, baseActivity: BaseActivity<*>?, context: Context?) : ActionHandler(baseActivity, context, board) {
}
