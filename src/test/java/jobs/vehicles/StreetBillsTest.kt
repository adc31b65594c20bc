/*
 * Drives the Payment tab's street and public-lot flows: the brand lists, one brand's bills (paying
 * one bill, paying all, a refused payment recorded on its row), turning on the card-less lot
 * service, picking another car for a lot, and the more-services list. Screens are built the way
 * the app starts them: brandList goes through the launch starter and nextStarted, and brandPage
 * builds an intent with the brandObj, plate_number and plate_number_use_status extras. billRows
 * polls for the bills fragment's list because the bills load asynchronously. openBills counts a
 * plate's open bills at brand 1 through the API, so the tests can check what the screens changed
 * on the server.
 */
package jobs.vehicles

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.network.param.TransactionPwdRequest
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.page.enter_ipass_number.EnterIpassNumberActivity
import com.elrifen.page.street_parking_payment.CarListActivity
import com.elrifen.page.street_parking_payment.CardlessParkingLotActivity
import com.elrifen.page.street_parking_payment.ParkingSpaceBillsActivity
import com.elrifen.page.street_parking_payment.ParkingSpaceBillsContainerFragment
import com.elrifen.page.street_parking_payment.ParkingSpaceQueryActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Payment tab's street / public-lot buttons, the brand lists, bills, card-less service and more services. */
@RunWith(RobolectricTestRunner::class)
class StreetBillsTest : VehiclesTest() {

    /** The brand list as the Payment tab opens it (mode 0 street, 1 public lots) for the first plate. */
    private fun brandList(mode: Int): ParkingSpaceQueryActivity {
        // The starter is called from a throwaway activity; the intent it starts is then taken with
        // nextStarted and built into the real screen.
        ParkingSpaceQueryActivity.launch(caller(), "ABC-1234", mode)
        return Robolectric.buildActivity(ParkingSpaceQueryActivity::class.java, nextStarted(ParkingSpaceQueryActivity::class.java)).setup().get()
    }

