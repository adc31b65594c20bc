/*
 * Drives the coupon screens: each public method shows the view's loading state, calls one API
 * endpoint and passes the unwrapped result to the view. Every request uses the same chain: work on
 * the io scheduler, results observed on the Android main thread, a mapper object that takes data
 * out of a PagedResponse, a doFinally that hides loading, and a subscription handed to
 * addDisposable. Failures go to BasePresenter's errorHandling, either directly or through
 * handleCouponCodeError, which adds a listener for status 422. A store coupon with a code id needs
 * two requests: fetchCouponDetails, then loadCouponCode from StoreCouponHandler.
 */
package coupon

import android.location.Location
import com.elrifen.BasePresenter
import com.elrifen.model.DeleteResult
import com.elrifen.model.coupon.CouponCampaign
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.network.response.PagedResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.LocationUtil
import com.elrifen.util.TextUtil
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor's view is not a property here, so every method reaches the view through the one
 * inherited from BasePresenter.
 */
class CouponPresenter(view: CouponView) : BasePresenter<CouponView>(view) {
    /**
     * On success a dialog confirms the coupon before it is shown; errors go through
     * handleCouponCodeError.
     */
    fun getCoupon2(couponID: String, lon: Double, lat: Double) {
        view.showLoading()
        // map comes after observeOn, so unwrapping runs on the main thread; doFinally runs after
        // the success or error consumer returns, so the success dialog is shown before loading is
        // hidden.
        addDisposable(networkService.getApi().requestCoupon(couponID, lon, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CouponIdResponseMapper)
                .doFinally { hideLoadingAfterCouponCode(this) }
                .subscribe({ couponInfo ->
                    val msg: String = view.context().getString(R.string.coupon_get_message)
                    view.showSuccessDialog(msg)
                    view.showCoupon(couponInfo)
                },
                        { e: kotlin.Throwable -> handleCouponCodeError(e) }
                )
        )
    }

    /**
     * Returns only response.data, the same body as StoreCouponCodeMapper and
     * CouponCodeResponseMapper.
     */
    object CouponIdResponseMapper : (PagedResponse<CouponUsage>) -> CouponUsage {
        override fun invoke(response: PagedResponse<CouponUsage>): CouponUsage {
            return response.data
        }

    }
    /**
     * Prefers the last location from LocationUtil and falls back to repository.lastDevicePosition;
     * with no last location but a stored position, the stored LatLng is returned, and with
     * neither, null.
     */
    fun getCurrentLatLng(): LatLng? {
        val last: Location? = LocationUtil.getLastLocation(view.context())
        val latLng: LatLng? = repository.lastDevicePosition
        // LatLng takes latitude first, unlike the request methods here, which pass lon before lat.
        return if (last != null) LatLng(last.getLatitude(), last.getLongitude()) else latLng
    }

