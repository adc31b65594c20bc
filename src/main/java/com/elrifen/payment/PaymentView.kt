/*
 * Declares the screen operations the credit-card presenter calls: reading card number, expiry, CVV
 * and the save-card choice, and showing bank, card type, errors and the reward-points offer.
 */
package com.elrifen.payment

import com.elrifen.BaseView

interface PaymentView : BaseView {
    fun getCardNumber(): String
    fun getExpiryDate(): String
    fun getCvv(): String
    fun isSaveCardChecked(): Boolean
    fun setBankName(bankName: String)
    fun showCardType(cardType: String)
    fun showValidationError(errorResId: Int)
    fun moveToCvvField()
    fun clearErrors()
    fun finish()
    fun showRewardPoints(title: String, subTitle: String)
    fun setBankInfoVisible(visible: Boolean)
    fun showErrorMessage(message: String)
    /**
     * The presenter uses this one in createPayment and updateSubmitButton, and setButtonEnabled
     * elsewhere.
     */
    fun setSubmitButtonEnabled(enabled: Boolean)
    fun hideRefreshProgress()
    fun onPaymentCreated()
    fun setButtonEnabled(enabled: Boolean)
    fun showPaymentHubPrompt()
    fun onCardNumberComplete()
    fun setExpiryEnabled(enabled: Boolean)
}
