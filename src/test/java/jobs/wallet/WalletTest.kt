package jobs.wallet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.api.ApiClientProvider
import app.api.ParkingApi
import com.elrifen.custom_view.PagerContainer
import com.elrifen.network.param.CreditCardPaymentRequest
import com.elrifen.network.param.TransactionPwdRequest
import com.elrifen.network.param.VehicleRequest
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.page.payment_index.PaymentIndexFragment
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.util.SecureUtil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import java.time.Duration

/** Wallet job tests: members with cards, plates and a transaction password, the password check, dialogs. */
abstract class WalletTest : AppTest() {
    companion object {
        const val PASSWORD = "13572468"
        /** Cards by bank (seed): CTBC, Cathay (reward points, payment hub), and one of no known bank. */
        const val CTBC = "4241621234567893"
        const val CATHAY = "4075001234567899"
        const val OTHER = "5105105105105100"
    }

    val api: ParkingApi get() = ApiClientProvider(app).getApi()

    /** A screen to start other screens from, as the app's screens start them. */
    val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Logs in a new member and gives it, through the app's API client, a card, a plate and a password. */
    fun member(card: String? = CTBC, plate: String? = "ABC-1234", password: String? = null) {
        val n = (10000000..99999999).random()
        loginAs("09$n", "m$n@example.com")
        card?.let { api.addPaymentMethod(CreditCardPaymentRequest(it, "1230", "123", false)).blockingFirst() }
        plate?.let { api.createLicensePlate(VehicleRequest(it, "C")).blockingFirst() }
        password?.let { api.updateTransactionPassword(TransactionPwdRequest(SecureUtil.sha256(it))).blockingFirst() }
        AppRepository(app).saveUserInfo(api.getMe().blockingFirst().data)
    }

    /** MainActivity opened on its payment tab, as the app opens it (key_loading_page 3). */
    fun paymentTab(): MainActivity {
        locateAt()
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_LOAD_PAGE, MainActivity.KEY_PAGE_PAYMENT)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    fun paymentFragment(main: MainActivity): View = waitFor("the payment tab") {
        main.supportFragmentManager.fragments.filterIsInstance<PaymentIndexFragment>().firstOrNull()?.view
    }

    /** Types as a keyboard does, a key at a time, so the field's filters and watchers see each one. */
    fun type(field: EditText, text: String) = text.forEach { field.append(it.toString()) }

    /** Taps a view after the user's pause (submit buttons ignore taps within a second of the last). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Texts the user sees: the activity's views, the dialogs shown and the last toast. */
    fun onScreen(activity: Activity): List<String> = visibleTexts(activity.window.decorView) +
            shownDialogs().flatMap { visibleTexts(it.window!!.decorView) } + listOfNotNull(ShadowToast.getTextOfLatestToast())

    fun shownDialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Waits for a shown dialog holding [text] and taps its button [button]. */
    fun clickInDialog(text: String, button: Int = R.id.tvCenter) {
        val dialog = waitFor("a dialog saying '$text'") {
            shownDialogs().lastOrNull { d -> visibleTexts(d.window!!.decorView).any { text in it } }
        }
        dialog.findViewById<View>(button).performClick()
    }

    /** The page of a pager (or row of a list) whose texts include [text]. */
    fun childWith(parent: ViewGroup, text: String): View = try {
        waitFor("'$text' in the list") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) // a frame: pagers and lists add their rows
            (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { c -> visibleTexts(c).any { text in it } }
        }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; the list shows ${(0 until parent.childCount).map { visibleTexts(parent.getChildAt(it)) }}")
    }

    /** The card pager of a payment or card screen (the pager inside its PagerContainer). */
    fun cardPager(screen: View): ViewPager = screen.findViewById<PagerContainer>(R.id.pagerContainer).viewPager

    /** Lays out a list as a frame would, so its rows exist. */
    fun laidOut(view: ViewGroup): ViewGroup = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Answers the app's AuthenticationActivity (request 111) as the user does, by typing the transaction
     * password, and hands its result back to [caller].
     */
    fun authenticate(caller: Activity, password: String = PASSWORD): Activity {
        val request = waitFor("${caller.javaClass.simpleName} to ask for the transaction password") {
            shadowOf(caller).nextStartedActivityForResult?.takeIf { it.intent.component?.className == AuthenticationActivity::class.java.name }
        }
        assertEquals(111, request.requestCode)
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, request.intent).setup().get()
        type(auth.findViewById(R.id.edPassword), password)
        waitFor("the password check") { auth.isFinishing || auth.findViewById<TextView>(R.id.tvAlert).text.isNotEmpty() }
        if (auth.isFinishing) shadowOf(caller).receiveResult(request.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        return auth
    }
}
