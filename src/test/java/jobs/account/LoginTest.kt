/*
 * Robolectric tests of the phone-and-SMS login flow, built on AccountTest's helpers. Each test
 * types into a screen and taps next, then picks up the screen that was started next with
 * nextStarted. When the next screen's own behaviour matters, the test builds it from that intent
 * with open. Assertions check both the screens and shared state: PreferenceRepository's login flag
 * and token, AppRepository's stored mobile, and what the test server answers through the app's API
 * client. Every test uses its own mobile number.
 */
package jobs.account

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.page.enter_sms.EnterSmsActivity
import com.elrifen.page.invite.InviteFriendSuccessActivity
import com.elrifen.page.register.RegisterSuccessActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PreferenceRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login by phone and SMS code, the screens after it, the way back to the action. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AccountTest() {

    @Test
    fun phoneAndEmailOpenTheSmsScreen() {
        // enterPhone returns the intent that starts EnterSmsActivity, so its extras show what the
        // phone screen passes on.
        val sms = enterPhone("0912000101", "new101@example.com")
        assertEquals("0912000101", sms.getStringExtra("phoneNumber"))
        assertEquals("new101@example.com", sms.getStringExtra("email"))
        // The default is true, so this check fails both when the extra is missing and when the
        // server treats this new number as a member.
        assertFalse(sms.getBooleanExtra("isMember", true))
        // smsCodeFor reads the code the test server stored for this mobile. enterSms uses the same
        // lookup when it is given no code.
        assertNotNull("the server sent an SMS code", server.smsCodeFor("0912000101"))
    }

    @Test
    fun smsCodeLogsTheNewUserIn() {
        // No code is given, so enterSms types the server's real code and the login is expected to
        // go through.
        val sms = enterSms(enterPhone("0912000102", "new102@example.com"))
        // A new user is sent on to the register-success screen.
        nextStarted(RegisterSuccessActivity::class.java)
        // The SMS screen finishes itself once it has started the next screen.
        assertTrue(sms.isFinishing)
        assertTrue(PreferenceRepository().isLoggedIn)
        assertTrue(PreferenceRepository().accessToken.isNotEmpty())
        assertEquals("0912000102", AppRepository(app).mobile)
        // The stored token is the server's: the profile answers with the new user's e-mail.
        assertEquals("new102@example.com", api.getMe().blockingFirst().data.email)
    }

    @Test
    fun registerSuccessLeadsToThePaymentTab() {
        enterSms(enterPhone("0912000103", "new103@example.com"))
        // The success screen is built from the intent the SMS screen started, so it sees the same
        // extras.
        val success = open(RegisterSuccessActivity::class.java, nextStarted(RegisterSuccessActivity::class.java))
        success.findViewById<View>(R.id.buttonNext).performClick()
        val main = open(MainActivity::class.java, nextStarted(MainActivity::class.java))
        // Main opens with the payment tab selected, as the register-success intent asks.
        assertEquals(R.id.navigation_payment, main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
    }

    @Test
    fun memberAskedToLogInByAnActionIsTakenBackToTheApp() {
        // The mobile is already registered on the server, so this login takes the member path, but
        // the app starts as a guest.
        memberLoggedOut("0912000104", "member104@example.com")
        val main = startApp()
        // A guest taps "add a credit card" in the map's filter: the app asks to log in first.
        main.findViewById<View>(R.id.filterBar).performClick()
        // The add-card link is looked up in the activity first and then in each fragment's view.
        // waitFor retries until one of them finds it.
        val filter = waitFor<View>("the filter dialog") { main.findViewById<View>(R.id.textAddCreditCard) ?: main.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.textAddCreditCard) } }
        filter.performClick()
        // tvRight is the confirm button of the login dialog. Its intent for
        // EnterPhoneNumberActivity is handed to enterPhone, so the phone screen gets the caller's
        // extras.
        dialogWith(app.getString(R.string.login_dialog_description)).findViewById<View>(R.id.tvRight)!!.performClick()
        val sms = enterSms(enterPhone("0912000104", "member104@example.com", nextStarted(EnterPhoneNumberActivity::class.java)))
        // A returning member gets the login-success toast instead of the register-success screen.
        toastSays(app.getString(R.string.LoginSignUp_LoginEmail_Success_LoginSuccess))
        // The card entry opens on top of Main (the latest started comes first).
        nextStarted(EnterCreditCardActivity::class.java)
        nextStarted(MainActivity::class.java)
        assertTrue(sms.isFinishing)
        assertTrue(PreferenceRepository().isLoggedIn)
    }

    @Test
    fun referralLoginShowsTheInviteSuccessScreen() {
        // The first user exists only to get a referral code from the server. Logging out
        // afterwards lets the second user sign up as a guest.
        loginAs("0912000105", "friend105@example.com")
        val code = api.getReferralSummary().blockingFirst().data.referralCode
        AppRepository(app).logout()
        startApp()
        // The setUp lambda runs before the code is typed and next is tapped, so the referral box
        // is ticked and filled when the request goes out.
        enterSms(enterPhone("0912000106", "new106@example.com")) { sms ->
            sms.findViewById<CompoundButton>(R.id.ck_has_referral).isChecked = true
            sms.findViewById<EditText>(R.id.verifyReferralCode).setText(code)
        }
        val success = open(InviteFriendSuccessActivity::class.java, nextStarted(InviteFriendSuccessActivity::class.java))
        // The seed's campaign runs now, so its card shows with the reward.
        assertEquals(View.VISIBLE, success.findViewById<View>(R.id.cdSpecialActivityDetail).visibility)
        assertTrue(text(success, R.id.tvSpecialActivityMsg).contains("50元停車金"))
        // The referral reward reaches the new user's parking account: its balance is the 50 named
        // in the message.
        assertEquals(50, api.getParkingAccounts("", 1, 30).blockingFirst().data.balance)
    }
}
