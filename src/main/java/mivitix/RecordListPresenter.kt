/*
 * Pages through EV charging records for a RecordListView2. reloadRecords starts again at page 1
 * and replaces the list, while loadNextPage fetches the stored page and appends, but only when the
 * last pagination reports more pages. Both paths share applyRecordResponse, which stores the
 * pagination and moves page to its nextPage. For the 422 status, the error listener shows the
 * response's detail message, or a generic string when it has none.
 */
package mivitix

import com.elrifen.BasePresenter
import com.elrifen.model.EvChargingOrder
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.Pagination
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecordListPresenter(
    view: RecordListView2,
) : BasePresenter<RecordListView2>(view) {

    /**
     * Page to request next; it is set from the last response's nextPage and reset to 1 by
     * reloadRecords.
     */
    private var page = 1
    /**
     * Null until a response arrives, so loadNextPage does nothing before the first reload.
     */
    private var pageInfo: Pagination? = null

    private fun fetchRecords() {
        view.showLoading()
        networkService.getApi().getEvChargingRecords(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view.hideLoading()
            }
            .subscribe(
                { applyRecordResponse(it, isReload = false) },
                {
                    errorHandling(
                        it,
                        object : BasePresenter.HttpErrorListener {
                            // The listener is tied to status 422 through statusCode.
                            override val statusCode: Int
                                get() = 422

                            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                val msg = errorResponse.error?.details
                                    ?: view.context().getString(R.string.error_message_error_happened)
                                view.showError(msg)
                            }
                        },
                    )
                },
            )
            .also { addDisposable(it) }
    }

    private fun applyRecordResponse(
        paged: PagedResponse<List<EvChargingOrder>>,
        isReload: Boolean,
    ) {
        // The page moves to the server's nextPage rather than being incremented. For example, a
        // reload of page 1 that reports nextPage 2 makes the next loadNextPage request page 2.
        val pagination = paged.pagination
        pageInfo = pagination
        pageInfo?.let {
            page = it.nextPage
        }

        val records = paged.data
        // A null or empty page leaves the list untouched; only a reload shows the empty state.
        if (records.isNullOrEmpty()) {
            if (isReload) view.setEmptyVisible(true)
            return
        }
        if (isReload) {
            view.showRecords(records)
        } else {
            view.appendRecords(records)
        }

        // Reached only with at least one record, so the empty state is hidden after both a replace
        // and an append.
        view.setEmptyVisible(false)
    }

    fun loadNextPage() {
        if (pageInfo?.hasNextPage() == true) {
            fetchRecords()
        }
    }

    /**
     * Same request as fetchRecords, but page is reset first and isReload is true. The results
     * replace the list, and an empty first page shows the empty state.
     */
    fun reloadRecords() {
        page = 1
        view.showLoading()
        networkService.getApi().getEvChargingRecords(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view.hideLoading()
            }
            .subscribe(
                { applyRecordResponse(it, isReload = true) },
                {
                    errorHandling(
                        it,
                        object : BasePresenter.HttpErrorListener {
                            override val statusCode: Int
                                get() = 422

                            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                val msg = errorResponse.error?.details
                                    ?: view.context().getString(R.string.error_message_error_happened)
                                view.showError(msg)
                            }
                        },
                    )
                },
            )
            .also { addDisposable(it) }
    }
}
