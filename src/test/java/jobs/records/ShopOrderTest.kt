/*
 * Tests a shop order's detail screen and its refund form against the server's copy of the order.
 * serverOrder reads the member's first order after the UI has acted, so the tests compare its
 * state and cancelledReason with the reason arrays. The detail's tvRefund button reads
 * cancel_order before the order ships. openRefund ships the order and then uses the same button to
 * reach the refund policy dialog and the refund form. Confirmation dialogs are answered with tapIn
 * by their message and the id of the button to press.
 */
package jobs.records

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elrifen.page.payment_record.ShoppingRefundActivity
import com.elrifen.page.payment_record.ShoppingStatusActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A shop order's detail (cancel, receipt copy, status help) and its refund form. */
@RunWith(RobolectricTestRunner::class)
class ShopOrderTest : MemberTest() {

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Only index 0 is read, so each test keeps one order per member. An empty list throws.
     */
    private fun serverOrder() = api.getShoppingOrders().blockingFirst().data[0]

    /** A shipped order of [mobile], opened as the app does, with its refund form (detail, refund, policy dialog). */
    private fun openRefund(mobile: String): ShoppingRefundActivity {
        member(mobile)
        shopOrder(mobile)
        // The order is shipped on the server before the detail opens, so the detail loads the
        // shipped order and tvRefund leads to the refund flow.
        debug("ship?mobile=$mobile")
        openOrder().findViewById<View>(R.id.tvRefund).performClick()
        tapIn(app.getString(R.string.refund_policy), R.id.tvRight)
        // The refund form is opened from the intent the detail just started, so any extras the
        // detail put on it reach the form.
        return open(ShoppingRefundActivity::class.java, nextStarted(ShoppingRefundActivity::class.java))
    }

    @Test
    fun cancelAnOrderWithAReason() {
        member("0912000001")
        shopOrder("0912000001")
        val detail = openOrder()
        assertEquals(app.getString(R.string.cancel_order), text(detail, R.id.tvRefund))
        detail.findViewById<View>(R.id.tvRefund).performClick()
        tapIn(app.getString(R.string.cancel_order_note), R.id.tvRight)
        val reasons = waitFor("the reason dialog") { detail.supportFragmentManager.findFragmentByTag("ChoiceDialog")?.view }
        // The first reason row is tapped, and the server's cancelledReason must equal
        // cancelReasons[0]. This holds only while the rows in llContent follow the order of that
        // array.
        reasons.findViewById<ViewGroup>(R.id.llContent).getChildAt(0).performClick()
        reasons.findViewById<View>(R.id.tvConfirm).performClick()
        tapIn(app.getString(R.string.order_cancelled_successfully), R.id.tvCenter)
        assertEquals(app.getString(R.string.cancelled), text(detail, R.id.tvStatus))
        // After a successful cancel the detail sets RESULT_OK for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        assertEquals("cancelled", serverOrder().state)
        assertEquals(app.resources.getStringArray(R.array.cancelReasons)[0], serverOrder().cancelledReason)
    }

    @Test
    fun orderActionsShowTheServersRefusal() {
        member("0912000002", email = "")
        shopOrder("0912000002")
        val detail = openOrder()
        // Shipped meanwhile: the server no longer lets it be cancelled.
        debug("ship?mobile=0912000002")
        detail.findViewById<View>(R.id.tvRefund).performClick()
        tapIn(app.getString(R.string.cancel_order_note), R.id.tvRight)
        val reasons = waitFor("the reason dialog") { detail.supportFragmentManager.findFragmentByTag("ChoiceDialog")?.view }
        // The second reason is picked this time. The refusal below comes from the server, because
        // the order was shipped after the detail loaded it.
        reasons.findViewById<ViewGroup>(R.id.llContent).getChildAt(1).performClick()
        reasons.findViewById<View>(R.id.tvConfirm).performClick()
        tapIn(app.getString(R.string.order_cancelled_failed), R.id.tvCenter)
        // After the refusal the detail keeps the status it loaded, to be shipped, even though the
        // server now has it shipped.
        assertEquals(app.getString(R.string.order_to_be_shipped), text(detail, R.id.tvStatus))
        // A member without an e-mail address gets the server's reason for refusing a receipt copy.
        detail.findViewById<View>(R.id.tvReceipt).performClick()
        // The expected toast text is the server's own message, not an app string.
        waitFor("the server's reason") { ShadowToast.showedToast("請先設定電子郵件") }
    }

