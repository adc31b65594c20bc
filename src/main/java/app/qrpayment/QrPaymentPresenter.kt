package app.qrpayment

import android.util.Log
import com.elrifen.BasePresenter
import com.elrifen.model.PaymentOrder2
import com.elrifen.network.param.AgreeBrandRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QrPaymentPresenter(view: QrPaymentView) : BasePresenter<QrPaymentView>(view) {

    /**
     * Set by a successful loadQrPayment and read by submitQrTransaction.
     */
    var transaction: PaymentOrder2? = null

    fun loadQrPayment(code: String) {
        view.showLoading()
        // Failures are only logged, so the view gets no error callback from this load.
        addDisposable((networkService.getApi().getUrl("transactions/qr_payment/$code")
                .X({ t -> t.data })
                .p0((Schedulers.io()))
                .Y(AndroidSchedulers.mainThread())
                .C({ view.hideLoading() }))
                .m0({ payment ->
                    transaction = payment
                    view.showTransactionReady()
                    Log.d("ElementPay", payment.toString())
                }, { throwable -> Log.d("ElementPay", throwable.toString()) }))
    }

    fun submitQrTransaction(agree: Boolean) {
        view.showLoading()
        // Nothing is sent until a transaction has been loaded.
        transaction?.let {
            addDisposable((networkService.getApi()
                    .postToUrl(
                        "transactions/qr_payment/${it.key}",
                            AgreeBrandRequest(it.brand?.id ?: "", agree)
                    )
                    .q0(1L)
                    .e0()
                    .z0(1)
                    .p0((Schedulers.io()))
                    .Y(AndroidSchedulers.mainThread())
                    .X({ t -> t.data })
                    .C({ view.hideLoading() }))
                    .m0({
                        view.showLinePaySuccess()
                    }, {
                        view.showLinePayError()
                    }))
        }
    }
}
