/*
 * Creates a LINE Pay payment method on the backend and stores its id in the shared repository. It
 * then passes the app and web links to the view; checkPendingPayment later closes the view only if
 * an id is stored.
 */
package linepay

import com.elrifen.BasePresenter
import com.elrifen.network.param.LinePayPaymentRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinePayPresenter(view: LinePayView) : BasePresenter<LinePayView>(view) {

    fun requestLinePayUrl() {
        view.showLoading()
        // The request runs on the io scheduler and results arrive on the main thread; doFinally
        // hides loading after success or error.
        addDisposable(networkService.getApi()
            .createPaymentMethod(LinePayPaymentRequest(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view.hideLoading()
            }
            .subscribe ({
                // The id is stored before the link opens, so a later checkPendingPayment can see
                // it.
                repository.toCheckLinePayId = it.data.paymentMethodId
                view.openPayment(it.data.paymentLinePayUrl.app, it.data.paymentLinePayUrl.web)
            }, ::errorHandling)
        )
    }

    fun checkPendingPayment() {
        val toCheckLinePayId = repository.toCheckLinePayId
        if (toCheckLinePayId.isNotEmpty()) {
            view.finish()
        }
    }
}
