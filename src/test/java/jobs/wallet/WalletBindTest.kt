/*
 * Binds payment methods through their entry screens and checks the result on the server: a credit
 * card through the card form, PLUS Money and LINE Pay through bindWallet. bindWallet plays the
 * round trip to the wallet app: the binding screen starts an ACTION_VIEW intent, the test fetches
 * its URL only when the wallet is meant to approve, then moves the screen through pause, stop,
 * restart and resume as a return from the other app does. Either way the screen must close, and
 * the payment tab then shows success or failure. The card form tests check which field lengths
 * allow submitting and that server refusals keep the form open with nothing saved.
 */
package jobs.wallet

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrifen.page.enter_wallet_card.EnterWalletCardActivity
import com.elrifen.page.enter_wallet_plus_money.EnterWalletPlusMoneyActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import linepay.LinePayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URL

/** Binding a credit card, PLUS Money or LINE Pay as payment method; the card form's checks. */
@RunWith(RobolectricTestRunner::class)
class WalletBindTest : WalletTest() {

    private fun cardForm() = Robolectric.buildActivity(EnterWalletCardActivity::class.java).setup().get()

    private fun fill(form: EnterWalletCardActivity, number: String, date: String, cvc: String) {
        for ((id, text) in listOf(R.id.cardNumber to number, R.id.cardDate to date, R.id.cardCVC to cvc))
            // Each field is cleared before typing, so the same form can be filled again and the
            // new text never appends to the old.
            form.findViewById<EditText>(id).apply { setText("") }.let { type(it, text) }
    }

    /** Completes an e-wallet binding screen: the wallet app opens, [confirm] decides, the user comes back. */
    private fun bindWallet(screen: ActivityController<*>, confirm: Boolean) {
        screen.get().findViewById<View>(R.id.complete).performClick()
        // Only a started ACTION_VIEW intent counts as the wallet app, and its data URL is what the
        // wallet would open.
        val wallet = waitFor("the wallet app to open") { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        // Fetching the URL stands for approving in the wallet; skipping it leaves the binding
        // unconfirmed.
        if (confirm) URL(wallet.dataString).readText()
        // The return is played by lifecycle steps alone, with no result intent delivered.
        screen.pause().stop().restart().resume()
        waitFor("the binding screen to close") { screen.get().isFinishing }
    }

    @Test
    fun creditCardIsBoundAsPaymentMethod() {
        member(card = null, plate = null)
        val form = cardForm()
        type(form.findViewById(R.id.cardNumber), CTBC)
        // The form groups the 16 typed digits in fours.
        assertEquals("4241 6212 3456 7893", form.findViewById<TextView>(R.id.cardNumber).text.toString())
        // The bank name appears only once the typed number has been looked up, hence the wait.
        waitFor("the bank of the card") { form.findViewById<TextView>(R.id.bankName).text.toString() == "中國信託" }
        type(form.findViewById(R.id.cardDate), "1230")
        type(form.findViewById(R.id.cardCVC), "123")
        assertTrue(form.findViewById<View>(R.id.complete).isEnabled)
        form.findViewById<View>(R.id.complete).performClick()
        waitFor("the form to close") { form.isFinishing }
        val card = api.getPaymentMethods().blockingFirst().data.single()
        // The typed expiry 1230 comes back from the server as 12/30.
        assertEquals("7893" to "12/30", card.lastFourCode to card.expireDate)
        // The new card is also recorded locally as the main payment.
        assertTrue(AppRepository(app).hasMainPayment)
    }

    @Test
    fun plusMoneyIsBoundThroughTheWalletApp() {
        member(card = null, plate = null)
        bindWallet(Robolectric.buildActivity(EnterWalletPlusMoneyActivity::class.java).setup(), confirm = true)
        val main = paymentTab()
        waitFor("the PLUS Money success dialog") { main.getString(R.string.add_payment_plus_money_success_title) in onScreen(main) }
        // The server's PLUSPAY method must be activated, not merely created.
        assertEquals("activated", api.getPaymentMethods().blockingFirst().data.single { it.paymentGatewayType == "PLUSPAY" }.state)
    }

    @Test
    fun linePayIsBoundThroughLine() {
        member(card = null, plate = null)
        bindWallet(Robolectric.buildActivity(LinePayActivity::class.java).setup(), confirm = true)
        val main = paymentTab()
        waitFor("the LINE Pay success dialog") { main.getString(R.string.add_payment_line_pay_success_title) in onScreen(main) }
        assertEquals("activated", api.getPaymentMethods().blockingFirst().data.single { it.paymentGatewayType == "LINE_PAY" }.state)
    }

    @Test
    fun walletNotConfirmedInItsAppIsReportedAsFailed() {
        member(card = null, plate = null)
        bindWallet(Robolectric.buildActivity(LinePayActivity::class.java).setup(), confirm = false)
        val main = paymentTab()
        waitFor("the LINE Pay failure dialog") { main.getString(R.string.add_payment_line_pay_bound_fail_title) in onScreen(main) }
        // After the failed binding no local method is in use.
        assertFalse(AppRepository(app).paymentMethodList.any { it.isInUse() })
    }

    @Test
    fun cardFormSendsOnlyCompleteFields() {
        member(card = null, plate = null)
        val form = cardForm()
        val submit = form.findViewById<View>(R.id.complete)
        submit.performClick()
        // Submitting the empty form shows the card error instead of sending anything.
        assertEquals(form.getString(R.string.add_payment_card_text_card_error), form.findViewById<TextView>(R.id.alertText).text.toString())
        // CTBC.take(14) leaves the number two digits short of 16.
        fill(form, CTBC.take(14), "1230", "123")
        assertFalse("14 digits", submit.isEnabled)
        // A three-digit expiry lacks one year digit.
        fill(form, CTBC, "123", "123")
        assertFalse("expiry without year", submit.isEnabled)
        fill(form, CTBC, "1230", "12")
        assertFalse("2-digit CVC", submit.isEnabled)
        fill(form, CTBC, "1230", "123")
        assertTrue(submit.isEnabled)
        // None of the attempts above reached the server.
        assertTrue(api.getPaymentMethods().blockingFirst().data.isEmpty())
    }

    @Test
    fun cardsTheServerRefusesAreShownAndNotSaved() {
        member(card = null, plate = null)
        val form = cardForm()
        // The same form is reused for both cards, so each refusal must replace the alert text with
        // its own message: a number differing from CTBC in the last digit, then CTBC with expiry
        // 01/20.
        for ((number, date, message) in listOf(Triple("4241621234567890", "1230", "請輸入正確的信用卡卡號"), Triple(CTBC, "0120", "此信用卡已過期"))) {
            fill(form, number, date, "123")
            form.findViewById<View>(R.id.complete).performClick()
            waitFor("the refusal '$message'") { form.findViewById<TextView>(R.id.alertText).text.toString() == message }
        }
        // After both refusals the form stays open and nothing is saved, neither on the server nor
        // locally.
        assertFalse(form.isFinishing)
        assertTrue(api.getPaymentMethods().blockingFirst().data.isEmpty())
        assertFalse(AppRepository(app).hasPayment)
    }
}
