/*
 * Picks and shows the member-card ad, logs ad show and click events, loads the coupon balance and
 * user level, and opens the address picker. checkMemberCardAD is the main path: it refreshes
 * lastDevicePosition, gets the valid ads from the bootstrap data, and either shows the first ad or
 * calls showNoAd. onAdClicked logs the click, saves the id of "once" ads, then runs
 * checkMemberCardAD again. Work that updates the view is kept with addDisposable.
 */
package profile

import android.content.Context
import com.elrifen.BasePresenter
import com.elrifen.model.board.Board
import com.elrifen.network.param.ExtendDataRequest
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.util.BoardInfoUtil
import com.elrifen.util.LocationUtil
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.elrifen.util.LocationUtil.toLatLng

class BoardPresenter(view: BoardView) : BasePresenter<BoardView>(view) {

    /**
     * Wraps repository.lastDevicePosition as JSON in the request body, and sends it in the
     * background. Both handlers are empty, so the result and any error are dropped, and this
     * subscription is not added with addDisposable.
     */
    private fun logAdEvent(adId: String, placementCode: String, type: String) {
        val locationParam = repository.lastDevicePosition.let {
            ExtendDataRequest.LocationParam(it.latitude, it.longitude)
        }
        val parkinglotLocationParam = ExtendDataRequest.ParkinglotLocationParam(locationParam)
        val request = ExtendDataRequest(type, placementCode, "json", Gson().toJson(parkinglotLocationParam))
        repository.addAdEventLog(adId, request)
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
    }

    fun checkMemberCardAD(context: Context?) {

        // Keeps the previous lastDevicePosition when the context is null or no last location is
        // available.
        lastDevicePosition = context?.let {
            LocationUtil.getLastLocation(it)?.let {
                it.toLatLng()
            } ?: lastDevicePosition
        } ?: lastDevicePosition

        val bootstrapResponse = repository.bootstrap
        // Without bootstrap data the list is empty, which leads to showNoAd below.
        val ads = if(bootstrapResponse == null) {
            emptyList()
        } else {
            val userProfile = bootstrapResponse.boardInfo.myMemberCard
            BoardInfoUtil.getUserValidAds(userProfile, lastDevicePosition, repository)

        }

        if (ads.isNotEmpty()) {
            // Only the first valid ad is used.
            val ad = ads[0]
            if(!ad.isNull) {
                val adId = ad.id
                val placementCode = ad.placementCode
                // The show event is logged before any animation download, so it is logged even if
                // that download fails.
                logAdEvent(adId, placementCode, "show_ad")
                // 下載動畫
                if (ad.afterEffectAnimationJsonUrl != null) {
                    // The ad is shown only after its animation JSON loads. On error, errorHandling
                    // runs and neither showAd nor showNoAd is called.
                    val disposable = repository.rxLottieJson(ad.afterEffectAnimationJsonUrl!!)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { jsonObject ->
                                        ad.afterEffectJSONObject = jsonObject
                                        view.showAd(ad)
                                    },
                                    { errorHandling(it, null) }
                            )
                    addDisposable(disposable)
                } else {
                    view.showAd(ad)
                }
            } else {
                view.showNoAd()
            }
        } else {
            view.showNoAd()
        }
    }

    fun openAddressPicker() {
        val lastLocation = repository.lastDevicePosition
        // Opens the picker at repository.lastDevicePosition, not the lastDevicePosition that
        // checkMemberCardAD refreshes.
        FetchAddressActivity.start(
            view.context(),
            lastLocation.latitude,
            lastLocation.longitude,
            true,
            false,
            "",
            null,
            false,
            false,
            null
        )
    }

    fun fetchAccount() {
        view.showLoading()
        // Requests 30 accounts starting at 1. doOnTerminate hides loading after both success and
        // error.
        val disposable = networkService.getApi().getParkingAccounts("", 1, 30)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { view.showCouponBalance(it.balance) },
                { errorHandling(it) }
            )
        addDisposable(disposable)
    }

    fun fetchUserInfo() {
        view.showLoading()
        // Loading is hidden by doOnTerminate whether the call succeeds or fails.
        val disposable = networkService.getApi().getMe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { view.showUserLevel(it.level, it.contract) },
                { errorHandling(it) }
            )
        addDisposable(disposable)
    }

    fun onAdClicked(board: Board?, context: Context?) {
        // A null board does nothing.
        board?.let {
            val adId = it.id
            val placementCode = it.placementCode
            logAdEvent(adId, placementCode, "click_ad")
            // The id is saved before the refresh below runs.
            if ("once" == it.displayBehavior) {
                repository.saveClickedADID(adId) // 記錄已點擊的廣告 id
            }
            checkMemberCardAD(context) // 即時刷新廣告
        }
    }

}
