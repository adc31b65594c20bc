/*
 * Drives the e-invoice settings screen and reads the result back from the server with getReceipt.
 * openReceipt must run first, because choose, type and save all work on the screen and form it
 * sets. It waits until the toolbar save button is visible and the ReceiptSettingFragment has a
 * view. Each test then picks radio buttons, types codes and taps save, and checks either a dialog
 * shown by tag, a toast with a known warning string, or the receipt data the server holds.
 */
package jobs.records

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import app.receipt.ReceiptSettingFragment
import com.elrifen.page.receipt.ReceiptActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The e-invoice (receipt) settings, their code patterns and the server's refusal. */
@RunWith(RobolectricTestRunner::class)
class ReceiptTest : MemberTest() {

    /**
     * Both fields are lateinit and are only set by openReceipt. Reading them before that throws.
     */
    private lateinit var screen: ReceiptActivity
    private lateinit var form: View

    /** Opens the settings as the Payment tab does, once the saved ones are loaded; [form] is the setting page. */
    private fun openReceipt() {
        screen = open(ReceiptActivity::class.java)
        // The save button becomes visible only once the saved settings have loaded, so the form is
        // not filled before then.
        waitFor("the loaded settings") { screen.findViewById<View>(R.id.toolbar_save).visibility == View.VISIBLE }
        // firstOrNull gives null until the fragment has been added and has a view, and waitFor
        // retries until it is non-null. The decor view is laid out again on every try.
        form = waitFor("the setting page") {
            layOut(screen.window.decorView)
            screen.supportFragmentManager.fragments.filterIsInstance<ReceiptSettingFragment>().firstOrNull()?.view
        }
    }

    /** Picks [button] in the radio [group], as a tap on it does. */
    private fun choose(group: Int, button: Int) = form.findViewById<RadioGroup>(group).check(button)

    private fun type(id: Int, text: String) = form.findViewById<EditText>(id).setText(text)

    private fun save() = screen.findViewById<View>(R.id.toolbar_save).performClick()

    @Test
    fun saveAMobileBarcodeCarrier() {
        login("0913000001")
        openReceipt()
        choose(R.id.rg_receipt_two_way_type, R.id.rb_two_way_mobile)
        type(R.id.two_way_mobile_content, "/ABC+123")
        save()
        // Success appears as a dialog fragment tagged "ReportSuccessToastDialog", not as a toast,
        // so the test looks it up in the fragment manager.
        waitFor("the success toast") { screen.supportFragmentManager.findFragmentByTag("ReportSuccessToastDialog") }
        val saved = api.getReceipt().blockingFirst().data
        assertEquals("two_mobile", saved.receiptType)
        assertEquals("/ABC+123", saved.receiptCarrierNumber)
    }

    @Test
    fun codesMustMatchTheirPatterns() {
        login("0913000002")
        openReceipt()
        choose(R.id.rg_receipt_two_way_type, R.id.rb_two_way_mobile)
        // The code differs from the accepted "/ABC+123" only in lowercase letters, and the app
        // refuses it with the mobile barcode warning.
        type(R.id.two_way_mobile_content, "/abc+123")
        save()
        waitFor("the barcode warning") { ShadowToast.showedToast(app.getString(R.string.receipt_warning_mobilecode_num)) }
        choose(R.id.rg_receipt_two_way_type, R.id.rb_two_way_card)
        type(R.id.two_way_card_content, "AB123456789012")
        save()
        waitFor("the certificate warning") { ShadowToast.showedToast(app.getString(R.string.receipt_warning_moicacode_num)) }
        choose(R.id.rg_receipt_type, R.id.rb_receipt_donate)
        choose(R.id.rg_receipt_donate_type, R.id.rb_donate_other)
        type(R.id.rb_donate_content, "12")
        save()
        waitFor("the love code warning") { ShadowToast.showedToast(app.getString(R.string.receipt_warning_lovecode_num)) }
        choose(R.id.rg_receipt_type, R.id.rb_receipt_three_way)
        // This 8-digit tax ID passes the app's check, so the warning that follows is about the
        // empty title.
        type(R.id.three_way_uni_num_content, "12345678")
        save()
        waitFor("the title warning") { ShadowToast.showedToast(app.getString(R.string.please_fill_the_invoice_header)) }
        type(R.id.three_way_title_content, "Elrifen Ltd")
        // The title is now filled, and the 7-digit tax ID alone is refused.
        type(R.id.three_way_uni_num_content, "1234567")
        save()
        waitFor("the tax ID warning") { ShadowToast.showedToast(app.getString(R.string.receipt_warning_uni_num)) }
        // None of the five refusals reached the server, so the member still has no saved receipt.
        assertNull("nothing was saved", api.getReceipt().blockingFirst().data)
    }

    @Test
    fun theServersRefusalIsShown() {
        login("0913000003")
        openReceipt()
        choose(R.id.rg_receipt_type, R.id.rb_receipt_three_way)
        type(R.id.three_way_title_content, "Elrifen Ltd")
        // Long enough for the app (8 or more), not 8 digits for the tax office.
        type(R.id.three_way_uni_num_content, "123456789")
        save()
        // The server's refusal comes back as the "ReportFailureToastDialog" fragment. Its tvMsg
        // shows the server's message as given.
        val refusal = waitFor("the refusal") { screen.supportFragmentManager.findFragmentByTag("ReportFailureToastDialog")?.view }
        assertEquals("請輸入正確的統一編號與抬頭", refusal.findViewById<TextView>(R.id.tvMsg).text.toString())
        assertNull(api.getReceipt().blockingFirst().data)
    }
}
