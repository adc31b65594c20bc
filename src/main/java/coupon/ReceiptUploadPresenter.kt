/*
 * Drives a receipt upload screen. It pre-fills the stored email, then sends the coupon id,
 * location, consumption and the receipt file through the API. It reports success only when the
 * response's result equals "ok".
 */
package coupon

import com.elrifen.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

class ReceiptUploadPresenter(view: ReceiptView): BasePresenter<ReceiptView>(view) {

    fun prefillEmail() {
        view.showEmail(repository.email)
    }

    fun uploadReceipt(
        id: Int,
        latitude: Double,
        longitude: Double,
        consumption: Int,
        file: MultipartBody.Part
    ) {
        // Because doOnTerminate sits after observeOn, hideLoading runs on the main thread after
        // either success or error, matching this showLoading.
        view.showLoading()
        addDisposable(
            networkService.getApi()
                .createStoreCouponReceipt(id, latitude, longitude, consumption, file)
                .map { response -> response.data }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .subscribe(
                    { response ->
                        if (response.result == "ok") {
                            view.showSuccess()
                        } else {
                            // Any result other than "ok" is shown the same way as a network error.
                            view.showFailure()
                        }
                    },
                    { view.showFailure() })
        )
    }
}
