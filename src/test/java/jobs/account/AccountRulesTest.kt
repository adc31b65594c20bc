/*
 * Robolectric tests that drive the account screens against the server from AccountTest. Each test
 * sets up members through helpers such as loginAs, types into fields and clicks, then checks
 * alerts, toasts, started screens and server state. Local checks are asserted at once, while
 * server answers are polled with waitFor.
 */
package jobs.account

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.elrifen.network.param.MobileEmailRequest
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.page.change_email.ChangeEmailActivity
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.page.enter_sms.EnterSmsActivity
import com.elrifen.page.set_transaction_pwd.SetTransactionPwdActivity
import com.elrifen.page.setting.SettingActivity
import com.elrifen.page.setting_qrcode_pwd.SettingQrCodePwdActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PreferenceRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The input checks and server refusals (422) the account jobs rest on, and the guest gates. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest : AccountTest() {

    /**
     * Sets each field in the order given; screens that check input as it changes react at once,
     * which the password tests rely on.
     */
    private fun type(screen: android.app.Activity, vararg idsAndTexts: Pair<Int, String>) =
        idsAndTexts.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }

    @Test
    fun phoneScreenChecksPhoneAndEmailAndShowsServerRefusals() {
        // Registers this phone and e-mail to another member, so the e-mail is already taken below.
        memberLoggedOut("0912000501", "taken501@example.com")
        val phone = open(EnterPhoneNumberActivity::class.java)
        fun submit(mobile: String, email: String) {
            type(phone, R.id.editPhone to mobile, R.id.editEmail to email)
            phone.findViewById<View>(R.id.buttonNext).performClick()
        }
        // Nine digits fail the local length check; the ten-digit number below passes it.
        submit("091200050", "a502@example.com")
        assertEquals(app.getString(R.string.enter_phone_text_length_error), text(phone, R.id.textAlert))
        submit("0912000502", "not-an-email")
        assertEquals(app.getString(R.string.Email_Format_Error), text(phone, R.id.textAlert))
        // Neither refused input reached the server, so no code was issued for the number.
        assertNull("no SMS for refused input", server.smsCodeFor("0912000502"))
        // The e-mail belongs to another member: the server answers 422 EMAIL-EXIST.
        submit("0912000502", "taken501@example.com")
        waitFor("the e-mail-taken message") { text(phone, R.id.textAlert) == app.getString(R.string.LoginSignUp_OTP_Mail_Exist) }
        assertFalse(phone.isFinishing)
    }

    @Test
    fun smsScreenChecksTheCodeAndTheReferralCode() {
        // enterPhone yields the intent the SMS screen opens with; by then the server holds a code
        // for the number.
        val intent = enterPhone("0912000511", "new511@example.com")
        val code = server.smsCodeFor("0912000511")
        val sms = open(EnterSmsActivity::class.java, intent)
        fun submit(otp: String, referral: String?) {
            // The box is checked for any non-null referral, so "" means checked but empty.
            sms.findViewById<CompoundButton>(R.id.ck_has_referral).isChecked = referral != null
            type(sms, R.id.verifyReferralCode to (referral ?: ""), R.id.verifyCode to otp)
            sms.findViewById<View>(R.id.buttonNext).performClick()
        }
        // Five digits fail the length check, while the six-digit wrong codes below pass it.
        submit("12345", null)
        assertEquals(app.getString(R.string.LoginSignUp_OTP_Error_OTPLengthError), text(sms, R.id.alertText))
        submit(code, "")
        assertEquals("請輸入好友邀請碼", text(sms, R.id.alertText))
        // Picks a six-digit code that is sure to differ from the real one.
        submit(if (code == "000000") "111111" else "000000", null)
        waitFor("the wrong-code message") { text(sms, R.id.alertText) == app.getString(R.string.LoginSignUp_OTP_Error_BadOTP) }
        assertEquals("", text(sms, R.id.verifyCode))
        submit(code, "NOSUCH")
        waitFor("the wrong-referral message") { text(sms, R.id.alertText) == app.getString(R.string.PromotionSerialNo_Alert_LinkFailed_Title) }
        // The unknown referral blocked login even with the right code.
        assertFalse(PreferenceRepository().isLoggedIn)
    }

    @Test
    fun resendOverTheLimitShowsTheWait() {
        // Four register calls plus the one inside enterPhone make five SMS for this number;
        // blockingFirst waits for each answer.
        repeat(4) { api.register(MobileEmailRequest("0912000521", "new521@example.com")).blockingFirst() }
        val sms = open(EnterSmsActivity::class.java, enterPhone("0912000521", "new521@example.com"))
        sms.findViewById<View>(R.id.text_resend).performClick()
        // The resend must be confirmed in a dialog before it is sent.
        dialogWith(app.getString(R.string.sms_resend_description)).findViewById<View>(R.id.tvRight)!!.performClick()
        // The sixth SMS in ten minutes is refused until ten minutes after the first.
        val wait = waitFor("the countdown") { Regex("(\\d+):(\\d\\d)").find(text(sms, R.id.alertText)) }
        // Example: "9:42" gives 9*60+42 = 582 seconds, which falls inside the 480 to 600 window
        // that allows for the time since the first SMS.
        assertTrue("about ten minutes left: ${wait.value}", wait.groupValues[1].toInt() * 60 + wait.groupValues[2].toInt() in 480..600)
        // While the wait runs, the back button is hidden and the code field is disabled.
        assertEquals(View.GONE, sms.findViewById<View>(R.id.back).visibility)
        assertFalse(sms.findViewById<View>(R.id.verifyCode).isEnabled)
    }

    @Test
    fun transactionPasswordRulesAndAWrongPassword() {
        // The third argument is the transaction password that is typed later to pass
        // authentication.
        loginWithPassword("0912000531", "pwd531@example.com", "13572468")
        val set = open(SetTransactionPwdActivity::class.java)
        // A password of one repeated digit is refused as it is typed, and the field is emptied.
        type(set, R.id.edPassword to "11111111")
        assertEquals(app.getString(R.string.set_pwd_warninig), text(set, R.id.tvAlert))
        assertEquals("", text(set, R.id.edPassword))
        // Passwords that differ only in the last digit fail the match, and the confirmation field
        // is cleared.
        type(set, R.id.edPassword to "12345678", R.id.edCheckPassword to "12345670")
        assertEquals(app.getString(R.string.qrcode_err_pwd_not_match), text(set, R.id.tvAlert))
        assertEquals("", text(set, R.id.edCheckPassword))
        val auth = open(AuthenticationActivity::class.java)
        // Seven digits are typed first, then eight with the last digit wrong; only the server's
        // refusal of the eight-digit entry is awaited.
        type(auth, R.id.edPassword to "1357246")
        type(auth, R.id.edPassword to "13572460")
        waitFor("the server's refusal") { text(auth, R.id.tvAlert) == "交易密碼錯誤，請重新輸入" }
        assertFalse(auth.isFinishing)
        // The refused tries left the password as it was.
        type(auth, R.id.edPassword to "13572468")
        waitFor("the screen to close") { auth.isFinishing }
    }

    @Test
    fun passwordNeedsAPaymentMethodIsSetBeforeAuthenticatingAndFingerprintIsOffered() {
        loginAs("0912000532", "pwd532@example.com")
        // Without a payment method, adding a password only shows a toast and starts no screen.
        open(SettingQrCodePwdActivity::class.java).findViewById<View>(R.id.addQrcodePwdContainer).performClick()
        toastSays(app.getString(R.string.please_complete_payment_setup_first))
        assertNull(shadowOf(app).nextStartedActivity)
        // With no password set, authentication sends the user to set one.
        open(AuthenticationActivity::class.java)
        nextStarted(SetTransactionPwdActivity::class.java)
        // With a password and fingerprint switched on, the biometric prompt is offered first.
        loginWithPassword("0912000533", "pwd533@example.com", "13572468")
        PreferenceRepository().isEnableQRCodeKeyGuard = true
        val auth = open(AuthenticationActivity::class.java)
        // androidx.biometric adds its prompt fragment under this tag, so finding it shows the
        // prompt was offered.
        assertNotNull(auth.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
    }

    @Test
    fun changeEmailChecksFormatAndMatchAndShowsServerRefusal() {
        // The first member owns the e-mail that the second member later tries to take.
        loginAs("0912000541", "taken541@example.com")
        loginAs("0912000542", "me542@example.com")
        val change = open(ChangeEmailActivity::class.java)
        type(change, R.id.newEmail to "bad")
        assertEquals(app.getString(R.string.Email_Format_Error), text(change, R.id.alertText))
        type(change, R.id.newEmail to "a542@example.com", R.id.confirmEmail to "b542@example.com")
        assertEquals(app.getString(R.string.change_email_error_different_email), text(change, R.id.alertText))
        // Saving with differing addresses shows the format-error toast, not the mismatch text.
        change.findViewById<View>(R.id.buttonSave).performClick()
        toastSays(app.getString(R.string.Email_Format_Error))
        type(change, R.id.newEmail to "taken541@example.com", R.id.confirmEmail to "taken541@example.com")
        assertEquals(View.INVISIBLE, change.findViewById<View>(R.id.alert).visibility)
        change.findViewById<View>(R.id.buttonSave).performClick()
        waitFor("the server's refusal") { text(change, R.id.alertText) == "此電子郵件已被其他帳號使用" }
        // After the refusal, neither the server nor the local repository has the new address.
        assertEquals("me542@example.com", api.getMe().blockingFirst().data.email)
        assertEquals("me542@example.com", AppRepository(app).email)
    }

    @Test
    fun guestsAreAskedToLogInFirst() {
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_profile
        assertEquals("0", text(main, R.id.txt_balance))
        main.findViewById<View>(R.id.ll_referal).performClick()
        // The referral entry asks for login; the left button is pressed and the test moves on.
        dialogWith(app.getString(R.string.login_dialog_description)).findViewById<View>(R.id.tvLeft)!!.performClick()
        main.findViewById<View>(R.id.setting).performClick()
        val setting = open(SettingActivity::class.java, nextStarted(SettingActivity::class.java))
        assertEquals(View.GONE, setting.findViewById<View>(R.id.logOut).visibility)
        setting.findViewById<View>(R.id.accountInfo).performClick()
        // From account info, the right button of the same prompt opens the phone entry screen.
        dialogWith(app.getString(R.string.login_dialog_description)).findViewById<View>(R.id.tvRight)!!.performClick()
        nextStarted(EnterPhoneNumberActivity::class.java)
    }
}
