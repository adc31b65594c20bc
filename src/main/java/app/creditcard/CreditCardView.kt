/*
 * Declares what the credit card presenter needs from its screen: reading and rewriting the typed
 * card number, toggling loading, bank, hint, error and Next-button state, and clearing or
 * resetting input.
 */
package app.creditcard

import com.elrifen.BaseView

interface CreditCardView : BaseView {

    fun getCardNumber(): String

    fun showCardLoading()

    fun hideCardLoading()

    fun setBankVisible(visible: Boolean)

    fun setBankName(bankName: String)

    fun setCardType(cardType: String)

    fun setHintVisible(visible: Boolean)

    fun clearCategories()

    fun setCardNumber(cardNumber: String)

    fun moveCursorToEnd()

    fun showError(message: String)

    fun setLengthError(error: Boolean)

    fun setNextEnabled(enabled: Boolean)

    fun resetInput()
}
