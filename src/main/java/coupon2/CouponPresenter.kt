/*
 * Presents coupon lookups to a CouponView. Each scanned code is sent to the backend on an IO
 * thread, and the result is delivered on the main thread. Loading is shown before a lookup and
 * hidden when its stream terminates. A plain coupon that is valid on the day triggers a second
 * request that redeems it, and that request hides loading again when it finishes. For lookup
 * errors, errorHandling receives a listener for status 422 that shows the server's details or a
 * generic message. Every subscription is passed to addDisposable.
 */
package coupon2

import com.elrifen.BasePresenter
import com.elrifen.BasePresenter.HttpErrorListener
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.LocationUtil
import com.google.android.gms.maps.model.LatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CouponPresenter(view: CouponView) : BasePresenter<CouponView>(view) {

    fun getCouponByQRCode(code: String, latitude: Double, longitude: Double) {
        view.showLoading()
        val disposable = networkService.getApi().requestCouponByCode(code, latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doFinally { view.hideLoading() }
            .subscribe({ coupon ->
                val couponInfo = coupon.coupon
                // A response without coupon info shows nothing, and doFinally has already hidden
                // the loading indicator.
                if (couponInfo != null) {
                    // Coupons valid on the day are redeemed at once with the same coordinates.
                    // Others are only displayed with the plain success message.
                    if (couponInfo.isValidOnTheDay) {
                        useCouponCode(coupon, latitude, longitude)
                    } else {
                        view.showCouponResult(coupon, R.string.coupon_successful)
                    }
                }
            }, { e ->
                errorHandling(e,
                    object : HttpErrorListener {
                        override val statusCode: Int = 422

                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            val details: String = errorResponse.error?.details
                                ?: view.context()
                                    .getString(R.string.error_message_error_happened)
                            view.showError(details)
                        }
                    })
            })
        addDisposable(disposable)
    }

    /**
     * Follows the same flow as getCouponByQRCode, but for store coupons with an optional storeId
     * and no redemption step.
     */
    fun getSCouponByCode(code: String, storeId: String?, latitude: Double, longitude: Double) {
        view.showLoading()
        val disposable =
            networkService.getApi().requestStoreCouponByCode(code, storeId, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally { view.hideLoading() }
                .subscribe({ coupon ->
                    if (coupon.coupon != null) {
                        view.showCouponResult(coupon, R.string.scoupon_successful)
                    }
                }, { e ->
                    errorHandling(e,
                        object : HttpErrorListener {
                            override val statusCode: Int = 422

                            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                val details: String = errorResponse.error?.details
                                    ?: view.context()
                                        .getString(R.string.error_message_error_happened)
                                view.showError(details)
                            }
                        })
                })
        addDisposable(disposable)
    }

    /**
     * Redeems the coupon by its id converted to Int. On success it shows the coupon with the
     * second success string, and failures go to errorHandling without a listener.
     */
    private fun useCouponCode(coupon: CouponUsage, latitude: Double, longitude: Double) {
        val disposable = networkService.getApi()
            .useCoupon(coupon.id.toInt(), latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .subscribe({ view.showCouponResult(coupon, R.string.coupon_successful2) },
                { throwable -> errorHandling(throwable) })
        addDisposable(disposable)
    }

    /**
     * Prefers the device's last known location and falls back to the repository's stored last
     * device position when none is available.
     */
    fun getCurrentPosition(): LatLng {
        val location = LocationUtil.getLastLocation(view.context())
        var latLng = repository.lastDevicePosition
        if (location != null) {
            latLng = LatLng(location.latitude, location.longitude)
        }
        return latLng
    }

    /**
     * Returns a code only when bootstrap allows the "PCOUPON" prefix and str starts with it. For
     * example, "PCOUPON,ABC123" yields "ABC123". Null, empty, disallowed or single-part input
     * yields "".
     */
    fun parseCouponCode(str: String?): String {
        if (str.isNullOrEmpty()) {
            return ""
        }
        // A missing bootstrap or prefix list is treated as empty, which rejects every code.
        var allowPrefix = repository.bootstrap?.qrCodeAllowPrefix
        if (allowPrefix == null) {
            allowPrefix = ArrayList()
        }
        if (allowPrefix.isNotEmpty() && allowPrefix.contains("PCOUPON")) {
            if (str.startsWith("PCOUPON")) {
                val splitStrs = str.split(",").toTypedArray()
                // The code is the second comma-separated part
                if (splitStrs.size > 1) {
                    return splitStrs[1]
                }
            }
        }
        return ""
    }

    companion object
}
