/*
 * Drives the shopping checkout screen: it loads and checks payment methods, restores the saved
 * receipt choice, validates a coupon code and finally creates the order. Every network call
 * follows the same pattern: it shows progress on the view, runs on the io scheduler, handles the
 * result on the main thread and registers the subscription with addDisposable. Payment methods
 * fetched here are stored in the repository, which checkPaymentMethodAvailable then reads, so the
 * fetch must run before the check for it to see fresh data. Failures are handed to errorHandling
 * with a listener for status 422 that turns the server's error details into a message.
 */
package com.elrifen.page.shopping

import android.app.Activity
import com.elrifen.BasePresenter
import com.elrifen.BasePresenter.HttpErrorListener
import com.elrifen.model.ReceiptInfo
import com.elrifen.network.param.ReceiptRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import app.shop.model.ShopProduct
import app.shop.model.ShoppingOrderParam
import views.ShoppingView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ShoppingPresenter(view: ShoppingView) : BasePresenter<ShoppingView>(view) {

    /**
     * A list counts as usable when at least one entry has isLastAvailable set; an empty list leads
     * to the no payment method dialog.
     */
    fun checkPaymentMethodAvailable() {
        val paymentMethodList = repository.paymentMethodList
        val available = paymentMethodList.any { it.isLastAvailable }
        if (available) {
            view.showPaymentMethods(paymentMethodList)
        } else {
            view.showNoPaymentMethodDialog()
        }
    }

    fun fetchPaymentMethod() {
        view.showLoading()
        val disposable = networkService.getApi()
                .getPaymentMethods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .map { it.data }
                .subscribe({ paymentMethodList ->
                    repository.paymentMethodList = paymentMethodList
                    // Runs after the repository was updated, so the check sees the list just
                    // fetched.
                    checkPaymentMethodAvailable()
                }, {
                    // Any failure to load payment methods closes the screen after the toast.
                    view.showToast(R.string.please_complete_payment_setup_first)
                    view.finish()
                })
        addDisposable(disposable)
    }

    fun fetchReceipt() {
        view.showLoading()
        val disposable = networkService.getApi()
                .getReceipt()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .subscribe({ response ->
                    val data = response.data
                    // With no saved receipt the view still gets a default ReceiptInfo, so a
                    // successful response always produces exactly one restore call.
                    if (data != null) {
                        view.restoreReceiptSelection(data)
                    } else {
                        view.restoreReceiptSelection(ReceiptInfo())
                    }
                }, {
                    errorHandling(it, object : HttpErrorListener {
                        override val statusCode: Int = 422

                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            // Falls back to the generic error text when the body carries no error
                            // details.
                            val message = errorResponse.error?.details ?: view.context().getString(R.string.error_message_error_happened)
                            view.showToast(message)
                            view.finish()
                        }
                    })
                })
        addDisposable(disposable)
    }

    fun applyCoupon(code: String, supplierID: String, submitOrderAfter: Boolean = false) {
        view.showLoading()
        val disposable = networkService.getApi()
                .requestShoppingCouponByCode(code, supplierID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .subscribe({ response ->
                    val data = response.data
                    if (data != null) {
                        // The fulled check comes before the state, so a fulled coupon whose state
                        // is expired still shows the fulled message; any state string not listed
                        // below, including an unknown one, applies the coupon.
                        if (data.coupon.isAlreadyFulled) {
                            view.showPromotionError(R.string.shopping_coupon_fulled)
                        } else {
                            when (data.state) {
                                "expired" -> view.showPromotionError(R.string.shopping_coupon_expired)
                                "not_allow_using" -> view.showPromotionError(R.string.shopping_coupon_not_allow_using)
                                "used" -> view.showPromotionError(R.string.shopping_coupon_used)
                                "inactivated" -> view.showPromotionError(R.string.shopping_coupon_inactivated)
                                else -> view.applyCoupon(data)
                            }
                        }
                    } else {
                        view.showPromotionError(R.string.shopping_coupon_not_found)
                    }
                    // The order is submitted whatever the coupon check returned
                    if (submitOrderAfter) {
                        view.submitOrder()
                    }
                }, {
                    errorHandling(it, object : HttpErrorListener {
                        override val statusCode: Int = 422

                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            view.showPromotionError(R.string.shopping_coupon_not_found)
                        }
                    })
                    // The failure path submits as well, after errorHandling has run.
                    if (submitOrderAfter) {
                        view.submitOrder()
                    }
                })
        addDisposable(disposable)
    }

    fun buy(items: List<ShoppingOrderParam.OrderItem>,
            buyer: ShoppingOrderParam.Buyer,
            consignee: ShoppingOrderParam.Consignee,
            receipt: ReceiptRequest,
            paymentMethodId: String,
            couponCode: String,
            goods: ShopProduct) {
        // Uses a processing dialog rather than the loading indicator; doOnTerminate closes it on
        // both success and error.
        view.showProcessingDialog()
        val disposable = networkService.getApi()
                .createShoppingOrder(ShoppingOrderParam(items, buyer, consignee, receipt, paymentMethodId, couponCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doOnTerminate { view.dismissProcessingDialog() }
                .subscribe({ shoppingOrder ->
                    ShoppingResultActivity.start(view.context(), shoppingOrder, goods)
                    // The result screen is started with the created order and the product before
                    // this screen finishes.
                    view.finish()
                }, {
                    errorHandling(it, object : HttpErrorListener {
                        override val statusCode: Int = 422

                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            val message = errorResponse.error?.details ?: view.context().getString(R.string.error_message_error_happened)
                            view.dismissProcessingDialog()
                            // view.context() must be an Activity here, or the cast throws.
                            ShoppingResultActivity.startWithError(view.context() as Activity, message)
                        }
                    })
                })
        addDisposable(disposable)
    }

    fun getCachedUserId() = localData.userId
}
