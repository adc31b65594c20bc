/*
 * Exercises the sheet that opens when a map pin is tapped, using MapTest's helpers to open Main,
 * find pins by coordinates and wait for views to show. Actions that leave the app are checked by
 * installing a handler app for each intent action and reading the next intent the app started. The
 * reservation tests also need WorkManager, initialised by hand before login. They then read the
 * reminder's unique work and its stored input data, and pause and resume Main to make it look at
 * the saved reservation time-out.
 */
package jobs.map

import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.elrifen.network.param.VehicleRequest
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.util.ExtensionUtil.toDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CompletableFuture

/** A pin's detail sheet, its navigate and call actions, a gas station, reserving at a reservable lot (its reminder), and sharing a lot. */
@RunWith(RobolectricTestRunner::class)
class LotSheetTest : MapTest() {

    @Test
    fun tapOnALotPinOpensItsSheetToNavigateAndCall() {
        // Handlers for the navigation and dial schemes are installed first so the intents the
        // sheet starts have an app to go to.
        installAppFor(Intent.ACTION_VIEW, "google.navigation")
        installAppFor(Intent.ACTION_DIAL, "tel")
        val main = openMain()
        val map = mapOf(mapTab(main))
        // Pins are matched to within 1e-6 degrees, so these coordinates must equal the seeded
        // lot's position to six places.
        tap(map, pinAt(map, 25.042396, 121.558689))
        val name = shown(main.window.decorView, R.id.tvName) as TextView
        assertEquals("市府路停車場", name.text.toString())
        assertEquals("臺北市信義區市府路38號", (shown(main.window.decorView, R.id.tvAddress) as TextView).text.toString())
        shown(main.window.decorView, R.id.llNavigation).performClick()
        // The navigation URI carries the pin's own latitude and longitude and mode=d.
        assertEquals("google.navigation:q=25.042396,121.558689&mode=d", nextIntent(Intent.ACTION_VIEW).dataString)
        shown(main.window.decorView, R.id.llCall).performClick()
        assertEquals("tel:02-27123800", nextIntent(Intent.ACTION_DIAL).dataString)
    }

