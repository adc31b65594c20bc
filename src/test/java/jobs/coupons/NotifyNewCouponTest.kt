/*
 * Checks that a member who left notification category 3 out of their settings gets it back by
 * tapping the button on the empty coupons page. A class-level setup restarts the shared server
 * from a copy of the seed whose coupons list is emptied, so the page has nothing to list. The test
 * then sets the same categories on the server and in local storage, waits for the empty state,
 * taps its button, waits for the toast and reads the member's categories back from the server.
 */
package jobs.coupons

import android.view.View
import app.coupon2.CouponsFragment
import com.elrifen.network.param.IdsRequest
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.util.DeviceUtil
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.ParkingServer
import testing.AppTest
import java.io.File

/** Asking to be told about new coupons from the empty coupons page. */
@RunWith(RobolectricTestRunner::class)
class NotifyNewCouponTest : CouponTest() {
    companion object {
        /** A catalogue without parking coupons, so the coupons page shows its empty state. */
        @JvmStatic
        @BeforeClass
        fun emptyCatalogue() {
            // The running server is stopped first so it can be replaced by one started from the
            // edited seed.
            AppTest.server.stop()
            val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
            // Only the coupons key is replaced with an empty array; every other part of the seed
            // is written back unchanged.
            seed.add("coupons", JsonArray())
            // The edited seed goes to a temp file that is removed when the JVM exits, not when
            // this class ends.
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            // The seed property is set only around ParkingServer.start and cleared straight after,
            // so only this start sees the edited file.
            System.setProperty("server.seed", file.path)
            AppTest.server = ParkingServer.start(0)
            System.clearProperty("server.seed")
            // The app's base URL is pointed at the restarted server so the app under test talks to
            // it and not the stopped one.
            System.setProperty("parkinglot.api.baseUrl", AppTest.server.baseUrl())
        }
    }

    @Test
    fun emptyCouponsPageSubscribesToNewCouponNotices() {
        member("0920000401")
        // the member had turned new-coupon notices off in the settings
        api.updateDeviceNotificationCategories(DeviceUtil.serialNumber, IdsRequest(listOf(1, 2, 4))).blockingFirst()
        // Local storage gets the same list, so the app's own copy of the settings agrees with the
        // server before the page opens.
        AppRepository(app).checkedNotificationCategory = listOf("1", "2", "4")
        val page = goodiesPage<CouponsFragment>(1).requireView()
        val empty = page.findViewById<View>(R.id.container2)
        // Polled rather than checked once, since the coupon list arrives from the server after the
        // page is built.
        until("the empty state") { empty.visibility == View.VISIBLE }
        empty.findViewById<View>(R.id.btn_go).performClick()
        until("the confirmation") { ShadowToast.getTextOfLatestToast() == "我們將會在第一時間通知您" }
        // The server's list must now hold "3", the one id left out of the list set above; the
        // toast alone does not show that the request reached the server.
        assertTrue("3" in api.getMe().blockingFirst().data.notificationCategoryIds)
    }
}
