package jobs.vehicles

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClientProvider
import app.api.ParkingApi
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.network.param.CreditCardPaymentRequest
import com.elrifen.network.param.TransactionPwdRequest
import com.elrifen.network.param.VehicleRequest
import com.elrifen.page.payment_index.PaymentIndexFragment
import com.elrifen.page.street_parking_payment.MoreServiceListActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PreferenceRepository
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

/** Area 5 jobs: a member set up through the app's API client, and the dialogs and lists the screens show. */
abstract class VehiclesTest : AppTest() {
    val api: ParkingApi get() = ApiClientProvider(app).getApi()

    /** The app keeps its preferences in a process-wide object, so a parking flag left by an earlier test is cleared. */
    @Before
    fun notParking() = PreferenceRepository().run {
        isParking = false
        isRalnoRo = false
    }

    /**
     * Logs in as [mobile] and, as the wallet and plate screens would, adds a credit card, the plates
     * ("ABC-1234" a car, "MOT-123:M" a motorcycle; the first one is in use) and a transaction password,
     * then stores the profile as the app does after GET me.
     */
    fun member(mobile: String, vararg plates: String, card: Boolean = true, pwd: Boolean = false) {
        loginAs(mobile, "$mobile@example.com")
        if (card) api.addPaymentMethod(CreditCardPaymentRequest("4111111111111111", "12/30", "123", false)).blockingFirst()
        for (p in plates) api.createLicensePlate(VehicleRequest(p.substringBefore(':'), p.substringAfter(':', "C"))).blockingFirst()
        if (pwd) api.updateTransactionPassword(TransactionPwdRequest("00000000")).blockingFirst()
        refreshProfile()
    }

    fun refreshProfile() = AppRepository(app).saveUserInfo(api.getMe().blockingFirst().data)

    /** The screen a starter is called from (the starters take an activity, as the app's callers pass). */
    fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun brand(id: Int): ParkingSpaceBrand = api.getParkingSpaceBrand(id).blockingFirst().data

    /** The more-services list as the Payment tab's "more" button opens it. */
    fun moreServices(): MoreServiceListActivity {
        locateAt()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)
            .putExtra(MainActivity.KEY_LOAD_PAGE, MainActivity.KEY_PAGE_PAYMENT)).setup().get()
        waitFor("the payment tab") { main.supportFragmentManager.fragments.filterIsInstance<PaymentIndexFragment>().firstOrNull()?.view }
            .findViewById<View>(R.id.ll_more).performClick()
        return Robolectric.buildActivity(MoreServiceListActivity::class.java, nextStarted(MoreServiceListActivity::class.java)).setup().get()
    }

    /** The tag named [name] in [tags] (the service or lot tags a list shows), once it is there. */
    fun tagNamed(tags: ViewGroup, name: String): View = waitFor("the tag $name") {
        (0 until tags.childCount).map { tags.getChildAt(it) }.firstOrNull { (it as? TextView)?.text == name }
    }

    /** The showing dialog (plain or fragment) that holds a view with [id], the latest first. */
    fun dialogWith(id: Int): Dialog = waitFor("a dialog with ${app.resources.getResourceEntryName(id)}") {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
    }

    fun textsOf(dialog: Dialog): String = visibleTexts(dialog.window!!.decorView).joinToString(" | ")

    fun dialogShowing(text: String) = ShadowDialog.getShownDialogs().any { it.isShowing && textsOf(it).contains(text) }

    /** Clicks [id] in the dialog that shows it. */
    fun clickIn(id: Int) = dialogWith(id).findViewById<View>(id).performClick()

    /** The row at [position] of a list, once the list has it (the list is laid out as on a screen). */
    fun row(list: RecyclerView, position: Int): View = waitFor("row $position") {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)
}
