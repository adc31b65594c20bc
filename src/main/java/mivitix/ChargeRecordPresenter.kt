/*
 * Fetches charge records for a ContractRecordView, showing loading around the request and passing
 * non-empty results to the list.
 */
package mivitix

import com.elrifen.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChargeRecordPresenter(view: ContractRecordView) : BasePresenter<ContractRecordView>(view) {

    fun fetchChargeRecords() {
        view.showLoading()
        // An empty result calls setLoading(true), which in MiviTixFragment2 reveals the
        // empty-state container. Errors go only to the shared handler.
        networkService.getApi().getChargeRecords(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate {
                view.hideLoading()
            }
            .subscribe(
                { if (it.isNotEmpty()) view.showOrders(it) else view.setLoading(true) },
                { errorHandling(it) },
            )
            .also { addDisposable(it) }

    }
}
