/*
 * Loads a bill for the payment screen, either by token or by store and terminal codes from intent
 * extras, then pays it through payBill. handleIntent must run first: it shows saved payment
 * methods, or closes the screen when none is usable. Each request runs on the io scheduler and
 * delivers on the main thread. It unwraps the response's data, hides its loading indicator in
 * doFinally, and is tracked through addDisposable. Failures go through handleHttpError, which
 * shows the server's 422 error details.
 */
package payment

import android.content.Intent
import com.elrifen.BasePresenter
import com.elrifen.model.PayBillParam
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import retrofit2.HttpException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentPresenter(view: PaymentView) : BasePresenter<PaymentView>(view) {
    private fun fetchPaymentByToken(token: String) {
        addDisposable(networkService.getApi()
                .getTokenPayment(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally { view.hideLoading() }
                .subscribe({ view.showResult(it) }, {
                    // Every failure of the token lookup is routed to the error handler.
                    handleHttpError(it)
                }))
    }

    private fun fetchPaymentByCode(storeCode: String, terminalCode: String, amount: Int, customId: String) {
        addDisposable(networkService.getApi()
                .getTerminalPaymentStatus(storeCode, terminalCode, amount, customId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally { view.hideLoading() }
                .subscribe({
                    view.showResult(it)
                }, {
                    // Only a 422 shows an error message; any other failure closes the screen.
                    if (it is HttpException && it.code() == 422) {
                        handleHttpError(it)
                    } else {
                        view.finish()
                    }
                }))
    }

    fun payBill(token: String, paymentMethodID: String, amount: Int) {
        view.showPaymentLoading()
        addDisposable(networkService.getApi()
                .payByTpqr(token, PayBillParam(paymentMethodID, amount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally { view.hidePaymentLoading() }
                .subscribe({
                    view.showPayResult(it)
                }, {
                    view.hidePaymentLoading()
                    handleHttpError(it)
                }))
    }

    private fun handleHttpError(error: Throwable) {
        // The listener reports 422 as its status code and shows the response's error details, or a
        // generic message when details are null.
        this.errorHandling(error, object : BasePresenter.HttpErrorListener {
            override val statusCode: Int
                get() = 422

            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                val errorMessage = errorResponse.error?.details ?: view.context().getString(R.string.error_message_error_happened)
                view.showError(errorMessage)
            }
        })
    }

    fun handleIntent(intent: Intent?) {
        val paymentMethodList = repository.paymentMethodList
        // Requires at least one method flagged isLastAvailable; the isNotEmpty check is already
        // implied by any.
        if (paymentMethodList.isNotEmpty() && paymentMethodList.any { it.isLastAvailable }) {
            view.showPaymentMethods(paymentMethodList)
        } else {
            view.showToast(R.string.please_complete_payment_setup_first)
            view.finish()
            return
        }
        intent?.extras?.run {
            // A token takes precedence; the return leaves handleIntent entirely, since run is
            // inline.
            getString("token")?.let {
                fetchPaymentByToken(it)
                return
            }
            // getInt yields 0 for a missing key.
            val type = getInt("type")
            val storeCode = getString("storeCode")
            val terminalCode = getString("terminalCode")
            val amount = getInt("amount")
            val customId = getString("customID", "")
            if (storeCode != null && terminalCode != null) {
                // When type is 0, the amount sent is 0 regardless of extras. For example, type 0
                // with amount 500 sends 0, and type 1 sends 500.
                fetchPaymentByCode(storeCode, terminalCode, if(type == 0) {type} else {amount}, customId)
                return
            }
            // Reached when there is no token and a store or terminal code is missing. Null extras
            // skip this block, leaving the screen open.
            view.finish()
        }
    }
}
