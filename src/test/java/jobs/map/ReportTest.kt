/*
 * Sends each kind of crowd report about lot L004, plus the new-lot report, and then checks what
 * the server recorded through its debug reports list. That list lasts for the whole class, so each
 * form opener first stores its length in earlier, and report(path) looks only past that point and
 * takes the newest entry for the path. Forms inside the report menu are child dialog fragments
 * found by tag. Forms in their own activities, the map picker and the cropper are built from the
 * intents the app starts, and their results are handed back through receiveResult.
 */
package jobs.map

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.page.report_parking_lot.ReportParkingLotActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.ReportOtherActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Picking a place on the map and the crowd reports about a lot (fare, spaces, location, photo, closed, other, new lot). */
@RunWith(RobolectricTestRunner::class)
class ReportTest : MapTest() {
    /**
     * Set by reportMenu so tests can send activity results back to the screen that asked for them.
     */
    private lateinit var main: MainActivity
    /** The reports the server had before this test (the server lives as long as the test class). */
    private var earlier = 0

    /** The report menu of 市府路停車場 (L004), from the feedback button of its sheet on the map. */
    private fun reportMenu(): DialogFragment {
        // Counted before the app opens so reports left by earlier tests in the class are skipped.
        earlier = reports().size
        main = openMain()
        val map = mapOf(mapTab(main))
        tap(map, pinAt(map, 25.042396, 121.558689))
        shown(main.window.decorView, R.id.llFeedback).performClick()
        // The wait also needs the dialog's view, because the menu's buttons are looked up on it
        // next.
        return waitFor("the report menu") { (main.supportFragmentManager.findFragmentByTag("ReportCategoryDialog") as DialogFragment?)?.takeIf { it.view != null } }
    }

