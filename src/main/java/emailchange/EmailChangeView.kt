package emailchange

import androidx.annotation.StringRes
import com.elrifen.BaseView

/**
 * Screen contract for changing email: exposes the new and confirm fields and an invalid flag, and
 * shows errors, success and submit state.
 */
interface EmailChangeView : BaseView {
    val confirmEmail: String

    val newEmail: String

    val isEmailInvalid: Boolean

    fun showError(errorMessage: String)

    fun showSuccessToast(successMessage: String)

    fun showErrorRes(@StringRes errorMessageResId: Int)

    fun setSubmitEnabled(isEnabled: Boolean)
}
