/*
 * Presenter for reporting a location. It checks the view's address and coordinates to choose
 * between refresh and reset. It sends a location report for an id through the network API on the
 * IO scheduler, and shows loading, then a success or no-network toast, on the main thread.
 */
package app.dialogs

import app.parking2.LocationUpdateRequest
import app.ui.ToastUtil
import com.elrifen.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportLocationPresenter(
        view: ParkingLotActionView
) : BasePresenter<ParkingLotActionView>(view){

    fun checkLocationReady() {

        // Requires a nonblank address and strictly positive coordinates; for example, lat 25.0
        // with lng -0.5 leads to reset.
        if (!view.getAddress().isNullOrBlank() && view.getLat() > 0 && view.getLng() > 0) {
            view.refresh()
        }
        else {
            view.reset()
        }
    }

    fun reportLocation(id: String) {
        view.showLoading()

        val disposable = networkService.getApi()
                .createLocationReport(LocationUpdateRequest(id, view.getAddress(), view.getLat().toString(), view.getLng().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .subscribe({
                    ToastUtil.showReportSuccess(view.context())
                    // The view is dismissed only after a successful report; on error it stays
                    // open.
                    view.dismiss()
                }, {
                    ToastUtil.showNoNetwork(view.context())
                })

        // The base presenter tracks the subscription so that it can be disposed together with the
        // presenter's others.
        addDisposable(disposable)
    }
}
