/*
 * Loads coupon data for a CouponView in pages over RxJava, with network calls on the io scheduler
 * and results handled on the main thread. loadCoupons resets paging to page 1 and starts either an
 * accounts fetch or a transactions fetch. loadNextPage continues only while the last Pagination
 * reports a next page. Each response stores its Pagination and next page number before handing the
 * list to the view, so page, paging and the counters are state shared between successive fetches.
 */
package app.coupon

import com.elrifen.BasePresenter
import com.elrifen.model.coupon.CouponSummary
import com.elrifen.model.coupon.CouponTransaction
import com.elrifen.model.coupon.CouponTransactions
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.Pagination
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CouponPresenter(view: CouponView) : BasePresenter<CouponView>(view) {
    private var page: Int = 0
    /**
     * Stays null until the first response arrives, so loadNextPage does nothing before then.
     */
    private var paging: Pagination? = null
    /**
     * hasMoreItems and loadedCount track non-zero transactions shown since the last stop; both
     * reset when a fetch starts at page 1, and loadedCount also resets once it reaches five.
     */
    private var hasMoreItems: Boolean = false
    private var loadedCount: Int = 0
    private var pageSize = 0

    fun loadCoupons(status: String) {
        page = 1
        // pageSize is read only by fetchAccounts; transactions are requested five per page.
        pageSize = 30

        when (status) {
            "available,waiting" -> {
                fetchAccounts(status)
            }
            else -> {
                fetchTransactions()
            }
        }
    }

    fun getShowAllPartnersScheme(): String {
        return repository.bootstrap?.showAllPartnersScheme ?: ""
    }

    fun loadNextPage(status: String) {
        // Status "coupon_historys" selects transactions and every other value selects accounts.
        if (paging?.hasNextPage() == true) {
            when (status) {
                "coupon_historys" -> {
                    fetchTransactions()
                }
                else -> {
                    fetchAccounts(status)
                }
            }
        }
    }

    private fun onTransactionsLoaded(response: PagedResponse<CouponTransactions>) {
        dispatchTransactions(response)
    }

    private fun onAccountsLoaded(response: PagedResponse<CouponSummary>) {
        dispatchAccounts(response)
    }

    private fun countUsableTransactions(list: List<CouponTransaction>): Int {
        return list.count { transaction -> transaction.amount != 0 }
    }

    private fun fetchTransactions() {
        var startPage = page
        if (startPage == 1) {
            hasMoreItems = false
            loadedCount = 0
        }

        // Requests up to three pages in a row until enough non-zero transactions were loaded.
        // Each request reads page anew; takeUntil hands a page on to be dispatched before it checks.
        val disposable = Observable.defer { networkService.getApi().getParkingCreditTransactions("", page, 5) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .repeat(3)
            .takeUntil {
                // Example from page 1: the first page yields 2 non-zero items and next page 2, so
                // page changed and the loop goes on. The second page yields 4, loadedCount reaches
                // 6, hasMoreItems is set and the loop stops. If the next page number stays the
                // same, the loop also stops.
                if (hasMoreItems) {
                    hasMoreItems = false
                    true
                } else if (page != startPage) {
                    startPage = page
                    false
                } else {
                    true
                }
            }
            .doOnTerminate {
                hideTransactionsLoading()
            }
            .subscribe(
                { response -> invokeTransactionsNext({ onTransactionsLoaded(it) }, response) },
                { error -> invokeTransactionsError({ errorHandling(it) }, error) }
            )
        addDisposable(disposable)
    }

    private fun hideTransactionsLoading() {
        view.hideLoading()
    }

    private fun invokeTransactionsNext(
        action: Function1<PagedResponse<CouponTransactions>, Unit>,
        value: PagedResponse<CouponTransactions>
    ) {
        action.invoke(value)
    }

    private fun invokeTransactionsError(
        action: Function1<Throwable, Unit>,
        value: Throwable
    ) {
        action.invoke(value)
    }

    private fun fetchAccounts(status: String) {
        val disposable = networkService.getApi()
            .getParkingAccounts(status, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                hideAccountsLoading()
            }
            .subscribe(
                { response -> invokeAccountsNext({ onAccountsLoaded(it) }, response) },
                { error -> invokeAccountsError({ errorHandling(it) }, error) }
            )
        addDisposable(disposable)
    }

    private fun hideAccountsLoading() {
        view.hideLoading()
    }

    private fun invokeAccountsNext(
        action: Function1<PagedResponse<CouponSummary>, Unit>,
        value: PagedResponse<CouponSummary>
    ) {
        action.invoke(value)
    }

    private fun invokeAccountsError(
        action: Function1<Throwable, Unit>,
        value: Throwable
    ) {
        action.invoke(value)
    }

    private fun dispatchTransactions(response: PagedResponse<CouponTransactions>) {
        paging = response.pagination
        // Requires the response to carry pagination; page becomes the next number to request.
        page = paging!!.getNextPage()

        view.showTransactions(
            response.data.transactions
                .filter { transaction -> transaction.amount != 0 }
        )

        // Counts the same non-zero items just shown. Because the total carries across calls,
        // several small pages can add up to five.
        loadedCount += countUsableTransactions(response.data.transactions)
        if (loadedCount >= 5) {
            hasMoreItems = true
            loadedCount = 0
        }
    }

    private fun dispatchAccounts(response: PagedResponse<CouponSummary>) {
        paging = response.pagination
        page = paging!!.getNextPage()

        // Only accounts passing checkFilterCondition reach the view.
        view.showAccounts(
            response.data.accounts
                .filter { account -> account.checkFilterCondition() }
        )
    }
}
