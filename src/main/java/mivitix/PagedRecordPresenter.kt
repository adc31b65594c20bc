/*
 * Loads PaymentOrder records page by page from getCustomerContracts and pushes them into a
 * PagedRecordView. refreshRecord restarts at page 1 and replaces the shown list, while
 * loadNextPage fetches the next page and appends it. Both requests run on the IO scheduler,
 * deliver on the main thread and hide the loading indicator when they finish. They share page and
 * paging, which updateRecords rewrites from each successful response. A 422 error shows the
 * server's details, or a generic message when there are none.
 */
package mivitix

import com.elrifen.BasePresenter
import com.elrifen.BasePresenter.HttpErrorListener
import com.elrifen.model.PaymentOrder
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.Pagination
import com.elrifen.parkinglot.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PagedRecordPresenter(view: PagedRecordView) : BasePresenter<PagedRecordView>(view) {

    /**
     * Page number sent with the next request; refreshRecord sets it to 1 and each response
     * replaces it with its nextPage.
     */
    private var page: Int = 0
    /**
     * Stays null until a response carries pagination, and loadNextPage does nothing while it is
     * null.
     */
    private var paging: Pagination? = null

    /**
     * Requests the current page and appends the result, since it passes refresh = false.
     */
    private fun fetchRecord() {
        view.showLoading()
        addDisposable(
                networkService
                        .getApi()
                        .getCustomerContracts(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { view.hideLoading() }
                        .subscribe(
                                { updateRecords(it, false) },
                                {
                                    // The listener declares status 422; its handler prefers the
                                    // error details from the response body and falls back to the
                                    // generic error string.
                                    errorHandling(it, object : HttpErrorListener {
                                        override val statusCode: Int = 422

                                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                            view.showError(errorResponse.error?.details
                                                    ?: view.context().getString(R.string.error_message_error_happened))
                                        }

                                    })
                                }
                        )
        )
    }

    /**
     * The cursor moves before the data is checked, so an empty page still advances it; for
     * example, a response with nextPage 3 sets page to 3.
     */
    private fun updateRecords(response: PagedResponse<List<PaymentOrder>>, refresh: Boolean) {
        paging = response.pagination
        // Without pagination, page keeps its old value but paging becomes null, which stops
        // further loadNextPage calls.
        paging?.let { page = it.nextPage }
        // Missing or empty data turns the empty view on only on refresh.
        if (response?.data != null && response.data.isNotEmpty()) {
            when (refresh) {
                true -> view.showRecords(response.data)
                else -> view.appendRecords(response.data)
            }
            // Any non-empty batch hides the empty view, whether it replaced the list or was
            // appended to it.
            view.setEmptyVisible(false)
        } else if (refresh) {
            view.setEmptyVisible(true)
        }
    }

    /**
     * Fetches only when the last response reported another page; before the first response it is a
     * no-op.
     */
    fun loadNextPage() {
        paging?.also { if (it.hasNextPage()) fetchRecord() }
    }

    fun refreshRecord() {
        // Resetting to 1 makes the refresh start from the first page whatever the cursor was;
        // updateRecords then replaces the list.
        page = 1
        view.showLoading()
        addDisposable(
                networkService
                        .getApi()
                        .getCustomerContracts(page)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { view.hideLoading() }
                        .subscribe(
                                { updateRecords(it, true) },
                                {
                                    errorHandling(it, object : HttpErrorListener {
                                        override val statusCode: Int = 422

                                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                            view.showError(errorResponse.error?.details
                                                    ?: view.context().getString(R.string.error_message_error_happened))
                                        }
                                    })
                                }
                        )
        )
    }
}
