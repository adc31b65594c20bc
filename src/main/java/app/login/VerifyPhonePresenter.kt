/*
 * Runs the phone verification screen: sendSmsCode requests an SMS code while a dotted loading
 * ticker animates the resend control, and submitVerification checks the code. On success it stores
 * the access token, mobile number and user id. It picks one of three requests from the referral
 * code typed in the view and the one kept in repository. onOtpVerified then marks the session
 * logged in, posts sticky events and loads cards and the profile, and finishLogin navigates once
 * the profile request ends. Rate-limit errors write localData.releaseAt, which isCoolingDown reads
 * and detachView resets.
 */
package app.login

import android.content.Context
import app.api.ApiErrorHandler
import app.api.params.LoginCompleted
import app.api.params.ReferralCodeCleared
import app.validation.OtpValidator
import com.elrifen.BasePresenter
import com.elrifen.model.AuthResponse
import com.elrifen.model.MembershipResult
import com.elrifen.model.UserProfile
import com.elrifen.network.param.MobileEmailRequest
import com.elrifen.network.param.ReferralRequest
import com.elrifen.network.param.VerifyCodeRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil
import com.elrifen.util.LoginUtils
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * 1. check if the correct code entered
 * 2. set accessToken locally
 */
class VerifyPhonePresenter(view: VerifyPhoneView) : BasePresenter<VerifyPhoneView>(view) {
    /**
     * Checks the view's country code before the countdown starts and before submission; its
     * errorResId supplies the message when submission is refused.
     */
    private val resendLimiter = OtpValidator()
    /**
     * Handle of the running loading ticker; it is replaced on each start and disposed when the SMS
     * request ends.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Read from localData on every access, so it reflects the last value written by
     * handleErrorDetails or detachView.
     */
    val lastRequestTime: Long
        get() = localData.releaseAt

    fun isCoolingDown(): Boolean {
        // True only while the current time in milliseconds is below releaseAt; after detachView
        // sets it to 0 this is false.
        return System.currentTimeMillis() - lastRequestTime < 0
    }

    fun startResendCountdownIfValid() {
        // The countdown starts only when resendLimiter accepts the view's country code; otherwise
        // nothing happens.
        if (resendLimiter.validate(view.countryCode)) {
            view.startResendCountdown()
        }
    }

    fun submitVerification() {
        // Rejected input stops here with the limiter's error message, before any loading indicator
        // or network call.
        if (!resendLimiter.validate(view.countryCode)) {
            view.showErrorResource(resendLimiter.errorResId)
            return
        }
        view.showLoading()
        // Set only in the first branch below and captured by the success callback, so finishLogin
        // opens the referral screen only when a referral code was typed in this view.
        var isFromReferral = false
        // The Timber call returns Unit; let only chains the debug log before the request
        // observable is built.
        val verification =
            Timber.tag("DEBUG").d("referral code : %s", repository.referralCode)
                .let {
                    val isReferralEntered = view.isReferralEntered
                    // A typed referral code wins over a stored one; if the box is ticked but the
                    // typed code is empty, the check falls through, e.g. an empty typed code with
                    // a stored code present uses the third branch.
                    if (isReferralEntered && view.referralCode.isNotEmpty()) {
                        isFromReferral = true
                        val r = ReferralRequest(
                            view.countryCode,
                            view.phoneNumber,
                            view.referralCode
                        )
                        networkService.getApi().validateRegistrationDetails(r)
                            .map(ReferralValidationMapper)
                    } else if (repository.referralCode.isEmpty()) {
                        // Plain verification is used only when no referral code is typed and
                        // repository holds none.
                        val r = VerifyCodeRequest(view.countryCode, view.phoneNumber)
                        networkService.getApi().validateRegistration(r)
                            .map(AuthResponseMapper)
                    } else {
                        // A referral code kept in repository is still sent, but isFromReferral
                        // stays false, so this path ends on the main screen.
                        val r = ReferralRequest(
                            view.countryCode, view.phoneNumber,
                            repository.referralCode
                        )
                        networkService.getApi().validateRegistrationDetails(r)
                            .map(ReferralResponseMapper)
                    }
                }

        // The loader is hidden on success or error, and onOtpVerified shows its own loader for the
        // follow-up requests; errors go to handleReferralError so a wrong referral code also flags
        // the referral field.
        addDisposable(
                verification
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate { view.hideLoading() }
                    .subscribe(
                        { init ->
                            repository.accessToken = init.token.accessToken
                            // The number comes from the view, not from the response.
                            repository.mobile = view.phoneNumber
                            repository.userId = init.user.id
                            onOtpVerified(init, isFromReferral)
                        }
                    ) { error ->
                        ApiErrorHandler(
                            view.context(),
                            error
                        ) { code, status, stacktrace, sec ->
                            handleReferralError(code, status, stacktrace, sec)
                        }
                    }

        )
    }

