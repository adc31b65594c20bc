/*
 * Covers buying a monthly plan from the more-services list, the list of my rentals and a
 * contract's detail screen, all against the test server. renter creates a member and a contract
 * dated today straight through the API, so the list and detail tests start from a known contract
 * without going through a purchase. detail opens MonthlyRentDetailActivity with the same two
 * extras a row of my rentals sends, which myRentalsListTheActiveContract checks. The purchase test
 * taps through touch, which sends real down and up events at the view's centre on screen, so a
 * view that is hidden under another or still off screen does not get the tap.
 */
package jobs.vehicles

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.RentalOrder
import com.elrifen.network.param.ReasonRequest
import com.elrifen.network.param.RentalPlanRequest
import com.elrifen.page.monthly_rent.MonthlyRentActivity
import com.elrifen.page.monthly_rent_detail.MonthlyRentDetailActivity
import com.elrifen.page.payment_monthly_rent.RentlyParkingLotListActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

/** Buying a monthly rental (from the more-services list), my rentals (Me tab) and a contract's detail. */
@RunWith(RobolectricTestRunner::class)
class MonthlyRentTest : VehiclesTest() {

    private fun renter(mobile: String): RentalOrder {
        member(mobile, "ABC-1234")
        // Today's date at offset +8, written as yyyy-MM-dd by LocalDate.toString; near midnight
        // UTC it is a day ahead of the UTC date.
        val today = LocalDate.now(ZoneOffset.ofHours(8)).toString()
        return api.createRentalContract(RentalPlanRequest("p1", "1", today, "ABC-1234")).blockingFirst().data
    }

    /** The detail as a row of my rentals opens it. */
    private fun detail(contract: RentalOrder, activated: Boolean) = Robolectric.buildActivity(MonthlyRentDetailActivity::class.java,
        Intent(app, MonthlyRentDetailActivity::class.java).putExtra("order_id", contract.id).putExtra("is_activated", activated)).setup().get()

    /**
     * The detail's action button; its text and visibility follow the contract's state.
     */
    private fun action(screen: MonthlyRentDetailActivity) = screen.view<TextView>(R.id.txtRentAction)

    /** Taps [view] where the laid-out screen shows it (scrolled into sight), as a finger does: a view under another gets nothing. */
    private fun touch(screen: Activity, view: View) {
        // Filled with the view's position in its window on each pass of the wait.
        val at = IntArray(2)
        view.requestLayout()
        // Each pass idles the main looper for one 16 ms frame, asks the parents to scroll the view
        // into sight and reads its position; the wait ends once the view is shown and laid out
        // with a height.
        waitFor("the view on the screen") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            view.getLocationInWindow(at)
            view.isShown && view.height > 0
        }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Both events go to the decor view at the view's centre, so hit testing decides which
            // view gets them: a view covering the target takes the tap instead.
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        // Idling runs the click handlers the up event queued.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun buysAPlanFromTheMoreServicesList() {
        member("0915000010", "ABC-1234")
        tagNamed(moreServices().view(R.id.brand_container), "停車場月租費").performClick()
        val rent = Robolectric.buildActivity(RentlyParkingLotListActivity::class.java, nextStarted(RentlyParkingLotListActivity::class.java)).setup().get()
        tagNamed(rent.view(R.id.brand_container), "松仁路月租停車場").performClick()
        // Waits until the selected lot's list holds its two plans.
        val plans = waitFor("the lot's plans") { rent.view<RecyclerView>(R.id.recyclerView).takeIf { it.adapter?.itemCount == 2 } }
        touch(rent, row(plans, 0))
        assertEquals("全日月租", rent.view<TextView>(R.id.txtTopPlanName).text.toString())
        // The first submit moves on to the step that shows the member's car; the second, after
        // agreeing, pays.
        touch(rent, rent.view(R.id.btnSubmit))
        assertEquals("ABC-1234", rent.view<TextView>(R.id.txtCar).text.toString())
        touch(rent, rent.view(R.id.ck_agree))
        touch(rent, rent.view(R.id.btnSubmit))
        waitFor("the paid message") { dialogShowing("松仁路月租停車場") }
        // single fails unless the server now holds exactly one activated contract.
        val bought = api.getActivatedRentalContracts(1).blockingFirst().data.single()
        assertEquals("全日月租", bought.parkinglot_rental_plan.name)
    }

    @Test
    fun myRentalsListTheActiveContract() {
        val contract = renter("0915000001")
        val screen = Robolectric.buildActivity(MonthlyRentActivity::class.java, Intent(app, MonthlyRentActivity::class.java)).setup().get()
        val active = waitFor("the active tab's contract") {
            // The first fragment is the active tab; the wait ends once its list holds one row.
            screen.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter?.itemCount == 1 }
        }
        val row = row(active, 0)
        assertEquals("松仁路月租停車場", row.findViewById<TextView>(R.id.txtPlaceName).text.toString())
        assertEquals("全日月租", row.findViewById<TextView>(R.id.txtRentName).text.toString())
        row.findViewById<View>(R.id.viewItem2).performClick()

        val opened = nextStarted(MonthlyRentDetailActivity::class.java)
        assertEquals(contract.id, opened.getStringExtra("order_id"))
        // The row opens the detail with the contract's id and as activated, the same extras
        // detail() sends.
        assertTrue(opened.getBooleanExtra("is_activated", false))
    }

    @Test
    fun cancelsAutoRenewal() {
        val contract = renter("0915000002")
        val screen = detail(contract, true)
        waitFor("the contract") { screen.view<TextView>(R.id.txtRentName).text.toString() == "全日月租" }
        // An active contract that can still be cancelled offers cancel.
        assertEquals(app.getString(R.string.me_rent_btn_cancel_title), action(screen).text.toString())
        action(screen).performClick()
        // Cancelling needs confirming with the dialog's right button; afterwards the button reads
        // pending and the server marks the contract no longer cancellable.
        clickIn(R.id.tvRight)

        waitFor("the notice") { dialogShowing(app.getString(R.string.me_rent_msg_notify)) }
        assertEquals(app.getString(R.string.me_rent_btn_pending_title), action(screen).text.toString())
        val cancelled = api.getRentalContract(contract.id).blockingFirst().data
        assertFalse(cancelled.cancellable)
    }

    @Test
    fun onlyAnActiveCancellableContractOffersCancel() {
        val contract = renter("0915000003")
        // Opened as not activated, the detail hides the action button altogether.
        val expiredTab = detail(contract, false)
        waitFor("the contract") { expiredTab.view<TextView>(R.id.txtRentName).text.toString() == "全日月租" }
        assertEquals(View.GONE, action(expiredTab).visibility)

        // Unsubscribed through the API, so the screen opens on a contract that can no longer be
        // cancelled.
        api.unsubscribeRentalContract(contract.id, ReasonRequest("x")).blockingFirst()
        val pending = detail(contract, true)
        waitFor("the contract") { action(pending).text.toString() == app.getString(R.string.me_rent_btn_pending_title) }
        val before = ShadowDialog.getShownDialogs().size
        action(pending).performClick()
        // Tapping the pending button opens no dialog, so the count of shown dialogs is unchanged.
        assertEquals(before, ShadowDialog.getShownDialogs().size)
    }
}
