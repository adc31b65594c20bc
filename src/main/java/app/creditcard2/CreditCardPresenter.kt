/*
 * Registers a new credit card from the card number and holder name the view supplies, then reloads
 * the user's cards, stores them and opens the card-management screen. createNewCard starts the
 * chain, and its success handler, acceptCreatedCard, calls fetchUserCreditCards.
 * acceptCreditCardList then saves the list to repository and localData before launching the
 * activity. The loading indicator stays up from the create request through the follow-up fetch.
 */
package app.creditcard2

import app.model.card.CardDetails
import app.model.card.CardInfo
import com.elrifen.BasePresenter
import com.elrifen.network.param.CreditCardCategoryRequest
import com.elrifen.page.manage_credit_card.ManageCreditCardActivity
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import java.util.LinkedList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreditCardPresenter(view: CreditCardView) : BasePresenter<CreditCardView>(view) {
    fun createNewCard() {
        view.showLoading()
        addDisposable(
            networkService.getApi()
                .createCreditCard(
                    CreditCardCategoryRequest(
                        view.getCardNumber().replace(" ", ""),
                        view.getCardHolderName()
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Unwraps the response to its CardDetails payload for acceptCreatedCard.
                    it.data
                }.doOnError(
                    {
                        // The indicator is hidden here only on failure; on success it stays
                        // visible until the card-list fetch hides it in doFinally.
                        view.hideLoading()
                    }
                ).subscribe(
                    this::acceptCreatedCard,
                    this::acceptCreateError
                )
        )
    }

    private fun acceptCreatedCard(cardDetails: CardDetails) {
        view.showLoading()
        fetchUserCreditCards()
    }

    private fun acceptCreateError(throwable: Throwable) {
        // errorHandling gets a listener tied to status 422, whose onHttpError shows the server's
        // error details or a generic message when error or details is null.
        errorHandling(throwable, object : BasePresenter.HttpErrorListener {
            override val statusCode: Int
                get() = 422

            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                view.showErrorMessage(errorResponse.error?.details ?: view.context()
                    .getString(R.string.error_message_error_happened))
            }
        })
    }

    private fun fetchUserCreditCards() {
        addDisposable(
            networkService.getApi().getCreditCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally({ view.hideLoading() })
                .subscribe(this::acceptCreditCardList, this::acceptFetchError)
        )
    }

    private fun acceptFetchError(throwable: Throwable) {
        errorHandling(throwable)
    }

    private fun saveCreditCards(creditCards: List<CardInfo>) {
        repository.creditCardList = creditCards
        // The flag is true only when exactly one card is stored: a list of size 1 gives true, and
        // size 2 gives false.
        localData.isAddFirstCreditCard = creditCards.size == 1
    }

    private fun acceptCreditCardList(creditCardList: List<CardInfo>) {
        view.showSuccessToast()
        // A LinkedList copy is stored, so the repository does not hold the list emitted by the
        // response.
        saveCreditCards(LinkedList(creditCardList))
        // An ArrayList copy is passed to the activity, and the fourth argument repeats the
        // single-card check used in saveCreditCards.
        ManageCreditCardActivity.start(view.context(), ArrayList(creditCardList), true, creditCardList.size == 1, true)
    }
}
