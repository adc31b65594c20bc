/*
 * Drives the credit-card entry screen: it validates card number, expiry and CVV, looks up the
 * card's issuer from the first six digits, and submits the card to the server. A successful
 * submission leads to a user-profile refresh, which then either offers reward points or closes the
 * screen; enableRewardPoints is the separate follow-up call for that offer. Each request runs on
 * the io scheduler, delivers to the main thread and is registered with addDisposable. paymentId is
 * the only mutable state: it is written when a payment succeeds and read through lastPaymentId.
 */
package com.elrifen.payment

import app.model.card.CardInfoResponse
import com.elrifen.BasePresenter
import com.elrifen.BasePresenter.HttpErrorListener
import com.elrifen.model.line_pay.CreditCardInfo
import com.elrifen.network.param.CreditCardPaymentRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.network.response.ResultDataResponse
import com.elrifen.parkinglot.R
import java.io.IOException
import app.validation.CardNumberValidator
import app.validation.CvcValidator
import app.validation.ExpiryDateValidator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreditCardPaymentPresenter(view: PaymentView) : BasePresenter<PaymentView>(view) {

    private val cardNumberValidator = CardNumberValidator()
    private val expiryValidator = ExpiryDateValidator()
    private val cvvValidator = CvcValidator()

    /**
     * Stays empty until a payment request succeeds.
     */
    private var paymentId: String = ""

    /**
     * Shows the server's error details, or a generic message when details are null, and re-enables
     * the button through setButtonEnabled.
     */
    private val httpErrorHandler = object : HttpErrorListener {
        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val error = errorResponse.error
            val message = error?.details ?: view.context().getString(R.string.error_message_error_happened)
            view.setButtonEnabled(true)
            view.showErrorMessage(message)
        }

        override val statusCode = 422
    }

    fun onStart() {
        // No-op
    }

    /**
     * Reached only from submitPayment after all three validators pass. Spaces are stripped from
     * the card number and the slash from the expiry, so two digits, a slash and two digits reach
     * the request as four digits.
     */
    private fun createPayment() {
        view.setSubmitButtonEnabled(false)
        view.showLoading()

        val cardNumber = view.getCardNumber().replace(" ", "")
        val expiryDate = view.getExpiryDate().replace("/", "")

        val request = CreditCardPaymentRequest(
            cardNumber,
            expiryDate,
            view.getCvv(),
            view.isSaveCardChecked()
        )

        // doFinally hides loading after both success and error; on success the returned card info
        // is passed on to refreshUserInfo.
        val disposable = networkService.getApi().addPaymentMethod(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doFinally {
                view.hideLoading()
            }
            .subscribe({
                view.onPaymentCreated()
                paymentId = it.id
                refreshUserInfo(it)
            }, { dispatchPaymentError(it) })

        addDisposable(disposable)
    }

    private fun dispatchPaymentError(throwable: Throwable) {
        // Connection failures get a toast and a re-enabled submit button; any other error goes to
        // errorHandling with this form's HTTP handler.
        if (throwable is IOException) {
            view.showToast(R.string.Internet_Error_NoConnection_Label)
            view.setSubmitButtonEnabled(true)
        } else {
            errorHandling(throwable, httpErrorHandler)
        }
    }

    /**
     * Stores the reloaded user in the repository, then the card info from the payment decides
     * whether reward points are shown or the screen finishes.
     */
    private fun refreshUserInfo(creditCardInfo: CreditCardInfo) {
        view.showLoading()
        val disposable = networkService.getApi().getMe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate {
                view.hideLoading()
            }
            .subscribe({
                view.hideRefreshProgress()
                repository.saveUserInfo(it)
                if (creditCardInfo.isRewardPointsConfigurable) {
                    view.showRewardPoints(
                        creditCardInfo.rewardPointsTitle,
                        creditCardInfo.rewardPointsDescription
                    )
                } else {
                    view.finish()
                }
            }, { dispatchUserInfoError(it) })

        addDisposable(disposable)
    }

    private fun dispatchUserInfoError(throwable: Throwable) {
        errorHandling(throwable)
    }

    /**
     * The 19-character check counts the raw text, so 16 digits grouped in fours with three spaces
     * (4+1+4+1+4+1+4) reach it.
     */
    fun onCardNumberChanged() {
        val cardNumber = view.getCardNumber()
        if (cardNumber.length == 19) {
            view.onCardNumberComplete()
        }

        // Disable expiry input if card is being typed
        view.setExpiryEnabled(view.getCardNumber().isEmpty())

        // Reset card info display when card number is short
        if (view.getCardNumber().length < 6) {
            view.setBankName("")
            view.showCardType("")
        }

        // Auto-fetch card info when first 6 digits are entered
        val cleanNumber = view.getCardNumber().replace(" ", "")
        // This is an equality check rather than >=, so the lookup runs when the sixth digit is
        // typed and runs again whenever deleting brings the count back to six.
        if (cleanNumber.length == 6) {
            fetchCardInfoByBin()
        }
    }

    fun onExpiryDateChanged() {
        if (expiryValidator.validate(view.getExpiryDate())) {
            view.moveToCvvField()
        }
    }

    /**
     * Finishes the screen on success whatever the response holds; errors go to errorHandling with
     * no custom HTTP handler.
     */
    fun enableRewardPoints(paymentId: String) {
        view.showLoading()
        val disposable = networkService.getApi().enableRewardPoints(paymentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                view.hideLoading()
            }
            .subscribe({ dispatchEnableRewardSuccess(it) }, { dispatchEnableRewardError(it) })

        addDisposable(disposable)
    }

    private fun dispatchEnableRewardSuccess(response: ResultDataResponse) {
        view.finish()
    }

    private fun dispatchEnableRewardError(throwable: Throwable) {
        errorHandling(throwable)
    }

    /**
     * Needs at least six non-space characters, otherwise substring throws; onCardNumberChanged
     * calls it only at exactly six.
     */
    fun fetchCardInfoByBin() {
        val api = networkService.getApi()
        val bin = view.getCardNumber().replace(" ", "").substring(0, 6)

        val disposable = api.getCreditCardCategories(bin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .subscribe({ dispatchCardInfoSuccess(it) }, { dispatchCardInfoError(it) })
        addDisposable(disposable)
    }

    /**
     * Card type and bank name change only when present, so earlier values otherwise remain; the
     * payment hub prompt also requires isSupportPaymentHub and a false hideCathayCreditCard.
     */
    private fun dispatchCardInfoSuccess(response: CardInfoResponse) {
        if (!response.cardType.isNullOrEmpty()) {
            view.showCardType(response.cardType)
        }
        val bank = response.bank
        if (bank != null) {
            view.setBankName(bank.shortName)
            view.setBankInfoVisible(true)
            if (response.isSupportPaymentHub && !repository.hideCathayCreditCard) {
                view.showPaymentHubPrompt()
            }
        }
    }

    private fun dispatchCardInfoError(throwable: Throwable) {
        errorHandling(throwable)
    }

    val lastPaymentId: String
        get() = paymentId

    /**
     * When several fields fail, only the first in the order card number, expiry, CVV is reported;
     * for example, a bad expiry and a bad CVV show only the expiry error.
     */
    fun submitPayment() {
        view.clearErrors()
        view.setButtonEnabled(false)

        val isCardNumberValid = cardNumberValidator.validate(view.getCardNumber())
        val isExpiryValid = expiryValidator.validate(view.getExpiryDate())
        val isCvvValid = cvvValidator.validate(view.getCvv())

        if (isCardNumberValid && isExpiryValid && isCvvValid) {
            createPayment()
        } else {
            when {
                !isCardNumberValid -> view.showValidationError(cardNumberValidator.errorResId)
                !isExpiryValid -> view.showValidationError(expiryValidator.errorResId)
                else -> view.showValidationError(cvvValidator.errorResId)
            }
        }
    }

    /**
     * Runs the same three checks as submitPayment but shows no errors; it only toggles the submit
     * button.
     */
    fun updateSubmitButton() {
        val isCardNumberValid = cardNumberValidator.validate(view.getCardNumber())
        val isExpiryValid = expiryValidator.validate(view.getExpiryDate())
        val isCvvValid = cvvValidator.validate(view.getCvv())

        view.setSubmitButtonEnabled(isCardNumberValid && isExpiryValid && isCvvValid)
    }
}
