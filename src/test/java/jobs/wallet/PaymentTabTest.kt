/*
 * Exercises the payment tab, the method picker and the payment-method editor against the test API.
 * Cards are picked out of the tab's pager by their masked number, XXXX-XXXX-XXXX followed by the
 * last four digits, and the started PaymentEditActivity intent is taken with nextStarted and set
 * up by hand, since Robolectric records started activities without launching them. After each
 * action the tests read the server's payment methods, so the main-method switch, deletion, wallet
 * validity and reward points must all reach the API and not only the screen.
 */
package jobs.wallet

import android.view.View
import com.elrifen.network.param.CreditCardPaymentRequest
import com.elrifen.network.param.PlusPayPaymentRequest
import com.elrifen.page.enter_wallet_card.EnterWalletCardActivity
import com.elrifen.page.payment_edit.PaymentEditActivity
import com.elrifen.page.payment_welcome.PaymentSelectActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The payment tab, choosing a method to add, editing methods, reward points. */
@RunWith(RobolectricTestRunner::class)
class PaymentTabTest : WalletTest() {

    /** Opens the payment-method editor from the payment tab on the card whose last four digits are given. */
    private fun editCard(lastFour: String): PaymentEditActivity {
        val tab = paymentFragment(paymentTab())
        childWith(cardPager(tab), "XXXX-XXXX-XXXX-$lastFour").performClick()
        // The editor is built from the intent the tab started, which carries the tapped card's id,
        // so it opens on that card.
        return Robolectric.buildActivity(PaymentEditActivity::class.java, nextStarted(PaymentEditActivity::class.java)).setup().get()
    }

    @Test
    fun paymentTabShowsCardsAndPlatesAndOpensACard() {
        // CTBC is the card whose masked number ends in 7893, as the wait below shows.
        member(card = CTBC, plate = "ABC-1234")
        val tab = paymentFragment(paymentTab())
        waitFor("the card and the plate") { visibleTexts(tab).containsAll(listOf("XXXX-XXXX-XXXX-7893", "ABC-1234")) }
        childWith(cardPager(tab), "XXXX-XXXX-XXXX-7893").performClick()
        val edit = nextStarted(PaymentEditActivity::class.java)
        // The extra must equal the id of the only locally saved method, so a wrong or missing id
        // fails here.
        assertEquals(AppRepository(app).paymentMethodList.single().id, edit.getStringExtra("currentEditPaymentId"))
    }

    @Test
    fun selectOffersOnlyUnboundWalletsAndOpensCardEntry() {
        member(card = null, plate = null)
        val plus = api.createPaymentMethodRecord(PlusPayPaymentRequest(false)).blockingFirst().data
        URL(plus.paymentPlusMoneyUrl.web).readText() // confirmed in the wallet app
        // The refreshed profile is saved before the select screen is built, so the screen sees the
        // PLUS Money binding made just above.
        AppRepository(app).saveUserInfo(api.getMe().blockingFirst().data)
        val select = Robolectric.buildActivity(PaymentSelectActivity::class.java).setup().get()
        // LINE Pay, not bound, stays offered, while PLUS Money, now bound, must not be shown.
        assertEquals(View.VISIBLE, select.findViewById<View>(R.id.goLinePaySetting).visibility)
        assertFalse(select.findViewById<View>(R.id.goPlusMoneySetting).visibility == View.VISIBLE)
        select.findViewById<View>(R.id.goCreditCardSetting).performClick()
        nextStarted(EnterWalletCardActivity::class.java)
    }

    @Test
    fun editorSetsTheMainMethodThenDeletesTheOldOne() {
        member(card = CTBC)
        // Adds a second card, the one ending in 5100 that the editor opens on; CTBC stays the main
        // method until the change button is tapped.
        api.addPaymentMethod(CreditCardPaymentRequest(OTHER, "1230", "123", false)).blockingFirst()
        val edit = editCard("5100")
        val change = edit.findViewById<View>(R.id.btn_change_payment)
        change.performClick()
        // The change button disabling itself marks the shown card as the one now in use.
        waitFor("the card shown in use") { !change.isEnabled }
        assertEquals("5100", api.getPaymentMethods().blockingFirst().data.single { it.isInUse() }.lastFourCode)
        val pager = cardPager(edit.window.decorView)
        // Moves the pager to the old card's page by its index in the editor's list, so that page's
        // setting button can be clicked.
        pager.currentItem = edit.getPaymentMethods().indexOfFirst { it.lastFourCode == "7893" }
        childWith(pager, "XXXX-XXXX-XXXX-7893").findViewById<View>(R.id.setting).performClick()
        clickInDialog(edit.getString(R.string.payment_delete_content_message_4), R.id.tvRight)
        // The wait is on the editor's own list, which must drop the deleted card before the server
        // is checked.
        waitFor("the old card to leave the screen") { edit.getPaymentMethods().none { it.lastFourCode == "7893" } }
        // Only the new main card is left on the server.
        assertEquals(listOf("5100"), api.getPaymentMethods().blockingFirst().data.map { it.lastFourCode })
    }

    @Test
    fun aBoundWalletShowsInTheEditorUntilWhenItIsValid() {
        member(card = CTBC)
        val plus = api.createPaymentMethodRecord(PlusPayPaymentRequest(false)).blockingFirst().data
        URL(plus.paymentPlusMoneyUrl.web).readText() // confirmed in the wallet app
        val edit = editCard("7893")
        // Turns the pager to the PLUS Money page, whose notice carries the validity date.
        cardPager(edit.window.decorView).currentItem = edit.getPaymentMethods().indexOfFirst { it.paymentGatewayType == "PLUSPAY" }
        val until = api.getPaymentMethods().blockingFirst().data.single { it.paymentGatewayType == "PLUSPAY" }.expireDate
        // The expected notice is formatted from the same string resource with the server's
        // expireDate, so the screen must show that date unchanged.
        waitFor("the wallet's validity") { edit.getString(R.string.payment_plus_pay_notice1, until) in onScreen(edit) }
    }

    @Test
    fun rewardPointsSwitchTurnsPointsOnAndOff() {
        member(card = CATHAY)
        val edit = editCard("7899")
        // waitFor hands back the switch only once it is both found and shown.
        val switch = waitFor("the reward points switch") { edit.findViewById<View>(R.id.rewardPointSwitch)?.takeIf { it.isShown } }
        switch.performClick()
        // Each click is checked on the server, so the switch must send the change rather than just
        // flip locally.
        waitFor("points on") { api.getPaymentMethods().blockingFirst().data.single().isRewardPointsEnabled }
        switch.performClick()
        waitFor("points off") { !api.getPaymentMethods().blockingFirst().data.single().isRewardPointsEnabled }
    }
}
