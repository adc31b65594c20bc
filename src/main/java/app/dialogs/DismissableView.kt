/*
 * Lets a presenter close its view, alongside the BaseView contract.
 */
package app.dialogs

import com.elrifen.BaseView

interface DismissableView: BaseView {
    fun dismiss()
}
