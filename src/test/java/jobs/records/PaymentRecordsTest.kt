/*
 * Checks that each tab of the payment records, reached by index 0 to 4 through recordsTab, lists
 * what the server was given for a member. Each test first builds the server state with member,
 * debug calls or API posts, then opens the tab and matches texts in one row of its RecyclerView.
 * Rows are matched by substring, so a row passes when it contains every expected text anywhere.
 * The parking, living and shop tests read row 1, while the subscription and EV charging tests read
 * row 0.
 */
package jobs.records

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.shop.model.ShoppingOrder
import com.elrifen.network.param.AgreeBrandRequest
import com.elrifen.page.payment_record.ShoppingDetailActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tabs of the payment records (parking, subscription, living expenses, EV charging, shop). */
@RunWith(RobolectricTestRunner::class)
class PaymentRecordsTest : MemberTest() {

    private fun list(page: View): RecyclerView = page.findViewById(R.id.recyclerView)

    /**
     * Each text is checked on its own, and the failure message names both the missing text and the
     * row. An empty texts list passes without checking anything.
     */
    private fun assertShows(row: String, vararg texts: String) = texts.forEach { assertTrue("$it in $row", row.contains(it)) }

    @Test
    fun parkingTabListsAFinishedParking() {
        member("0911000001")
        debug("checkin?mobile=0911000001&parkinglot_id=L001")
        debug("checkout?mobile=0911000001")
        // The tab asks for records checked in before the current second.
        Thread.sleep(1100)
        assertShows(rowText(list(recordsTab(0)), 1), "松仁路停車場", "$80")
    }

    @Test
    fun subscriptionTabListsAPaidPlan() {
        member("0911000002")
        debug("service_plan?mobile=0911000002&name=Premium&amount=99")
        val page = recordsTab(1)
        assertShows(rowText(list(page), 0), "Premium", "$99")
        // Besides its row, the subscription tab must keep its container view GONE.
        assertEquals(View.GONE, page.findViewById<View>(R.id.container).visibility)
    }

    @Test
    fun livingTabListsTheCharges() {
        member("0911000003")
        debug("checkin?mobile=0911000003&parkinglot_id=L003")
        debug("checkout?mobile=0911000003")
        assertShows(rowText(list(recordsTab(2)), 1), "忠孝東路五段停車場", "$20")
    }

    @Test
    fun evChargingTabListsAPaidCharge() {
        member("0911000004")
        // blockingFirst waits for the payment response, so the charge exists on the server before
        // tab 3 asks for it.
        api.postToUrl("transactions/qr_payment/EV0001", AgreeBrandRequest("3", true)).blockingFirst()
        assertShows(rowText(list(recordsTab(3)), 0), "電動車充電", "$180")
    }

    @Test
    fun shopTabListsOrdersAndOpensOne() {
        member("0911000005")
        val order = shopOrder("0911000005")
        val orders = list(recordsTab(4))
        assertShows(rowText(orders, 1), order.displayOrderNumber, app.getString(R.string.order_to_be_shipped))
        // Tapping the order's row must start the detail screen, and the next captured intent
        // carries the order as the "SHOPPING_ORDER" extra. Comparing ids checks that the detail
        // got the order of the row.
        row(orders, 1).performClick()
        val detail = nextStarted(ShoppingDetailActivity::class.java)
        assertEquals(order.id, (detail.getSerializableExtra("SHOPPING_ORDER") as ShoppingOrder).id)
    }
}
