/*
 * Drives a screen for setting a transaction password: live checks on the password and confirmation
 * fields, then a network call that sends the password through SecureUtil.sha256.
 * validatePasswordInput records the latest first-field text in lastPassword, and
 * confirmPasswordInput compares against it, so the first field must be checked before the second.
 * A matching, valid confirmation triggers submitPassword. hasPassword and setPasswordEnabled read
 * and write the local isEnableQRCodeKeyGuard flag.
 */
package app.pelrarix

import android.widget.EditText
import app.validation.PasswordValidator
import com.elrifen.BasePresenter
import com.elrifen.BasePresenter.HttpErrorListener
import com.elrifen.network.param.TransactionPwdRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.SecureUtil
import java.io.IOException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PelraRixPresenter(view: PelraRixView) : BasePresenter<PelraRixView>(view) {
    
    private val validator = PasswordValidator()
    private var lastPassword = ""
    
    /**
     * This listener is tied to status 422. It shows the response's error details, or a generic
     * string when the details are null.
     */
    private val errorCallback: HttpErrorListener = object : HttpErrorListener {
        override val statusCode: Int = 422
        
        override fun onHttpError(error: PayQuataTixResponse) {
            showError(
                error.error?.details ?: view.context().getString(R.string.error_message_error_happened)
            )
        }
    }
    
    fun hasPassword(): Boolean {
        return localData.isEnableQRCodeKeyGuard
    }
    
    fun submitPassword() {
        view.showLoading()
        // The password comes from the view, not from lastPassword. The request and its hash are
        // built on the calling thread before the IO scheduler takes over.
        val password = view.getPassword()
        addDisposable(
            networkService.getApi()
                .updateTransactionPassword(TransactionPwdRequest(SecureUtil.sha256(password)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .map {
                    it.data
                }
                .subscribe({
                    repository.hasQRCodePWD = true
                    view.onPasswordSaved()
                }, { e ->
                    if (e is IOException) {
                        view.showToast(R.string.Internet_Error_NoConnection_Label)
                    } else {
                        errorHandling(e, errorCallback)
                    }
                })
        )
    }
    
    fun setPasswordEnabled(enabled: Boolean) {
        localData.isEnableQRCodeKeyGuard = enabled
    }
    
    fun validatePasswordInput(editText: EditText) {
        val password = editText.text.toString()
        lastPassword = password
        
        val validatorResult = validator.validate(password)
        
        // Feedback starts only at eight characters, so shorter input leaves the current error or
        // valid display unchanged.
        if (password.length >= 8) {
            if (!validatorResult) {
                view.showErrorResource(validator.errorResId)
                view.showPasswordError(editText)
            } else {
                view.hideError()
                view.showPasswordValid()
            }
        }
    }
    
    fun confirmPasswordInput(confirmEditText: EditText) {
        val confirmPassword = confirmEditText.text.toString()
        
        if (confirmPassword.length >= 8) {
            // Mismatch is checked before strength, so a matching but weak pair reports the
            // validator's error instead.
            if (lastPassword != confirmPassword) {
                view.showErrorResource(R.string.qrcode_err_pwd_not_match)
                view.showPasswordError(confirmEditText)
            } else if (!validator.validate(lastPassword)) {
                view.showErrorResource(validator.errorResId)
                view.showPasswordError(confirmEditText)
            } else {
                view.hideError()
                submitPassword()
            }
        }
    }
    
    private fun showError(details: String) {
        view.showErrorMessage(details)
    }
}
