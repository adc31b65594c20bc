/*
 * Serves as the shared base for MVP presenters. It builds a preference-backed local store, an API
 * client and a repository over both, and tracks every Rx subscription it starts in one
 * CompositeDisposable. fetchBootstrap requests the bootstrap config and the ad boards together on
 * the IO scheduler, merges the ads into the config's board info, then stores the config and checks
 * the version limit on the main thread. Failures from any request go through errorHandling, which
 * sorts HTTP errors by status code and sends other errors to a toast or to revoke. onStop clears
 * the subscriptions but keeps the container usable, while detachView disposes it for good.
 */
package com.elrifen

import app.api.ApiClientProvider
import com.elrifen.model.AppConfig
import com.elrifen.model.board.AdBoard
import com.elrifen.model.poi.PromotionPoi
import com.elrifen.network.error.TokenInValidException
import com.elrifen.network.param.ExtendDataRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.network.response.SimpleErrorResponse
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.IntentUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import logging.Logger
import retrofit2.HttpException
import app.validation.AppUpdateChecker
import java.io.IOException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Base presenter holding the view, the data sources and the shared error handling.
 */
open class BasePresenter<out V : BaseView>(val view: V) {

    /**
     * Holds every subscription started by fetchBootstrap, sentMcdEventLog and subclasses through
     * addDisposable, so one clear or dispose call stops them all.
     */
    private val disposable = CompositeDisposable()


    protected val localData = PreferenceRepository()

    /**
     * Built from view.context() while the presenter is constructed, so the view must already be
     * able to supply a context at that point.
     */
    protected val networkService = ApiClientProvider(view.context(), localData)

    /**
     * Shares the same localData and networkService instances created above, so the repository and
     * direct API calls use one client and one preference store.
     */
    val repository = AppRepository(localData, networkService)

    protected val versionVerifier = AppUpdateChecker.getInstance()

    /**
     * Add disposable to the container.
     *
     * @param d The queue disposable.
     */
    protected fun addDisposable(d: Disposable) {
        disposable.add(d)
    }

    /**
     * Delete disposable from the container.
     *
     * @param d The queue disposable.
     */
    protected fun deleteDisposable(d: Disposable) {
        // Unlike remove, CompositeDisposable.delete takes the subscription out without disposing
        // it, so the caller stays responsible for it.
        disposable.delete(d)
    }

    /**
     * Clear disposables when [BasePresenter.onStop] is called, releasing memory.
     */
    open fun onStop() {
        // clear disposes the current subscriptions but leaves the container open, so requests can
        // be added again after the view restarts.
        disposable.clear()
    }

    /***
     * detach view for MVP pattern , release disposable here
     *
     */
    open fun detachView() {
        // Once disposed, the container disposes anything added later right away, so no new request
        // started after detach will deliver results.
        disposable.dispose()
    }

