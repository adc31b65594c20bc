/*
 * Drives the parking-fee QR screen. loadQrCode requests a QR payment on an IO thread, then on the
 * main thread turns the returned verification key into a bitmap and sets its expiry. Errors become
 * toasts. Card details are read once from the repository's main payment method at construction,
 * and every request is registered through addDisposable.
 */
package app.parking.fee

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.elrifen.BasePresenter
import com.elrifen.network.param.TransactionTypeRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.page.coupon_record.CouponRecordActivity
import com.elrifen.parkinglot.R
import java.io.IOException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ParkingFeeQrPresenter(view: ParkingFeeQrView) : BasePresenter<ParkingFeeQrView>(view) {

    /**
     * Transaction type sent with each createQrPayment request.
     */
    private val feeType = "parking_fee"

    var cardType = ""
        private set
    var bankShortName = ""
        private set
    var prefix = ""
        private set

    /**
     * Each field stays an empty string when there is no main payment method or that field of it is
     * null.
     */
    init {
        repository.mainPaymentMethod?.let {
            cardType = it.cardType ?: ""
            bankShortName = it.bankShortName ?: ""
            prefix = it.prefix ?: ""
        }
    }

    fun loadQrCode() {
        view.showLoading()

        addDisposable(networkService.getApi().createQrPayment(TransactionTypeRequest(feeType))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnTerminate{
                view.hideLoading()
            }
            .subscribe(
                { response ->
                    val verificationKey = response.data.verificationKey
                    view.setExpiryTime(response.data.verificationKeyExpiresAt)
                    // Loading is shown again while the bitmap is built, because doOnTerminate may
                    // already have hidden it.
                    view.showLoading()
                    try {
                        // A null bitmap means generation failed. The toast is shown, and
                        // return@subscribe leaves only this success lambda.
                        val qrBitmap:Bitmap = view.createQrBitmap(verificationKey)
                            ?: run{
                                view.showToast(R.string.qrcode_toast_generate_fail)
                                view.hideLoading()
                                return@subscribe
                            }

                        view.showQrBitmap(qrBitmap)
                        // The hint shows only when neither LINE Pay nor PlusPay is the main
                        // payment; for example, with LINE Pay as main payment it is hidden.
                        view.setPaymentHintVisible(!repository.isLinePayIsMainPayment
                                && !repository.isPlusPayIsMainPayment)
                        view.hideLoading()
                        view.setActionEnabled(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.setActionEnabled(true)
                        view.hideLoading()
                    }

                },
                { e ->
                    if (e is IOException) {
                        view.showToast(R.string.Internet_Error_NoConnection_Label)
                    } else {
                        errorHandling(e, object : BasePresenter.HttpErrorListener {
                            // This listener declares status 422. Its handler toasts the error
                            // details, or a generic message when the details are null.
                            override val statusCode: Int = 422

                            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                                view.showToast(errorResponse.error?.details
                                        ?: view.context().getString(R.string.error_message_error_happened))
                            }
                        })

                    }
                    view.setActionEnabled(true)
                }
            ))
    }

    /**
     * Coupon input stays disabled until the request ends. The response is not read: only success
     * re-enables the input.
     */
    fun fetchUsingCouponCode() {
        view.setCouponInputEnabled(false)
        addDisposable(
            networkService.getApi().getCouponsToBeUsed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate{ view.hideLoading() }
                .subscribe(
                    {
                        view.setCouponInputEnabled(true)
                    },
                    {
                        view.setCouponInputEnabled(false)

                    }
                )
        )
    }


    fun reloadQrCode()  = loadQrCode()
    fun openCouponRecord() {
        // The coupon record screen opens only when isParking() returns false, and it is started
        // with the extra isFromQRCODE set to true.
        if(!isParking()) {
            Intent(view.context(), CouponRecordActivity::class.java).apply {
                Bundle().apply {
                    putBoolean("isFromQRCODE", true)
                }.also {
                    putExtras(it)
                }
            }.also { intent ->
                view.context().startActivity(intent)
            }
        }
    }
}