    /** A brand's page as the brand list's rows open it. */
    private fun <T : Activity> brandPage(type: Class<T>, brand: ParkingSpaceBrand, plate: String = "ABC-1234"): T {
        // These are the extras that the bills page and the card-less page read when a brand row
        // opens them.
        val intent = Intent(app, type).putExtra("brandObj", brand).putExtra("plate_number", plate).putExtra("plate_number_use_status", true)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun billRows(page: ParkingSpaceBillsActivity): RecyclerView = waitFor("the bills") {
        // The fragment, or its view, is null until it attaches, so waitFor keeps polling until the
        // list exists.
        page.supportFragmentManager.findFragmentByTag(ParkingSpaceBillsContainerFragment.TAG)?.view?.findViewById(R.id.recyclerView)
    }

    /**
     * Bills are counted at brand 1 only; the pay-all test queries brand 4 itself.
     */
    private fun openBills(plate: String) = api.getParkingSpaceBrandBills(1, plate).blockingFirst().data.size

    @Test
    fun streetBrandListOpensTheBrandsBills() {
        member("0913000001", "ABC-1234")
        val list = brandList(0)
        val roadside = list.view<RecyclerView>(R.id.rlRoadSide)
        // Mode 0 lists three street brands, and the first row's title is checked before it is
        // tapped.
        waitFor("the street brands") { roadside.adapter?.itemCount == 3 }
        assertEquals("臺北市", row(roadside, 0).findViewById<TextView>(R.id.tvTitle).text.toString())
        row(roadside, 0).performClick()

        val bills = nextStarted(ParkingSpaceBillsActivity::class.java)
        // Tapping row 0 opens brand 1's bills and passes the plate through unchanged.
        assertEquals(1, (bills.getSerializableExtra("brandObj") as ParkingSpaceBrand).id)
        assertEquals("ABC-1234", bills.getStringExtra("plate_number"))
    }

    @Test
    fun listsAPlatesBillsAndPaysOne() {
        // pwd = true sets a transaction password, so paying goes to AuthenticationActivity rather
        // than to the password-setup view (compare the next test).
        member("0913000002", "ABC-1234", pwd = true)
        val page = brandPage(ParkingSpaceBillsActivity::class.java, brand(1))
        val rows = billRows(page)
        assertEquals(3, rows.adapter!!.itemCount)
        row(rows, 0).findViewById<View>(R.id.textBackground).performClick()
        clickIn(R.id.pay_button)

        // This stands in for authentication returning RESULT_OK to the bills page, which then
        // completes the payment.
        shadowOf(page).receiveResult(nextStarted(AuthenticationActivity::class.java), Activity.RESULT_OK, Intent())
        assertTrue(textsOf(dialogWith(R.id.button)).contains("ABC-1234"))
        // The server count drops from the three rows shown to two.
        assertEquals(2, openBills("ABC-1234"))
        clickIn(R.id.button)
        // billRows is looked up again on each poll, until the refetched list shows two rows.
        waitFor("the list refetched") { billRows(page).adapter?.itemCount == 2 }
    }

    @Test
    fun payingABillNeedsATransactionPasswordAndARefusalIsMarkedOnItsRow() {
        member("0913000006", "REF-5678")
        val page = brandPage(ParkingSpaceBillsActivity::class.java, brand(1), "REF-5678")
        row(billRows(page), 0).findViewById<View>(R.id.textBackground).performClick()
        clickIn(R.id.pay_button)
        // With no transaction password set, pressing pay shows the password-setup view instead of
        // starting authentication.
        assertEquals(View.VISIBLE, page.view<View>(R.id.dialog_setting_transaction_security_code).visibility)

        // A password is set and the only card is deleted, so the next payment passes
        // authentication and is then refused for lack of a payment method.
        api.updateTransactionPassword(TransactionPwdRequest("00000000")).blockingFirst()
        api.deletePaymentMethod(api.getMe().blockingFirst().data.paymentMethods[0].id, "").blockingFirst()
        refreshProfile()
        row(billRows(page), 0).findViewById<View>(R.id.textBackground).performClick()
        clickIn(R.id.pay_button)
        shadowOf(page).receiveResult(nextStarted(AuthenticationActivity::class.java), Activity.RESULT_OK, Intent())
        val slip = row(billRows(page), 0).findViewById<TextView>(R.id.textSlipNumber).text.toString()
        // The refusal is saved in preferences under plate/brand/slip, for example "REF-5678/1/"
        // followed by the slip number. The test polls until that entry is non-empty.
        waitFor("the refusal kept") { PreferenceRepository().getPaymentLogString("REF-5678/1/$slip").isNotEmpty() }

        // A fresh page reads that saved entry: the same bill is still first, and its warning opens
        // a dialog with the server's error code.
        val again = brandPage(ParkingSpaceBillsActivity::class.java, brand(1), "REF-5678")
        val failed = row(billRows(again), 0)
        assertEquals(slip, failed.findViewById<TextView>(R.id.textSlipNumber).text.toString())
        failed.findViewById<View>(R.id.textWarning).performClick()
        assertTrue(textsOf(dialogWith(R.id.tvCenter)).contains("USER-HAS-NO-PAYMENT-METHOD"))
        // The refused bill stays open, so all three bills remain.
        assertEquals(3, openBills("REF-5678"))
    }

    @Test
    fun paysAllBillsAtABrandThatTakesThemWhole() {
        member("0913000005", "ABC-1234")
        // Brand 4 shows a pay-all control, and its two bills are paid in one action confirmed with
        // tvRight.
        val page = brandPage(ParkingSpaceBillsActivity::class.java, brand(4))
        assertEquals(2, billRows(page).adapter!!.itemCount)
        val payAll = page.view<View>(R.id.text_pay_all_one_key)
        assertEquals(View.VISIBLE, payAll.visibility)
        payAll.performClick()
        clickIn(R.id.tvRight)

        waitFor("the bills paid") { api.getParkingSpaceBrandBills(4, "ABC-1234").blockingFirst().data.isEmpty() }
        waitFor("the page refetched") { page.view<View>(R.id.emptyView).visibility == View.VISIBLE }
        // The member's charge records add up to 70 once both bills are paid.
        assertEquals(70, api.getChargeRecords(true).blockingFirst().data.sumOf { it.chargeAmount })
    }

    @Test
    fun cardlessLotServiceIsTurnedOn() {
        member("0913000003", "ABC-1234")
        // Mode 1 lists the public lots, and one lot is expected.
        val list = brandList(1)
        val lots = list.view<RecyclerView>(R.id.rlRoadSide)
        waitFor("the public lots") { lots.adapter?.itemCount == 1 }
        row(lots, 0).performClick()
        val page = Robolectric.buildActivity(CardlessParkingLotActivity::class.java, nextStarted(CardlessParkingLotActivity::class.java)).setup().get()

        val switch = page.view<CompoundButton>(R.id.switchView)
        // The switch becomes clickable once the service state has loaded, so it is not clicked
        // before that.
        waitFor("the service state") { switch.isClickable }
        switch.performClick()
        clickIn(R.id.button)
        // After the confirm dialog, the server's auto-pay for brand 2 and this plate must report
        // enabled, and a notice containing "04:00" is shown.
        waitFor("the service on") { api.getAutoPay(2, "ABC-1234").blockingFirst().data.enable }
        waitFor("the start date notice") { dialogShowing("04:00") }
        assertTrue(switch.isChecked)
    }

    @Test
    fun plateListPicksACarForTheLot() {
        // The seeded plates are ABC-1234 (a car, in use), MOT-123 (a motorcycle) and XYZ-789 (a
        // car).
        member("0913000004", "ABC-1234", "MOT-123:M", "XYZ-789")
        val page = brandPage(CardlessParkingLotActivity::class.java, brand(2))
        page.view<View>(R.id.query_orther_car).performClick()
        val request = nextStarted(CarListActivity::class.java)
        val picker = Robolectric.buildActivity(CarListActivity::class.java, request).setup().get()

        val gallery = picker.view<ViewGroup>(R.id.my_gallery)
        val shown = (0 until gallery.childCount).map { visibleTexts(gallery.getChildAt(it)).joinToString() }
        // The motorcycle is left out, and the plate in use comes first.
        assertEquals("cars only, the one in use first", listOf("ABC-1234", "XYZ-789"), shown)
        // Each entry's background is matched by the resource it was created from: in-use for the
        // first, spare for the second.
        assertEquals("the spare car on a spare plate", listOf(R.mipmap.carplate_inuse, R.mipmap.carplate_spare),
            (0..1).map { shadowOf(gallery.getChildAt(it).background).createdFromResId })
        gallery.getChildAt(1).performClick()
        // Tapping the spare car finishes the picker with a result that carries its plate and brand
        // 2.
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        assertEquals("XYZ-789", result.getStringExtra("plate_number"))
        assertEquals(2, (result.getSerializableExtra("brandObj") as ParkingSpaceBrand).id)

        // The picker's result is handed back to the lot page, which then shows the chosen plate.
        shadowOf(page).receiveResult(request, shadowOf(picker).resultCode, result)
        assertEquals("XYZ-789", page.view<TextView>(R.id.textPlateNumber).text.toString())
    }

    @Test
    fun moreServicesListsTheServicesAndOpensThem() {
        member("0913000010", "ABC-1234")
        // moreServices() opens MainActivity on the payment tab and taps its more button.
        val more = moreServices()
        val tags = more.view<ViewGroup>(R.id.brand_container)
        tagNamed(tags, "道路救援").performClick()
        // The roadside-assistance tag opens the in-app browser with a fixed url extra; the
        // card-parking tag opens the iPass number screen.
        assertEquals("https://service.example/mobileapp/roadside_assistance", nextStarted(WebBrowserActivity::class.java).getStringExtra("url"))
        tagNamed(tags, "持卡停車").performClick()
        nextStarted(EnterIpassNumberActivity::class.java)
        // The list shows exactly these three tags, in this order.
        assertEquals(listOf("持卡停車", "停車場月租費", "道路救援"), visibleTexts(tags))
    }

    @Test
    fun moreServicesAskForAPlateFirst() {
        // The member has no plates, so tapping a service shows the check-plate dialog instead of
        // opening that service.
        member("0913000011")
        tagNamed(moreServices().view(R.id.brand_container), "停車場月租費").performClick()
        assertTrue(dialogShowing(app.getString(R.string.check_plate_number_title)))
    }
}
