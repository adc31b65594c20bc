/*
 * Drives CarDetailActivity and the screens it opens, ApplyETagActivity and ETagQAActivity, for a
 * member that member(...) sets up on the test server. Each test reads the outcome back from the
 * server through api (getMe, getAutoPay, getRoamingRegistration) as well as from the screen, so a
 * change shown on screen that never reached the server still fails. carDetail fetches the profile
 * first and starts the screen through CarDetailActivity.start, so the screen gets the same car and
 * contract objects the Payment tab hands it. plates marks the car in use with a leading star,
 * which shows in one list both which plates exist and which one is in use.
 */
package jobs.vehicles

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.elrifen.page.payment_index.ApplyETagActivity
import com.elrifen.page.payment_index.CarDetailActivity
import com.elrifen.page.payment_index.ETagQAActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PreferenceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The jobs on the car detail screen (opened from the Payment tab's plate strip), and their rules. */
@RunWith(RobolectricTestRunner::class)
class CarDetailTest : VehiclesTest() {

    /** Opens the plate's detail as the Payment tab does, with the profile's car and contract. */
    private fun carDetail(plate: String): ActivityController<CarDetailActivity> {
        // A blocking call to the test server; first throws if the member has no car with this
        // plate.
        val me = api.getMe().blockingFirst().data
        CarDetailActivity.start(caller(), me.cars.first { it.plateNumber == plate }, me.contract)
        return Robolectric.buildActivity(CarDetailActivity::class.java, nextStarted(CarDetailActivity::class.java)).setup()
    }

    /**
     * For a member whose second plate is in use this gives [ABC-1234, *XYZ-789], in the order the
     * server lists the cars.
     */
    private fun plates() = api.getMe().blockingFirst().data.cars.map { (if (it.isInUse) "*" else "") + it.plateNumber }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        // Sends a lone ACTION_UP at the view's corner with no ACTION_DOWN before it; the e-Tag
        // switch is driven with this rather than performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /**
     * The registration for brand "1" and the plate, as the server holds it.
     */
    private fun roaming(plate: String) = api.getRoamingRegistration("1", plate).blockingFirst().data

    @Test
    fun setsASparePlateInUseThenDeletesIt() {
        // The first plate listed is the one in use; the second starts as a spare.
        member("0912000001", "ABC-1234", "XYZ-789")
        val detail = carDetail("XYZ-789").get()
        detail.view<CompoundButton>(R.id.switchView).performClick()
        // The wait ends only when the server shows the swap: the first plate no longer in use and
        // XYZ-789 in use.
        waitFor("XYZ-789 in use") { plates() == listOf("ABC-1234", "*XYZ-789") }

        detail.view<View>(R.id.delete_car).performClick()
        // The delete needs confirming with the dialog's right button.
        clickIn(R.id.tvRight)
        waitFor("the screen to close") { detail.isFinishing }
        assertEquals(listOf("ABC-1234"), plates())
        // The app's stored car list must drop the plate as well as the server.
        assertEquals(listOf("ABC-1234"), AppRepository(app).carList.map { it.plateNumber })
    }

    @Test
    fun turnsStreetAutoPayOnAndOffForABrand() {
        member("0912000002", "ABC-1234")
        val detail = carDetail("ABC-1234").get()
        // The tag is looked up again on every call, and each wait retries until a tag with that
        // text is in the container.
        fun taipeiTag() = waitFor("the 臺北市 tag") {
            val tags = detail.view<ViewGroup>(R.id.parking_space_brand_container)
            (0 until tags.childCount).map { tags.getChildAt(it) as TextView }.find { it.text.toString() == "臺北市" }
        }
        taipeiTag().performClick()
        // Turning auto-pay on confirms with the dialog's single button; turning it off, below,
        // confirms with the right one.
        clickIn(R.id.button)
        waitFor("auto-pay on") { api.getAutoPay(1, "ABC-1234").blockingFirst().data.enable }
        // The tag's view tag holds true or false to show the auto-pay state.
        waitFor("the tag shown on") { taipeiTag().tag == true }

        taipeiTag().performClick()
        clickIn(R.id.tvRight)
        waitFor("auto-pay off") { !api.getAutoPay(1, "ABC-1234").blockingFirst().data.enable }
        waitFor("the tag shown off") { taipeiTag().tag == false }
    }

    @Test
    fun appliesForETagThenCancelsIt() {
        member("0912000003", "ABC-1234")
        val controller = carDetail("ABC-1234")
        val detail = controller.get()
        val eTag = detail.view<CompoundButton>(R.id.switchETag)
        // The state text must read as not applied before the tap, or the tap could act on a screen
        // that has not loaded its state.
        waitFor("the e-Tag state") { detail.view<TextView>(R.id.tvETag).text.toString() == app.getString(R.string.e_tag_na) }
        tap(eTag)
        val apply = Robolectric.buildActivity(ApplyETagActivity::class.java, nextStarted(ApplyETagActivity::class.java)).setup().get()
        // The apply screen arrives with the car's plate already filled in.
        assertEquals("ABC-1234", apply.view<EditText>(R.id.edPlateNumber).text.toString())
        // Four characters, the length the last test finds is needed.
        apply.view<EditText>(R.id.edIDNumber).setText("6789")
        apply.view<View>(R.id.tvApply).performClick()
        assertTrue(textsOf(dialogWith(R.id.tvCenter)).contains(app.getString(R.string.apply_e_tag_success)))
        clickIn(R.id.tvCenter)
        assertTrue(apply.isFinishing)
        // The server now holds an enabled registration for the plate.
        assertTrue(roaming("ABC-1234").enable)

        // Pausing and resuming makes the screen load the e-Tag state again, so the switch follows
        // the server.
        controller.pause().resume()
        waitFor("the switch on") { eTag.isChecked }
        tap(eTag)
        // Cancelling needs confirming with the right button; after the notice the switch is off
        // and so is the server's registration.
        clickIn(R.id.tvRight)
        waitFor("the cancel notice") { dialogShowing(app.getString(R.string.e_tag_success_delete)) }
        assertFalse(eTag.isChecked)
        assertFalse(roaming("ABC-1234").enable)
    }

    @Test
    fun eTagFaqHasItsTwoLinks() {
        member("0912000004", "ABC-1234")
        val browser = ComponentName("com.example.browser", "Browser")
        // A browser for https links, so the FAQ link's view intent has an app to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        carDetail("ABC-1234").get().view<View>(R.id.llETag).performClick()
        val faq = Robolectric.buildActivity(ETagQAActivity::class.java, nextStarted(ETagQAActivity::class.java)).setup().get()
        val text = faq.view<TextView>(R.id.textView2)
        // The clickable spans across the whole text; there must be exactly two, and the second one
        // is followed.
        val links = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        links[1].onClick(text)
        assertEquals("https://line.me/R/ti/p/%40example", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aMotorcycleCannotBeInUseAndNothingChangesWhileParking() {
        // The suffix after the colon is not part of the plate: plates() lists this car as MOT-123.
        member("0912000005", "ABC-1234", "MOT-123:M")
        val moto = carDetail("MOT-123").get()
        moto.view<CompoundButton>(R.id.switchView).performClick()
        // Trying to put this car in use shows a notice instead, and the switch stays off.
        assertTrue(textsOf(dialogWith(R.id.tvCenter)).contains(app.getString(R.string.set_plate_number)))
        assertFalse(moto.view<CompoundButton>(R.id.switchView).isChecked)

        // Only the local parking flag is set; while it is true, the delete shows a toast and never
        // opens the confirm dialog.
        PreferenceRepository().isParking = true
        val car = carDetail("ABC-1234").get()
        car.view<View>(R.id.delete_car).performClick()
        waitFor("the parking toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.delete_plate_number_not_allowed_when_parking) }
        assertFalse(dialogShowing(app.getString(R.string.payment_delete_car_plate_dialog_title)))
        car.view<CompoundButton>(R.id.switchView).performClick()
        // ABC-1234 is already the car in use, so its switch stays on and the plates below are
        // unchanged.
        assertTrue(car.view<CompoundButton>(R.id.switchView).isChecked)
        assertEquals(listOf("*ABC-1234", "MOT-123"), plates())
    }

    @Test
    fun eTagNeedsFourCharactersAndShowsTheServersRefusal() {
        member("0912000006", "ABC-1234")
        // The apply screen opened directly with the brand and plate extras it needs.
        val intent = Intent(app, ApplyETagActivity::class.java).putExtra("brandID", "1").putExtra("plate_number", "ABC-1234")
        val apply = Robolectric.buildActivity(ApplyETagActivity::class.java, intent).setup().get()
        apply.view<EditText>(R.id.edIDNumber).setText("678")
        apply.view<View>(R.id.tvApply).performClick()
        // Three characters fail the local check, so no request starts and no loading dialog is
        // shown.
        assertTrue("nothing is sent (no loading) for 3 characters", ShadowDialog.getShownDialogs().isEmpty())
        // Four characters pass the local check and go to the server, which refuses them.
        apply.view<EditText>(R.id.edIDNumber).setText("67AB")
        apply.view<View>(R.id.tvApply).performClick()

        val refusal = dialogWith(R.id.tvRight)
        // The refusal dialog offers customer service on its right button and shows the server's
        // message.
        assertTrue(textsOf(refusal).contains(app.getString(R.string.contact_customer_service)))
        assertTrue(textsOf(refusal).contains("請輸入正確的身分證字號"))
        assertFalse(roaming("ABC-1234").enable)
    }
}
