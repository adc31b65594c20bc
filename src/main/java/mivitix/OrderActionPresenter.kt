/*
 * Runs order actions against the API and reports the outcome to an OrderActionView. Each call
 * shows loading, makes the request on the IO scheduler, hides loading on the main thread once it
 * ends, and registers its subscription with addDisposable.
 */
package mivitix

import app.shop.model.DeleteShoppingOrderParam
import com.elrifen.BasePresenter
import com.elrifen.model.line_pay.LinePayResult
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderActionPresenter(view: OrderActionView) : BasePresenter<OrderActionView>(view) {
    fun cancelOrder(id: String, reason: String) {
        view.showLoading()
        // doFinally hides loading on success, error or disposal alike; the cancel request sends
        // the action "CANCEL" with the given reason.
        networkService.getApi()
                .cancelShoppingOrder(id, DeleteShoppingOrderParam("CANCEL", reason))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .map { obj: PagedResponse<LinePayResult> -> obj.data }
                .subscribe({ it ->
                    if (it.result == "ok")
                        // Only a result of exactly "ok" counts as success; any other value reports
                        // an error.
                        view.showOrderSuccess()
                    else
                        view.showOrderError()
                }, { errorHandling(it, object : HttpErrorListener {
                    // Errors go to errorHandling with a listener for status 422 whose onHttpError
                    // reports showOrderError.
                    override val statusCode: Int = 422
                    override fun onHttpError(errorResponse: PayQuataTixResponse) {
                        view.showOrderError()
                    }
                }) }).apply { addDisposable(this) }
    }

    fun receiptsCopy(id: String) {
        view.showLoading()
        // The response body is ignored; only failures reach errorHandling.
        networkService.getApi()
                .copyReceipt(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .map { obj: PagedResponse<LinePayResult> -> obj.data }
                .subscribe({  }, { errorHandling(it) })
                .apply { addDisposable(this) }
    }
}
