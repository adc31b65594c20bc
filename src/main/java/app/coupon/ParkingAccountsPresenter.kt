/*
 * Fetches the first page of parking accounts (blank status, page 1, 30 items), unwraps the
 * CouponSummary off the main thread and shows it on the ParkingAccountsView. The status passed in
 * does not filter the request; it only picks the position handed to showParkingStatus. Loading is
 * shown before the call and hidden when the stream ends, whether it succeeds or fails.
 */
package app.coupon

import com.elrifen.BasePresenter
import com.elrifen.model.coupon.CouponSummary
import com.elrifen.network.response.PagedResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ParkingAccountsPresenter(view: ParkingAccountsView) : BasePresenter<ParkingAccountsView>(view) {

    /**
     * show data
     * */
    private fun handleParkingAccounts(summary: CouponSummary, status: String) {
        showParkingAccounts(summary, status)
    }

    private fun showParkingAccounts(summary: CouponSummary, status: String) {
        // The empty view and the balance display are decided separately, so an empty summary still
        // gets either the zero-balance call or the expiring-soon call.
        if (!summary.statistics.hasRecord()) {
            view.showEmptyView()
        } else {
            view.showParkingStatus(summary, summary.getStatusPosition(status) )
        }

        // A balance of 0 or less, such as -3, shows the zero-balance state; a balance such as 10
        // shows the expiring-soon amount.
        when (summary.balance <= 0) {
            true -> view.showZeroBalance()
            false -> view.showExpiringSoonAmount(summary.expiredSoonAmount)
        }
    }

    /**
     * fetch data
     * */
    fun fetchParkingAccounts(status: String) {
        view.showLoading()
        val disposable = networkService.getApi()
            .getParkingAccounts("", 1, 30)
            .subscribeOn(Schedulers.io())
            .map(DataExtractor::invoke)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideParkingLoading() }
            .subscribe(
                { summary -> invokeAccountsNext({ handleParkingAccounts(it, status) }, summary) },
                { error -> invokeAccountsError({ errorHandling(it) }, error) }
            )
        addDisposable(disposable)
    }

    private fun hideParkingLoading() {
        view.hideLoading()
    }

    private fun invokeAccountsNext(
        action: Function1<CouponSummary, Unit>,
        summary: CouponSummary
    ) {
        action.invoke(summary)
    }

    private fun invokeAccountsError(
        action: Function1<Throwable, Unit>,
        error: Throwable
    ) {
        action.invoke(error)

    }

    private object DataExtractor : Function1<PagedResponse<CouponSummary>, CouponSummary> {
        override fun invoke(it: PagedResponse<CouponSummary>): CouponSummary {
            return it.data
        }
    }

    /**
     * Retry only hides the account list; it starts no new fetch.
     */
    fun onRetryClick() {
        view.hideAccountList()
    }
}
