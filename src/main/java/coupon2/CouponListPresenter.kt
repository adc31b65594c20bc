/*
 * Loads a paged coupon list and sends each reply to the view as a full replacement, an appended
 * page or an empty state. refreshRecord and loadNextPage pick one of four list endpoints from a
 * filter flag and a coupon type. applyResponse turns the reply into view calls. Two page counters,
 * one for couponType 2 and one for every other type, are set to 1 by refreshRecord and
 * useCouponCode and are then advanced from each reply's pagination. Reset and use requests go to
 * per-type endpoints and report the changed coupon through showCouponUpdate. Each subscription is
 * passed to addDisposable, and its doFinally hides the loading indicator after success or error.
 */
package coupon2

import com.elrifen.BasePresenter
import com.elrifen.BasePresenter.HttpErrorListener
import com.elrifen.model.DeleteResult
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.Pagination
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
class CouponListPresenter(view: CouponListView): BasePresenter<CouponListView>(view) {
    /**
     * Pagination from the most recent list reply of either coupon type. It is null until the first
     * reply, and is set back to null by any reply without pagination. loadNextPage does nothing
     * while it is null.
     */
    private var paging: Pagination? = null
    /**
     * Page number sent for coupon types other than 2. refreshRecord and useCouponCode set it to 1,
     * and applyResponse copies the reply's nextPage into it.
     */
    private var availableNextPage = 0
    /**
     * Page number sent for couponType 2, kept the same way as availableNextPage.
     */
    private var usedNextPage = 0

    companion object {
        /**
         * Forwards to the private applyResponse. FetchSuccessAction passes replace false and
         * RefreshSuccessAction passes true.
         */
        private fun deliverResult(
            presenter: CouponListPresenter,
            response: PagedResponse<List<CouponUsage>>,
            replace: Boolean,
            filterFlag: Int,
            couponType: Int,
        ) {
            presenter.applyResponse(response, replace, filterFlag, couponType)
        }
    }

    /**
     * filterFlag 0 and 1 pass false and true to the expired filter, and any other value (the Used
     * tab's 2) calls the used endpoints with true. The page argument is the counter of the chosen
     * type.
     */
    private fun requestCoupons(filterFlag: Int, couponType: Int): Observable<PagedResponse<List<CouponUsage>>> {
        // Example: filterFlag 1 with couponType 2 calls getStoreCouponCodes(true, usedNextPage),
        // while filterFlag 2 with couponType 0 falls through to getUsedCouponCodes(true,
        // availableNextPage).
        return when {
            filterFlag == 0 -> when {
                couponType == 2 -> networkService.getApi().getStoreCouponCodes(false, usedNextPage)
                else -> networkService.getApi().getCouponCodes(false, availableNextPage)
            }
            filterFlag == 1 -> when {
                couponType == 2 -> networkService.getApi().getStoreCouponCodes(true, usedNextPage)
                else -> networkService.getApi().getCouponCodes(true, availableNextPage)
            }
            couponType == 2 -> networkService.getApi().getUsedStoreCouponCodes(true, usedNextPage)
            else -> networkService.getApi().getUsedCouponCodes(true, availableNextPage)
        }
    }

    private fun applyResponse(
        response: PagedResponse<List<CouponUsage>>,
        replace: Boolean,
        filterFlag: Int,
        couponType: Int,
    ) {
        // When a reply has pagination, its nextPage becomes the counter for this type. Example: a
        // refresh sends page 1, the reply reports nextPage 2, and the next loadNextPage for that
        // type sends 2.
        paging = response.pagination
        if (paging != null) {
            if (couponType == 2) {
                usedNextPage = paging!!.nextPage
            } else {
                availableNextPage = paging!!.nextPage
            }
        }
        if (response.data != null) {
            // An empty page sets the empty state and returns before anything is shown or appended.
            // This happens for refreshes and next-page loads alike, so an empty later page also
            // flags the list as empty.
            if (response.data.isEmpty()) {
                view.setEmptyState(true)
                return
            }
            // Refreshes replace the whole list. Filter 0 keeps only coupons whose isValid is true,
            // and other filters keep every item.
            if (replace) {
                val coupons = if (filterFlag == 0) {
                    filterValidCoupons(response.data)
                } else {
                    // an empty item is appended after the last coupon
                    response.data.toMutableList().apply {
                        add(response.data.size, CouponUsage())
                    }
                }
                view.showCoupons(coupons)
            } else {
                // Appended pages go through the same validity filter for filter 0 but get no
                // trailing empty item.
                if (filterFlag == 0) {
                    view.appendCoupons(filterValidCoupons(response.data))
                } else {
                    view.appendCoupons(response.data)
                }
            }
            // Reached for any non-empty page, even when the validity filter removed every coupon
            // from it.
            view.setEmptyState(false)
        } else {
            // A null data field is treated like an empty page, except that showCoupons and
            // appendCoupons are never called.
            view.setEmptyState(true)
        }
    }

