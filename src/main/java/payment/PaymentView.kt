/*
 * Screen contract the presenter drives: bill and payment results, the payment method list, payment
 * loading indicators, errors and closing.
 */
package payment

import com.elrifen.BaseView
import com.elrifen.model.CreditCard
import com.elrifen.model.PayTaipeiBills

interface PaymentView : BaseView {
    fun showResult(bill: PayTaipeiBills)
    fun showPayResult(userPayment: PayTaipeiBills)
    fun showPaymentMethods(paymentMethodList: List<CreditCard>)
    fun hidePaymentLoading()
    fun showPaymentLoading()
    fun showError(errorPrompt: String)
    fun finish()
}
