/*
 * Drives self-ticketed parking for brand 2, section S03: the brand page's list of unpaid tickets
 * and their repayment, picking a section on the map and then a space to open a ticket, paying an
 * open ticket, and the space-number chooser. Tickets are opened straight through the API with
 * openTicket, and order() reads them back. Each screen is built from the intent that the previous
 * click started (nextStarted), so the steps must run in order. The preference flag isRalnoRo marks
 * an open ticket: the tests set it, or check that the flow set or cleared it.
 */
package jobs.vehicles

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.ParkingOrder
import com.elrifen.network.param.CreditCardPaymentRequest
import com.elrifen.network.param.ParkingSpaceRequest
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.page.self_ticketing_car_park.InProgressOrderActivity
import com.elrifen.page.self_ticketing_car_park.RalnoRoSpaceBillsActivity
import com.elrifen.page.self_ticketing_car_park.SelfTicketParkingSpaceListActivity
import com.elrifen.page.self_ticketing_car_park.SelfTicketParkingSpaceListFragment
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PreferenceRepository
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Self-ticketed street parking, from the Payment tab's self-parking button (brand 2, section S03). */
@RunWith(RobolectricTestRunner::class)
class SelfTicketTest : VehiclesTest() {

    /** The self-ticketing brand page as the Payment tab opens it. */
    private fun brandPage() = Robolectric.buildActivity(RalnoRoSpaceBillsActivity::class.java,
        Intent(app, RalnoRoSpaceBillsActivity::class.java).putExtra("brand", brand(2))).setup().get()

    /**
     * Opens a ticket on the server at brand "2", section "S03", in the given space. The order it
     * returns carries the id and slip_number that later assertions match on.
     */
    private fun openTicket(space: String): ParkingOrder =
        api.createSelfTicketingOrder(ParkingSpaceRequest("2", "S03", space)).blockingFirst().data

    /**
     * Returns null once the order is no longer among brand 2's unpaid orders, which is how a
     * repayment is confirmed.
     */
    private fun order(id: String) = api.getUnpaidSelfTicketingOrders(2).blockingFirst().data.find { it.id == id }

    @Test
    fun brandPageListsTheUnpaidTicketsToRepay() {
        member("0914000001", "ABC-1234")
        // For each space, a ticket is opened, the card is deleted, a payment is attempted, and
        // then a card is added again. This leaves two tickets unpaid, and the member still has a
        // card for the repayment made through the screens.
        val tickets = listOf("S03-003", "S03-004").map { space ->
            val ticket = openTicket(space)
            val card = api.getMe().blockingFirst().data.paymentMethods[0].id
            api.deletePaymentMethod(card, "").blockingFirst()
            api.paySelfTicketingOrder(ticket.id).blockingFirst()
            api.addPaymentMethod(CreditCardPaymentRequest("4111111111111111", "12/30", "123", false)).blockingFirst()
            ticket
        }
        // The stored profile is refreshed so that it holds the card added again above, not the
        // deleted one.
        refreshProfile()

        val page = brandPage()
        // The list loads asynchronously, so the test polls until the adapter reports both tickets.
        val bills = waitFor("the unpaid tickets") { page.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter?.itemCount == 2 } }
        val slips = (0..1).map { row(bills, it).findViewById<TextView>(R.id.textSlipNumber).text.toString() }
        // The slips are compared as sets, because the order of the rows is not asserted; the
        // ticket for row 0 is then found by its slip number.
        assertEquals(tickets.map { it.slip_number }.toSet(), slips.toSet())
        val ticket = tickets.first { it.slip_number == slips[0] }
        row(bills, 0).findViewById<View>(R.id.textBackground).performClick()

