/*
 * Declares the screen operations the iPass presenter calls: input text, button state, validity and
 * error display, messages, the iPass dialog and delete confirmation.
 */
package ipass

import androidx.annotation.StringRes
import com.elrifen.BaseView

interface IPassView : BaseView {
    fun showErrorMessage(str: String)

    fun onUserInfoLoaded()

    fun setButtonEnabled(z: Boolean)

    val inputText: String

    fun showErrorResource(@StringRes i: Int)

    fun showValidState()

    fun showIpassDialog()

    fun showMessage(str: String)

    fun confirmDeleteCard()

    fun hideKeyboard()
}
