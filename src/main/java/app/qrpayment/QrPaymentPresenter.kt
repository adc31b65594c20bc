/*
 * Loads a QR payment transaction by code, stores it, then posts the user's agree or decline for
 * it. submitQrTransaction reads the stored transaction, so loadQrPayment must succeed first. Both
 * calls show loading and hide it when their request ends. A submit that succeeds with agree shows
 * showLinePaySuccess; a decline or any failure shows showLinePayError.
 */
package app.qrpayment

import android.util.Log
import com.elrifen.BasePresenter
import com.elrifen.model.PaymentOrder2
import com.elrifen.network.param.AgreeBrandRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QrPaymentPresenter(view: QrPaymentView) : BasePresenter<QrPaymentView>(view) {

    /**
     * Replaced on each successful load; a failed load keeps the value from before.
     */
    var transaction: PaymentOrder2? = null

    fun loadQrPayment(code: String) {
        view.showLoading()
        // A failed load is logged and shown as errorHandling shows it; the transaction stays null.
        addDisposable((networkService.getApi().getUrl("transactions/qr_payment/$code")
                .map({ t -> t.data })
                .subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally({ view.hideLoading() }))
                .subscribe({ payment ->
                    transaction = payment
                    // After this, submitQrTransaction has a transaction to post.
                    view.showTransactionReady()
                    Log.d("ElementPay", payment.toString())
                }, { throwable ->
                    Log.d("ElementPay", throwable.toString())
                    errorHandling(throwable)
                }))
    }

    fun submitQrTransaction(agree: Boolean) {
        view.showLoading()
        // Nothing is sent until a transaction has been loaded; the loading shown is hidden again.
        transaction?.let {
            // Posts to the transaction's key path with its brand id, or an empty string when the
            // brand or its id is null. take(1) with replay().autoConnect(1) connects on the first
            // subscriber and replays the single result to later ones.
            addDisposable((networkService.getApi()
                    .postToUrl(
                        "transactions/qr_payment/${it.key}",
                            AgreeBrandRequest(it.brand?.id ?: "", agree)
                    )
                    .take(1L)
                    .replay()
                    .autoConnect(1)
                    .subscribeOn((Schedulers.io()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map({ t -> t.data })
                    .doFinally({ view.hideLoading() }))
                    .subscribe({
                        // A declined transaction is not paid.
                        if (agree) view.showLinePaySuccess() else view.showLinePayError()
                    }, {
                        // Every error, HTTP or not, shows the same error screen, and errorHandling
                        // is not called.
                        view.showLinePayError()
                    }))
        } ?: view.hideLoading()
    }
}
