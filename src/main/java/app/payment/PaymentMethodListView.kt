package app.payment

import com.elrifen.BaseView
import com.elrifen.model.PaymentMethod

interface PaymentMethodListView : BaseView {
  fun showPaymentMethods(paymentMethods: ArrayList<PaymentMethod>)
  /**
   * Presenters change the states of these items in place before redisplaying them.
   */
  fun getPaymentMethods(): ArrayList<PaymentMethod>
  fun showMessage(message: String)
  fun showActivatedCard(id : String)
  fun onDataRefreshed()
}
