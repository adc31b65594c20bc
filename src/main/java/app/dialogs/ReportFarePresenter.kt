/*
 * Sends a fare report built from the four text fields of `ReportFareView` for a given id.
 * `reportFare` shows loading, makes the API call on the io scheduler and handles the result on the
 * main thread. `doFinally` hides loading on both success and failure. The subscription goes
 * through `addDisposable`.
 */
package app.dialogs

import app.parking2.FareUpdateRequest
import app.ui.ToastUtil
import com.elrifen.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportFarePresenter(view: ReportFareView): BasePresenter<ReportFareView>(view) {
    fun updateSubmitState() {
        if (view.getPlateNumber().isBlank() && view.getCarType().isBlank() && view.getContactPhone().isBlank() && view.getFareLimit().isBlank()) {
            view.showReportSuccess()
        } else {
            view.showFareLimitError()
        }
    }

    fun reportFare(id:String) {
        view.showLoading()
        val req = FareUpdateRequest(id, view.getPlateNumber(), view.getCarType(), view.getContactPhone(), view.getFareLimit())

        addDisposable(networkService.getApi()
            .createFareReport(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view.hideLoading()
            }
            .subscribe({ _ ->
                ToastUtil.showReportSuccess(view.context())
                // The view is dismissed only on success. After a failure a toast is shown and the
                // form stays open.
                view.dismiss()
            }, { _ ->
                ToastUtil.showNoNetwork(view.context())
            }))
    }
}
