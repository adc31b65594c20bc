/*
 * Drives the QR payment flows under Robolectric against the test API: the member's own payment QR
 * behind the transaction password, scan to pay routed from the payment tab, EV charging and
 * merchant dynamic pay, Taipei street bills, and pay.taipei terminal bills with their result
 * screen. Started activities are caught with nextStarted and set up by hand, and results are
 * handed back with receiveResult, so the tests themselves keep the order of start, result and
 * resume. Payments are confirmed by reading charge records from the API through chargesFor, and
 * refusals by the text on screen.
 */
package jobs.wallet

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialogs.PayConfirmDialog
import com.elrifen.model.PayBillParam
import com.elrifen.network.param.PlateNumberRequest
import com.elrifen.page.dynamic_pay_view.DynamicPayActivity
import com.elrifen.page.element_pay.ElementPayActivity
import com.elrifen.page.enter_qr_code.EnterQRCodeActivity
import com.elrifen.page.pay_by_qrcode.PayBillByQRCodeActivity
import com.elrifen.page.pay_taipei.PayTaipeiActivity
import com.elrifen.page.pay_taipei.PayTaipeiResultActivity
import com.elrifen.page.qrscan_to_pay.QRScanToPayActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.client.android.Intents
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My payment QR code, scan to pay, street bills from a Taipei QR, EV charging and dynamic pay from a scan, pay.taipei bills. */
@RunWith(RobolectricTestRunner::class)
class QrPayTest : WalletTest() {

    /** A pay.taipei terminal QR for 150 (fixed amount) with its checksum, as the terminals print it. */
    private val terminalQr = "https://pay.taipei/qr/T0001?mode=1&store_code=S0001&terminal_code=T0001&amount=150&others=CUST01/23e7"

    /**
     * Keeps only the charges whose slip number matches; the tests pass the custom id of a terminal
     * bill, the scanned EV or dynamic pay code, or a street bill's slip.
     */
    private fun chargesFor(slip: String) = api.getChargeRecords(true).blockingFirst().data.filter { it.slipNumber == slip }

    /** The Taipei payment screen as the main screen opens it for a terminal QR (the one above by default). */
    private fun payTaipei(type: Int = 1, amount: Int = 150, customId: String = "CUST01"): PayTaipeiActivity {
        // Starts the screen from host the way the main screen does, then sets up the intent that
        // was started.
        PayTaipeiActivity.launch(host, type, "S0001", "T0001", amount, customId)
        val pay = Robolectric.buildActivity(PayTaipeiActivity::class.java, nextStarted(PayTaipeiActivity::class.java)).setup().get()
        // The bill loads asynchronously, and the terminal code showing in tvTerminal marks it
        // loaded.
        waitFor("the terminal's bill") { pay.findViewById<TextView>(R.id.tvTerminal).text.contains("T0001") }
        return pay
    }

    /** Confirms the amount, the confirm sheet and the transaction password. */
    private fun confirmAndAuthenticate(pay: PayTaipeiActivity) {
        pay.findViewById<View>(R.id.btnConfirm).performClick()
        // The confirm sheet is a fragment tagged TaipeiPaySheet, and its view is waited for after
        // the amount is confirmed.
        val sheet = waitFor("the confirm sheet") { pay.supportFragmentManager.findFragmentByTag("TaipeiPaySheet")?.view }
        sheet.findViewById<View>(R.id.btnConfirm).performClick()
        authenticate(pay)
    }

    /** A street bill QR of the plate's first bill, opened as the street-bills screen's scanner opens it. */
    private fun streetBillScreen(): Pair<PayBillByQRCodeActivity, String> {
        // Uses the first bill on the server for plate ABC-1234 and builds the street-bill QR
        // around its slip, which is returned so tests can look up its charges afterwards.
        val slip = api.getParkingSpaceBrandBills(1, "ABC-1234").blockingFirst().data.first().slipNumber
        PayBillByQRCodeActivity.startWithDetails(host, "https://pay.taipei/qr/1/$slip/0/2", "1", "臺北市路邊停車", "ABC-1234", "C")
        val screen = Robolectric.buildActivity(PayBillByQRCodeActivity::class.java, nextStarted(PayBillByQRCodeActivity::class.java)).setup().get()
        return screen to slip
    }

