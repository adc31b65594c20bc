/*
 * Checks the map tab through MapTest's helpers. Pins are read from the map's in-memory shapes,
 * found by coordinates and polled until each area's answer arrives. Filters are picked through the
 * filter dialog's tags and judged by which pins appear and go. Parked-state tests log in, register
 * a plate and check the member in or out through the server's debug routes. The ad test reads the
 * server's event log through the same debug path.
 */
package jobs.map

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.parkinglot.view.TagView
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.network.param.VehicleRequest
import com.elrifen.page.self_ticketing_car_park.InProgressOrderActivity
import com.elrifen.page.street_parking_payment.ParkingSpaceQueryActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.google.android.gms.maps.GoogleMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.Duration

/** The map tab: browsing, the filter, the in-parking button, the bullhorn ad. */
@RunWith(RobolectricTestRunner::class)
class MapTabTest : MapTest() {

    @Test
    fun movingTheMapLoadsThatAreaAndZoomingOutClustersThePins() {
        val map = mapOf(mapTab(openMain()))
        // Waiting for a known pin first makes sure the first area has loaded before the camera
        // moves.
        pinAt(map, 25.042396, 121.558689)
        moveMap(map, 25.027655, 121.561833, 16f)
        pinAt(map, 25.027655, 121.561833)
        // At zoom 12 the lots of the city fall into a few clusters (the gas stations to the east, once that
        // area's answer is in, make their own), which show the logo.
        moveMap(map, 25.04, 121.56, 12f)
        // One to four visible pins, all drawn from the logo resource, counts as clustered; iconOf
        // gives 0 for drawn bitmaps, so any single-lot pin drawn that way fails the check.
        waitFor("the clusters") { pins(map).size in 1..4 && pins(map).all { iconOf(it) == R.mipmap.logo_blue } }
    }

    @Test
    fun theFilterKeepsOnlyMatchingLots() {
        val main = openMain()
        val map = mapOf(mapTab(main))
        pinAt(map, 25.042396, 121.558689)
        filterBy(main, "室內停車")
        waitFor("the filter bar") { main.findViewById<TextView>(R.id.textFilter).text == "室內停車" }
        // An indoor lot's pin showing up means the filtered answer is in; only then are the other
        // two lots checked as gone, so an empty map cannot pass.
        pinAt(map, 25.038666, 121.560932)
        waitFor("only indoor lots") { !hasPinAt(map, 25.042396, 121.558689) && !hasPinAt(map, 25.041687, 121.565096) }
    }

