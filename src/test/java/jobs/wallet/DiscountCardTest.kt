/*
 * Drives adding a discount card: typing a number so the bank shows and the categories open,
 * choosing a category to create the card, deleting a card from the manager, the discount details,
 * and the refusals for a short number and a duplicate card. chooser() does what the number screen
 * does: it fetches categories by the first six digits through the API and opens the picker with
 * the first eight. pick() lays out the category list and taps the row whose text holds the name.
 * Cards that a test needs already existing are created through the API before the screen that
 * shows them is built.
 */
package jobs.wallet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.card.CardInfo
import app.model.card.CreditCardCategory
import com.elrifen.network.param.CreditCardCategoryRequest
import com.elrifen.page.choose_credit_card.ChooseCreditCardActivity
import com.elrifen.page.credit_card_discount.CreditCardDiscountActivity
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity
import com.elrifen.page.manage_credit_card.ManageCreditCardActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Adding a discount card (number, category), managing the cards, the discount details. */
@RunWith(RobolectricTestRunner::class)
class DiscountCardTest : WalletTest() {

    /** The category picker as the number screen opens it, for the first eight digits of [number]. */
    private fun chooser(number: String): ChooseCreditCardActivity {
        // Categories are looked up by six digits, but the picker gets eight; for "42416212…" the
        // lookup uses "424162" and the picker gets "42416212".
        val categories = api.getCreditCardCategories(number.take(6)).blockingFirst().data.creditCardCategories
        ChooseCreditCardActivity.launch(host, number.take(8), ArrayList(categories))
        return Robolectric.buildActivity(ChooseCreditCardActivity::class.java, nextStarted(ChooseCreditCardActivity::class.java)).setup().get()
    }

    /** Taps a category row; the list is laid out as a frame would (its layout gives it no height here). */
    private fun pick(chooser: ChooseCreditCardActivity, name: String) {
        val list = chooser.findViewById<RecyclerView>(R.id.filterList)
        // row() lays the list out and searches it again on every call, so after a click it sees
        // the rows as they were bound again, and it returns null when no row's text contains the
        // name.
        fun row() = laidOut(list).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> visibleTexts(r).any { name in it } } }
        row()!!.findViewById<View>(R.id.container).performClick()
        // The tap takes effect once that row's select marker becomes visible.
        waitFor("'$name' to be selected") { row()?.findViewById<View>(R.id.select)?.visibility == View.VISIBLE }
    }

    @Test
    fun firstEightDigitsFindTheBankAndOpenTheCategories() {
        member()
        val screen = Robolectric.buildActivity(EnterCreditCardActivity::class.java).setup().get()
        // The eight typed digits are shown in groups of four, as "4241 6212".
        type(screen.findViewById(R.id.cardNumber), "42416212")
        assertEquals("4241 6212", screen.findViewById<TextView>(R.id.cardNumber).text.toString())
        // The bank name is looked up asynchronously, so the test polls for it.
        waitFor("the bank name") { screen.findViewById<TextView>(R.id.bank).text.toString() == "中國信託" }
        tap(screen.findViewById(R.id.next))
        val next = nextStarted(ChooseCreditCardActivity::class.java)
        assertEquals("42416212", next.getStringExtra("cardNumber"))
        // The started picker carries the eight digits as cardNumber and one category, with id
        // "12".
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("12"), (next.getSerializableExtra("categoryList") as ArrayList<CreditCardCategory>).map { it.id })
    }

    @Test
    fun choosingTheCategoryCreatesTheCard() {
        member()
        val chooser = chooser(CTBC)
        pick(chooser, "中國信託 LINE Pay 卡")
        chooser.findViewById<View>(R.id.complete).performClick()
        val manage = nextStarted(ManageCreditCardActivity::class.java)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("12"), (manage.getSerializableExtra("list") as ArrayList<CardInfo>).map { it.creditCardCategory.id })
        // The server now holds exactly one card, and its prefix is the eight digits.
        assertEquals("42416212", api.getCreditCards().blockingFirst().data.single().prefix)
    }

    @Test
    fun managerDeletesACardAfterConfirming() {
        member()
        api.createCreditCard(CreditCardCategoryRequest("42416212", "12")).blockingFirst()
        val cards = api.getCreditCards().blockingFirst().data
        ManageCreditCardActivity.start(host, ArrayList(cards), true, true, true)
        Robolectric.buildActivity(ManageCreditCardActivity::class.java, nextStarted(ManageCreditCardActivity::class.java)).setup().use { screen ->
            val manage = screen.get()
            childWith(cardPager(manage.window.decorView), "LINE Pay 卡").findViewById<View>(R.id.setting).performClick()
            // The confirm dialog is found by its delete message, and tvRight confirms it.
            clickInDialog(manage.getString(R.string.credit_card_manager_alert_delete_message), R.id.tvRight)
            waitFor("the deleted message") { manage.getString(R.string.credit_card_manager_success_delete_card) in onScreen(manage) }
            assertTrue(api.getCreditCards().blockingFirst().data.isEmpty())
            // Once the server's card list is empty, the pager still reports one page.
            assertEquals(1, cardPager(manage.window.decorView).adapter!!.count)
        }
    }

    @Test
    fun discountDetailsListThePromotionsOfMyCards() {
        member()
        api.createCreditCard(CreditCardCategoryRequest("42416212", "12")).blockingFirst()
        // The repository is given the server's cards so that getCreditCardDiscount can match them
        // against collection "1".
        AppRepository(app).creditCardList = api.getCreditCards().blockingFirst().data
        // The map sheet's lot is in collection 1; the sheet opens the details with the cards that have offers there.
        CreditCardDiscountActivity.start(host, ArrayList(AppRepository(app).getCreditCardDiscount(listOf("1"))))
        val details = Robolectric.buildActivity(CreditCardDiscountActivity::class.java, nextStarted(CreditCardDiscountActivity::class.java)).setup().get()
        val rows = visibleTexts(laidOut(details.findViewById(R.id.recyclerView)))
        // A row must name both the bank and the card, and one row must show the 3% rebate.
        assertTrue(rows.toString(), rows.contains("中國信託商業銀行 中國信託 LINE Pay 卡") && rows.any { "回饋 3%" in it })
    }

    @Test
    fun shortNumbersAndDuplicateCardsAreRefused() {
        member()
        val screen = Robolectric.buildActivity(EnterCreditCardActivity::class.java).setup().get()
        // Six digits are too short: the length error shows and next stays disabled.
        type(screen.findViewById(R.id.cardNumber), "424162")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.alert).visibility)
        assertEquals(screen.getString(R.string.MyWallet_AddCard_Error_CardLengthError), screen.findViewById<TextView>(R.id.alertText).text.toString())
        assertFalse(screen.findViewById<View>(R.id.next).isEnabled)
        // The card is created through the API first, so choosing it again in the picker is refused
        // with the server's message and the count stays at one.
        api.createCreditCard(CreditCardCategoryRequest("42416212", "12")).blockingFirst()
        val chooser = chooser(CTBC)
        pick(chooser, "中國信託 LINE Pay 卡")
        chooser.findViewById<View>(R.id.complete).performClick()
        waitFor("the server's refusal") { "此卡片已經新增過了" in onScreen(chooser) }
        assertEquals(1, api.getCreditCards().blockingFirst().data.size)
    }
}