    private fun payButton(screen: FragmentActivity): View =
        waitFor("the bill confirmation") { screen.supportFragmentManager.findFragmentByTag("payConfirmDialog")?.view?.findViewById(R.id.pay_button) }

    @Test
    fun paymentQrCodeIsShownAfterThePassword() {
        member(password = PASSWORD)
        val screen = Robolectric.buildActivity(EnterQRCodeActivity::class.java).setup().get()
        // The QR stays hidden until the password is accepted.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.qrcodeContainer).visibility)
        authenticate(screen)
        val image = screen.findViewById<ImageView>(R.id.img_qrcode)
        val bitmap = waitFor("the QR code") { (image.drawable as? BitmapDrawable)?.bitmap }
        // Copies the shown bitmap's pixels row by row and decodes them with ZXing, so the test
        // checks what the QR holds, not just that an image is there.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val key = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // The decoded key must be exactly 16 uppercase hex characters; the key itself is the
        // failure message.
        assertTrue(key, key.matches(Regex("[0-9A-F]{16}")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.qrcodeContainer).visibility)
        // The payment line shows the bank name and the first six digits of CTBC, 4241 6212 …
        // giving 424162.
        assertEquals("中國信託 424162", screen.findViewById<TextView>(R.id.pay_type_data).text.toString())
    }