    @Test
    fun resettingTheFilterUnselectsItsTagsAndKeepsThemToPick() {
        val main = openMain()
        pinAt(mapOf(mapTab(main)), 25.042396, 121.558689)
        filterBy(main, "室內停車")
        waitFor("the filter bar") { main.findViewById<TextView>(R.id.textFilter).isShown }
        val filter = openFilter(main)
        // The toolbar's reset item is run as a menu action.
        filter.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.reset, 0)
        val tags = viewsOf(filter).filterIsInstance<TagView>()
        // After reset the tag must still be offered, and no tag may be selected.
        assertTrue(tags.any { it.text == "室內停車" } && tags.none { it.isSelected })
        // The toolbar's first ImageButton is pressed to close the filter, the same way filterBy
        // closes it.
        viewsOf(filter.findViewById<Toolbar>(R.id.toolbar)).filterIsInstance<ImageButton>().first().performClick()
        waitFor("the filter bar gone") { !main.findViewById<TextView>(R.id.textFilter).isShown }
    }

    /** A member parked at 市府路停車場 (L004), on the map tab once that lot's pin shows. */
    private fun parkedAtL004(mobile: String, plate: String): Pair<MainActivity, GoogleMap> {
        // Each parked test uses its own mobile and plate, which keeps their parkings apart on a
        // server shared by the class.
        loginAs(mobile, "$mobile@example.com")
        api.createLicensePlate(VehicleRequest(plate, "C")).blockingFirst()
        // The debug check-in parks the member at L004 on the server without going through the app.
        debug("checkin?mobile=$mobile&parkinglot_id=L004")
        val main = openMain()
        val map = mapOf(mapTab(main))
        // The wait matches the pin by the lot id in its tag, so the parked lot is known to be on
        // the map before the test acts.
        waitFor("the pin of the lot I parked at") { pins(map).any { (it.tag as? ParkingLotPoi)?.id == "L004" } }
        return main to map
    }

    @Test
    fun theInParkingButtonShowsMyParking() {
        val (main, _) = parkedAtL004("0921000008", "PRK-0008")
        main.findViewById<View>(R.id.btnInParingStatus).performClick()
        val sheet = shown(main.window.decorView, R.id.pkName) as TextView
        assertEquals("市府路停車場", sheet.text.toString())
        assertEquals("PRK-0008", main.findViewById<TextView>(R.id.plateNumber).text.toString())
        main.findViewById<View>(R.id.showDetail).performClick()
        // Passes only if the detail button started InProgressOrderActivity.
        nextStarted(InProgressOrderActivity::class.java)
    }

    @Test
    fun theInParkingSheetShownAgainShowsTheCurrentParking() {
        val (main, map) = parkedAtL004("0921000010", "PRK-0010")
        main.findViewById<View>(R.id.btnInParingStatus).performClick()
        assertEquals("市府路停車場", (shown(main.window.decorView, R.id.pkName) as TextView).text.toString())
        moveMap(map, 25.027655, 121.561833, 16f)
        tap(map, pinAt(map, 25.027655, 121.561833))
        waitFor("that lot's sheet") { (shown(main.window.decorView, R.id.tvName) as TextView).text == "基隆路一段停車場" }
        // parked at another lot since
        debug("checkout?mobile=0921000010")
        debug("checkin?mobile=0921000010&parkinglot_id=L003")
        // Idling the main looper for a second lets pending main-thread work run before the button
        // is pressed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.btnInParingStatus).performClick()
        // The sheet must now name L003's lot, not the L004 lot it showed before.
        waitFor("the lot I park at now") { (shown(main.window.decorView, R.id.pkName) as TextView).text == "忠孝東路五段停車場" }
    }

    @Test
    fun theLotIParkedAtKeepsItsPinWhenTheFilterChanges() {
        val (main, map) = parkedAtL004("0921000009", "PRK-0009")
        filterBy(main, "室內停車")
        waitFor("the filter bar") { main.findViewById<TextView>(R.id.textFilter).text == "室內停車" }
        pinAt(map, 25.038666, 121.560932)
        // L004's pin goes under the indoor filter in the filter test above, so its pin staying
        // here shows that the parked lot is kept on the map despite the filter.
        assertTrue("the parked lot's pin", pins(map).any { (it.tag as? ParkingLotPoi)?.id == "L004" })
    }

    @Test
    fun theInParkingButtonSaysWhenNotParking() {
        val main = openMain()
        main.findViewById<View>(R.id.btnInParingStatus).performClick()
        // With no parking, the button must open a dialog showing the parking_dialog_content text.
        dialogWith(app.getString(R.string.parking_dialog_content))
    }

    @Test
    fun theBullhornAdRunsItsActionAndIsLogged() {
        loginAs("0921000001", "0921000001@example.com")
        api.createLicensePlate(VehicleRequest("ABC-1234", "C")).blockingFirst()
        // The member, now with a plate, is also stored locally before Main opens.
        AppRepository(app).saveUserInfo(api.getMe().blockingFirst().data)
        val main = openMain()
        shown(main.window.decorView, R.id.imageBullhorn).performClick()
        nextStarted(ParkingSpaceQueryActivity::class.java)
        // The event log sits beside the API, under /debug/ in place of /v2/.
        val events = URL(server.baseUrl().replace("/v2/", "/debug/") + "events").readText()
        // The raw JSON is searched for these three keys together, in this exact order and spacing.
        assertTrue(events, events.contains("\"board\":\"B1\",\"placement_code\":\"bullhorn\",\"collection\":\"click_ad\""))
    }

    @Test
    fun filterKeysAndPaymentMethodsAreSentTogether() {
        val main = openMain()
        val map = mapOf(mapTab(main))
        pinAt(map, 25.042396, 121.558689)
        filterBy(main, "電動車充電", "一卡通")
        // Both picked tags show in the bar, joined by "、".
        waitFor("the filter bar") { main.findViewById<TextView>(R.id.textFilter).text == "電動車充電、一卡通" }
        // Of the lots around, only 忠孝東路五段停車場 (L003) has a charger and takes iPASS.
        pinAt(map, 25.041687, 121.565096)
        // The three other lots, L004 among them, must all leave the map.
        waitFor("the other lots to go") { !hasPinAt(map, 25.038666, 121.560932) && !hasPinAt(map, 25.046674, 121.557141) && !hasPinAt(map, 25.042396, 121.558689) }
    }
}
