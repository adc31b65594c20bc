package app.linepay

import com.elrifen.BasePresenter
import com.elrifen.network.param.AgreeBrandRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DynamicPayPresenter(
    view: DynamicPayView
): BasePresenter<DynamicPayView>(view) {
    fun fetchQrTransaction(payKey: String) {
        // Either outcome ends loading; on error the screen is closed, since there is no payment to
        // show.
        networkService.getApi().getUrl("transactions/qr_payment/$payKey")
            .q0(1)
            .p0(Schedulers.io())
            .Y(AndroidSchedulers.mainThread())
            .X { it.data }
            .H { view.hideLoading() }
            .m0({
                view.showQrPayment(it)
            }, {
                errorHandling(it)
                view.finish()
            }).also { addDisposable(it) }
    }

    fun confirmQrTransaction(payKey: String, brand_id: String, agreed: Boolean) {
        view.showLoading()
        networkService.getApi().postToUrl("transactions/qr_payment/$payKey", AgreeBrandRequest(brand_id, agreed))
            .q0(1)
            .e0()
            .z0(1)
            .p0(Schedulers.io())
            .Y(AndroidSchedulers.mainThread())
            .X { it.data }
            .C { view.hideLoading() }
            .m0({
                // Reports the agreed flag as it was sent, not a value read from the response.
                view.showQrConfirmed(agreed)
            }, {
                // Any failure closes the screen once the error is handled.
                errorHandling(it)
                view.finish()
            }).also { addDisposable(it) }
    }
}
