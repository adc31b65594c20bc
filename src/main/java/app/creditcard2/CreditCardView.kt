/*
 * Contract for the credit card screen: supplies the entered card data and shows errors, counts,
 * selection and a success toast.
 */
package app.creditcard2

import com.elrifen.BaseView

interface CreditCardView : BaseView {
    fun getCardNumber(): String
    fun getCardHolderName(): String
    fun showErrorMessage(message: String)
    fun showCardCount(count: Int)
    fun showCardNumberError(cardNumber: String)
    fun setDefaultCard(bool: Boolean)
    fun setSelectedCard(position: Int)
    fun showSuccessToast()
}
