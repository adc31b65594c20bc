package jobs.coupons

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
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

    fun claim(id: String): CouponUsage = api.requestCoupon(id, 25.04, 121.56).blockingFirst().data
    fun claimStore(id: String): CouponUsage = api.requestStoreCoupon(id, 25.04, 121.56).blockingFirst().data

    /** Lets the main looper's clock run on (animations, the submit button's one-second lock). */
    fun tick(ms: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The dialog on top once it shows [text] (as title or message). */
    fun dialogShowing(text: String): Dialog = waitFor("a dialog showing '$text'") {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && text in visibleTexts(it.window!!.decorView) }
    }

    /** The row of a list under [root] that shows [text]. */
    fun rowWith(root: View, text: String): View = waitFor("a row showing '$text'") { rows(root).firstOrNull { text in visibleTexts(it) } }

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
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup().get()
    }

    /** A page of the gifts tab (0 earn parking credit, 1 coupons), chosen by its tab. */
    inline fun <reified T : Fragment> goodiesPage(page: Int): T {
        val main = openMain()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_gifts
        val goodies = main.supportFragmentManager.findFragmentByTag("EarnParkingCreditFragment") as GoodiesFragment
        goodies.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(page)!!.select()
        return waitFor("page $page of the gifts tab") { goodies.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null } }
    }

    /** My coupons, opened as the Me tab opens it (or with the extras given). */
    fun myCoupons(intent: Intent = Intent(app, CouponRecordActivity::class.java)): CouponRecordActivity =
        Robolectric.buildActivity(CouponRecordActivity::class.java, intent).setup().get()

    /** The My-coupons page of a kind (1 parking, 2 store) and tab (0 usable, 1 expired, 2 used). */
    fun recordPage(records: CouponRecordActivity, type: Int, mode: Int): CouponRecordFragment = waitFor("coupon page $type/$mode") {
        records.supportFragmentManager.fragments.filterIsInstance<CouponRecordFragment>().firstOrNull {
            it.view != null && it.requireArguments().getInt("launch_type") == type && it.requireArguments().getInt("launch_mode") == mode
        }
    }

    /** A claimed store coupon opened from the store tab of My coupons, as its row opens it. */
    fun openMyStoreCoupon(name: String): CouponGuidelineActivity {
        val records = myCoupons()
        records.findViewById<View>(R.id.txtTypeStoreCoupon).performClick()
        rowWith(recordPage(records, 2, 0).requireView(), name).findViewById<View>(R.id.container).performClick()
        return Robolectric.buildActivity(CouponGuidelineActivity::class.java, nextStarted(CouponGuidelineActivity::class.java)).setup().get()
    }
}