    /**
     * Each of the three mappers unwraps data from the paged envelope; each is used by a different
     * verification branch above.
     */
    private object AuthResponseMapper :
        Function1<PagedResponse<@kotlin.jvm.JvmSuppressWildcards AuthResponse>, AuthResponse> {
        override fun invoke(response: PagedResponse<@kotlin.jvm.JvmSuppressWildcards AuthResponse>): AuthResponse {
            return response.data
        }
    }

    private object ReferralResponseMapper :
        Function1<PagedResponse<@kotlin.jvm.JvmSuppressWildcards AuthResponse>, AuthResponse> {
        override fun invoke(response: PagedResponse<@kotlin.jvm.JvmSuppressWildcards AuthResponse>): AuthResponse {
            return response.data
        }
    }

    private object ReferralValidationMapper :
        Function1<PagedResponse<@kotlin.jvm.JvmSuppressWildcards AuthResponse>, AuthResponse> {
        override fun invoke(response: PagedResponse<@kotlin.jvm.JvmSuppressWildcards AuthResponse>): AuthResponse {
            return response.data
        }
    }

    private fun onOtpVerified(initialization: AuthResponse, isFromReferral: Boolean) {
        view.showLoading()
        // Get user info
        // put user info after get user info
        repository.updateAuthStatus(initialization)
        repository.isLoggedIn = true
        if (view.isLoginRedirect) {
            view.showToast(view.context().getString(R.string.LoginSignUp_LoginEmail_Success_LoginSuccess))
        }
        // The stored referral code is consumed once verification succeeds; the clear event is
        // posted only when there was a code to clear.
        if (repository.referralCode.length > 0) {
            repository.referralCode = ""
            EventBus.getDefault().postSticky(ReferralCodeCleared())
        }
        // Sticky posts keep the last event so subscribers that register later still receive it.
        EventBus.getDefault().postSticky(LoginCompleted())
        // Cards are fetched in the background and stored in repository; errors go to an empty
        // handler and nothing waits for this call.
        networkService.getApi().getCreditCards()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { raw ->
                    repository.creditCardList = raw.data
                },
                CreditCardErrorHandler
            )

