/*
 * Loads and saves the user's receipt settings for a ReceiptSettingView over the network API. Each
 * call runs on the io scheduler and delivers its result on the Android main thread. Loading is
 * shown first and hidden when the stream ends either way. On save, failures are split into
 * connectivity errors and other errors; the other errors are passed to errorHandling together with
 * a handler that declares status 422.
 */
package app.receipt

import com.elrifen.BasePresenter
import com.elrifen.model.ReceiptInfo
import com.elrifen.network.param.ReceiptRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import java.io.IOException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ReceiptPresenter(view: ReceiptSettingView) : BasePresenter<ReceiptSettingView>(view) {
    private val errorHandler: HttpErrorListener = ErrorHandler(view)

    /**
     * Returns localData.mobile as stored, with no network call.
     */
    fun getLocalReceiptInfo() = localData.mobile

    // to get the current receipt setting
    fun getReceiptInfo() {
        view.showLoading()
        addDisposable(
            networkService.getApi().getReceipt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .subscribe(
                    Consumer<PagedResponse<ReceiptInfo>> {
                        val receiptInfo = it.data

                        // A missing payload still renders as a default ReceiptInfo, so a
                        // successful load always shows a receipt.
                        if (receiptInfo == null) {
                            view.showReceipt(ReceiptInfo())
                        } else {
                            view.showReceipt(receiptInfo)
                        }

                        // Type 0 is selected after every successful load, whatever the receipt
                        // holds.
                        view.selectReceiptType(0)
                    },
                    Consumer<Throwable> {
                        // A failed load shows the empty view and uses errorHandling without the
                        // 422 handler.
                        view.showEmptyView()
                        errorHandling(it)
                    }
                )
        )
    }

    // to save user input
    fun setReceiptInfo(param: ReceiptRequest) {
        view.showLoading()
        addDisposable(
            networkService.getApi().createReceipt(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doOnTerminate { view.hideLoading() }
                .subscribe(
                    Consumer<ReceiptInfo> {
                        view.showSuccessToast(
                            "更新成功"
                        )
                    },
                    Consumer<Throwable> { throwable ->
                        if (throwable is IOException) {
                            view.showToast(R.string.Internet_Error_NoConnection_Label)
                        } else {
                            errorHandling(throwable, errorHandler)
                        }
                    }
                )
        )
    }

    /**
     * Shows the error body's details, or the generic error string when the error or its details
     * are null.
     */
    private class ErrorHandler(private val view: ReceiptSettingView) : HttpErrorListener {
        override val statusCode: Int = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val message = errorResponse.error?.details
                ?: view.context().getString(R.string.error_message_error_happened)

            view.showMessage(message)
        }
    }
}
