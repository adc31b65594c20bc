package jobs.coupons

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClientProvider
import app.api.ParkingApi
import app.coupon2.GoodiesFragment
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.page.coupon_record.CouponRecordActivity
import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import coupon2.CouponRecordFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.net.URL
import java.time.Duration

/** What the coupon job tests share: the app's API client for setup and checks, and ways through the screens. */
abstract class CouponTest : AppTest() {
    val api: ParkingApi get() = ApiClientProvider(app).getApi()

    /** Logs in as a member of their own (each test its own mobile and e-mail: the server lives for the class). */
    fun member(mobile: String) = loginAs(mobile, "$mobile@example.com")

    fun claim(id: String): CouponUsage = api.requestCoupon(id, 25.04, 121.56).blockingFirst().data
    fun claimStore(id: String): CouponUsage = api.requestStoreCoupon(id, 25.04, 121.56).blockingFirst().data

    /** Lets the main looper's clock run on (animations, the submit button's one-second lock). */
    fun tick(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** [waitFor], with the main looper's clock running on meanwhile, so layout passes (frames) and timed posts happen. */
    fun <T> until(what: String, done: () -> T?): T = waitFor(what) { tick(16); done() }

    /** The dialog that shows [text] (as title or message), once it does. */
    fun dialogShowing(text: String): Dialog = until("a dialog showing '$text'") {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in visibleTexts(it.window!!.decorView) }
    }

    /** The app config a start leaves in the app's repository (the screens below Main read it). */
    fun bootstrapCached() {
        AppRepository(app).bootstrap = api.getBootstrap().blockingFirst().data
    }

    /** Lays [view] out as on a phone screen (the test's looper draws no frames by itself). */
    fun layOut(view: View) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The row of a list under [root] that shows [text]. */
    fun rowWith(root: View, text: String): View = until("a row showing '$text'") { layOut(root); rows(root).firstOrNull { text in visibleTexts(it) } }

    private fun rows(v: View): List<View> = when (v) {
        is RecyclerView -> (0 until v.childCount).map { v.getChildAt(it) }
        is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The ad events the server logged. */
    fun events(kind: String) = Regex("\"collection\":\"$kind\"").findAll(URL("http://127.0.0.1:${server.port()}/debug/events").readText()).count()

    /** Splash, then Main, as the app starts. */
    fun openMain(): MainActivity {
        locateAt()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        until("the splash's checks") { true }
        locateAt() // the fresh fix the splash asks for
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup().get()
    }

    /** A page of the gifts tab (0 earn parking credit, 1 coupons), chosen by its tab. */
    inline fun <reified T : Fragment> goodiesPage(page: Int): T {
        val main = openMain()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_gifts
        val goodies = main.supportFragmentManager.findFragmentByTag("EarnParkingCreditFragment") as GoodiesFragment
        goodies.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(page)!!.select()
        return until("page $page of the gifts tab") { layOut(main.window.decorView); goodies.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null } }
    }

    /** My coupons, opened as the Me tab opens it (or with the extras given). */
    fun myCoupons(intent: Intent = Intent(app, CouponRecordActivity::class.java)): CouponRecordActivity =
        Robolectric.buildActivity(CouponRecordActivity::class.java, intent).setup().get()

    /** The My-coupons page of a kind (1 parking, 2 store) and tab (0 usable, 1 expired, 2 used). */
    fun recordPage(records: CouponRecordActivity, type: Int, mode: Int): CouponRecordFragment = until("coupon page $type/$mode") {
        layOut(records.window.decorView)
        records.supportFragmentManager.fragments.filterIsInstance<CouponRecordFragment>().firstOrNull {
            it.view != null && it.requireArguments().getInt("launch_type") == type && it.requireArguments().getInt("launch_mode") == mode
        }
    }

    /** A claimed store coupon opened from a tab (0 usable, 2 used) of the store side of My coupons, as its row opens it. */
    fun openMyStoreCoupon(name: String, tab: Int = 0): CouponGuidelineActivity {
        val records = myCoupons()
        records.findViewById<View>(R.id.txtTypeStoreCoupon).performClick()
        records.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        rowWith(recordPage(records, 2, tab).requireView(), name).findViewById<View>(R.id.container).performClick()
        return Robolectric.buildActivity(CouponGuidelineActivity::class.java, nextStarted(CouponGuidelineActivity::class.java)).setup().get()
    }
}
