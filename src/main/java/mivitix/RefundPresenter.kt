/*
 * Sends a refund request for a shopping order through the cancel endpoint, passing "REFUND", the
 * reason and the consignee. The view is told of success only when the response data's result
 * equals "ok". Any other result, or an error that reaches the 422 listener, shows failure.
 */
package mivitix

import app.shop.model.DeleteShoppingOrderParam
import app.shop.model.ShoppingOrderParam
import com.elrifen.BasePresenter
import com.elrifen.network.response.PayQuataTixResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RefundPresenter(view: RefundView): BasePresenter<RefundView>(view) {

    fun refundOrder(
        id: String,
        reason: String,
        consignee: ShoppingOrderParam.Consignee,
    ) {
        view.showLoading()
        val param = DeleteShoppingOrderParam("REFUND", reason, consignee)
        networkService.getApi().cancelShoppingOrder(id, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .map { it.data }
            .subscribe({
                // Any value other than exactly "ok" counts as a failed refund.
                if (it.result == "ok") {
                    view.showRefundSuccess()
                } else {
                    view.showRefundFailure()
                }
            }, {
                // The listener is tied to status 422 through statusCode, and its handler reports
                // failure to the view.
                errorHandling(it, object : BasePresenter.HttpErrorListener {
                    override val statusCode: Int
                        get() = 422

                    override fun onHttpError(errorResponse: PayQuataTixResponse) {
                        view.showRefundFailure()
                    }
                })
            }
            ).also { addDisposable(it) }
    }
}