    /**
     * Observable.fromIterable emits on the calling thread, so blockingGet returns at once with the
     * matching coupons in their original order. An empty input gives an empty list.
     */
    private fun filterValidCoupons(list: List<CouponUsage>): List<CouponUsage> {
        return Observable.fromIterable(list)
            .filter { it.isValid() }
            .toList()
            .blockingGet()
    }

    // loads the next page only after a previous response reported one
    fun loadNextPage(filterFlag: Int, couponType: Int) {
        // paging is shared by both coupon types, so hasNextPage is read from whichever type's
        // reply arrived last.
        if (paging != null && paging!!.hasNextPage()) {
            fetchRecord(filterFlag, couponType)
        }
    }

    /**
     * Requests the page already held in the counter, without resetting it, and appends the result
     * through FetchSuccessAction.
     */
    private fun fetchRecord(filterFlag: Int, couponType: Int) {
        view.showLoading()
        // The request runs on the io scheduler and the result is observed on the Android main
        // thread, so the view calls in applyResponse run there. doFinally hides loading after
        // success, error or disposal.
        val observable = requestCoupons(filterFlag, couponType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onFetchFinished() }
        val success = FetchSuccessAction(filterFlag, couponType)
        val failure = FetchFailureAction()
        addDisposable(observable.subscribe(Consumer { success.invoke(it) }, Consumer { failure.invoke(it) }))
    }

    private fun onFetchFinished() {
        view.hideLoading()
    }

    /**
     * Success handler for next-page loads. It keeps the filter flag and type of its request so the
     * reply updates the matching counter and filter.
     */
    private inner class FetchSuccessAction(
        private val filterFlag: Int,
        private val couponType: Int,
    ) : Function1<PagedResponse<List<CouponUsage>>, Unit> {
        override fun invoke(response: PagedResponse<List<CouponUsage>>) = handleSuccess(response)
        private fun handleSuccess(response: PagedResponse<List<CouponUsage>>) {
            deliverResult(this@CouponListPresenter, response, false, filterFlag, couponType)
        }
    }