    @Test
    fun statusTapOpensTheStatusHelp() {
        member("0912000003")
        shopOrder("0912000003")
        val status = openOrder().findViewById<TextView>(R.id.tvStatus)
        status.performClick()
        val help = open(ShoppingStatusActivity::class.java, nextStarted(ShoppingStatusActivity::class.java))
        assertTrue(help.findViewById<View>(R.id.toolbar).isShown)
        // each state the order screens show, with what it means below it
        val texts = visibleTexts(help.window.decorView)
        val states = listOf(R.string.order_init, R.string.order_to_be_shipped, R.string.order_shipped, R.string.shopping_completed,
            R.string.cancelled, R.string.to_be_refunded, R.string.refunded).map { app.getString(it) }
        assertTrue(texts.toString(), texts.containsAll(states))
        // The note is expected as the very next visible text after the state's name. For a new
        // order the status is order_to_be_shipped, so the text after it must be
        // shopping_status_to_be_shipped_note. If the status text were missing, indexOf would give
        // -1 and the check would read texts[0].
        assertEquals(app.getString(R.string.shopping_status_to_be_shipped_note), texts[texts.indexOf(status.text.toString()) + 1])
    }

    /** The refund reasons' rows, in the order of the reasons. */
    private fun reasonRows(refund: ShoppingRefundActivity): List<View> = refund.findViewById<ViewGroup>(R.id.llRefund).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.imgCheckBox) != null }
    }

    @Test
    fun refundAShippedOrder() {
        val refund = openRefund("0912000004")
        val reasons = reasonRows(refund)
        // Two rows are tapped in turn. The icons show that the reasons act as a single choice: row
        // 0 falls back to default and row 1 shows the orange radio.
        reasons[0].performClick()
        reasons[1].performClick()
        assertEquals("only the last reason tapped is checked", listOf(R.mipmap.radiobutton_default, R.mipmap.radiobutton_on_orange),
            reasons.take(2).map { shadowOf(it.findViewById<ImageView>(R.id.imgCheckBox).drawable).createdFromResId })
        refund.findViewById<View>(R.id.btnConfirm).performClick()
        tapIn(app.getString(R.string.refund_note2), R.id.tvCenter)
        // Confirming and answering the refund_note2 dialog finishes the form with RESULT_OK. The
        // server then has to_be_refunded and refundReasons[1], the last reason tapped.
        assertTrue(refund.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(refund).resultCode)
        assertEquals("to_be_refunded", serverOrder().state)
        assertEquals(app.resources.getStringArray(R.array.refundReasons)[1], serverOrder().cancelledReason)
    }

    @Test
    fun refundFormNeedsAReasonAPostalCodeAndAnAddress() {
        // Each confirm is expected to shake the first missing or invalid part, checked in the
        // order reason, postal code, address. Each step fixes the previous part and breaks the
        // next one.
        val refund = openRefund("0912000005")
        val confirm = refund.findViewById<View>(R.id.btnConfirm)
        confirm.performClick()
        assertNotNull("no reason: the reasons shake", refund.findViewById<View>(R.id.llRefund).animation)
        reasonRows(refund)[1].performClick()
        refund.findViewById<EditText>(R.id.edPostalCode).setText("11")
        confirm.performClick()
        // A 2-digit postal code is refused, and the 3-digit "110" below is accepted.
        assertNotNull("a postal code of 2 digits shakes", refund.findViewById<View>(R.id.edPostalCode).animation)
        refund.findViewById<EditText>(R.id.edPostalCode).setText("110")
        // A single space counts as a blank address.
        refund.findViewById<EditText>(R.id.edAddress).setText(" ")
        confirm.performClick()
        assertNotNull("a blank address shakes", refund.findViewById<View>(R.id.edAddress).animation)
        // The pause gives any request the form might have sent time to reach the server before its
        // state is read.
        Thread.sleep(300)
        assertEquals("nothing was sent", "shipped", serverOrder().state)
    }
}
