/*
 * Checks an 8-character transaction password against the server, reports success or an error to a
 * PasswordView, and reads two stored password flags. verifyPassword hashes the input and sends it
 * on the io scheduler. It hides loading when the request ends and registers the subscription with
 * the base presenter. Failures go through errorHandling, and the nested handler supplies the
 * message for 422 replies.
 */
package password

import com.elrifen.BasePresenter
import com.elrifen.network.param.TransactionPwdRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.SecureUtil
import java.io.IOException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PasswordPresenter(view: PasswordView) :
    BasePresenter<PasswordView>(view) {

    /**
     * 密碼位數
     */
    private val passwordLength = 8

    private val errorHandler = ErrorResponseHandler(view)

    fun verifyPassword(password: String) {
        // Any other length returns at once, with no loading, request or error shown.
        if (password.length == passwordLength) {
            view.showLoading()
            // Only the SHA-256 hash of the password is sent.
            val disposable =
                networkService.getApi()
                    .validateTransactionPassword(TransactionPwdRequest(SecureUtil.sha256(password)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnTerminate { view.hideLoading() }
                    .subscribe(
                        { view.onPasswordVerified() },
                        { throwable ->
                            if(throwable is IOException){
                                // Network-level IOExceptions skip the 422 listener.
                                errorHandling(throwable)
                            } else {
                                errorHandling(throwable, errorHandler)
                            }
                        }
                    )
            addDisposable(disposable)
        }
    }

    fun hasLocalPassword(): Boolean {
        return localData.isEnableQRCodeKeyGuard
    }

    fun hasQrCodePassword(): Boolean {
        return repository.hasQRCodePWD
    }

    /**
     * Used for HTTP 422 replies: shows the server's error details, or the generic error string
     * when details are absent.
     */
    class ErrorResponseHandler(private val view: PasswordView) : BasePresenter.HttpErrorListener {
        override val statusCode: Int
            get() = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage =
                errorResponse.error?.details ?: view.context().getString(
                    R.string.error_message_error_happened
                )
            view.showError(errorMessage)
        }
    }
}
