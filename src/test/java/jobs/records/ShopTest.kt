/*
 * Tests the shop from a product page through checkout to the result screen. The screens are
 * started through their start helpers from host, a plain Activity. The intent each helper starts
 * is captured with nextStarted and then opened as a real screen. shopper saves the member from GET
 * me into AppRepository before any product or cart is shown. orderSummary fills and confirms the
 * cart so that the promo code tests can confirm the summary and compare the server's order totals.
 */
package jobs.records

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.shop.model.ShopProduct
import com.elrifen.page.shopping.GoodsActivity
import com.elrifen.page.shopping.KEY_GOODS
import com.elrifen.page.shopping.ShoppingCartActivity
import com.elrifen.page.shopping.ShoppingResultActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A product's page, checkout with a promo code, the order's result. */
@RunWith(RobolectricTestRunner::class)
class ShopTest : MemberTest() {

    /**
     * The host activity is built and set up once per test instance, on first use, and serves only
     * as the context for the start helpers.
     */
    private val host: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** A member whose card the app knows (as after GET me at the app's start). */
    private fun shopper(mobile: String) {
        member(mobile)
        // blockingFirst waits for GET me, so the user info is saved before any shop screen opens.
        AppRepository(app).saveUserInfo(api.getMe().blockingFirst().data)
    }

    @Test
    fun aProductPageShowsTheGoodsAndBuysThem() {
        shopper("0917000901")
        GoodsActivity.start(host, "g1", null)
        val page = open(GoodsActivity::class.java, nextStarted(GoodsActivity::class.java))
        // btnBuy becomes enabled only after the product has loaded, so the texts below are read
        // only after that.
        waitFor("the product") { page.findViewById<View>(R.id.btnBuy).isEnabled }
        assertEquals("高畫質行車記錄器 X1", text(page, R.id.tvSubTitle))
        assertEquals("NT$2,490", text(page, R.id.tvPrice))
        page.findViewById<View>(R.id.btnBuy).performClick()
        val goods = nextStarted(ShoppingCartActivity::class.java).getSerializableExtra(KEY_GOODS) as Array<*>
        // Buying from the product page starts the cart with the product in KEY_GOODS as an array,
        // here holding only g1 with a count of 1.
        assertEquals(listOf("g1" to 1), goods.map { (it as ShopProduct).id to it.count })
    }

    /** Fills in the orderer and the delivery address, confirms the cart and returns the order summary. */
    private fun orderSummary(cart: ShoppingCartActivity): View {
        cart.findViewById<EditText>(R.id.edOrdererName).setText("王小明")
        cart.findViewById<EditText>(R.id.edRecipientName).setText("王小明")
        cart.findViewById<EditText>(R.id.edPostalCode).setText("110")
        cart.findViewById<Spinner>(R.id.spinnerCity).setSelection(1)
        // Choosing a city refills the district spinner. It is only selected once its list has more
        // than one entry, or the selection would come from the old list.
        waitFor("the districts") { cart.findViewById<Spinner>(R.id.spinnerDistrict).count > 1 }
        cart.findViewById<Spinner>(R.id.spinnerDistrict).setSelection(1)
        cart.findViewById<EditText>(R.id.edAddress).setText("市府路1號")
        cart.findViewById<View>(R.id.btnConfirm).performClick()
        // The summary is found as whichever fragment's view has a tvConfirm. waitFor retries until
        // one appears.
        return waitFor("the order summary") { cart.supportFragmentManager.fragments.firstOrNull { it.view?.findViewById<View>(R.id.tvConfirm) != null }?.view }
    }

    @Test
    fun checkoutWithAPromoCodeLowersThePrice() {
        shopper("0917001001")
        ShoppingCartActivity.Launcher.start(host, arrayOf(api.getGoods("g1").blockingFirst().data), null)
        val cart = open(ShoppingCartActivity::class.java, nextStarted(ShoppingCartActivity::class.java))
        cart.findViewById<EditText>(R.id.edPromotion).setText("SHOP100")
        cart.findViewById<View>(R.id.tvApply).performClick()
        // Once the code is applied the discount shows as "-100". The pay amount must then read
        // NT$2,490.
        waitFor("the discount") { text(cart, R.id.tvPromotionAmount) == "-100" }
        assertEquals("NT$2,490", text(cart, R.id.tvRealPayAmount))
        val check = orderSummary(cart)
        assertEquals("-100", visibleTexts(check.findViewById(R.id.tvPromotionAmount)).single())
        check.findViewById<View>(R.id.tvConfirm).performClick()
        nextStarted(ShoppingResultActivity::class.java)
        val order = api.getShoppingOrders().blockingFirst().data.single()
        // The server keeps both totals. 2590 before the promo code minus the 100 discount gives
        // the real pay amount of 2490.
        assertEquals(2590 to 2490, order.totalAmount to order.realPayAmount)
    }

    @Test
    fun aPromoCodeRemovedBeforeCheckoutIsNotCharged() {
        shopper("0917001201")
        ShoppingCartActivity.Launcher.start(host, arrayOf(api.getGoods("g1").blockingFirst().data), null)
        val cart = open(ShoppingCartActivity::class.java, nextStarted(ShoppingCartActivity::class.java))
        cart.findViewById<EditText>(R.id.edPromotion).setText("SHOP100")
        cart.findViewById<View>(R.id.tvApply).performClick()
        waitFor("the discount") { text(cart, R.id.tvPromotionAmount) == "-100" }
        cart.findViewById<View>(R.id.tvApply).performClick() // now the delete button
        // With the code removed the discount reads "-0", and the order below is charged the full
        // 2590.
        waitFor("the discount removed") { text(cart, R.id.tvPromotionAmount) == "-0" }
        val check = orderSummary(cart)
        check.findViewById<View>(R.id.tvConfirm).performClick()
        nextStarted(ShoppingResultActivity::class.java)
        val order = api.getShoppingOrders().blockingFirst().data.single()
        assertEquals(2590 to 2590, order.totalAmount to order.realPayAmount)
    }

    @Test
    fun theResultShowsTheOrderAndLeadsBackToTheApp() {
        member("0917001101")
        val order = shopOrder("0917001101")
        // The result screen gets the order and product g2 directly from the server, without going
        // through the cart.
        ShoppingResultActivity.start(host, order, api.getGoods("g2").blockingFirst().data)
        val result = open(ShoppingResultActivity::class.java, nextStarted(ShoppingResultActivity::class.java))
        assertEquals(app.getString(R.string.payment_completed), text(result, R.id.tvResult))
        assertEquals(order.displayOrderNumber, text(result, R.id.tvOrderID))
        assertEquals("NT$1,090", text(result, R.id.tvRealPayAmount))
        // Back from the result starts MainActivity instead of going back to the checkout.
        result.onBackPressed()
        nextStarted(MainActivity::class.java)
    }
}