        val started = nextStarted(InProgressOrderActivity::class.java)
        // Launch mode 2 marks a repayment from this list; opening a new ticket passes 1 (see the
        // new-ticket test below).
        assertEquals(2, started.getIntExtra("parkingLaunchMode", 0))
        val screen = Robolectric.buildActivity(InProgressOrderActivity::class.java, started).setup().get()
        screen.view<View>(R.id.btnPayRalnoRo).performClick()
        clickIn(R.id.pay_button)
        // The receipt dialog shows the slip number, and after that the order has left the unpaid
        // list.
        waitFor("the repay receipt") { dialogShowing(ticket.slip_number) }
        assertEquals(null, order(ticket.id))
    }

    @Test
    fun picksASectionAndSpaceAndOpensATicket() {
        member("0914000002", "ABC-1234")
        val page = brandPage()
        // Polls until rlChooose is clickable, the state the page reaches when there are no unpaid
        // tickets.
        waitFor("no unpaid tickets") { page.view<View>(R.id.rlChooose).isClickable }
        waitFor("the empty-state message") { page.findViewById<TextView>(R.id.textEmptyMessage)?.text?.toString() == app.getString(R.string.self_parking_space_avaliable) }
        page.view<View>(R.id.textSelfGo).performClick()
        val picker = Robolectric.buildActivity(FetchAddressActivity::class.java, nextStarted(FetchAddressActivity::class.java)).setup().get()
        val map = picker.supportFragmentManager.findFragmentById(R.id.report_location_map) as SupportMapFragment
        // Moving the map camera to these coordinates makes the picker look up the section there;
        // the test polls until the address text names the section.
        map.getMapAsync { it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(25.0368, 121.564), 18f)) }
        waitFor("the section found") { picker.view<TextView>(R.id.txtAddress).text.toString() == "信義區市府路自助格" }
        assertEquals(View.VISIBLE, picker.view<View>(R.id.textComplete).visibility)
        picker.view<View>(R.id.textComplete).performClick()

        val spaces = Robolectric.buildActivity(SelfTicketParkingSpaceListActivity::class.java,
            nextStarted(SelfTicketParkingSpaceListActivity::class.java)).setup().get()
        val list = waitFor("the spaces") {
            // The space list lives in a fragment found by its log tag, and it is polled until its
            // RecyclerView exists.
            spaces.supportFragmentManager.findFragmentByTag(SelfTicketParkingSpaceListFragment.getLogTag())?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        }
        // Tapping the first row selects space "001", which then shows in txt_space_number.
        row(list, 0).findViewById<View>(R.id.itemRalnoRoSpace).performClick()
        waitFor("the chosen space") { spaces.findViewById<TextView>(R.id.txt_space_number)?.text?.toString() == "001" }
        spaces.view<View>(R.id.btnStartRalnoRo).performClick()
        // Two dialogs are confirmed one after the other: first the one holding button, then the
        // one holding tvCenter.
        clickIn(R.id.button)
        clickIn(R.id.tvCenter)

        assertEquals(1, nextStarted(InProgressOrderActivity::class.java).getIntExtra("parkingLaunchMode", 0))
        // single() requires exactly one parking record on the server, and that record must be at
        // S03-001.
        val parked = api.getParkingRecordsParking(1, System.currentTimeMillis() / 1000, true, true).blockingFirst().data
        assertEquals("S03-001", parked.single().parkinglot.parkingSectionSpace.space_id)
        assertTrue(AppRepository(app).isRalnoRo)
    }

    @Test
    fun payingTheOpenTicketEndsIt() {
        member("0914000003", "ABC-1234")
        val ticket = openTicket("S03-002")
        // With the flag set as if a ticket were open, opening the brand page starts
        // InProgressOrderActivity directly, as the next line expects.
        PreferenceRepository().isRalnoRo = true
        brandPage()
        val screen = Robolectric.buildActivity(InProgressOrderActivity::class.java, nextStarted(InProgressOrderActivity::class.java)).setup().get()
        // The screen shows only the space part of "S03-002", which is "002".
        waitFor("the ticket") { screen.view<TextView>(R.id.textSpaceNumber).text.toString() == "002" }
        assertEquals(ticket.slip_number, screen.view<TextView>(R.id.textSlipNumber).text.toString())
        screen.view<View>(R.id.btnPayRalnoRo).performClick()
        clickIn(R.id.pay_button)

        // Confirming the dialog after payment returns to MainActivity and finishes this screen.
        // That clears isRalnoRo and leaves no parking record on the server.
        clickIn(R.id.button)
        nextStarted(MainActivity::class.java)
        assertTrue(screen.isFinishing)
        assertFalse(AppRepository(app).isRalnoRo)
        assertTrue(api.getParkingRecordsParking(1, System.currentTimeMillis() / 1000, true, true).blockingFirst().data.isEmpty())
    }

    @Test
    fun spaceChooserTakesOnlyASpaceOfTheSection() {
        member("0914000004", "ABC-1234")
        val section = api.getParkingSection("S03", "").blockingFirst().data
        // The space chooser is launched directly, with the section fetched from the API and brand
        // 2, which skips the map picker.
        SelfTicketParkingSpaceListActivity.launch(caller(), "", 25.0368, 121.564, section, brand(2))
        val spaces = Robolectric.buildActivity(SelfTicketParkingSpaceListActivity::class.java,
            nextStarted(SelfTicketParkingSpaceListActivity::class.java)).setup().get()
        spaces.supportFragmentManager.findFragmentByTag(SelfTicketParkingSpaceListFragment.getLogTag())!!.requireView().findViewById<View>(R.id.textNumberChooser).performClick()
        val number = dialogWith(R.id.edit_number).findViewById<EditText>(R.id.edit_number)
        val confirm = dialogWith(R.id.confirm_button).findViewById<View>(R.id.confirm_button)

        // "999" is not a space in the section, so confirm is disabled and the alert shows the
        // no-space string.
        number.setText("999")
        assertFalse(confirm.isEnabled)
        assertTrue(textsOf(dialogWith(R.id.alert)).contains(app.getString(R.string.self_parking_space_chooser_no_space)))
        number.setText("")
        // A space and a newline are appended between the digits, yet the field ends as "003", so
        // whitespace is dropped as it is typed.
        for (typed in listOf("0", " ", "0", "\n", "3")) number.append(typed)
        assertEquals("003", number.text.toString())
        assertTrue(confirm.isEnabled)
        // The 13-character input is cut to 9 characters, and confirm stays disabled for it.
        number.setText("0012345678901")
        assertEquals(9, number.text.length)
        assertFalse(confirm.isEnabled)
    }
}
