/*
 * Drives the iPASS card screen under Robolectric against the test API. One test binds a 16-digit
 * number and then deletes it through the confirm dialog, one checks which number lengths enable
 * the complete button, and one checks that a duplicate card and a delete while parked are both
 * refused. Each test calls member() first and reads the bound cards back from the server through
 * smartCards(), so every outcome is checked against the API's list as well as the layout.
 */
package jobs.wallet

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrifen.network.param.CardRequest
import com.elrifen.page.enter_ipass_number.EnterIpassNumberActivity
import com.elrifen.parkinglot.MainRepository
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Binding and deleting an iPASS card; its number rule and refusals. */
@RunWith(RobolectricTestRunner::class)
class IpassTest : WalletTest() {

    /** The iPASS screen as the more-services list opens it. */
    private fun ipassScreen(): EnterIpassNumberActivity =
        Robolectric.buildActivity(EnterIpassNumberActivity::class.java,
            Intent(app, EnterIpassNumberActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get()

    /**
     * Reads the bound cards from the profile the API returns; a null list counts as empty, so the
     * check after a delete can expect an empty list.
     */
    private fun smartCards() = api.getMe().blockingFirst().data.smartCards.orEmpty()

    @Test
    fun ipassCardIsBoundThenDeleted() {
        member()
        val screen = ipassScreen()
        // 16 digits is one of the two accepted lengths, so complete is enabled before the tap.
        type(screen.findViewById(R.id.plateNumber), "1234567890123456")
        tap(screen.findViewById(R.id.complete))
        // Binding ends asynchronously, and the bound layout turning visible is the sign that the
        // server call returned.
        waitFor("the bound layout") { screen.findViewById<View>(R.id.topSessionBound).visibility == View.VISIBLE }
        assertEquals(listOf("1234567890123456"), smartCards().map { it.cardId })
        screen.findViewById<View>(R.id.deleteIpass).performClick()
        // The delete dialog is found by its title; tvRight is the button that goes ahead with the
        // deletion.
        clickInDialog(screen.getString(R.string.payment_delete_ipass_dialog_title), R.id.tvRight)
        waitFor("the add layout again") { screen.findViewById<View>(R.id.topSessionAdd).visibility == View.VISIBLE }
        // The server list must be empty too, not only the layout switched back.
        assertTrue(smartCards().isEmpty())
    }

    @Test
    fun numberMustHave11Or16Digits() {
        member()
        val screen = ipassScreen()
        val field = screen.findViewById<EditText>(R.id.plateNumber)
        val error = screen.getString(R.string.add_ipass_text_plate_error)
        assertEquals("no error before anything is typed", View.INVISIBLE, screen.findViewById<View>(R.id.alertText).visibility)
        // Only 11 or 16 characters, all digits, pass: 10, 12, 15 and 17 digits fail, and 11
        // characters ending in a letter fail as well.
        for ((number, valid) in listOf("1234567890" to false, "12345678901" to true, "123456789012" to false,
                "123456789012345" to false, "1234567890123456" to true, "12345678901234567" to false, "1234567890A" to false)) {
            // Button and alert are checked right after setText with no tap, so the check must run
            // as the text changes.
            field.setText(number)
            assertEquals(number, valid, screen.findViewById<View>(R.id.complete).isEnabled)
            // The alert counts as shown only when it is visible and holds the plate error text, so
            // a valid number must hide it or replace its text.
            assertEquals(number, !valid, screen.findViewById<TextView>(R.id.alertText).let { it.visibility == View.VISIBLE && it.text.toString() == error })
        }
    }

    @Test
    fun refusalsAreShownAndTheCardKept() {
        member()
        // Binding the same number through the API first makes the screen's own bind a duplicate
        // that the server refuses.
        api.createSmartCard(CardRequest("IPASS", "12345678901")).blockingFirst() // bound on another phone meanwhile
        val screen = ipassScreen()
        type(screen.findViewById(R.id.plateNumber), "12345678901")
        tap(screen.findViewById(R.id.complete))
        waitFor("the server's refusal") { "此卡號已經新增過了" in onScreen(screen) }
        clickInDialog("此卡號已經新增過了")
        // Marks the user as parked in local storage before the screen is opened again.
        MainRepository(app).saveParkingState(true, null)
        val again = ipassScreen()
        // The card from the API call is still bound, so the new screen opens on the bound layout.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.topSessionBound).visibility)
        again.findViewById<View>(R.id.deleteIpass).performClick()
        waitFor("the parked refusal") { ShadowToast.getTextOfLatestToast() == "目前停車中，無法進行刪除一卡通" }
        // The delete confirm dialog must never have opened; the refusal comes as a toast instead.
        assertFalse(shownDialogs().any { screen.getString(R.string.payment_delete_ipass_dialog_title) in visibleTexts(it.window!!.decorView) })
        // Both refusals leave exactly the one card on the server.
        assertEquals(1, smartCards().size)
    }
}