    fun fetchBootstrap() {
        // combineLatest waits until both requests have emitted before running the combiner, and if
        // either request fails, the error branch runs and no merge happens.
        val disp = Observable.combineLatest(
            arrayOf(networkService.getApi().getBootstrap(), networkService.getApi().getAds(""))
        ) { args ->
            val bootstrapResponse = args[0] as PagedResponse<AppConfig>
            // The args array follows the order of the sources array, so index 0 is the bootstrap
            // response and index 1 is the ads response; a mismatched type throws
            // ClassCastException into the error branch.
            val adsBaseResponse = args[1] as PagedResponse<List<AdBoard>>
            // Changes the bootstrap's AppConfig in place and emits that same object.
            mergeBoardInfoWithADs(bootstrapResponse.data, adsBaseResponse.data)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onFetchBootstrapSuccess(it)
            }, {
                // Shared handling such as a toast or a token revoke runs first, and only then does
                // the subclass hook get the throwable.
                errorHandling(it)
                onFetchBootstrapFailed(it)
            })
        addDisposable(disp)
    }

    /**
     * Tags every ad with the layout and placement code of its board, then appends
     * the ads of each known placement to the matching board info list.
     */
    private fun mergeBoardInfoWithADs(appConfig: AppConfig, adsList: List<AdBoard>): AppConfig {
        // Stamps each ad with its board's layoutCode and code, so an ad still knows its placement
        // after it is copied into a flat board-info list below.
        for (ads in adsList) {
            if (ads.ads != null && ads.ads!!.size > 0) {
                ads.ads!!.forEach { ad ->
                    ad.layoutCode = ads.layoutCode
                    ad.placementCode = ads.code
                }
            }
        }
        // Each block takes only the first board with the given code, and blockingFirst falls back
        // to a fresh AdBoard when none matches. Blocking is harmless here because fromIterable
        // emits synchronously. For example, if two boards are coded "bullhorn", only the first
        // one's ads are appended.
        Observable.fromIterable(adsList).filter { it.code == "my_member_card" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        // addAll appends to whatever the list already holds, so merging the same
                        // AppConfig twice would add each ad twice.
                        appConfig.boardInfo.myMemberCard.addAll(this)
                }
            }

        Observable.fromIterable(adsList).filter { it.code == "bullhorn" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        appConfig.boardInfo.bullhorn.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "alert_bar" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        appConfig.boardInfo.alertBar.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "wallet_banner_upper" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        appConfig.boardInfo.walletBannerUpper.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "payment_method_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty()) appConfig.boardInfo.paymentMethodBanner.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "credit_card_promotion" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty()) appConfig.boardInfo.creditCardPromotion.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "earn_parking_credit" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty()) appConfig.boardInfo.earnParkingCredit.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "credit_card_list_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty()) appConfig.boardInfo.creditCardListBanner.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "parking_space_bill" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty()) appConfig.boardInfo.parkingSpaceBill.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "search_home_bottom_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty()) appConfig.boardInfo.searchHomeBottomBanner.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "me_home_middle_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty()) appConfig.boardInfo.meHomeMiddleBanner.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "me_new_credit_card_bottom_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        appConfig.boardInfo.meNewCreditCardBottomBanner.addAll(
                            this
                        )
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "me_pkcoin_bottom_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        appConfig.boardInfo.getMEPkcoinBottomBanner().addAll(
                            this
                        )
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "pay_new_vehicle_bottom_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        appConfig.boardInfo.payNewVehicleBottomBanner.addAll(
                            this
                        )
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "pay_order_history_bottom_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        appConfig.boardInfo.payOrderHistoryBottomBanner.addAll(
                            this
                        )
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "wallet_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty()) appConfig.boardInfo.walletBanner.addAll(this)
                }
            }
        Observable.fromIterable(adsList).filter { it.code == "pay_invoice_settings_bottom_banner" }
            .blockingFirst(AdBoard())
            .run {
                this.ads?.run {
                    if (this.isNotEmpty())
                        appConfig.boardInfo.payInvoiceSettingsBottomBanner.addAll(
                            this
                        )
                }
            }
        // Returns the same AppConfig instance that was passed in, now carrying the appended ads.
        return appConfig
    }

    /**
     * success function for fetch bootstrap
     *
     * @param bootstrap App config bootstrap
     */
    protected open fun onFetchBootstrapSuccess(bootstrap: AppConfig) {
        // The config is stored before the version check, so referralRewardCampaign and other
        // repository reads see it even when the version dialog is shown.
        repository.bootstrap = bootstrap
        versionVerifier.setVersionLimitBean(bootstrap.versionLimit)
        val checkPoint = AppUpdateChecker.CheckPoint.APP_INITIALIZE
        // The dialog appears only when the stored version limit rejects the app at the
        // APP_INITIALIZE checkpoint.
        if (!versionVerifier.isVersionAllowed(checkPoint)) {
            view.showVersionDialog(checkPoint)
        }
    }

    /**
     * Empty by default, so a failed bootstrap only gets the shared errorHandling unless a subclass
     * overrides this hook.
     */
    protected open fun onFetchBootstrapFailed(throwable: Throwable) {
    }

    val referralRewardCampaign: AppConfig.ReferralReward?
        get() {
            // Returns null while repository.bootstrap is null, for example before fetchBootstrap
            // has succeeded.
            return repository.bootstrap?.referralRewardCampaign
        }

    var lastDevicePosition: LatLng
        get() {
            return repository.lastDevicePosition
        }
        set(value) {
            repository.lastDevicePosition = value
        }

    /**
     * Lets a caller take over one HTTP status code and receive the parsed error body in place of
     * the default toasts.
     */
    interface HttpErrorListener {
        val statusCode: Int
        fun onHttpError(response: PayQuataTixResponse)
    }

    fun errorHandling(
        throwable: Throwable,
        httpErrorListener: HttpErrorListener? = null
    ) {

        if (throwable is HttpException) {
            val httpStatusCode = throwable.code()
            // The body is read as text once here, then passed as a string to the listener or the
            // status-code handler.
            val errorBody = throwable.response()?.errorBody()?.string()

            Logger.log(errorBody.toString())
            // When there is no error body, only the log entry is made, with no toast and no
            // revoke.
            if (errorBody == null) return

            try {
                // For example, a listener with statusCode 409 receives the parsed body when the
                // response is 409, while a 404 goes to the default handling.
                if (httpErrorListener != null && httpStatusCode == httpErrorListener.statusCode) {
                    val errorResponse =
                        Gson().fromJson(errorBody, PayQuataTixResponse::class.java)
                    httpErrorListener.onHttpError(errorResponse)
                } else {
                    errorHandling(httpStatusCode, errorBody)
                }
            } catch (exception: Exception) {
                // Parse failures from Gson or from the listener are logged and swallowed, so the
                // user sees no message.
                Logger.log("errorHandlingException: $exception")
            }
        } else {
            // Every non-HTTP throwable is recorded. An IOException shows the no-connection toast,
            // a TokenInValidException triggers revoke, and any other throwable is only recorded.
            Logger.recordException(throwable)

            if (throwable is IOException) {
                view.showToast(R.string.Internet_Error_NoConnection_Label)
            } else if (throwable is TokenInValidException) {
                revoke()
            }
        }

    }

    fun isParking(): Boolean {
        return repository.isParking
    }

    fun isRalnoRo(): Boolean {
        return repository.isRalnoRo
    }

    val hasPlateNumber get() = repository.hasPlateNumber

    private fun errorHandling(httpStatusCode: Int, errorBody: String) {
        // Branches are tried in order, so 404 is caught before the 400..499 range. A 403 falls
        // into the 400..499 branch, and a 302 reaches the else branch.
        when (httpStatusCode) {

            401 -> {
                val errResp = Gson().fromJson(errorBody, SimpleErrorResponse::class.java)
                // Revokes only when the error text exactly equals one of the two constants; any
                // other 401 shows nothing.
                if (errResp?.error == ACCESS_TOKEN_REVOKED || errResp?.error == ACCESS_TOKEN_INVALID) {
                    revoke()
                }
            }

            404 -> {
                view.showToast(R.string.error_message_unknown_error)
            }

            in 500..Int.MAX_VALUE -> {
                view.showToast(R.string.error_message_server_error)
            }

            in 400 until 500 -> {
                val resp = Gson().fromJson(errorBody, PayQuataTixResponse::class.java)
                val errorDetails = resp.error?.details
                // Shows the details' string form when it is non-empty, and otherwise falls back to
                // the generic server-error message.
                if (errorDetails?.isNotEmpty() == true) {
                    view.showToast(errorDetails.toString())
                } else {
                    view.showToast(R.string.error_message_server_error)
                }
            }

            else -> {
                view.showToast(R.string.error_message_unknown_error)
            }
        }
    }

    fun revoke() {
        // Does nothing when the view is inactive, so a revoke arriving after the screen is gone
        // neither logs the user out nor navigates.
        if (view.isActive()) {
            view.showToast(R.string.Main_Error_TokenRevoke)
            // Logs out before navigating, so the main activity opens in a logged-out state.
            repository.logout()
            IntentUtil.directToMainActivity(view.context())
        }
    }

    fun sentMcdEventLog(
        position: Int,
        eventId: String?,
        action: String?,
        mcdonalds: PromotionPoi
    ) {
        // The POI id is serialized to JSON and sent as a string, with the format field set to
        // "json".
        val poiIdParam = ExtendDataRequest.PoiIdParam(mcdonalds.id)
        val request = ExtendDataRequest(
            eventId,
            action,
            "json",
            Gson().toJson(poiIdParam)
        )

        // The position goes to logAdEvent as a string, and both the result and any error are
        // ignored, so a failed log is silent.
        val disp = networkService.getApi().logAdEvent("$position", request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
        addDisposable(disp)
    }

    val hasActivatedPayment get() = repository.hasMainPayment

    val isLoggedIn get() = repository.isLoggedIn
    val hasPaymentAndPlateNumber get() = repository.hasPaymentAndPlateNumber

    companion object {
        /**
         * These are compared exactly against the error field of a 401 response body to decide
         * whether to revoke.
         */
        private const val ACCESS_TOKEN_INVALID = "The access token is invalid"
        private const val ACCESS_TOKEN_REVOKED = "The access token was revoked"
    }
}
