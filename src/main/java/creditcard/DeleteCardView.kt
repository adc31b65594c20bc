/*
 * Callbacks a delete-card screen receives after a card removal.
 */
package creditcard

import com.elrifen.BaseView

interface DeleteCardView : BaseView {

    fun onDeleteSucceeded()

    fun closeScreen()
}
