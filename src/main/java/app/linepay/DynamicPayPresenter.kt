/*
 * Loads and then answers a QR payment named by a pay key. A GET on transactions/qr_payment/<key>
 * fetches the order, and a POST on the same path sends the brand id and agreement flag. Results
 * return on the main thread, and either call closes the view after passing a failure to the shared
 * error handler.
 */
package app.linepay

import com.elrifen.BasePresenter
import com.elrifen.network.param.AgreeBrandRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DynamicPayPresenter(
    view: DynamicPayView
): BasePresenter<DynamicPayView>(view) {
    fun fetchQrTransaction(payKey: String) {
        networkService.getApi().getUrl("transactions/qr_payment/$payKey")
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate { view.hideLoading() }
            .subscribe({
                view.showQrPayment(it)
            }, {
                errorHandling(it)
                view.finish()
            }).also { addDisposable(it) }
    }

    fun confirmQrTransaction(payKey: String, brand_id: String, agreed: Boolean) {
        view.showLoading()
        // Unlike doOnTerminate above, doFinally also hides loading if the subscription is disposed
        // before it finishes.
        networkService.getApi().postToUrl("transactions/qr_payment/$payKey", AgreeBrandRequest(brand_id, agreed))
            .take(1)
            .replay()
            .autoConnect(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doFinally { view.hideLoading() }
            .subscribe({
                // Reports the agreed flag the caller sent; the mapped response data is not used.
                view.showQrConfirmed(agreed)
            }, {
                errorHandling(it)
                view.finish()
            }).also { addDisposable(it) }
    }
}
