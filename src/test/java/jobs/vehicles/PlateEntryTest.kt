/*
 * Drives the plate-entry screen under Robolectric: it types a plate, taps a vehicle-type radio
 * button, presses complete, then checks the alert text, the detail screen that was started and the
 * car list the server holds. Each test first calls member(), which logs in and stores the profile,
 * and only then builds the screen with openPlateEntry(). The duplicate-plate test seeds the plate
 * beforehand so that the server refuses the second add and the screen shows the server's reason.
 */
package jobs.vehicles

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrifen.model.UserProfile
import com.elrifen.page.enter_car_plate_number.EnterCarPlateNumberActivity
import com.elrifen.page.payment_index.CarDetailActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Adding a plate, from the Payment tab's plate strip, and the plate rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class PlateEntryTest : VehiclesTest() {

    /**
     * setup() takes the activity through create, start and resume, so its listeners are attached
     * before the test types or clicks.
     */
    private fun openPlateEntry(): EnterCarPlateNumberActivity =
        Robolectric.buildActivity(EnterCarPlateNumberActivity::class.java, Intent(app, EnterCarPlateNumberActivity::class.java)).setup().get()

    @Test
    fun addsAPlateAndOpensItsDetail() {
        // No plates are seeded, so the server's car list starts empty and the last assertion
        // expects exactly one entry.
        member("0911000001")
        val screen = openPlateEntry()
        // The plate is typed in lower case, and both checks below expect "ABC-1234", so the plate
        // is saved in upper case.
        screen.view<EditText>(R.id.plateNumber).setText("abc-1234")
        screen.view<View>(R.id.rb_car).performClick()
        screen.view<View>(R.id.complete).performClick()

        val detail = nextStarted(CarDetailActivity::class.java)
        // The detail screen gets the saved car as the serializable extra "carBean".
        assertEquals("ABC-1234", (detail.getSerializableExtra("carBean") as UserProfile.Car).plateNumber)
        assertTrue(screen.isFinishing)
        // The car list is read back through the API, so this checks what the server stored (type
        // "C" for rb_car), not only what the screen passed on.
        assertEquals(listOf("ABC-1234" to "C"), api.getMe().blockingFirst().data.cars.map { it.plateNumber to it.vehicleType })
    }

    @Test
    fun plateMustMatchThePattern() {
        member("0911000002")
        val screen = openPlateEntry()
        val plate = screen.view<EditText>(R.id.plateNumber)
        val next = screen.view<View>(R.id.complete)
        // The type is picked first, so from here on only the plate text decides whether complete
        // is enabled.
        screen.view<View>(R.id.rb_moto).performClick()
        // Each bad value must disable complete and show the plate-error string, for example
        // "AB1234" with no hyphen and "AB-12345" with five digits.
        for (bad in listOf("AB1234", "A-1234", "ABCDE-12", "ABCD-123", "AB-1", "AB-12345")) {
            plate.setText(bad)
            assertFalse(bad, next.isEnabled)
            assertEquals(bad, app.getString(R.string.add_car_plate_text_plate_error), screen.view<TextView>(R.id.alertText).text.toString())
        }
        // The accepted forms include a lower-case plate and a digits-first plate ("1234-AB").
        for (good in listOf("AB-12", "abc-1234", "1234-AB", "AB-1234")) {
            plate.setText(good)
            assertTrue(good, next.isEnabled)
        }
    }

    @Test
    fun vehicleTypeMustBeChosenAndIsKept() {
        member("0911000003")
        val screen = openPlateEntry()
        screen.view<EditText>(R.id.plateNumber).setText("HB-5678")
        // A plate that fits the pattern is not enough: with no type chosen, complete stays
        // disabled and the alert shows a fixed prompt instead.
        assertFalse(screen.view<View>(R.id.complete).isEnabled)
        assertEquals("車牌輸入完成後，請往下選擇車種", screen.view<TextView>(R.id.alertText).text.toString())

        screen.view<View>(R.id.rb_hb).performClick()
        assertTrue(screen.view<View>(R.id.complete).isEnabled)
        screen.view<View>(R.id.complete).performClick()
        val detail = nextStarted(CarDetailActivity::class.java)
        // rb_hb gives the car the vehicle type "HB".
        assertEquals("HB", (detail.getSerializableExtra("carBean") as UserProfile.Car).vehicleType)
    }

    @Test
    fun aPlateAddedTwiceShowsTheServersReason() {
        // The member already owns ABC-1234, so adding it again is refused by the server.
        member("0911000004", "ABC-1234")
        val screen = openPlateEntry()
        screen.view<EditText>(R.id.plateNumber).setText("ABC-1234")
        screen.view<View>(R.id.rb_car).performClick()
        screen.view<View>(R.id.complete).performClick()

        // The refusal comes back asynchronously, so the test polls until the alert shows the
        // server's message.
        waitFor("the 422 details") { screen.view<TextView>(R.id.alertText).text.toString() == "此車牌已經新增過了" }
        assertFalse(screen.view<View>(R.id.complete).isEnabled)
        assertEquals(View.VISIBLE, screen.view<View>(R.id.alert).visibility)
        // The server still holds exactly one car after the refusal.
        assertEquals(1, api.getMe().blockingFirst().data.cars.size)
    }
}
