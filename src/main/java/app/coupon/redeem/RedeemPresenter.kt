/*
 * Drives the coupon redemption screen through RedeemView. Editing the code input toggles the
 * submit button, and redeem sends the code to the network API. The request runs on an IO thread
 * and its results come back on the main thread. Success shows the account status and then the
 * success state. The subscription is handed to the base presenter's disposables.
 */
package app.coupon.redeem

import com.elrifen.BasePresenter
import com.elrifen.network.param.CodeRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import java.io.IOException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RedeemPresenter constructor(view: RedeemView) : BasePresenter<RedeemView>(view) {

    fun onCodeInputChanged(code: String) {
        // Any non-empty code, even whitespace only, enables submit.
        view.setSubmitEnabled(code.isNotEmpty())
    }

    fun redeem(code: String) {
        view.showLoading()
        // map unwraps the response's data before it is delivered on the main thread.
        val disposable = networkService.getApi()
            .redeemCoupon(CodeRequest(code))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // Runs after both success and error, so loading is hidden in either case.
                view.hideLoading()
            }
            .subscribe({ response ->
                view.showAccountStatus(response.account.status)
                view.showRedeemSuccess()
            }, { e ->
                if (e is IOException) {
                    // IOExceptions get the no-connection message; every other error goes to
                    // errorHandling with a 422 listener.
                    view.showErrorMessage(view.context().getString(R.string.Internet_Error_NoConnection_Label))
                } else {
                    // HTTP 422 errors show the server's detail message, or a generic one
                    errorHandling(e, object : HttpErrorListener {
                        override val statusCode = 422

                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            // Falls back to the generic message when the error or its details are
                            // null.
                            val message = errorResponse.error?.details ?:
                                    view.context().getString(R.string.error_message_error_happened)
                            view.showToast(message)
                        }
                    })
                }
            })
        addDisposable(disposable)
    }

    fun onResume() {

    }
}
