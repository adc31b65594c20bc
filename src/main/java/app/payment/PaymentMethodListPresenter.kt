/*
 * Sets the main payment method and deletes methods, then rewrites the state strings on the list
 * the view already holds and asks the view to redraw. Requests run on the io scheduler, and
 * loading is hidden on the main thread. After a delete, the main id that remains is stored in
 * localData.
 */
package app.payment

import com.elrifen.BasePresenter
import com.elrifen.parkinglot.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentMethodListPresenter(view: PaymentMethodListView) :
  BasePresenter<PaymentMethodListView>(view) {

  companion object Factory

  private val isLinePayMain: Boolean
    get() = repository.isLinePayIsMainPayment

  private val isPlusPayMain: Boolean
    get() = repository.isPlusPayIsMainPayment

  fun hasContract(): Boolean {
    return repository.fetchContract() != null
  }

  fun hasPaymentOptions(): Boolean {
    // True when repository holds a contract or reports isParking.
    return hasContract() || repository.isParking
  }

  fun setMainPaymentMethod(paymentId: String) {
    view.showLoading()
    addDisposable(
      networkService
        .getApi()
        .setMainPaymentMethod(paymentId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate { view.hideLoading() }
        .subscribe(
          { result ->
            val creditCards = view.getPaymentMethods()
            // States change in place: if A is activated, B spared and C inactivated, choosing B
            // leaves A spared, B activated and C unchanged, because inactivated cards are never
            // rewritten.
            for (card in creditCards) {
              if (paymentId == card.id) {
                card.state = "activated"
                continue
              }
              if (paymentId != card.id && "inactivated" != card.state) {
                card.state = "spared"
              }
            }
            view.showActivatedCard(paymentId)
            view.showPaymentMethods(creditCards)
          },
          { error -> errorHandling(error) })
    )
  }

  fun deletePaymentMethod(id: String, nextMainId: String) {
    view.showLoading()
    addDisposable(
      networkService
        .getApi()
        .deletePaymentMethod(id, nextMainId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate { view.hideLoading() }
        .subscribe(
          { result ->
            if (result.data.result == "ok") {
              // A non-empty currentActivatedId names the new main method; when it is null or
              // empty, no main method remains and the stored id is cleared to an empty string.
              if (result.data.currentActivatedId != null && result.data.currentActivatedId!!.isNotEmpty()) {
                localData.mainPaymentMethodId = result.data.currentActivatedId
                view.showActivatedCard(result.data.currentActivatedId)
                var resourceId = R.string.payment_switch_to_credit_card
                // The message depends on repository flags read at this moment, not on the kind of
                // card that was deleted.
                if (isLinePayMain || isPlusPayMain) {
                  resourceId = R.string.payment_switch_to_line_pay
                }
                view.showMessage(view.context().getString(resourceId))
                val creditCards = view.getPaymentMethods()
                for (card in creditCards) {
                  if (result.data.currentActivatedId == card.id) {
                    card.state =
                      "activated"
                    continue
                  }
                  if (result.data.currentActivatedId != card.id && "inactivated" != card.state) {
                    card.state =
                      "spared"
                  }
                }
              } else {
                localData.mainPaymentMethodId = ""
                view.showActivatedCard("")
                view.showMessage(
                  view.context().getString(R.string.payment_success_delete_card)
                )
              }
            }
            // These run whether or not the result was ok, so the view always refreshes from its
            // own list.
            view.onDataRefreshed()

            view.showPaymentMethods(view.getPaymentMethods())
          },
          { error -> errorHandling(error) })
    )
  }
}
