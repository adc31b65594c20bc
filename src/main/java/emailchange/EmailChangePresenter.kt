/*
 * Validates an email change form and submits it. Both field validators go through checkEmail,
 * which shows a format or mismatch error and sets the submit button's state. changeEmail sends the
 * confirm field to the API on the io scheduler and handles the result on the main thread. On
 * success it stores the address in the repository and returns to the main screen; on failure it
 * passes the throwable to errorHandling with an EmailErrorHandler.
 */
package emailchange

import com.elrifen.BasePresenter
import com.elrifen.network.param.EmailRequest
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil
import app.validation.EmailValidator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EmailChangePresenter(view: EmailChangeView) : BasePresenter<EmailChangeView>(view) {
    private val validator = EmailValidator()

    /**
     * Only the passed address is format-checked, but the match test reads both fields from the
     * view, so editing either field rechecks the pair.
     */
    private fun checkEmail(email: String) {
        if (!validator.validate(email)) {
            view.showErrorRes(validator.errorResId)
            view.setSubmitEnabled(true)
            return
        }
        // When both fields are identical, submit is set to false; when they differ, submit is set
        // to true and the mismatch error is shown.
        if (view.confirmEmail == view.newEmail) {
            view.setSubmitEnabled(false)
        } else {
            view.setSubmitEnabled(true)
            view.showErrorRes(R.string.change_email_error_different_email)
        }
    }

    fun validateNewEmail() {
        val newEmail = view.newEmail
        checkEmail(newEmail)
    }

    fun validateConfirmEmail() {
        val confirmEmail = view.confirmEmail
        checkEmail(confirmEmail)
    }

    fun getCurrentEmail(): String {
        return repository.email
    }

    fun changeEmail() {
        // When this flag is set, only a toast is shown, and loading never starts.
        if (view.isEmailInvalid) {
            view.showToast(R.string.Email_Format_Error)
            return
        }
        view.showLoading()
        // The subscription is registered through addDisposable, and hideLoading runs in
        // doOnTerminate, so it fires after both success and error.
        addDisposable(
            networkService.getApi().updateMe(EmailRequest(view.confirmEmail))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .subscribe({
                    view.showSuccessToast(view.context().getString(R.string.Setting_ChangeEmail_UpdateSuccess))
                    // The confirm field is read again after the response arrives rather than
                    // reusing the value sent in the request.
                    repository.email = view.confirmEmail
                    IntentUtil.directToMainActivity(view.context())
                }, { throwable ->
                    errorHandling(throwable, EmailErrorHandler(this@EmailChangePresenter))
                })
        )
    }
}
