/*
 * Sends a disable report for a parking lot id through the network API, showing loading until the
 * request ends and dismissing the view only on success.
 */
package app.dialogs

import com.elrifen.BasePresenter
import app.parking2.ParkingLotIdBody
import app.ui.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class DisableParkingPresenter(view: DismissableView) : BasePresenter<DismissableView>(view) {
    private fun hideLoadingView() {
        view.hideLoading()
    }

    fun reportDisableParking(id: String) {
        view.showLoading()

        // doFinally hides loading after success, error or disposal.
        val disposable = networkService.getApi()
                .createDisableReport(ParkingLotIdBody(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoadingView() }
                .subscribe({
                    ToastUtil.showReportSuccess(view.context())
                    view.dismiss()
                }, {
                    // Any error shows the no-network toast and leaves the dialog open for a retry.
                    ToastUtil.showNoNetwork(view.context())
                })

        addDisposable(disposable)
    }
}
