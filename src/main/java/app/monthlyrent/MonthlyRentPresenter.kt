/*
 * Loads rental orders page by page for one list and passes them to the view. refreshRecords
 * restarts at page 1 and replaces the list. loadNextPage appends the following page, but only
 * after a response has set pagination with a next page. Both paths share page and pagination,
 * which handleResponse updates. Requests run on the io scheduler and report back on the main
 * thread.
 */
package app.monthlyrent

import com.elrifen.BasePresenter
import com.elrifen.model.RentalOrder
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.network.response.Pagination
import com.elrifen.parkinglot.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MonthlyRentPresenter(view: MonthlyRentView) : BasePresenter<MonthlyRentView>(view) {

    /**
     * Stays null until the first response, which keeps loadNextPage from firing early.
     */
    private var pagination: Pagination? = null
    private var page = 0

    /**
     * Both handlers declare status 422 and show the server's error details, or a generic message
     * when none are given.
     */
    private inner class FetchErrorHandler : BasePresenter.HttpErrorListener {
        override val statusCode: Int = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val error = errorResponse.error
            val errMsg = error?.details
                    ?: view.context().getString(R.string.error_message_error_happened)
            view.showError(errMsg)
        }
    }

    private inner class RefreshErrorHandler : BasePresenter.HttpErrorListener {
        override val statusCode: Int = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val error = errorResponse.error
            val errMsg = error?.details
                    ?: view.context().getString(R.string.error_message_error_happened)
            view.showError(errMsg)
        }
    }

    /**
     * Requests whatever page the previous response set. doFinally hides loading on success, on
     * error or on disposal.
     */
    private fun fetchRecords(position: Int) {
        view.showLoading()
        val observable: Observable<PagedResponse<List<RentalOrder>>> = requestRecords(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { -> hideLoadingAfterFetch() }
        val disposable = observable
                .subscribe(
                        { response -> handleResponse(response, false) },
                        { error -> errorHandling(error, FetchErrorHandler()) }
                )
        addDisposable(disposable)
    }

    private fun hideLoadingAfterFetch() {
        view.hideLoading()
    }

    private fun hideLoadingAfterRefresh() {
        view.hideLoading()
    }

    /**
     * Position 0 asks for activated contracts and any other value asks for expired ones, matching
     * the fragment's launch mode.
     */
    private fun requestRecords(position: Int): Observable<PagedResponse<List<RentalOrder>>> =
            if (position == 0)
                networkService.getApi().getActivatedRentalContracts(page)
            else
                networkService.getApi().getExpiredRentalContracts(page)

    /**
     * For example, a refresh requests page 1; if the response's nextPage is 2, page becomes 2, so
     * the next scroll load asks for page 2. Null or empty data shows the empty view, even for a
     * later page.
     */
    private fun handleResponse(response: PagedResponse<List<RentalOrder>>, reload: Boolean) {
        pagination = response.pagination
        pagination?.let { page = it.nextPage }
        val records = response.data
        if (records.isNullOrEmpty()) {
            view.showEmptyView()
        } else {
            if (reload)
                view.showRecords(records)
            else
                view.appendRecords(records)
            view.hideContainer()
        }
    }

    fun loadNextPage(position: Int) {
        if (pagination != null && pagination!!.hasNextPage())
            fetchRecords(position)
    }

    fun refreshRecords(position: Int) {
        page = 1
        view.showLoading()
        val observable: Observable<PagedResponse<List<RentalOrder>>> = requestRecords(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { -> hideLoadingAfterRefresh() }
        val disposable = observable
                .subscribe(
                        { response -> handleResponse(response, true) },
                        { error -> errorHandling(error, RefreshErrorHandler()) }
                )
        addDisposable(disposable)
    }

}
