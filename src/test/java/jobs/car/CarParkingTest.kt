/*
 * Drives the car app's parking screens through the test host. Each test places the car or sets up
 * a member, opens a screen from the grid's tiles or straight after connecting, and reads the
 * template that screen shows. It then clicks rows and actions and compares row texts with the
 * server's data, and it checks the intents the clicks start as action and URI pairs. The
 * reserved-lot test registers a plate and checks in through the API and a debug call before it
 * taps the tile, so the detail pane has a reservation to show.
 */
package jobs.car

import android.content.Intent
import androidx.car.app.CarContext
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.PlaceListMapTemplate
import app.car.nearest.NearestPoiScreen
import app.car.parking.ParkingLotScreen
import app.parking.car.ParkingDetailPane
import app.parkinglot.car.ParkingGridScreen
import com.elrifen.network.param.VehicleRequest
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parkinglist.ParkingLotListScreen
import java.text.SimpleDateFormat

/** The nearest lots, my reserved lot, a lot's detail, the partner lots. */
@RunWith(RobolectricTestRunner::class)
class CarParkingTest : CarHostTest() {

    @Test
    fun theNearestLotsShowOnResumeAndFromTheirTile() {
        locateAt(25.042396, 121.558689) // at the lot on Shifu Road
        // The nearest list is expected straight after connecting, with no tile tap. The second
        // half reaches the same screen again through tile 0.
        connect()
        assertEquals("市府路停車場", titles(shown<PlaceListMapTemplate>(NearestPoiScreen::class.java))[0])
        back()
        tile(0)
        val list = shown<PlaceListMapTemplate>(NearestPoiScreen::class.java)
        assertEquals("市府路停車場", titles(list)[0])
        // The first row's marker carries the label "1", one more than its row index.
        assertEquals("1", rows(list)[0].metadata!!.place!!.marker!!.label.toString())
    }

    @Test
    fun aLotsDetailNavigatesAndCalls() {
        locateAt(25.042396, 121.558689)
        connect()
        // Tapping the nearest lot opens its detail screen.
        click(rows(shown<PlaceListMapTemplate>(NearestPoiScreen::class.java))[0].onClickDelegate)
        val pane = shown<PaneTemplate>(ParkingLotScreen::class.java).pane
        // The first row joins the name, the current rate, and the height followed by the short
        // vehicle-type string, with newlines between them. Changing any field or its order breaks
        // this equality.
        assertEquals("市府路停車場\n目前費率: 40 / 元/小時\n1.9m" + app.getString(R.string.add_car_plate_vehicle_type_short_hb),
            text(pane.rows[0]))
        assertEquals("營業時間 : 24小時", text(pane.rows[1]))
        // The actions are clicked in order, so the started intents come back in the same order:
        // navigate first, dial second.
        pane.actions.forEach { click(it) }
        assertEquals(listOf(CarContext.ACTION_NAVIGATE to "geo:25.042396,121.558689", Intent.ACTION_DIAL to "tel:02-27123800"),
            started().map { it.action to it.data.toString() })
    }

    @Test
    fun myReservedLot() {
        val mobile = "0918000005"
        home(mobile)
        api.createLicensePlate(VehicleRequest("RES-0001", "C")).blockingFirst()
        // The space number is sent as "12-B1", but the pane below shows only "12".
        debug("checkin?mobile=$mobile&reservable_parkinglot_id=R01&space_number=12-B1")
        // This instant is taken after the check-in call. The lower bound below therefore accepts
        // an exit from 14 min 59 s later, which leaves one second for that call and for the
        // format's whole seconds.
        val before = System.currentTimeMillis()
        tile(1)
        val pane = shown<PaneTemplate>(ParkingDetailPane::class.java).pane
        assertEquals("信義預約停車場\n地址: 臺北市信義區預約路1號\n車位編號: 12", text(pane.rows[0]))
        val (hours, until) = text(pane.rows[1]).split("\n")
        assertEquals("開放時間: 24小時", hours)
        val exit = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(until.removePrefix("預約有效時間: "))!!.time
        // For example, with before = 1_000_000, any exit from 1_899_000 up to the current time
        // plus 900_000 passes.
        assertTrue("free exit 15 minutes after check-in", exit in before + 899_000..System.currentTimeMillis() + 900_000)
        click(pane.actions.single())
        // The one action navigates to the reserved lot's own coordinates, not to the Shifu Road
        // lot's.
        assertEquals("geo:25.037151,121.559643", started().single().data.toString())
    }

    @Test
    fun thePartnerLots() {
        home()
        tile(4)
        val list = shown<PlaceListMapTemplate>(ParkingLotListScreen::class.java)
        assertEquals("特約停車場", list.title.toString())
        // The bootstrap's partner scheme names collections 1 and 3: the lot on Shifu Road is one, Keelung Road's is not.
        assertTrue(titles(list).contains("市府路停車場"))
        assertFalse(titles(list).contains("基隆路一段停車場"))
        // The single action-strip action leads to the grid screen.
        click(list.actionStrip!!.actions.single())
        shown<GridTemplate>(ParkingGridScreen::class.java)
    }
}
