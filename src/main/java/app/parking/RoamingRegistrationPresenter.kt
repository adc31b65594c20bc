/*
 * Validates and submits a roaming registration. The ID number must be exactly four characters
 * long. Then the brand, plate and ID are sent on an IO thread, and success or an error message is
 * reported on the main thread.
 */
package app.parking

import com.elrifen.BasePresenter
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RoamingRegistrationPresenter(view: RoamingRegistrationView) :
    BasePresenter<RoamingRegistrationView>(view) {

    fun registerRoaming(brandID: String, plateNumber: String, IDNumber: String) {
        // Length counts characters, not digits. "12ab" passes, while "123" or "12345" shows the ID
        // error and no request is made.
        if (IDNumber.length != 4) {
            view.showIdNumberError()
        } else {
            view.showLoading()
            val disposable = networkService.getApi().registerRoaming(brandID, plateNumber, IDNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    // Loading is hidden whether the call succeeds or fails.
                    view.hideLoading()
                }.subscribe({ response ->
                    if (response.result == "ok"){
                        // Any result other than "ok" is shown to the user as an error.
                        view.showRegistrationSuccess()
                    } else {
                        view.showError(view.context().getString(R.string.error_message_error_happened))
                    }
                }, { error ->
                    errorHandling(error, object : HttpErrorListener {
                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            val errorMessage =
                                errorResponse.error?.details ?: view.context()
                                    .getString(R.string.error_message_error_happened)
                            // The server's error details are preferred. Otherwise the generic
                            // message is shown through showError rather than a toast.
                            view.showError(errorMessage)
                        }
                        override val statusCode = 422
                    })
                })
            // The subscription is only registered when a request was actually started.
            addDisposable(disposable)
        }
    }
}
