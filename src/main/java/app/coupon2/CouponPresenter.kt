/*
 * Loads pages of coupons for a CouponView and subscribes the device to new-coupon notifications.
 * fetchRecord and loadNextPage page through the coupon list. refreshSRecord loads store coupons
 * and, for a logged-in user, first merges the user's coupon codes into them. Both paths overwrite
 * the shared pageInfo, so loadNextPage goes by whichever response arrived last. Each subscription
 * is registered with addDisposable so its lifetime is tied to the presenter.
 */
package app.coupon2

import com.elrifen.BasePresenter
import com.elrifen.model.coupon.CouponInfo
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.network.param.IdsRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.network.response.Pagination
import com.elrifen.parkinglot.R
import com.elrifen.util.DeviceUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CouponPresenter(view: CouponView) : BasePresenter<CouponView>(view) {
    /**
     * Pagination of the latest successful response from fetchRecord or refreshSRecord. It stays
     * null until one arrives, and while null loadNextPage does nothing.
     */
    private var pageInfo: Pagination? = null
    /**
     * Page that the next fetchRecord call requests. A refresh sets it to 1, then it takes the
     * server's nextPage, so after page 1 reports nextPage 2 the next non-refresh call asks for
     * page 2.
     */
    private var currentPage = 0
    private var refreshPage = 0

    /**
     * Id of the first notification category whose kind is "new_coupon", or an empty string when
     * none matches.
     */
    private val couponNotificationCategoryId: String
        get() {
            for (item in repository.notificationCategory) {
                if (item.kind == "new_coupon")
                    return item.id
            }
            return ""
        }

    fun fetchRecord(isReFresh: Boolean) {
        if (isReFresh)
            currentPage = 1

        view.showLoading()
        val disposable = networkService.getApi()
            .getCoupons(currentPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.hideLoading() }
            .subscribe({ response ->
                val pagination = response.pagination
                val data = response.data
                pageInfo = pagination
                // Advances only when pagination is present; without it the next call requests the
                // same page again.
                pagination?.also { currentPage = it.nextPage }

                // A refresh replaces the list and a later page is appended. An empty or null page
                // sets the empty state even when earlier pages are on screen.
                if (!data.isNullOrEmpty()) {
                    if (isReFresh)
                        view.showCoupons(data)
                    else
                        view.appendCoupons(data)

                    view.setEmptyState(false)
                } else {
                    view.setEmptyState(true)
                }
            }, this::handleError)

        addDisposable(disposable)
    }

    fun loadNextPage() {
        // Fetches nothing before the first response, or when the stored pagination reports no
        // further page.
        pageInfo?.run {
            if (hasNextPage())
                fetchRecord(false)
        }
    }

    /**
     * Restarts at page 1. It shows no loading indicator and toggles refresh visibility rather than
     * the empty state.
     */
    fun refreshSRecord() {
        refreshPage = 1

        if (repository.isLoggedIn) {
            // combineLatest emits only after both the coupon page and the code list have emitted,
            // so the merge always sees both.
            val disposable = Observable.combineLatest(
                arrayOf(
                    networkService.getApi().getStoreCoupons(refreshPage),
                    networkService.getApi().getStoreCouponCodes(false, 0)
                )
            ) { args ->
                val couponResponse = args[0] as PagedResponse<List<CouponInfo>>
                val codeResponse = args[1] as PagedResponse<List<CouponUsage>>
                // Copy the user's coupon code id and state onto each matching coupon
                couponResponse.data?.run {
                    // Each coupon takes the id and state of the first code whose coupon id
                    // matches. Coupons with no matching code keep their own values.
                    for (coupon in this) {
                        for (code in codeResponse.data) {
                            if (coupon.id == code.coupon.id) {
                                coupon.couponCodeID = code.id
                                coupon.state = code.state
                                break
                            }
                        }
                    }
                }
                couponResponse
            }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val pagination = response.pagination
                    val data = response.data
                    pageInfo = pagination
                    pagination?.also { refreshPage = it.nextPage }

                    if (!data.isNullOrEmpty()) {
                        view.showRefreshedCoupons(data)
                        view.setRefreshVisible(true)
                    } else {
                        view.setRefreshVisible(false)
                    }
                }, this::handleError)
            addDisposable(disposable)
        } else {
            val disposable = networkService.getApi()
                .getStoreCoupons(refreshPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val pagination = response.pagination
                    val data = response.data
                    pageInfo = pagination
                    pagination?.also { refreshPage = it.nextPage }

                    if (!data.isNullOrEmpty()) {
                        view.showRefreshedCoupons(data)
                        view.setRefreshVisible(true)
                    } else {
                        view.setRefreshVisible(false)
                    }
                }, this::handleError)
            addDisposable(disposable)
        }
    }

    fun subscribeNewCouponNotification() {
        val id = couponNotificationCategoryId
        // Without a new-coupon category there is nothing to subscribe to.
        if (id.isEmpty()) return

        val list = repository.checkedNotificationCategory.toMutableList()
        // When already subscribed, only the confirmation toast is shown and no request is sent.
        if (list.contains(id)) {
            view.showToast("我們將會在第一時間通知您")
        } else {
            list.add(id)
            // Ids are stored as strings but sent as integers; toInt throws on a non-numeric id.
            update(list.map { it.toInt() })
        }
    }

    /**
     * Sends the whole id list for this device's serial number. The stored ids are then replaced
     * with those the server returns, not with the list that was sent.
     */
    private fun update(list: List<Int>) {
        view.showLoading()
        val disposable = networkService.getApi()
            .updateDeviceNotificationCategories(DeviceUtil.serialNumber, IdsRequest(list))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.hideLoading() }
            .map { it.data }
            .subscribe({
                repository.checkedNotificationCategory = it.notificationCategoryIds
                view.showToast("我們將會在第一時間通知您")
            }, { this.errorHandling(it) })
        addDisposable(disposable)
    }

    /**
     * Gives errorHandling a listener for status 422 that toasts the server's error details, or a
     * generic string when details are missing.
     */
    private fun handleError(e: Throwable) = errorHandling(e, object : BasePresenter.HttpErrorListener {
        // 422 Unprocessable Entity
        override val statusCode: Int = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val message = errorResponse.error?.details
                ?: view.context().getString(R.string.error_message_error_happened)
            view.showToast(message)
        }
    })

}