    /** The report form behind [button] of the menu. */
    private fun form(button: Int, tag: String): View {
        val menu = reportMenu()
        menu.requireView().findViewById<View>(button).performClick()
        // The form is a child of the menu dialog, not of the activity, so it is found through the
        // menu's child fragment manager.
        return waitFor("the $tag") { (menu.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view }
    }

    /** The crowd reports the server got in this test class. */
    private fun reports(): List<JsonObject> =
        JsonParser.parseString(URL(server.baseUrl().replace("/v2/", "/debug/") + "reports").readText()).asJsonArray.map { it.asJsonObject }

    /** The crowd report this test sent on parkinglot_reports/[path]. */
    private fun report(path: String): JsonObject = waitFor("a $path report") {
        // drop(earlier) skips older reports, and lastOrNull takes the newest one whose path
        // matches, e.g. /v2/parkinglot_reports/fare.
        reports().drop(earlier).lastOrNull { it["path"].asString == "/v2/parkinglot_reports/$path" }
    }

    /**
     * A form counts as sent only once the success toast has shown and the form has left the
     * window.
     */
    private fun sentWithSuccess(form: View) {
        waitFor("the success toast") { ShadowToast.showedToast(app.getString(R.string.toast_report_success)) }
        waitFor("the form to close") { !form.isAttachedToWindow }
    }

    private fun type(view: View, id: Int, text: String) = view.findViewById<EditText>(id).setText(text)

    /** Lets calls the app may have started reach the server and come back, before checking none was sent. */
    private fun settle() = System.currentTimeMillis().let { start -> waitFor("calls in flight") { System.currentTimeMillis() - start > 500 } }

    @Test
    fun aLotsFareIsReported() {
        val form = form(R.id.btnReportFare, "ReportFareDialog")
        type(form, R.id.report_fare_ediText, "60")
        type(form, R.id.report_unit_editText, "小型車")
        form.findViewById<View>(R.id.btn_report_Report).performClick()
        sentWithSuccess(form)
        val sent = report("fare")
        // The typed fare and vehicle type come back as strings, with the lot id taken from the
        // tapped pin.
        assertEquals(listOf("L004", "60", "小型車"), listOf("parkinglot_id", "fare", "fare_type").map { sent[it].asString })
    }

    @Test
    fun freeSpacesAreReported() {
        val form = form(R.id.btnReportTotalParkings, "ReportParkingsDialog")
        type(form, R.id.report_total_parkings_lotTotal_et, "60")
        type(form, R.id.report_total_parkings_lotCurrent_et, "12")
        form.findViewById<View>(R.id.btn_report_Report).performClick()
        sentWithSuccess(form)
        // The count is checked through the lot itself: its available spaces read 12 from the API
        // afterwards, while the total of 60 is not checked.
        assertEquals(12, api.getParkinglot("L004").blockingFirst().data.availableLots)
    }

    @Test
    fun aLotsLocationIsReported() {
        val form = form(R.id.btnReportLocation, "ReportLocationDialog")
        // The form opens with the lot's current address filled in.
        assertEquals("臺北市信義區市府路38號", form.findViewById<EditText>(R.id.report_location_etAddress).text.toString())
        type(form, R.id.report_location_etAddress, "臺北市信義區市府路40號")
        form.findViewById<View>(R.id.btn_report_Report).performClick()
        sentWithSuccess(form)
        val sent = report("location")
        // Only the address is typed, so lat and lng must be the pin's own position.
        assertEquals(listOf("臺北市信義區市府路40號", "25.042396", "121.558689"), listOf("address", "lat", "lng").map { sent[it].asString })
    }

    @Test
    fun aPlacePickedOnTheMapGoesBackToTheForm() {
        val form = form(R.id.btnReportLocation, "ReportLocationDialog")
        form.findViewById<View>(R.id.report_location_btnChooseSite).performClick()
        // The picker's request is taken from main's queue of started-for-result intents so the
        // answer can go back to that request.
        val ask = shadowOf(main).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(FetchAddressActivity::class.java, ask).setup().get()
        moveMap(mapOf(picker), 25.0425, 121.5592, 17f)
        picker.findViewById<View>(R.id.textComplete).performClick()
        assertTrue(picker.isFinishing)
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        type(form, R.id.report_location_etAddress, "臺北市信義區市府路42號")
        form.findViewById<View>(R.id.btn_report_Report).performClick()
        val sent = report("location")
        // The sent position is the picked map centre, not the pin's, e.g. 25.0425 rather than
        // 25.042396.
        assertEquals(listOf("25.0425", "121.5592"), listOf("lat", "lng").map { sent[it].asString })
    }

    @Test
    fun aCroppedPhotoIsSent() {
        val form = form(R.id.btnReportCapture, "ReportCaptureDialog")
        // Sending starts disabled because no photo is attached yet.
        assertFalse("no photo yet", form.findViewById<View>(R.id.btn_report_Report).isEnabled)
        form.findViewById<View>(R.id.dialog_report_capture_imgbtn_show).performClick()
        // A 1024-byte file in the cache serves as the photo; the expected image value "file:1024"
        // carries that size.
        val photo = Uri.fromFile(File(app.cacheDir, "lot.jpg").apply { writeBytes(ByteArray(1024) { 3 }) })
        val cropped = CropImage.ActivityResult(photo, photo, null, FloatArray(8), Rect(), 0, Rect(), 1)
        // The crop result goes to main, which started the cropper, as RESULT_OK with the result in
        // CROP_IMAGE_EXTRA_RESULT.
        shadowOf(main).receiveResult(nextStarted(CropImageActivity::class.java), Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        form.findViewById<View>(R.id.btn_report_Report).performClick()
        sentWithSuccess(form)
        val sent = report("picture")
        assertEquals(listOf("L004", "file:1024"), listOf("parkinglot_id", "image").map { sent[it].asString })
    }

    @Test
    fun aClosedLotIsReported() {
        val menu = reportMenu()
        menu.requireView().findViewById<View>(R.id.sbtnReportAbort).performClick()
        // Closing a lot asks for confirmation in its own child dialog before anything is sent.
        val confirm = waitFor("the confirmation") { (menu.childFragmentManager.findFragmentByTag("AbortParkingDialog") as DialogFragment?)?.view }
        confirm.findViewById<View>(R.id.dialog_report_abort_parking_btnConfirm).performClick()
        sentWithSuccess(confirm)
        assertEquals("L004", report("disable")["parkinglot_id"].asString)
    }

    @Test
    fun otherLotInfoIsReported() {
        reportMenu().requireView().findViewById<View>(R.id.btnReportOthers).performClick()
        val other = Robolectric.buildActivity(ReportOtherActivity::class.java, nextStarted(ReportOtherActivity::class.java)).setup().get()
        // The other-info screen opens with the lot's name filled in.
        assertEquals("市府路停車場", other.findViewById<EditText>(R.id.report_others_et_name).text.toString())
        type(other.window.decorView, R.id.report_others_et_total_lots, "70")
        other.findViewById<CompoundButton>(R.id.report_others_sb_motorcycle).isChecked = true
        other.findViewById<View>(R.id.imgSend).performClick()
        waitFor("the screen to close") { other.isFinishing }
        val sent = report("etc")
        // The switch is sent as has_motor "true" and the typed count is sent under totals_lots.
        assertEquals(listOf("L004", "市府路停車場", "70", "true"), listOf("parkinglot_id", "name", "totals_lots", "has_motor").map { sent[it].asString })
    }

    /** The new-lot form, as the Me tab's "report" opens it: the map picker first, centred on 25.0431,121.5611. */
    private fun newLotForm(): ReportParkingLotActivity {
        // earlier is counted here as well, since this route does not go through reportMenu.
        earlier = reports().size
        val main = openMain()
        // Selecting the profile item switches Main to the tab that holds ll_report.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_profile
        shown(main.window.decorView, R.id.ll_report).performClick()
        val picker = Robolectric.buildActivity(FetchAddressActivity::class.java, nextStarted(FetchAddressActivity::class.java)).setup().get()
        // The picker's centre becomes the new lot's position, expected back as 25.0431 and
        // 121.5611.
        moveMap(mapOf(picker), 25.0431, 121.5611, 17f)
        picker.findViewById<View>(R.id.textComplete).performClick()
        return Robolectric.buildActivity(ReportParkingLotActivity::class.java, nextStarted(ReportParkingLotActivity::class.java)).setup().get()
    }

    @Test
    fun aNewLotIsReportedFromTheMeTab() {
        val form = newLotForm()
        listOf(R.id.email to "driver@example.com", R.id.name to "松壽路停車場", R.id.lotAddress to "臺北市信義區松壽路9號")
            .forEach { (id, text) -> type(form.window.decorView, id, text) }
        form.findViewById<View>(R.id.imgSend).performClick()
        // Passes only if sending goes back to MainActivity.
        nextStarted(MainActivity::class.java)
        val sent = report("new_parkinglot")
        assertEquals(listOf("driver@example.com", "松壽路停車場", "25.0431", "121.5611"), listOf("email", "name", "lat", "lng").map { sent[it].asString })
    }

    @Test
    fun aNewLotNeedsAValidEmailANameAndAnAddress() {
        val form = newLotForm()
        // Each case counts the toasts first and waits for one more, so a repeat of the previous
        // case's message is not mistaken for this one's.
        fun send(email: String, name: String, address: String, message: Int) {
            listOf(R.id.email to email, R.id.name to name, R.id.lotAddress to address).forEach { (id, text) -> type(form.window.decorView, id, text) }
            val toasts = ShadowToast.shownToastCount()
            form.findViewById<View>(R.id.imgSend).performClick()
            waitFor("the message") { ShadowToast.shownToastCount() > toasts }
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
        }
        // An empty e-mail, name or address each give the required-field message, and an e-mail
        // such as driver@example gives the format message.
        send("", "松壽路停車場", "臺北市信義區松壽路9號", R.string.Report_Error_Required)
        send("driver@example", "松壽路停車場", "臺北市信義區松壽路9號", R.string.Email_Format_Error)
        send("driver@example.com", "", "臺北市信義區松壽路9號", R.string.Report_Error_Required)
        send("driver@example.com", "松壽路停車場", "", R.string.Report_Error_Required)
        // The half-second wait gives any request the taps did send time to reach the server before
        // the count is compared.
        settle()
        assertFalse(form.isFinishing)
        assertEquals("nothing sent", earlier, reports().size)
    }

    @Test
    fun reportFormsSendOnlyOnceFilledIn() {
        val menu = reportMenu()
        menu.requireView().findViewById<View>(R.id.btnReportFare).performClick()
        val fare = waitFor("the fare form") { (menu.childFragmentManager.findFragmentByTag("ReportFareDialog") as DialogFragment?)?.view }
        val sendFare = fare.findViewById<View>(R.id.btn_report_Report)
        // The fare form starts disabled; a value in the limit field enables sending, and clearing
        // it disables sending again.
        assertFalse(sendFare.isEnabled)
        type(fare, R.id.report_fare_limit_ediText, "300")
        assertTrue(sendFare.isEnabled)
        type(fare, R.id.report_fare_limit_ediText, "")
        assertFalse(sendFare.isEnabled)
        fare.findViewById<View>(R.id.btn_report_Cancel).performClick()
        menu.requireView().findViewById<View>(R.id.btnReportTotalParkings).performClick()
        val lots = waitFor("the count form") { (menu.childFragmentManager.findFragmentByTag("ReportParkingsDialog") as DialogFragment?)?.view }
        assertFalse(lots.findViewById<View>(R.id.btn_report_Report).isEnabled)
        // Turning on the full switch alone enables sending, with no counts typed.
        lots.findViewById<CompoundButton>(R.id.report_total_parkings_sbtn).isChecked = true
        assertTrue("the lot is full", lots.findViewById<View>(R.id.btn_report_Report).isEnabled)
        lots.findViewById<View>(R.id.btn_report_Cancel).performClick()
        // The other-info form needs a name and an address.
        menu.requireView().findViewById<View>(R.id.btnReportOthers).performClick()
        val other = Robolectric.buildActivity(ReportOtherActivity::class.java, nextStarted(ReportOtherActivity::class.java)).setup().get()
        // A name of only a space, then a real name with an empty address, must neither close the
        // screen nor add a report on the server.
        type(other.window.decorView, R.id.report_others_et_name, " ")
        other.findViewById<View>(R.id.imgSend).performClick()
        type(other.window.decorView, R.id.report_others_et_name, "市府路停車場")
        type(other.window.decorView, R.id.report_others_txt_address, "")
        other.findViewById<View>(R.id.imgSend).performClick()
        settle()
        assertFalse(other.isFinishing)
        assertEquals("nothing sent", earlier, reports().size)
    }
}
