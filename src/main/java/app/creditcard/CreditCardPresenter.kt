/*
 * Drives the add-card screen. As the user types a card number, it formats and checks the text.
 * Once nine characters are typed, it fetches credit card categories for the first six digits, and
 * falls back to an unfiltered request when none match. Loaded categories are kept in a list that
 * the card picker is launched with. A pending flag lets a picker request made before loading
 * finishes open once the data arrives.
 */
package app.creditcard

import com.elrifen.BasePresenter
import com.elrifen.network.response.PagedResponse
import com.elrifen.page.choose_credit_card.ChooseCreditCardActivity
import com.elrifen.parkinglot.R
import app.model.card.CardInfoResponse
import app.model.card.CreditCardCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreditCardPresenter(view: CreditCardView) : BasePresenter<CreditCardView>(view) {
    /**
     * Filled only by applyCardsData and handed to the picker; it is emptied on each new response
     * and by resetState, so it holds only the latest response's categories.
     */
    private val creditCardCategories: ArrayList<CreditCardCategory> = ArrayList()

    /**
     * Set when openIfLoaded finds no categories yet; the next applyCardsData clears it and opens
     * the picker.
     */
    private var pendingOpen = false

    private fun fetchCardCategories(type: String) {
        view.showCardLoading()
        addDisposable(
            networkService.getApi().getCreditCardCategories(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ creditCardCategoryResponse: PagedResponse<CardInfoResponse> ->
                    view.hideCardLoading()
                    view.setNextEnabled(true)
                    // An empty result for the typed prefix is not shown as it is; a second request
                    // with no type filter loads the full list instead.
                    if (creditCardCategoryResponse.data.creditCardCategories.size == 0) {
                        fetchAllCards()
                    } else {
                        applyCardsData(creditCardCategoryResponse)
                    }
                }
                ) { error: Throwable ->
                    view.hideCardLoading()
                    this.errorHandling(error)
                }
        )
    }

    private fun fetchAllCards() {
        view.showCardLoading()
        addDisposable(
            networkService.getApi().getCreditCardCategories(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ allCardsResponse: PagedResponse<CardInfoResponse> ->
                    view.hideCardLoading()
                    applyCardsData(allCardsResponse)
                }
                ) { error: Throwable ->
                    view.hideCardLoading()
                    this.errorHandling(error)
                }
        )
    }

    private fun applyCardsData(allCardsResponse: PagedResponse<CardInfoResponse>) {
        creditCardCategories.clear()
        val cardType = allCardsResponse.data.cardType
        // The card type is pushed to the view only when the response carries a non-empty one, so
        // an earlier type stays on screen otherwise.
        if (cardType != null && cardType.isNotEmpty()) {
            view.setCardType(cardType)
        }
        if (allCardsResponse.data.creditCardCategories.isNotEmpty()) {
            creditCardCategories.addAll(allCardsResponse.data.creditCardCategories)
        }
        // Bank name and visibility are set only when a bank is present; nothing here hides the
        // bank row when it is absent.
        if (allCardsResponse.data.bank != null) {
            view.setBankName(allCardsResponse.data.bank.shortName)
            view.setBankVisible(true)
        }
        if (pendingOpen) {
            pendingOpen = false
            openCardPicker()
        }
    }


    fun onCardNumberChanged() {
        val emptyText = view.getCardNumber().isEmpty()
        // True when fewer than eight digits are typed but the text is longer than four characters,
        // e.g. "1234 56" has six digits and length seven.
        val lengthError =
            (view.getCardNumber().replace(" ", "").length < 8 && view.getCardNumber().length > 4)
        view.setHintVisible(emptyText)

        // Branches are tried in order. A fifth character typed without a space, e.g. "12345", is
        // rewritten as "1234 5" with the cursor moved to the end.
        val valid = if (view.getCardNumber().length == 5 &&
            !view.getCardNumber().contains(" ")
        ) {
            val noSpace = view.getCardNumber().replace(" ", "")
            view.setCardNumber(StringBuilder(noSpace).insert(4, " ").toString())
            view.moveCursorToEnd()
            false
        } else if (view.getCardNumber().length == 9) {
            view.clearCategories()
            // Categories are looked up by the first six digits of the card number
            val type = view.getCardNumber().replace(" ", "").substring(0, 6)
            fetchCardCategories(type)
            true
        } else if (lengthError) {
            view.showError(view.context().getString(R.string.MyWallet_AddCard_Error_CardLengthError))
            view.setCardType("none")
            view.setBankName("")
            false
        } else {
            false
        }

        view.setLengthError(lengthError)
        view.setNextEnabled(valid)
    }

    /**
     * Opens the picker at once when categories exist; otherwise it defers until applyCardsData
     * receives data.
     */
    fun openIfLoaded() {
        if (creditCardCategories.isNotEmpty()) {
            openCardPicker()
        } else {
            pendingOpen = true
        }
    }

    fun resetState() {
        view.resetInput()
        creditCardCategories.clear()
        pendingOpen = false
    }

    private fun openCardPicker() {
        view.setNextEnabled(true)
        // The picker gets the card number without spaces along with the current category list.
        ChooseCreditCardActivity.launch(
            view.context(),
            view.getCardNumber().replace(" ", ""),
            creditCardCategories,
        )
    }
}
