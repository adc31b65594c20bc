/*
 * Opens the gifts tab through goodiesPage(), which starts the app as it starts (splash, then
 * Main), and checks its two pages. The coupons page must show the store-coupon banner and open a
 * coupon's detail with the extras the detail page reads. The earn-credit page must list an offer,
 * get a show event and then a click event logged on the server, and start Main again on the
 * coupons page.
 */
package jobs.coupons

import android.view.View
import app.coupon2.CouponsFragment
import app.coupon2.EarnParkingCreditFragment
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gifts tab: coupons and the store-coupon banner, earn-parking-credit offers. */
@RunWith(RobolectricTestRunner::class)
class GoodiesTest : CouponTest() {

    @Test
    fun couponsPageListsCouponsAndStoreCouponsAndOpensACoupon() {
        // Tab 1 of the gifts tab is the coupons page.
        val page = goodiesPage<CouponsFragment>(1).requireView()
        // The view is laid out on every poll, so the banner's pager has child views whose texts
        // can be read.
        until("the store-coupon banner") { layOut(page); "速食餐廳停車折抵" in visibleTexts(page.findViewById(R.id.sCouponViewPager)) }
        // Tapping the row's content view opens the coupon's detail page.
        rowWith(page.findViewById(R.id.recyclerView), "停車折價 20 元").findViewById<View>(R.id.content).performClick()
        val detail = nextStarted(CouponGuidelineActivity::class.java)
        assertEquals("101", detail.getStringExtra("coupon_id"))
        assertEquals("coupon", detail.getStringExtra("coupon_type"))
    }

    @Test
    fun earnCreditPageShowsItsOfferLogsItAndRunsItsAction() {
        // The count is taken before the page opens, because the server lives for the whole class.
        // Only an increase shows that this page logged the event.
        val shown = events("show_ad")
        val page = goodiesPage<EarnParkingCreditFragment>(0).requireView()
        val offer = rowWith(page.findViewById(R.id.recyclerView), "邀請好友得停車金")
        until("the show_ad log") { events("show_ad") > shown }
        offer.performClick()
        // An exact count of 1 holds only while no other test in the class clicks an offer.
        until("the click_ad log") { events("click_ad") == 1 }
        // the offer's action (enter_request_new_coupon) opens the coupons page of the gifts tab
        val coupons = nextStarted(MainActivity::class.java)
        assertEquals(MainActivity.KEY_PAGE_GIFTS, coupons.getIntExtra(MainActivity.KEY_LOAD_PAGE, 0))
        // launch_page 1 selects the coupons page within the gifts tab.
        assertEquals(1, coupons.getIntExtra("launch_page", 0))
    }
}
