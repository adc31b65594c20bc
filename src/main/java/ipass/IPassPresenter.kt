/*
 * Drives the iPass card screen: it validates the typed input, binds or deletes the card through
 * the network API, and then refreshes the user profile. Each request runs on the IO scheduler,
 * delivers on the main thread, is registered with addDisposable and hides the loading indicator
 * when it ends. A 422 error message is stored in localData.ipassNumberError, and the next profile
 * refresh shows the iPass dialog whenever that stored text is non-empty.
 */
package ipass

import com.elrifen.BasePresenter
import com.elrifen.network.param.CardRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import java.io.IOException
import java.util.Locale
import app.model.PaymentProvider
import app.validation.IpassValidator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IPassPresenter(view: IPassView) : BasePresenter<IPassView>(view) {
    private val validator = IpassValidator()

    /**
     * Only validation sees the uppercased text, because binding sends view.inputText as typed. The
     * button state and the valid or error display both follow the same validator result.
     */
    fun validateInput() {
        val inputValue = view.inputText.uppercase(Locale.getDefault())
        val isOkay = validator.validate(inputValue)

        view.setButtonEnabled(isOkay)

        if (isOkay) view.showValidState()
        else view.showErrorResource(validator.errorResId)
    }

    fun createIPassNumber() {
        view.showLoading()
        view.hideKeyboard()
        val ipassNumber = view.inputText
        // Network failures show a connection toast. Other errors go to errorHandling with
        // statusHandler, which declares status 422.
        addDisposable(networkService.getApi()
            .createSmartCard(CardRequest(PaymentProvider.IPASS.code, ipassNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate { view.hideLoading() }
            .subscribe({
                // Reads the view text again when the call succeeds, instead of reusing the value
                // that was sent.
                localData.ipassNumber = view.inputText

                val message = view.context().getString(R.string.add_ipass_toast_bound_sucess)
                view.showMessage(message)

                fetchUserInfo()
            }, {
                when (it) {
                    is IOException -> view.showToast(R.string.Internet_Error_NoConnection_Label)
                    else -> errorHandling(it, statusHandler)

                }
            })
        )
        // Runs right after subscribing, before the response arrives, so the button is enabled
        // while the request is still loading.
        view.setButtonEnabled(true)
    }

    fun deleteIpassNumber(id: Int) {
        view.showLoading()
        addDisposable(networkService.getApi().deleteSmartCard(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.hideLoading() }
            .subscribe({
                // Clearing the number makes hasSavedIpassNumber false, so removeCard returns early
                // from then on.
                localData.ipassNumber = ""
                val message = view.context().getString(R.string.credit_card_manager_success_delete_card)
                view.showMessage(message)

                fetchUserInfo()

            }, {
                // A 422 here has no NOT-FOUND branch. The server detail, or a generic message if
                // it is absent, is saved and the profile is fetched again, which then shows the
                // iPass dialog.
                errorHandling(it, object : HttpErrorListener {
                    override fun onHttpError(errorResponse: PayQuataTixResponse) {
                        val message =
                            errorResponse.error?.details ?: view.context().getString(R.string.error_message_error_happened)
                        saveIpassNumber(message)
                        fetchUserInfo()
                    }

                    override val statusCode: Int get() {
                        return 422
                    }
                })

            }))
    }

    private fun fetchUserInfo() {
        // When the user is not logged in nothing is fetched, so no dialog follows a stored error.
        if (!repository.isLoggedIn) return

        view.showLoading()
        addDisposable(networkService.getApi().getMe()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate { view.hideLoading() }
            .subscribe({
                // The view is notified before the new user info is saved to the repository.
                view.onUserInfoLoaded()
                repository.saveUserInfo(userInfo = it)

                // Any non-empty text stored by saveIpassNumber triggers the dialog, and an empty
                // string skips it.
                if (getSavedCardNumber().isNotEmpty()) {
                    view.showIpassDialog()
                }
            }, {
                // A failed profile fetch only shows a toast and stores nothing.
                errorHandling(it, object : HttpErrorListener {
                    override fun onHttpError(errorResponse: PayQuataTixResponse) {
                        val message =
                            errorResponse.error?.details ?: view.context().getString(R.string.error_message_error_happened)
                        view.showToast(message)
                    }

                    override val statusCode: Int get() {
                        return 422
                    }
                })

            }))
    }


    // Uses the constructor's view; on 422 either reports an unknown card or stores the server message.
    private val statusHandler = object : HttpErrorListener {
        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            // An unknown card only shows an inline error: nothing is saved and no refresh happens.
            if (errorResponse.error?.code == "NOT-FOUND") {
                val fallback = view.context().getString(R.string.add_ipass_fail_message_not_found)
                view.showErrorMessage(fallback)
                return
            }

            val message =
                errorResponse.error?.details ?: view.context().getString(R.string.error_message_error_happened)
            saveIpassNumber(message)
            fetchUserInfo()
        }

        override val statusCode: Int get() {
            return 422
        }
    }

    fun getSavedIpassNumber() = localData.ipassNumber
    fun getIpassUri(): String = repository.ipassParkinglotUri

    /**
     * Returns the stored error message, not a card number.
     */
    fun getSavedCardNumber() = localData.ipassNumberError
    fun getSavedIpassToken() = localData.ipassUuid
    fun hasSavedIpassNumber() = localData.ipassNumber.isNotEmpty()
    fun saveIpassNumber(str: String) {
        localData.ipassNumberError = str
    }

    /**
     * Asks the view to confirm deletion only when a number is saved and the repository reports no
     * active parking session.
     */
    fun removeCard() {
        if (!hasSavedIpassNumber()) return
        if (repository.isParking) return view.showToast("目前停車中，無法進行刪除一卡通")
        view.confirmDeleteCard()
    }
}
