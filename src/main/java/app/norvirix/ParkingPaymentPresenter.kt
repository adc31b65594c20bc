/*
 * Handles scanned QR text for parking payment. Empty text is ignored, and text the app-link opener
 * accepts closes the screen. Other text goes to analyzeQrPayment on an io thread, with the reply
 * observed on the main thread. The reply's type picks a deep link to open: a TPQR bill query built
 * from param fields, a web page URL, or param's scheme before its paymentUrl. Success sets
 * RESULT_OK. Errors go to errorHandling with an HttpErrorHandler, and the screen finishes unless
 * the error is an HTTP 422.
 */
package app.norvirix

import android.app.Activity
import android.net.Uri
import com.elrifen.BasePresenter
import applink.AppLinkOpener
import retrofit2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ParkingPaymentPresenter(view: ParkingPaymentView) : BasePresenter<ParkingPaymentView>(view) {

    /**
     * Built once from the view's context, and used both for the direct open of scanned text and
     * for every deep link opened after the server reply.
     */
    private val router = AppLinkOpener(view.context())

    fun handleScannedData(data: String) {
        if (data.isNotEmpty()) {
            // When router.open accepts the scanned text, the screen closes without a network call.
            // Otherwise the text goes to the server to be resolved.
            if (router.open(Uri.parse(data))) {
                view.hideLoading()
                view.finish()
            } else {
                addDisposable((networkService.getApi()
                        .analyzeQrPayment(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map({ response -> response.data })
                        .doFinally({ view.hideLoading() }))
                        .subscribe({ response ->
                            when (response.type) {
                                "query_taipei_tpqr_bill" -> {
                                    // Each value is read through ?., so a null param or field
                                    // becomes the text null in the query, e.g. amount=null.
                                    router.open(Uri.parse("parkinglotapp://query_taipei_tpqr_bill?" +
                                            "type=${response.param?.mode}&" +
                                            "store_code=${response.param?.storeCode}&" +
                                            "terminal_code=${response.param?.terminalCode}&" +
                                            "amount=${response.param?.amount}&" +
                                            "other=${response.param?.others}"))
                                }
                                "query_parking_space_bill" -> {
                                    // Opens nothing when param or its url is null; the url is
                                    // placed as the url query value of an open_web_page link.
                                    response.param?.let { p ->
                                        p.url?.let { url -> router.open(Uri.parse("parkinglotapp://open_web_page?url=$url")) }
                                    }
                                }
                                else -> {
                                    // scheme wins over paymentUrl; when both are null or empty,
                                    // nothing opens, yet RESULT_OK is still set below.
                                    response.param?.let { p ->
                                        when {
                                            !p.scheme.isNullOrEmpty() -> router.open(Uri.parse(p.scheme))
                                            !p.paymentUrl.isNullOrEmpty() -> router.open(Uri.parse(p.paymentUrl))
                                        }
                                    }
                                }
                            }
                            // Runs for every response type, including ones where nothing was
                            // opened, and the screen is not finished here.
                            view.setResultCode(Activity.RESULT_OK)
                        }, { error ->
                            errorHandling(error, HttpErrorHandler(this))
                            // 422 matches HttpErrorHandler's statusCode, so the screen stays open
                            // for that case; every other error, HTTP or not, closes it.
                            if (error !is HttpException || error.code() != 422)
                                view.finish()
                        }))
            }
        }
    }
}
