/*
 * Drives the phone and email entry screen. It gates the submit button while the phone is typed and
 * validates both fields on submit. A valid submit stores the phone in repository.mobile and calls
 * register, whose response opens the SMS step and finishes this screen. Field errors are addressed
 * by index, 0 for email and 1 for phone. Every request's disposable is passed to addDisposable.
 */
package app.register

import android.content.Context
import app.api.ApiErrorHandler
import app.validation.EmailValidator
import app.validation.PhoneValidator
import com.elrifen.BasePresenter
import com.elrifen.model.ValidationResult
import com.elrifen.network.param.MobileEmailRequest
import com.elrifen.page.enter_sms.EnterSmsActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class EnterPhonePresenter(view: EnterPhoneView) :
    BasePresenter<EnterPhoneView>(view) {
    private val emailValidator = EmailValidator()

    fun onPhoneTextChanged() {
        val phone = view.phoneNumber
        // An empty field returns early and leaves the submit state as it was.
        if (phone.isEmpty()) {
            return
        }
        // Enabled from three characters: "12" keeps it off, "123" turns it on.
        view.setSubmitEnabled(phone.length > 2)
        // The phone field's error is cleared only at exactly 10 characters.
        if (phone.length == 10) {
            view.clearFieldError(1)
        }
    }

    fun skipRegistration() {
        EventBus.getDefault().removeAllStickyEvents()
        clearPhoneNumber()
        IntentUtil.directToMainActivity(view.context())
    }

    fun onSubmit() {
        val phone = view.phoneNumber
        val email = view.email
        // Phone is checked first; if it fails, the email is not checked and any email error stays
        // as shown.
        if (!PhoneValidator().validate(phone)) {
            view.showFieldError(1, view.context().getString(R.string.enter_phone_text_length_error))
            return
        }
        if (emailValidator.validate(email)) {
            view.clearFieldError(0)
            repository.mobile = phone
            register()
        } else {
            view.showFieldError(0, view.context().getString(R.string.Email_Format_Error))
        }
    }

    fun validateReferralCode() {
        val referralCode = repository.referralCode
        // An empty code makes no request. When the server reports the code invalid, the stored
        // code is blanked; failures go to errorHandling.
        if (referralCode.isNotEmpty()) {
            val disposable = networkService.getApi()
                .getReferralValidation(referralCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .subscribe({ response: ValidationResult ->
                    if (!response.isValid) {
                        repository.referralCode = ""
                        view.clearPhoneField()
                    }
                }
                ) { e: Throwable ->
                    errorHandling(e)
                }
            addDisposable(disposable)
        }
    }

    private fun register() {
        view.showLoading()
        val disposable = networkService.getApi()
            .register(MobileEmailRequest(view.phoneNumber, view.email))
            .delay(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { onRegisterTimeout() }
            .map { it.data }
            .subscribe({ responseRegisterResponse ->
                launchEnterSms(
                    view.phoneNumber,
                    view.email,
                    responseRegisterResponse.isMemberAlready
                )
                view.finish()
            }
            ) { e -> handleRegisterError(view.context(), e) }
        addDisposable(disposable)
    }

    private fun onRegisterTimeout() {
        view.hideLoading()
    }

    private fun handleRegisterError(context: Context, e: Throwable) {
        // Error parsing is left to ApiErrorHandler, which is given onRegisterErrorMessage as its
        // callback.
        ApiErrorHandler(
            context, e,
            ::onRegisterErrorMessage
        )
    }

    private fun onRegisterErrorMessage(
        message: String,
        errorBody: String,
        url: String,
        code: Long
    ) {
        // Only the message is shown; the error body, URL and code are ignored.
        view.showMessage(message)
    }

    private fun launchEnterSms(phone: String, email: String, isMemberAlready: Boolean) {
        EnterSmsActivity.start3(
            view.context(),
            phone,
            email,
            isMemberAlready
        )
    }

    private fun clearPhoneNumber() {
        repository.mobile = ""
    }

}
