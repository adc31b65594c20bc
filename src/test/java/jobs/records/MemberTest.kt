package jobs.records

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.ApiClientProvider
import app.api.ParkingApi
import app.dialogs.MaterialDialog
import app.shop.model.ShoppingOrder
import app.shop.model.ShoppingOrderParam
import com.elrifen.network.param.CreditCardPaymentRequest
import com.elrifen.network.param.ReceiptRequest
import com.elrifen.network.param.VehicleRequest
import com.elrifen.page.payment_record.PaymentRecordActivity
import com.elrifen.page.payment_record.ShoppingDetailActivity
import com.elrifen.parkinglot.R
import com.google.android.material.tabs.TabLayout
import mivitix.RecordPagerAdapter
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.net.HttpURLConnection
import java.net.URL

/** Area 7 jobs: a member set up through the app's API client and the server's debug routes, and the app's lists and dialogs. */
abstract class MemberTest : AppTest() {
    val api: ParkingApi get() = ApiClientProvider(app).getApi()

    /** Logs in as [mobile] (each member has an e-mail address of their own). */
    fun login(mobile: String, email: String = "$mobile@example.com") = loginAs(mobile, email)

    /** Logs in as [mobile] with the car ABC-1234 in use and a Visa card as main payment method. */
    fun member(mobile: String, email: String = "$mobile@example.com") {
        login(mobile, email)
        api.createLicensePlate(VehicleRequest("ABC-1234", "C")).blockingFirst()
        api.addPaymentMethod(CreditCardPaymentRequest("4111111111111111", "12/30", "123", false)).blockingFirst()
    }

    /** POSTs to the server's own interface, e.g. debug("checkout?mobile=0911000001"). */
    fun debug(route: String) {
        val c = URL(server.baseUrl().replace("/v2/", "/debug/") + route).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        check(c.responseCode == 200) { "POST debug/$route answered ${c.responseCode}" }
    }

    /** A paid shop order of one car vacuum (goods g2), to be sent to the member in Taipei. */
    fun shopOrder(mobile: String): ShoppingOrder = api.createShoppingOrder(ShoppingOrderParam(
        listOf(ShoppingOrderParam.OrderItem("g2", 1)), ShoppingOrderParam.Buyer("Wang", mobile),
        ShoppingOrderParam.Consignee("Wang", mobile, mobile, "110", "臺北市", "信義區", "市府路1號", ""),
        ReceiptRequest(), "", "")).blockingFirst().data

    /** Opens the payment records as the Payment tab does (no extras), goes to [tab] and returns that tab's page. */
    fun recordsTab(tab: Int): View {
        val hub = open(PaymentRecordActivity::class.java)
        hub.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        val page = (hub.findViewById<ViewPager>(R.id.viewPager).adapter as RecordPagerAdapter).getItem(tab)
        return waitFor("records tab $tab") { layOut(hub.window.decorView); page.view }
    }

    /** Opens the member's newest shop order as the app does: records, shop tab, tap on the order. */
    fun openOrder(): ShoppingDetailActivity {
        row(recordsTab(4).findViewById(R.id.recyclerView), 1).performClick()
        return open(ShoppingDetailActivity::class.java, nextStarted(ShoppingDetailActivity::class.java))
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Lays [view] out as on a phone screen (the test's looper draws no frames by itself). */
    fun layOut(view: View) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** The row at [position] of a list, once the list has it. */
    fun row(list: RecyclerView, position: Int): View = waitFor("row $position") {
        layOut(list)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The texts of the row at [position], joined. */
    fun rowText(list: RecyclerView, position: Int): String = visibleTexts(row(list, position)).joinToString(" | ")

    /** The app dialog showing with [text] in its title or message. */
    fun dialogWith(text: String): MaterialDialog = waitFor("a dialog saying $text") {
        ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull { d ->
            d.isShowing && visibleTexts(d.window!!.decorView).any { it.contains(text) }
        }
    }

    /** Taps a button ([R.id.tvLeft], tvCenter, tvRight) of the app dialog saying [text]. */
    fun tapIn(text: String, button: Int) = dialogWith(text).findViewById<View>(button)!!.performClick()
}
