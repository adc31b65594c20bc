package jobs.map

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.elrifen.network.param.VehicleRequest
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A pin's detail sheet, its navigate and call actions, a gas station, reserving at a reservable lot, and sharing a lot. */
@RunWith(RobolectricTestRunner::class)
class LotSheetTest : MapTest() {

    @Test
    fun tapOnALotPinOpensItsSheetToNavigateAndCall() {
        installAppFor(Intent.ACTION_VIEW, "google.navigation")
        installAppFor(Intent.ACTION_DIAL, "tel")
        val main = openMain()
        val map = mapOf(mapTab(main))
        tap(map, pinAt(map, 25.042396, 121.558689))
        val name = shown(main.window.decorView, R.id.tvName) as TextView
        assertEquals("市府路停車場", name.text.toString())
        assertEquals("臺北市信義區市府路38號", (shown(main.window.decorView, R.id.tvAddress) as TextView).text.toString())
        shown(main.window.decorView, R.id.llNavigation).performClick()
        assertEquals("google.navigation:q=25.042396,121.558689&mode=d", nextIntent(Intent.ACTION_VIEW).dataString)
        shown(main.window.decorView, R.id.llCall).performClick()
        assertEquals("tel:02-27123800", nextIntent(Intent.ACTION_DIAL).dataString)
    }

    @Test
    fun aLotIsSharedWithItsPriceAndAddress() {
        installAppFor(Intent.ACTION_CHOOSER)
        val main = openMain()
        val map = mapOf(mapTab(main))
        tap(map, pinAt(map, 25.042396, 121.558689))
        shown(main.window.decorView, R.id.llShare).performClick()
        val shared = nextIntent(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(app.getString(R.string.parking_lot_share_content_with_amout, "市府路停車場", "40", "臺北市信義區市府路38號")))
    }

    @Test
    fun aGasStationShowsThePriceOfTheChosenFuelAndIsShared() {
        installAppFor(Intent.ACTION_CHOOSER)
        val main = openMain()
        val map = mapOf(mapTab(main))
        moveMap(map, 25.026178, 121.568645, 16f)
        tap(map, pinAt(map, 25.026178, 121.568645))
        // No fuel type chosen yet: the app asks for one.
        val fuel = waitFor("the fuel types") { main.supportFragmentManager.findFragmentByTag("GasDialogFragment")?.view }
        fuel.findViewById<View>(R.id.gasoline95).performClick()
        fuel.findViewById<View>(R.id.txtSubmit).performClick()
        val window = waitFor("the station's window") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView }
        waitFor("the 95 price") { visibleTexts(window).any { it.endsWith("30.7(95)") } }
        assertTrue(visibleTexts(window).contains("基隆路加油站"))
        window.performClick()
        val info = waitFor("the station's details") { main.supportFragmentManager.findFragmentByTag("GasStationInfoDialog")?.view }
        info.findViewById<View>(R.id.buttonShareGasStation).performClick()
        val shared = nextIntent(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("基隆路加油站"))
    }

    @Test
    fun aSpaceIsReservedThenUnlockedAtAReservableLot() {
        loginAs("0921000005", "0921000005@example.com")
        api.createLicensePlate(VehicleRequest("RES-5678", "C")).blockingFirst()
        val main = openMain()
        val map = mapOf(mapTab(main))
        tap(map, pinAt(map, 25.037151, 121.559643))
        val screen = main.window.decorView
        assertEquals("信義預約停車場", (shown(screen, R.id.tvPkName) as TextView).text.toString())
        shown(screen, R.id.tvAction).performClick()
        waitFor("the reservation") { (screen.findViewById<TextView>(R.id.tvAction).text == "結束預約").takeIf { it } }
        shown(screen, R.id.tvUnlock).performClick()
        waitFor("the unlocked space") { (screen.findViewById<TextView>(R.id.tvCountDownTitle).text == "已解鎖，可開始停車").takeIf { it } }
        assertEquals("RES-5678", screen.findViewById<TextView>(R.id.tvCarNumber).text.toString())
        val parked = api.getParkingRecordsParking(1, System.currentTimeMillis() / 1000, true, true).blockingFirst().data.single()
        assertEquals("R01", parked.parkinglot.id)
        assertTrue(parked.isParkingSpaceConfirmed)
    }
}
