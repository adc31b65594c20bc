/*
 * Callbacks for a verified password and for showing error text.
 */
package password

import com.elrifen.BaseView

interface PasswordView : BaseView {
    fun onPasswordVerified()
    fun showError(message: String)
}