    /**
     * Same flow as getCoupon2, but the result goes to showCouponDetail and loading is hidden
     * through hideLoadingAfterStoreCoupon.
     */
    fun getStoreCoupon2(couponID: String, lon: Double, lat: Double) {
        view.showLoading()
        addDisposable(networkService.getApi().requestStoreCoupon(couponID, lon, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(StoreCouponCodeMapper)
                .doFinally { hideLoadingAfterStoreCoupon(this) }
                .subscribe({ couponInfo ->
                    val msg: String = view.context().getString(R.string.coupon_get_message)
                    view.showSuccessDialog(msg)
                    view.showCouponDetail(couponInfo)
                },
                        { e: kotlin.Throwable -> handleCouponCodeError(e) }
                )
        )
    }

    fun useCouponCode2(couponCodeId: String, lon: Double, lat: Double) {
        view.showLoading()
        // toInt() runs before the request exists, so a non-numeric id throws NumberFormatException
        // from this call instead of reaching the error consumer.
        addDisposable(networkService.getApi().markStoreCouponCodeUsed(couponCodeId.toInt(), lon, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CouponUseResultMapper)
                .doFinally { hideLoadingAfterUse(this) }
                .subscribe({ deleteResult ->
                    val result = deleteResult.result.lowercase(Locale.getDefault())
                    if (result == "ok") {
                        view.showCouponUsedDialog()
                        view.reloadCouponDetails()
                    }else{
                        val msg: String = view.context().getString(R.string.coupon_get_error_message)
                        view.showMessage(msg)
                        view.setUseButtonEnabled(true)
                    }
                },
                        {
                            // The use buttons are re-enabled before the error is handled, for
                            // failed requests as well as non-ok results.
                            view.setUseButtonEnabled(true)
                            handleCouponCodeError(it)
                        }
                )
        )
    }


    object CouponUseResultMapper : (PagedResponse<DeleteResult>) -> DeleteResult {
        override fun invoke(response: PagedResponse<DeleteResult>): DeleteResult {
            return response.data
        }

    }

    /**
     * type selects the endpoint: "coupon" loads a campaign, "store-coupon" loads a store campaign
     * handled by StoreCouponHandler, and any other value closes the view.
     */
    fun fetchCouponDetails(couponID: String, type: String, couponCodeId: String) {
        view.showLoading()
        if (type == "coupon") {
            addDisposable(networkService.getApi().getCoupon(couponID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(CouponResponseMapper)
                    .doFinally { hideLoadingAfterDetail(this) }
                    .subscribe({ couponDetail ->
                        view.showCouponInfo(couponDetail)
                        // Both the coupon info and the expiry state are shown from the same
                        // campaign.
                        view.showCouponExpired(couponDetail)
                    },
                            { e: kotlin.Throwable -> errorHandling(e) }
                    )
            )
        } else if (type == "store-coupon") {
            // couponCodeId is only used by StoreCouponHandler to decide whether a second request
            // is needed.
            addDisposable(networkService.getApi().getStoreCoupon(couponID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(StoreCouponResponseMapper)
                    .doFinally { hideLoadingAfterStoreDetail(this) }
                    .subscribe(StoreCouponHandler(couponCodeId, this),
                            { e: kotlin.Throwable -> errorHandling(e) }
                    )
            )
        } else {
            // Loading was shown before the type check, so this branch must hide it itself before
            // finishing.
            view.hideLoading()
            view.finish()
        }
    }

    /**
     * CouponResponseMapper and StoreCouponResponseMapper have the same body.
     */
    object CouponResponseMapper : (PagedResponse<CouponCampaign>) -> CouponCampaign {
        override fun invoke(response: PagedResponse<CouponCampaign>): CouponCampaign {
            return response.data
        }
    }

    object StoreCouponResponseMapper : (PagedResponse<CouponCampaign>) -> CouponCampaign {
        override fun invoke(response: PagedResponse<CouponCampaign>): CouponCampaign {
            return response.data
        }

    }

    /**
     * Shows a store coupon; when a coupon code id is given, its code is loaded as well.
     */
    private class StoreCouponHandler(private val couponCodeId: String, private val presenter: CouponPresenter) : (CouponCampaign) -> Unit {
        override fun invoke(couponCampaign: CouponCampaign) {
            // With a code id, the redeem view is shown and loadCouponCode starts its own request;
            // without one, only the campaign info is shown.
            if (!TextUtil.isEmpty(couponCodeId)) {
                presenter.loadCouponCode(couponCodeId)
                presenter.view.showCouponRedeem(couponCampaign)
            } else {
                presenter.view.showCouponInfo(couponCampaign)
            }
            // Runs on both branches, so the expiry state is always set from the campaign.
            presenter.view.showCouponExpired(couponCampaign)
        }
    }

    fun fetchReferralsSummary() {
        // A logged-out user triggers no request and no loading state; the share view is given an
        // empty code.
        if (repository.isLoggedIn) {
            view.showLoading()
            addDisposable(networkService.getApi().getReferralSummary()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { hideLoadingAfterReferral(this) }
                    .subscribe({
                        // No mapper is used; the referral code is read from the response's data
                        // inside the consumer.
                        view.showReferralShare(it.data.referralCode)
                    },
                            { e: kotlin.Throwable -> errorHandling(e) }
                    )
            )
        } else {
            view.showReferralShare("")
        }
    }

/**
 * Looks up promotion places for the coupon behind couponCode; the view gets the first place, or
 * null when the list is empty, so of three places only the first is shown.
 */
fun fetchStoreCouponPromotions(couponCode: CouponUsage, lon: Double, lat: Double) {
    view.showLoading()
    addDisposable(networkService.getApi().getStoreCouponPromoPlaces(couponCode.coupon.id, lon, lat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(PromotionListMapper)
            .doFinally { hideLoadingAfterPromotions(this) }
            .subscribe({ promotions ->
                view.showCouponLocation(couponCode, lon, lat,
                        if (promotions.isEmpty()) null else promotions[0])
            },
                    { e: kotlin.Throwable -> handleCouponCodeError(e) }
            )
    )
}

/**
 * Unwraps the list of receipt places from the paged envelope.
 */
object PromotionListMapper : (PagedResponse<List<CouponUsage.ReceiptPlace>>) -> List<CouponUsage.ReceiptPlace> {
    override fun invoke(response: PagedResponse<List<CouponUsage.ReceiptPlace>>): List<CouponUsage.ReceiptPlace> {
        return response.data
    }
}

    /**
     * Load coupon code information, from backend
     *
     * @param couponCodeID     the unique identifier of coupon's code info
     */
    private fun loadCouponCode(couponCodeID: String) {
        // Only StoreCouponHandler calls this, so it runs while the store-coupon request is still
        // delivering its result.
        view.showLoading()
        addDisposable(networkService.getApi().getStoreCouponCode(couponCodeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CouponCodeResponseMapper)
                .doFinally { hideLoadingAfterCoupon(this) }
                .subscribe({ couponCode ->
                    view.showCouponDetail(couponCode)
                },
                        { e: kotlin.Throwable -> handleCouponCodeError(e) }
                )
        )
    }

    object StoreCouponCodeMapper : (PagedResponse<CouponUsage>) -> CouponUsage {
        override fun invoke(response: PagedResponse<CouponUsage>): CouponUsage {
            return response.data
        }
    }

    object CouponCodeResponseMapper : (PagedResponse<CouponUsage>) -> CouponUsage {
        override fun invoke(response: PagedResponse<CouponUsage>): CouponUsage {
            return response.data
        }
    }

    /**
     * Handles errors; a 422 response shows the server's error detail, or a generic message.
     */
    private fun handleCouponCodeError(e: kotlin.Throwable) {
        // The listener overrides statusCode with 422; errors with other codes are left to
        // errorHandling alone.
        errorHandling(e, object : BasePresenter.HttpErrorListener {
            override val statusCode: Int = 422

            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                // If the response has no error or the error has no details, the generic error text
                // is shown instead.
                val msg: String = errorResponse.error?.details
                        ?: view.context().getString(R.string.error_message_error_happened)
                view.showMessage(msg)
            }
        })
    }
    /**
     * Each hideLoadingAfter helper has the same body and is called from exactly one request's
     * doFinally, with this presenter passed in.
     */
    private fun hideLoadingAfterCoupon (presenter: CouponPresenter) {
        presenter.view.hideLoading()
    }
    private fun hideLoadingAfterUse(presenter: CouponPresenter) {
        presenter.view.hideLoading()
    }
    private fun hideLoadingAfterDetail(presenter: CouponPresenter) {
        presenter.view.hideLoading()
    }
    private fun hideLoadingAfterReferral(presenter: CouponPresenter) {
        presenter.view.hideLoading()
    }
    private fun hideLoadingAfterPromotions(presenter: CouponPresenter) {
        presenter.view.hideLoading()
    }
    private fun hideLoadingAfterStoreCoupon(presenter: CouponPresenter) {
        presenter.view.hideLoading()
    }
    private fun hideLoadingAfterStoreDetail(presenter: CouponPresenter) {
        presenter.view.hideLoading()
    }
    /**
     * Used only by getCoupon2.
     */
    private fun hideLoadingAfterCouponCode(presenter: CouponPresenter) {
        presenter.view.hideLoading()
    }

}
