/*
 * Drives a vacancy report dialog. refreshVacancyState picks the form or the invalid state from the
 * view's current inputs. reportVacancy sends the totals and the availability flag to the server
 * and shows loading until the call ends.
 */
package app.dialogs

import android.annotation.SuppressLint
import app.parking2.LotsUpdateRequest
import app.ui.ToastUtil
import com.elrifen.BasePresenter
import com.elrifen.network.response.ResultDataResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ReportVacancyPresenter(view: ReportVacancyView): BasePresenter<ReportVacancyView>(view) {
    fun refreshVacancyState() {
        // The form appears only when both counts pass isBlank and the space is not marked available.
        // Anything else shows the invalid state.
        if (view.getTotalNumber().isBlank() && view.getRemainingNumber().isBlank() && !view.getIsSpaceAvailable()) {
            view.showReportForm()
        } else {
            view.showInvalidState()
        }
    }

    @SuppressLint("CheckResult")
    fun reportVacancy(id: String) {
        // Loading is hidden in doFinally, so it clears on both success and error; only success
        // closes the view, and after an error the view stays open.
        view.showLoading()
        val response: (ResultDataResponse) -> Unit = {
            ToastUtil.showReportSuccess(view.context())
            view.dismiss()
        }
        val error: (Throwable) -> Unit = {
            ToastUtil.showNoNetwork(view.context())
        }
        addDisposable(
                networkService.getApi()
                        .createParkinglotLotsReport(LotsUpdateRequest(id, view.getTotalNumber(), view.getRemainingNumber(),
                                view.getIsSpaceAvailable().toString()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { view.hideLoading() }
                        .subscribe(Consumer(response), Consumer(error))
        )
    }
}