        // doOnTerminate sits after observeOn, so finishLogin runs on the main thread, and it runs
        // on error too, so a failed profile load still completes the login flow; saveUserInfo runs
        // only on success.
        val userInfo = networkService.getApi().getMe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(UserInfoResponseMapper)
            .doOnTerminate { finishLogin(isFromReferral) }
        addDisposable(
            userInfo.subscribe(
                { t -> repository.saveUserInfo(t) },
                UserInfoErrorHandler
            )
        )
    }

    private object UserInfoResponseMapper :
        Function1<PagedResponse<@kotlin.jvm.JvmSuppressWildcards UserProfile>, UserProfile> {
        override fun invoke(response: PagedResponse<@kotlin.jvm.JvmSuppressWildcards UserProfile>): UserProfile {
            return response.data
        }
    }

    /**
     * This handler and UserInfoErrorHandler have empty bodies, so failures of those background
     * loads are not reported.
     */
    private object CreditCardErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {}
    }

    private object UserInfoErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {}
    }

    private fun finishLogin(isFromReferral: Boolean) {
        view.hideLoading()
        // Redirect wins over referral, and referral over main; the screen finishes in every case.
        if (view.isLoginRedirect) {
            LoginUtils.afterLoginRedirect(view.context())
        } else if (isFromReferral) {
            view.navigateToReferral()
        } else {
            view.navigateToMain()
        }
        view.finish()
    }

    /**
     * Error path for sendSmsCode; the code and wait seconds from ApiErrorHandler reach
     * handleErrorDetails.
     */
    private fun showRequestError(context: Context, error: Throwable) {
        ApiErrorHandler(
            context,
            error
        ) { code, status, stacktrace, sec ->
            handleErrorDetails(code, status, stacktrace, sec)
        }
    }

    private fun handleErrorDetails(
        code: String?,
        status: String?,
        stacktrace: String?,
        sec: Long
    ) {
        // A positive sec is turned into milliseconds, e.g. 30 becomes 30000, stored as releaseAt
        // and shown as a rate-limit message; the plain error message follows in every case.
        if (sec > 0L) {
            val nextRequestEnd = sec * 1000
            localData.releaseAt = nextRequestEnd
            view.showRateLimitError(nextRequestEnd, code!!)
        }
        view.showErrorMessage(code)
    }

    private fun handleReferralError(
        code: String?,
        status: String?,
        stacktrace: String?,
        sec: Long
    ) {
        view.showErrorMessage(code!!)
        // Every error shows its message first; the referral field is flagged only for this one
        // code.
        if (code == "WRONG-REFERRAL-CODE") {
            view.showInvalidReferral()
        }
    }

    fun contactSupport() {
        // Opens customer service with a fixed subject and body text.
        IntentUtil.sendCustomerService(
            view.context(),
            "[客服支援] 手機驗證問題",
            "請留下您的手機號碼，將有專人協助您順利完成驗證！"
        )
    }

    fun sendSmsCode() {
        // The ticker starts first so disposeTimer always finds timerDisposable set.
        startLoadingAnimation()
        // The response reaches the subscriber 2000 ms late, while RxJava's delay passes errors on
        // without waiting by default; doOnTerminate stops the ticker on either outcome.
        val getMemberStatus = networkService.getApi()
            .register(MobileEmailRequest(view.phoneNumber, view.languageCode))
            .map(
                MemberStatusResponseMapper
            )
            .delay(
                2000L,
                TimeUnit.MILLISECONDS
            )
            .doOnTerminate { disposeTimer() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            getMemberStatus.subscribe(
                    { info ->
                        view.showSmsSent()
                        view.hideSmsLoading()
                        // The new-member prompt appears only when the server reports the number is
                        // not yet a member.
                        if (!info.isMemberAlready) {
                            view.showNewMemberPrompt()
                        }
                    }
                ) { error ->
                    showRequestError(
                        view.context(),
                        error
                    )
                }
        )
    }

    private object MemberStatusResponseMapper :
        Function1<PagedResponse<@kotlin.jvm.JvmSuppressWildcards MembershipResult>, MembershipResult> {
        override fun invoke(response: PagedResponse<@kotlin.jvm.JvmSuppressWildcards MembershipResult>): MembershipResult {
            return response.data
        }
    }

    private fun startLoadingAnimation() {
        // Six frames move the dots up and back down; tick 7 gives index 1, a single dot.
        val symbols = arrayOf("", ".", "..", "...", "..", ".")
        // Any earlier ticker is disposed first so repeated sends do not stack tickers.
        timerDisposable?.dispose()
        // Every 200 ms each tick rewrites the resend text and keeps the resend control disabled
        // and counting down.
        timerDisposable = Observable.interval(200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick ->
                val index = (tick % 6).toInt()
                view.setResendText(symbols[index])
                view.updateResendButton()
                view.startResendCountdown()
                view.showResendDisabled()
            }
        addDisposable(timerDisposable!!)
    }

    private fun disposeTimer() {
        // Relies on startLoadingAnimation having assigned timerDisposable, which sendSmsCode's
        // call order ensures.
        timerDisposable!!.dispose()
    }

    override fun detachView() {
        // Clearing releaseAt before detaching means isCoolingDown reports false once the screen is
        // gone.
        localData.releaseAt = 0
        super.detachView()
    }

}
