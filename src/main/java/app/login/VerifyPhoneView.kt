/*
 * Contract the verification presenter drives: it reads phone, country, referral and language input
 * and the redirect flag, and calls back to show resend text, errors, rate limits and navigation.
 */
package app.login

import androidx.annotation.StringRes
import com.elrifen.BaseView

interface VerifyPhoneView : BaseView {
    val phoneNumber: String
    val countryCode: String
    val isReferralEntered: Boolean
    val referralCode: String
    val languageCode: String
    val isLoginRedirect: Boolean
    fun showSmsSent()
    fun navigateToMain()
    fun navigateToReferral()
    fun showInvalidReferral()
    fun showNewMemberPrompt()
    fun showErrorMessage(errorCode: String?)
    /**
     * unlockTime receives the releaseAt value the presenter stored, the error's seconds times
     * 1000.
     */
    fun showRateLimitError(unlockTime: Long, errorCode: String)
    fun showErrorResource(@StringRes messageResId: Int)
    fun setResendText(text: String)
    fun updateResendButton()
    fun startResendCountdown()
    fun showResendDisabled()
    fun hideSmsLoading()
    fun finish()
}