    /** Scans [qr] from the payment tab (掃碼付款) and returns to the main screen, as a user does. */
    private fun scanFromPaymentTab(qr: String) {
        // Grants the camera before the main screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        locateAt()
        // KEY_LOAD_PAGE set to KEY_PAGE_PAYMENT opens the main screen straight on the payment tab.
        val tab = Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_LOAD_PAGE, MainActivity.KEY_PAGE_PAYMENT)
        val main = Robolectric.buildActivity(MainActivity::class.java, tab).setup()
        paymentFragment(main.get()).findViewById<View>(R.id.ll_scan_to_pay).performClick()
        // Only a start for result with request code 102 is taken; its intent is needed later to
        // hand the router's result back.
        val scanToPay = waitFor("the scan-to-pay screen") { shadowOf(main.get()).nextStartedActivityForResult?.takeIf { it.requestCode == 102 } }
        // Main goes behind the scan-to-pay screen and is restarted only after the result is
        // delivered, the order Android keeps with onActivityResult before onResume.
        main.pause().stop()
        val router = Robolectric.buildActivity(QRScanToPayActivity::class.java, scanToPay.intent).setup().get()
        val scanner = waitFor("the scanner") { shadowOf(router).nextStartedActivityForResult }
        // Hands the router the scanned text under ZXing's result extra, as the scanner would.
        shadowOf(router).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, qr))
        waitFor("the scan to be routed") { router.isFinishing }
        // The router's result code is passed on to the main screen, whose intent handling then
        // starts the routed screen.
        shadowOf(main.get()).receiveResult(scanToPay.intent, shadowOf(router).resultCode, null)
        main.restart().resume()
    }

    @Test
    fun scanToPayRoutesATaipeiTerminalQrToItsPayment() {
        member()
        scanFromPaymentTab(terminalQr)
        val pay = nextStarted(PayTaipeiActivity::class.java)
        // store_code, terminal_code and the part of others before the slash become the intent
        // extras, so customID is CUST01 without the trailing part.
        assertEquals(listOf("S0001", "T0001", "CUST01"), listOf("storeCode", "terminalCode", "customID").map { pay.getStringExtra(it) })
        // mode=1 becomes type 1 and amount=150 the amount; the -1 defaults make a missing extra
        // fail.
        assertEquals(1 to 150, pay.getIntExtra("type", -1) to pay.getIntExtra("amount", -1))
    }

    @Test
    fun anEvChargingQrIsPaidFromTheScan() {
        member(password = PASSWORD)
        scanFromPaymentTab("EVPAY:EV0001")
        val pay = Robolectric.buildActivity(ElementPayActivity::class.java, nextStarted(ElementPayActivity::class.java)).setup().get()
        // The charger's place line showing is the sign the scanned code was looked up.
        waitFor("the charger") { pay.findViewById<TextView>(R.id.tvPlace).text.toString() == "充電營運商充電樁 A1 - 1" }
        tap(pay.findViewById(R.id.btnConfirm))
        // The dialog naming the 180 amount is accepted with tvRight, and only then is the password
        // asked.
        clickInDialog("預取授權180元", R.id.tvRight)
        authenticate(pay)
        waitFor("the charging to start") { pay.findViewById<View>(R.id.clSuccess).visibility == View.VISIBLE }
        assertTrue(pay.getString(R.string.transaction_success) in visibleTexts(pay.window.decorView))
        // Confirm stays disabled once paid, so the same charge can't be started twice.
        assertFalse(pay.findViewById<View>(R.id.btnConfirm).isEnabled)
        // Exactly one charge of 180 is recorded under the scanned code.
        assertEquals(listOf(180), chargesFor("EV0001").map { it.chargeAmount })
        // the code opened again shows it paid and can't be paid again
        val again = evPay("EV0001")
        waitFor("the paid state") { again.getString(R.string.transaction_success) in visibleTexts(again.window.decorView) }
        assertFalse(again.findViewById<View>(R.id.btnConfirm).isEnabled)
    }

    private fun evPay(code: String): ElementPayActivity {
        // Starts the EV screen from host for a code, with null as the last argument.
        ElementPayActivity.start(host, code, null)
        return Robolectric.buildActivity(ElementPayActivity::class.java, nextStarted(ElementPayActivity::class.java)).setup().get()
    }

    @Test
    fun aDeclinedEvChargingPaymentShowsItDidNotGoThrough() {
        member(password = PASSWORD)
        val pay = evPay("EV0002")
        // Confirm turns enabled once the charger is loaded.
        waitFor("the charger") { pay.findViewById<View>(R.id.btnConfirm).isEnabled }
        tap(pay.findViewById(R.id.btnConfirm))
        // tvLeft turns the dialog down, and the screen must then show failure with no charge made.
        clickInDialog("預取授權180元", R.id.tvLeft)
        waitFor("the outcome") { pay.findViewById<View>(R.id.clFail).visibility == View.VISIBLE }
        assertTrue(pay.getString(R.string.transaction_failed) in visibleTexts(pay.window.decorView))
        assertEquals(View.GONE, pay.findViewById<View>(R.id.clSuccess).visibility)
        assertTrue(chargesFor("EV0002").isEmpty())
    }

    @Test
    fun anUnknownEvChargingCodeIsExplained() {
        member(password = PASSWORD)
        val pay = evPay("EV9999")
        waitFor("the server's explanation") { "無法辨識此 QR Code，請確認後再試" in onScreen(pay) }
    }

    @Test
    fun aMerchantDynamicPayQrIsPaidFromTheScan() {
        member(password = PASSWORD)
        scanFromPaymentTab("PKPAY:PK0002")
        val pay = Robolectric.buildActivity(DynamicPayActivity::class.java, nextStarted(DynamicPayActivity::class.java)).setup().get()
        authenticate(pay)
        // The bill dialog is found by its type among the screen's fragments, not by a tag.
        val bill = waitFor("the bill to confirm") { pay.supportFragmentManager.fragments.filterIsInstance<PayConfirmDialog>().firstOrNull()?.view }
        // The dialog must show PKO-0002, the parking lot name and $120; the dollar sign is escaped
        // from Kotlin string templates.
        assertTrue(visibleTexts(bill).containsAll(listOf("PKO-0002", "松高路停車場", "\$120")))
        bill.findViewById<View>(R.id.pay_button).performClick()
        // Dismissing the in-progress dialog is what lets the screen finish.
        clickInDialog(pay.getString(R.string.pay_in_progress))
        assertTrue(pay.isFinishing)
        assertEquals(listOf(120), chargesFor("PK0002").map { it.chargeAmount })
    }

    @Test
    fun streetBillFromATaipeiQrIsPaid() {
        member()
        val (screen, slip) = streetBillScreen()
        payButton(screen).performClick()
        // Success shows as a fragment tagged paySuccessDialog.
        waitFor("the paid dialog") { screen.supportFragmentManager.findFragmentByTag("paySuccessDialog") }
        assertEquals(1, chargesFor(slip).size)
        // The paid slip must leave the plate's list of bills.
        assertTrue(api.getParkingSpaceBrandBills(1, "ABC-1234").blockingFirst().data.none { it.slipNumber == slip })
    }

    @Test
    fun aTaipeiTokenQrScannedForStreetBillsClosesWithoutCrashing() {
        member()
        // a pay.taipei token QR (one path segment) scanned on the street-bills screen
        PayBillByQRCodeActivity.startWithDetails(host, "https://pay.taipei/qr/tptoken0001", "1", "臺北市路邊停車", "ABC-1234", "C")
        val screen = Robolectric.buildActivity(PayBillByQRCodeActivity::class.java, nextStarted(PayBillByQRCodeActivity::class.java)).setup().get()
        // With one path segment after /qr/ there is no slip to look up, and the screen must finish
        // instead of throwing.
        waitFor("the screen to close") { screen.isFinishing }
    }

    @Test
    fun aStreetBillQrOfNoBillSaysSo() {
        member()
        // Same shape as the street-bill QR above, with a slip the server doesn't know.
        PayBillByQRCodeActivity.startWithDetails(host, "https://pay.taipei/qr/1/NOSUCHSLIP/0/2", "1", "臺北市路邊停車", "ABC-1234", "C")
        val screen = Robolectric.buildActivity(PayBillByQRCodeActivity::class.java, nextStarted(PayBillByQRCodeActivity::class.java)).setup().get()
        waitFor("the no-bill word") { "查無此單。" in onScreen(screen) }
    }

    @Test
    fun taipeiTerminalBillIsPaidAfterThePassword() {
        member(password = PASSWORD)
        val pay = payTaipei()
        confirmAndAuthenticate(pay)
        // Dismissing the completion dialog starts the result screen.
        clickInDialog(pay.getString(R.string.pay_taipei_payment_completed))
        val result = nextStarted(PayTaipeiResultActivity::class.java)
        // The result screen gets the paid amount under PAY_Amount.
        assertEquals(150, result.getIntExtra("PAY_Amount", -1))
        assertEquals(listOf(150), chargesFor("CUST01").map { it.chargeAmount })
    }

    @Test
    fun resultShowsThePaidBill() {
        member()
        // Pays a CUST02 terminal bill straight through the API: the status call yields the token,
        // and payByTpqr charges 150 to the only local method.
        val bill = api.getTerminalPaymentStatus("S0001", "T0001", 150, "CUST02").blockingFirst().data
        val method = AppRepository(app).paymentMethodList.single()
        val paid = api.payByTpqr(bill.token, PayBillParam(method.id, 150)).blockingFirst().data
        // The result screen is given type 1, the paid record, the amount and a bank name, and must
        // show each of them along with the success text.
        PayTaipeiResultActivity.start(host, 1, paid, 150, "中國信託")
        val result = Robolectric.buildActivity(PayTaipeiResultActivity::class.java, nextStarted(PayTaipeiResultActivity::class.java)).setup().get()
        val texts = visibleTexts(result.window.decorView)
        // The visible texts are the failure message, so a missing item shows what was there
        // instead.
        assertTrue(texts.toString(), texts.containsAll(listOf(result.getString(R.string.transaction_success), "CUST02",
            result.getString(R.string.amount_nt, "150"), "中國信託")))
    }

    @Test
    fun wrongPasswordKeepsTheQrCodeHidden() {
        member(password = PASSWORD)
        val screen = Robolectric.buildActivity(EnterQRCodeActivity::class.java).setup().get()
        // A wrong password keeps the password screen open with its alert, and authenticate hands
        // that screen back.
        val auth = authenticate(screen, "87654321")
        assertEquals("交易密碼錯誤，請重新輸入", auth.findViewById<TextView>(R.id.tvAlert).text.toString())
        auth.onBackPressed()
        // Backing out sets the password screen's result, which is then delivered to the QR screen
        // by hand; the QR screen must finish with the QR still hidden.
        shadowOf(screen).receiveResult(auth.intent, shadowOf(auth).resultCode, null)
        assertTrue(screen.isFinishing)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.qrcodeContainer).visibility)
    }

    @Test
    fun unknownQrIsExplainedAndRoutesNowhere() {
        member()
        // Built without an intent, the router starts the scanner itself, and the result below
        // feeds it text that is not a payment QR.
        val router = Robolectric.buildActivity(QRScanToPayActivity::class.java).setup().get()
        val scanner = waitFor("the scanner") { shadowOf(router).nextStartedActivityForResult }
        shadowOf(router).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "HELLO"))
        waitFor("the server's explanation") { "無法辨識此 QR Code，請確認後再試" in onScreen(router) }
        // The router stays open while the message is up, then closes as canceled so its caller
        // routes nowhere.
        assertFalse(router.isFinishing)
        clickInDialog("無法辨識此 QR Code，請確認後再試")
        assertTrue(router.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(router).resultCode)
    }

    @Test
    fun streetBillPaidElsewhereMeanwhileIsRefusedNotShownAsPaid() {
        member()
        val (screen, slip) = streetBillScreen()
        val button = payButton(screen)
        // The slip is paid through the API after the confirmation is up, so the app's own pay
        // request meets a bill already paid.
        api.payParkingSpaceBrandBill(1, slip, PlateNumberRequest("ABC-1234")).blockingFirst() // paid at a shop meanwhile
        button.performClick()
        // The shown text must carry both the code ALREADY-PAID and the server's message.
        waitFor("the refusal") { onScreen(screen).any { "ALREADY-PAID" in it && "此停車單已繳費" in it } }
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("paySuccessDialog"))
        // The one charge is the API's, so the refused tap added none.
        assertEquals(1, chargesFor(slip).size)
    }

    @Test
    fun taipeiPaymentNeedsAUsableCardAndATypedAmount() {
        // With no card the screen finishes before filling in the bill, so the name field stays
        // empty.
        member(card = null, password = PASSWORD)
        PayTaipeiActivity.launch(host, 1, "S0001", "T0001", 150, "CUST01")
        val refused = Robolectric.buildActivity(PayTaipeiActivity::class.java, nextStarted(PayTaipeiActivity::class.java)).setup().get()
        assertTrue("no usable card: the screen closes", refused.isFinishing)
        assertEquals("", refused.findViewById<TextView>(R.id.tvName).text.toString())
        // member is called again, now without card = null, so the rest of the test has a usable
        // card.
        member(password = PASSWORD)
        val pay = payTaipei(0, 0, "CUST03") // a terminal QR where the payer types the amount
        val amount = pay.findViewById<EditText>(R.id.edAmount)
        // An amount of 0 must keep confirm disabled.
        type(amount, "0")
        assertFalse(pay.findViewById<View>(R.id.btnConfirm).isEnabled)
        type(amount, "120")
        // The total is formatted through amount_nt with the typed 120.
        assertEquals(pay.getString(R.string.amount_nt, "120"), pay.findViewById<TextView>(R.id.tvTotalAmount2).text.toString())
        confirmAndAuthenticate(pay)
        clickInDialog(pay.getString(R.string.pay_taipei_payment_completed))
        // The charge records the typed 120, not the 0 passed in from the QR.
        assertEquals(listOf(120), chargesFor("CUST03").map { it.chargeAmount })
    }
}
