package app.creditcard2

import com.elrifen.BaseView

interface CreditCardView : BaseView {
    /**
     * The result may contain spaces; the presenter strips them before sending.
     */
    fun getCardNumber(): String
    fun getCardHolderName(): String
    fun showErrorMessage(message: String)
    fun showToastMessage(messageRes: Int)
    fun showMessage(message: String)
    fun setSubmitEnabled(enabled: Boolean)
    fun setCardIcon(iconRes: Int)
    fun showSuccessToast()
}
