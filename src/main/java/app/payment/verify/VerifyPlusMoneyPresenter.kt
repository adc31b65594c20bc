/*
 * Requests a Plus Money payment method record and handles the result. submitPlusMoney calls the
 * API on the io scheduler, shows loading until the stream ends, stores the returned payment method
 * id in the repository and passes its app URL to the view; showFailDialog later reads that stored
 * id.
 */
package app.payment.verify

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.elrifen.BasePresenter
import com.elrifen.network.param.PlusPayPaymentRequest
import com.elrifen.parkinglot.databinding.DialogVerfiyPlusMoneyFailBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VerifyPlusMoneyPresenter(view: VerifyPlusMoneyView) : BasePresenter<VerifyPlusMoneyView>(view) {

    fun showFailDialog(context: Context) {
        // A non-empty stored id means submitPlusMoney already succeeded, so the view closes
        // instead of showing the failure dialog.
        if (repository.toCheckPlusMoneyNo.isNotEmpty()) {
            view.finish()
        } else {
            val dialog = Dialog(context)
            DialogVerfiyPlusMoneyFailBinding.inflate(dialog.layoutInflater).let {
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(it.root)
                it.tvImUnderstood.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    fun submitPlusMoney() {
        view.showLoading()
        // doFinally runs after success or error, so loading is hidden either way.
        networkService.getApi()
            .createPaymentMethodRecord(PlusPayPaymentRequest(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .subscribe({ response ->
                repository.toCheckPlusMoneyNo = response.data.paymentMethodId
                view.showPaymentUrl(response.data.paymentPlusMoneyUrl.app, "")
            }, { e -> errorHandling(e) })
            .let(::addDisposable)
    }
}