    @Test
    fun aLotIsSharedWithItsPriceAndAddress() {
        // Only a chooser handler is needed, since the share goes out as an ACTION_CHOOSER wrapping
        // an ACTION_SEND.
        installAppFor(Intent.ACTION_CHOOSER)
        val main = openMain()
        val map = mapOf(mapTab(main))
        tap(map, pinAt(map, 25.042396, 121.558689))
        shown(main.window.decorView, R.id.llShare).performClick()
        val shared = nextIntent(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the prefix is compared, built from the same string resource with the name, price
        // "40" and address, so any text after it does not matter.
        assertTrue(text, text.startsWith(app.getString(R.string.parking_lot_share_content_with_amout, "市府路停車場", "40", "臺北市信義區市府路38號")))
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun aGasStationShowsThePriceOfTheChosenFuelAndIsShared() {
        installAppFor(Intent.ACTION_CHOOSER)
        val main = openMain()
        val map = mapOf(mapTab(main))
        // The camera is moved onto the station first so that area loads and its pin appears.
        moveMap(map, 25.026178, 121.568645, 16f)
        tap(map, pinAt(map, 25.026178, 121.568645))
        // No fuel type chosen yet: the app asks for one.
        val fuel = waitFor("the fuel types") { main.supportFragmentManager.findFragmentByTag("GasDialogFragment")?.view }
        fuel.findViewById<View>(R.id.gasoline95).performClick()
        fuel.findViewById<View>(R.id.txtSubmit).performClick()
        // The station's window is a popup, found as the latest PopupWindow Robolectric recorded
        // that is still showing.
        val window = waitFor("the station's window") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView }
        waitFor("the 95 price") { visibleTexts(window).any { it.endsWith("30.7(95)") } }
        assertTrue(visibleTexts(window).contains("基隆路加油站"))
        // The window's y position is negated, so a window moved upward gives a positive lift; it
        // must be at least 1 px and at most the decor view's height.
        val lift = -(window.rootView.layoutParams as WindowManager.LayoutParams).y
        assertTrue("lifted by $lift px", lift in 1..main.window.decorView.height)
        window.performClick()
        val info = waitFor("the station's details") { main.supportFragmentManager.findFragmentByTag("GasStationInfoDialog")?.view }
        info.findViewById<View>(R.id.buttonShareGasStation).performClick()
        val shared = nextIntent(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("基隆路加油站"))
    }

    /** WorkManager, as the manifest's startup provider starts it with the app on a device (Robolectric installs no providers). */
    private fun startWorkManager() {
        // Both static WorkManagerImpl instances are cleared by reflection first, because
        // WorkManager.initialize throws when an instance is already set, and an earlier test in
        // the same JVM may have set one.
        listOf("sDefaultInstance", "sDelegatedInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    /** A member with a car plate opens the reservable lot's sheet on the map. */
    private fun openReservableLot(mobile: String, plate: String): MainActivity {
        startWorkManager()
        loginAs(mobile, "$mobile@example.com")
        // A plate is registered so the reservation has a car; its number is read back on the sheet
        // after unlocking.
        api.createLicensePlate(VehicleRequest(plate, "C")).blockingFirst()
        val main = openMain()
        val map = mapOf(mapTab(main))
        tap(map, pinAt(map, 25.037151, 121.559643))
        return main
    }

    @Test
    fun aSpaceIsReservedThenUnlockedAtAReservableLot() {
        val main = openReservableLot("0921000005", "RES-5678")
        val screen = main.window.decorView
        assertEquals("信義預約停車場", (shown(screen, R.id.tvPkName) as TextView).text.toString())
        shown(screen, R.id.tvAction).performClick()
        // waitFor keeps polling until it gets a non-null value, so takeIf turns false into null
        // until the action label changes.
        waitFor("the reservation") { (screen.findViewById<TextView>(R.id.tvAction).text == "結束預約").takeIf { it } }
        shown(screen, R.id.tvUnlock).performClick()
        waitFor("the unlocked space") { (screen.findViewById<TextView>(R.id.tvCountDownTitle).text == "已解鎖，可開始停車").takeIf { it } }
        assertEquals("RES-5678", screen.findViewById<TextView>(R.id.tvCarNumber).text.toString())
        // Records are asked for up to now in Unix seconds, and single() fails unless there is
        // exactly one, which must be at lot R01 with its space confirmed.
        val parked = api.getParkingRecordsParking(1, System.currentTimeMillis() / 1000, true, true).blockingFirst().data.single()
        assertEquals("R01", parked.parkinglot.id)
        assertTrue(parked.isParkingSpaceConfirmed)
        // The hold is used: no time-out is left to fall due, so Main, shown again later, gives no notice.
        assertEquals(-1L, AppRepository(app).reserveTimeOut)
        // Pause then resume stands in for the user coming back to Main; with no time-out left, no
        // dialog with the alert title may be showing.
        getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        val title = app.getString(R.string.reversal_parkinglot_alert_title)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && visibleTexts(it.window!!.decorView).contains(title) })
    }

    @Test
    fun aReservationSchedulesItsReminderAndEndingItCancelsIt() {
        val main = openReservableLot("0921000006", "RES-6789")
        val screen = main.window.decorView
        shown(screen, R.id.tvAction).performClick()
        waitFor("the reservation") { (screen.findViewById<TextView>(R.id.tvAction).text == "結束預約").takeIf { it } }
        // A lambda, so each poll reads the work again; single() fails if the unique work
        // NotifyWork has no entry or more than one.
        val reminder = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("NotifyWork").get().single() }
        val spec = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        // The work spec is read on a pool thread and joined with get(); !! fails the test if no
        // spec exists for the work's id.
        val input = CompletableFuture.supplyAsync { spec.getWorkSpec(reminder().id.toString())!!.input }.get()
        val ends = AppRepository(app).reserveTimeOut
        // The reminder's input must carry the lot id, position, name and the exact time-out stored
        // locally; the 0 defaults would break the match if a key were missing.
        assertEquals(listOf("R01", 25.037151, 121.559643, "信義預約停車場", ends), with(input) { listOf(getString("NOTIFICATION_PKLOT_ID"),
            getDouble("NOTIFICATION_LAT", 0.0), getDouble("NOTIFICATION_LNG", 0.0), getString("NOTIFICATION_PKLOT_NAME"), getLong("NOTIFICATION_EXPIRED_TIME", 0)) })
        // Back on the main screen after the time is up, the notice says which booking ended when.
        AppRepository(app).reserveTimeOut = System.currentTimeMillis() - 1
        getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        // The expected body formats the end time saved before it was overwritten above, as MM/dd
        // HH:mm, followed by the lot name.
        dialogWith(app.getString(R.string.reversal_parkinglot_alert_body, ends.toDate("MM/dd HH:mm"), "信義預約停車場"))
        screen.findViewById<View>(R.id.tvAction).performClick()
        // Ending goes through a confirmation dialog whose right button confirms.
        dialogWith("確定要結束預約嗎？").findViewById<View>(R.id.tvRight)!!.performClick()
        // Ending must leave the unique work in place as CANCELLED; if it were gone, single() in
        // the lambda would fail instead.
        waitFor("the reminder to be cancelled") { reminder().state == WorkInfo.State.CANCELLED }
    }
}