    /**
     * Failure handler for next-page loads. It hands the error to errorHandling together with a new
     * FetchErrorCallback.
     */
    private inner class FetchFailureAction : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) = handleFailure(error)
        private fun handleFailure(error: Throwable) {
            errorHandling(error, FetchErrorCallback(this@CouponListPresenter))
        }
    }

    /**
     * HTTP error listener with statusCode 422. It shows the details text from the error body, or
     * the generic error string resource when details is null.
     */
    class FetchErrorCallback(val presenter: CouponListPresenter): HttpErrorListener {
        override val statusCode = 422
        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = (errorResponse.error?.details
                ?: presenter.view.context().getString(R.string.error_message_error_happened))
            presenter.view.showErrorMessage(errorMessage)
        }
    }

    /**
     * Starts the chosen type over at page 1 before requesting. The other type's counter is left
     * unchanged.
     */
    fun refreshRecord(filterFlag: Int, couponType: Int) {
        if (couponType == 2) {
            usedNextPage = 1
        } else {
            availableNextPage = 1
        }
        view.showLoading()
        val observable = requestCoupons(filterFlag, couponType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onRefreshFinished() }
        val success = RefreshSuccessAction(filterFlag, couponType)
        val failure = RefreshFailureAction()
        addDisposable(observable.subscribe(Consumer { success.invoke(it) }, Consumer { failure.invoke(it) }))
    }

    private fun onRefreshFinished() {
        view.hideLoading()
    }

    /**
     * Success handler for refreshes. It passes replace true, so the view receives showCoupons
     * instead of appendCoupons.
     */
    private inner class RefreshSuccessAction(
        private val filterFlag: Int,
        private val couponType: Int,
    ) : Function1<PagedResponse<List<CouponUsage>>, Unit> {
        override fun invoke(response: PagedResponse<List<CouponUsage>>) = handleSuccess(response)
        private fun handleSuccess(response: PagedResponse<List<CouponUsage>>) {
            deliverResult(this@CouponListPresenter, response, true, filterFlag, couponType)
        }
    }

    /**
     * Failure handler for refreshes, paired with RefreshErrorCallback.
     */
    private inner class RefreshFailureAction : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) = handleFailure(error)
        private fun handleFailure(error: Throwable) {
            errorHandling(error, RefreshErrorCallback(this@CouponListPresenter))
        }
    }

    /**
     * Picks the message the same way as FetchErrorCallback, for refresh failures.
     */
    class RefreshErrorCallback(val presenter: CouponListPresenter): HttpErrorListener {
        override val statusCode = 422
        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = (errorResponse.error?.details
                ?: presenter.view.context().getString(R.string.error_message_error_happened))
            presenter.view.showErrorMessage(errorMessage)
        }
    }

    /**
     * Loading is shown before the branch. couponType 2 calls resetStoreCouponCode and any other
     * type calls resetCouponCode. On success both report the coupon to the view with used false,
     * and neither changes a page counter.
     */
    fun resetCouponCode(couponCode: CouponUsage, couponType: Int) {
        view.showLoading()
        if (couponType == 2) {
            val observable = networkService.getApi().resetStoreCouponCode(couponCode.id.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onResetFinished() }
            val success = ResetSuccessAction(couponCode)
            val failure = ResetFailureAction()
            addDisposable(observable.subscribe(Consumer { success.invoke(it) }, Consumer { failure.invoke(it) }))
        } else {
            val observable = networkService.getApi().resetCouponCode(couponCode.id.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onResetAltFinished() }
            val success = ResetAltSuccessAction(couponCode)
            val failure = ResetAltFailureAction()
            addDisposable(observable.subscribe(Consumer { success.invoke(it) }, Consumer { failure.invoke(it) }))
        }
    }

    private fun onResetFinished() {
        view.hideLoading()
    }

    private fun onResetAltFinished() {
        view.hideLoading()
    }

    /**
     * Holds the coupon being reset so the view can update that item. The response body is not
     * read.
     */
    private inner class ResetSuccessAction(
        private val couponCode: CouponUsage,
    ) : Function1<PagedResponse<DeleteResult>, Unit> {
        override fun invoke(response: PagedResponse<DeleteResult>) = handleSuccess(response)
        private fun handleSuccess(response: PagedResponse<DeleteResult>) {
            view.showCouponUpdate(couponCode, false)
        }
    }

    private inner class ResetFailureAction : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) = handleFailure(error)
        private fun handleFailure(error: Throwable) {
            errorHandling(error, ResetErrorCallback(this@CouponListPresenter))
        }
    }

    /**
     * Success handler for the resetCouponCode branch, which also reports the coupon with used
     * false.
     */
    private inner class ResetAltSuccessAction(
        private val couponCode: CouponUsage,
    ) : Function1<PagedResponse<DeleteResult>, Unit> {
        override fun invoke(response: PagedResponse<DeleteResult>) = handleSuccess(response)
        private fun handleSuccess(response: PagedResponse<DeleteResult>) {
            view.showCouponUpdate(couponCode, false)
        }
    }

    private inner class ResetAltFailureAction : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) = handleFailure(error)
        private fun handleFailure(error: Throwable) {
            errorHandling(error, ResetAltErrorCallback(this@CouponListPresenter))
        }
    }

    /**
     * Same message choice as FetchErrorCallback, for reset failures on couponType 2.
     */
    class ResetErrorCallback(val presenter: CouponListPresenter): HttpErrorListener {
        override val statusCode = 422
        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = (errorResponse.error?.details
                ?: presenter.view.context().getString(R.string.error_message_error_happened))
            presenter.view.showErrorMessage(errorMessage)
        }
    }

    /**
     * Same message choice as FetchErrorCallback, for reset failures on other coupon types.
     */
    class ResetAltErrorCallback(val presenter: CouponListPresenter): HttpErrorListener {
        override val statusCode = 422
        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = (errorResponse.error?.details
                ?: presenter.view.context().getString(R.string.error_message_error_happened))
            presenter.view.showErrorMessage(errorMessage)
        }
    }

    /**
     * Sets the counter of the chosen type to 1 before the request, so that type's next list
     * request asks for page 1. The latitude and longitude are sent with the coupon id.
     */
    fun useCouponCode(couponCode: CouponUsage, latitude: Double, longitude: Double, couponType: Int) {
        if (couponType == 2) {
            usedNextPage = 1
            val observable = networkService.getApi().markStoreCouponCodeUsed(couponCode.id.toInt(), latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onUseAltFinished() }
            val success = UseSuccessAction(couponCode)
            val failure = UseFailureAction()
            addDisposable(observable.subscribe(Consumer { success.invoke(it) }, Consumer { failure.invoke(it) }))
        } else {
            availableNextPage = 1
            val observable = networkService.getApi().useCoupon(couponCode.id.toInt(), latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onUseFinished() }
            val success = UseAltSuccessAction(couponCode)
            val failure = UseAltFailureAction()
            addDisposable(observable.subscribe(Consumer { success.invoke(it) }, Consumer { failure.invoke(it) }))
        }
    }

    private fun onUseAltFinished() {
        view.hideLoading()
    }

    private fun onUseFinished() {
        view.hideLoading()
    }

    /**
     * Success handler on the couponType 2 path. It shows a fixed toast and then reports the coupon
     * with used true.
     */
    private inner class UseSuccessAction(
        private val couponCode: CouponUsage,
    ) : Function1<PagedResponse<DeleteResult>, Unit> {
        override fun invoke(response: PagedResponse<DeleteResult>) = handleSuccess(response)
        private fun handleSuccess(response: PagedResponse<DeleteResult>) {
            view.showToast("您的酷碰劵已選取使用")
            view.showCouponUpdate(couponCode, true)
        }
    }

    private inner class UseFailureAction : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) = handleFailure(error)
        private fun handleFailure(error: Throwable) {
            errorHandling(error, UseErrorCallback(this@CouponListPresenter))
        }
    }

    /**
     * Success handler on the useCoupon path, with the same toast and update as UseSuccessAction.
     */
    private inner class UseAltSuccessAction(
        private val couponCode: CouponUsage,
    ) : Function1<PagedResponse<DeleteResult>, Unit> {
        override fun invoke(response: PagedResponse<DeleteResult>) = handleSuccess(response)
        private fun handleSuccess(response: PagedResponse<DeleteResult>) {
            view.showToast("您的酷碰劵已選取使用")
            view.showCouponUpdate(couponCode, true)
        }
    }

    private inner class UseAltFailureAction : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) = handleFailure(error)
        private fun handleFailure(error: Throwable) {
            errorHandling(error, UseAltErrorCallback(this@CouponListPresenter))
        }
    }

    /**
     * Same message choice as FetchErrorCallback, for use failures on couponType 2.
     */
    class UseErrorCallback(val presenter: CouponListPresenter): HttpErrorListener {
        override val statusCode = 422
        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = (errorResponse.error?.details
                ?: presenter.view.context().getString(R.string.error_message_error_happened))
            presenter.view.showErrorMessage(errorMessage)
        }
    }

    /**
     * Same message choice as FetchErrorCallback, for use failures on other coupon types.
     */
    class UseAltErrorCallback(val presenter: CouponListPresenter): HttpErrorListener {
        override val statusCode = 422
        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = (errorResponse.error?.details
                ?: presenter.view.context().getString(R.string.error_message_error_happened))
            presenter.view.showErrorMessage(errorMessage)
        }
    }
}
