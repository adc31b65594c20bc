/*
 * Callbacks PaymentMethodListPresenter uses to read the view's payment list, redraw it and show
 * messages.
 */
package app.payment

import com.elrifen.BaseView
import com.elrifen.model.CreditCard

interface PaymentMethodListView : BaseView {
  fun showPaymentMethods(paymentMethods: ArrayList<CreditCard>)
  fun getPaymentMethods(): ArrayList<CreditCard>
  fun showMessage(message: String)
  fun showActivatedCard(id : String)
  fun onDataRefreshed()
}
