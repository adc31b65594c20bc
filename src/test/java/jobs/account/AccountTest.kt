package jobs.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.api.ApiClientProvider
import app.dialogs.MaterialDialog
import com.elrifen.network.param.CreditCardPaymentRequest
import com.elrifen.network.param.TransactionPwdRequest
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.page.enter_sms.EnterSmsActivity
import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.util.SecureUtil
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest

/** Steps the account screens share: the app's start, the two login screens, dialogs and toasts. */
abstract class AccountTest : AppTest() {

    val api get() = ApiClientProvider(app).getApi()

    /** Starts the app as the launcher does (Splash, then Main) and returns the main screen. */
    fun startApp(): MainActivity {
        locateAt()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash asks for one fresh fix once its checks have passed (as StartTest does).
        waitFor("the splash's checks") { true }
        locateAt()
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup().get()
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Types the mobile and e-mail on the phone screen and taps next; returns the SMS screen's intent. */
    fun enterPhone(mobile: String, email: String, intent: Intent = Intent(app, EnterPhoneNumberActivity::class.java)): Intent {
        val phone = open(EnterPhoneNumberActivity::class.java, intent)
        phone.findViewById<EditText>(R.id.editPhone).setText(mobile)
        phone.findViewById<EditText>(R.id.editEmail).setText(email)
        phone.findViewById<View>(R.id.buttonNext).performClick()
        return nextStarted(EnterSmsActivity::class.java)
    }

    /** Opens the SMS screen, types the code (the one the server sent by default) and taps next. */
    fun enterSms(intent: Intent, code: String? = null, setUp: (EnterSmsActivity) -> Unit = {}): EnterSmsActivity {
        val sms = open(EnterSmsActivity::class.java, intent)
        setUp(sms)
        sms.findViewById<EditText>(R.id.verifyCode).setText(code ?: server.smsCodeFor(intent.getStringExtra("phoneNumber")))
        sms.findViewById<View>(R.id.buttonNext).performClick()
        return sms
    }

    /** A member who has logged out: the server knows the mobile, the app holds no session. */
    fun memberLoggedOut(mobile: String, email: String) {
        loginAs(mobile, email)
        AppRepository(app).logout()
    }

    /** Logs in with an activated credit card (added through the app's API client, as the wallet does). */
    fun loginWithCard(mobile: String, email: String) {
        loginAs(mobile, email)
        api.addPaymentMethod(CreditCardPaymentRequest("4111111111111111", "12/30", "123", false)).blockingFirst()
        AppRepository(app).saveUserInfo(api.getMe().blockingFirst().data)
    }

    /** Logs in with a card and a transaction password already set (as a member who set it earlier). */
    fun loginWithPassword(mobile: String, email: String, password: String) {
        loginWithCard(mobile, email)
        api.updateTransactionPassword(TransactionPwdRequest(SecureUtil.sha256(password))).blockingFirst()
        AppRepository(app).saveUserInfo(api.getMe().blockingFirst().data)
    }

    /** The latest app dialog on screen, once one with [text] in it shows. */
    fun dialogWith(text: String): MaterialDialog = waitFor("a dialog saying $text") {
        ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull { d ->
            d.isShowing && listOf(R.id.tvTitle, R.id.tvMessage).any { d.findViewById<TextView>(it)?.text?.contains(text) == true }
        }
    }

    fun toastSays(text: String) = waitFor("a toast saying $text") { ShadowToast.showedToast(text) }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()
}
