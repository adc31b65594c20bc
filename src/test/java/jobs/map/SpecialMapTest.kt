/*
 * Opens SpecialModeMapActivity in three ways and checks its SpecialModeMapFragment. The first is a
 * tap on a lot in coupon 101's page. The second is startByParkingLotId with an id the server does
 * not know. The third is the iPass screen's link, relayed through the main screen. Each route
 * captures the intent the app started with nextStarted and builds the activity from it with open,
 * so the screen sees the extras the app really sent. The map checks rely on pinAt and hasPinAt at
 * exact coordinates.
 */
package jobs.map

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import app.map.SpecialModeMapFragment
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.page.enter_ipass_number.EnterIpassNumberActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.special_parking_lot.SpecialModeMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The special-mode map of one lot, opened by the lot's id from a coupon's list of lots (or an ad action); of a set of lots, from a link. */
@RunWith(RobolectricTestRunner::class)
class SpecialMapTest : MapTest() {

    /** Coupon 101's page, which lists the lots it is valid at. */
    private fun couponPage() = Robolectric.buildActivity(CouponGuidelineActivity::class.java,
        Intent(app, CouponGuidelineActivity::class.java).putExtra("coupon_id", "101").putExtra("coupon_type", "coupon")).setup().get()

    /**
     * setup() runs the activity through create, start and resume, so the screen is on show when it
     * is returned.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(SpecialModeMapActivity::class.java, intent).setup().get()

    @Test
    fun aLotsSpecialMapShowsItsPinAndName() {
        locateAt()
        val coupon = couponPage()
        val lots = coupon.findViewById<ViewGroup>(R.id.flexbox_parking_lots_container)
        // waitFor returns the lots container once its visible texts include the lot's name; that
        // container's search view is then tapped to open the lot's map.
        waitFor("the coupon's lot") { lots.takeIf { visibleTexts(it).contains("松仁路停車場") } }.findViewById<View>(R.id.search).performClick()
        val screen = open(nextStarted(SpecialModeMapActivity::class.java))
        // This waits for the fragment's view rather than the fragment alone, because the subtitle
        // is read from that view.
        val fragment = waitFor("the special map") { screen.supportFragmentManager.fragments.filterIsInstance<SpecialModeMapFragment>().firstOrNull()?.view }
        assertEquals("松仁路停車場", fragment.findViewById<TextView>(R.id.textSubTitle).text.toString())
        // The fragment itself is fetched again here, since the wait above returned only its view.
        val map = mapOf(screen.supportFragmentManager.fragments.filterIsInstance<SpecialModeMapFragment>().first())
        pinAt(map, 25.035067, 121.550224)
        waitFor("the camera on the lot") { map.cameraPosition.target.latitude == 25.035067 }
    }

    @Test
    fun anUnknownLotSaysSoAndCloses() {
        // A lot the server no longer knows, opened as the coupon page opens its lots.
        SpecialModeMapActivity.startByParkingLotId(couponPage(), "L999")
        val screen = open(nextStarted(SpecialModeMapActivity::class.java))
        // The screen ends itself when the lot is unknown; the wait is on isFinishing, and the
        // toast is checked after it.
        waitFor("the screen to close") { screen.isFinishing }
        assertTrue(ShadowToast.showedToast("此停車場不存在！"))
    }

    @Test
    fun theIpassScreensLinkShowsTheLotsTakingIpassAroundTheDevice() {
        loginAs("0921000012", "0921000012@example.com")
        val main = openMain()
        // Pausing and then stopping the main screen puts it in the background, as when the user
        // has gone on to the iPass screen.
        getInstrumentation().run { callActivityOnPause(main); callActivityOnStop(main) }
        Robolectric.buildActivity(EnterIpassNumberActivity::class.java).setup().get().findViewById<View>(R.id.linkIpassParkinglot).performClick()
        // The main screen comes to the front and opens the map of the link's lots.
        Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup()
        // The SpecialModeMapActivity is started by the main screen built just before, and not by
        // the link itself.
        val screen = open(nextStarted(SpecialModeMapActivity::class.java))
        // takeIf keeps the fragment only once its view exists, so requireView below cannot fail.
        val fragment = waitFor("the special map") { screen.supportFragmentManager.fragments.filterIsInstance<SpecialModeMapFragment>().firstOrNull()?.takeIf { it.view != null } }
        assertEquals("一卡通停車場", fragment.requireView().findViewById<TextView>(R.id.textSubTitle).text.toString())
        val map = mapOf(fragment)
        // The camera target is compared as a pair of doubles with equals, so it must be exactly
        // 25.04,121.56 before any pin is checked.
        assertEquals(25.04 to 121.56, map.cameraPosition.target.let { it.latitude to it.longitude })
        pinAt(map, 25.038666, 121.560932)
        pinAt(map, 25.031958, 121.560033)
        // The map tab's tests pin a lot at this point, and it must not be pinned here, so only the
        // link's lots are drawn.
        assertFalse(hasPinAt(map, 25.042396, 121.558689))
    }
}
