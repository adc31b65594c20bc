/*
 * Drives the parking-credit wallet and the redeem-code screen against the test server. A member is
 * logged in, and credit is added either straight through the API or by typing or scanning a code
 * on the redeem screen. The tests then read the balance text, history rows and toasts. Where one
 * screen starts another, the test builds the started activity from the recorded intent and hands
 * its result back with receiveResult, so the request intent must be kept for the reply.
 */
package jobs.coupons

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elrifen.network.param.CodeRequest
import com.elrifen.page.coupon.CouponActivity
import com.elrifen.page.enter_redeem_code.EnterRedeemCodeActivity
import com.elrifen.page.enter_redeem_code.QrCodeScanActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Parking-credit wallet and redeeming a credit code. */
@RunWith(RobolectricTestRunner::class)
class WalletTest : CouponTest() {

    /**
     * Returns the controller rather than the activity so a test can pause and resume the wallet
     * later.
     */
    private fun wallet() = Robolectric.buildActivity(CouponActivity::class.java, Intent(app, CouponActivity::class.java)).setup()

    /**
     * The balance is compared as text, e.g. "$100" once WELCOME100 has been redeemed and "$0"
     * before any credit.
     */
    private fun balance(wallet: Activity) = wallet.findViewById<TextView>(R.id.txtAvailableBalance).text.toString()

    @Test
    fun walletShowsTheBalanceAndTheCreditHistory() {
        member("0920000101")
        // Credit is added through the API before the wallet opens, so its first load should
        // already show it.
        api.redeemCoupon(CodeRequest("WELCOME100")).blockingFirst()
        val wallet = wallet().get()
        until("the balance") { balance(wallet) == "$100" }
        // The window is laid out at phone size on every poll so the view pager's history rows have
        // a size and count as visible.
        until("the history row") { layOut(wallet.window.decorView); "新會員停車金" in visibleTexts(wallet.findViewById(R.id.viewPager)) }
    }

    @Test
    fun piggyBankOpensTheRedeemScreenAndATypedCodeIsCredited() {
        member("0920000102")
        val wallet = wallet()
        until("the empty balance") { balance(wallet.get()) == "$0" }
        wallet.get().findViewById<View>(R.id.imgPiggy).performClick()
        tick(1500)
        // The started intent is kept because receiveResult needs that same request to route the
        // redeem result back to the wallet.
        val request = nextStarted(EnterRedeemCodeActivity::class.java)
        val redeem = Robolectric.buildActivity(EnterRedeemCodeActivity::class.java, request).setup().get()
        redeem.findViewById<EditText>(R.id.redeemCode).setText("WELCOME100")
        tick()
        redeem.findViewById<View>(R.id.complete).performClick()
        until("the redeem screen to close") { redeem.isFinishing }
        until("the success toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.InputParkingMoney_Exchange_Success) }
        val result = shadowOf(redeem)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("available", result.resultIntent.getStringExtra("status"))
        // Robolectric does not hand the result back by itself; it is delivered to the wallet with
        // the original request and the redeem screen's own result code and intent.
        shadowOf(wallet.get()).receiveResult(request, result.resultCode, result.resultIntent)
        // The wallet is paused and resumed as on returning to it, and only then is the balance
        // expected to reach $100.
        wallet.pause().resume()
        until("the new balance") { balance(wallet.get()) == "$100" }
    }

    @Test
    fun redeemCodesMustBeTypedKnownAndNew() {
        member("0920000103")
        // SPRING50 is redeemed up front so scanning it later lands in the already-redeemed case.
        api.redeemCoupon(CodeRequest("SPRING50")).blockingFirst()
        // An empty coupon_code extra opens the screen with no prefilled code, so submit starts
        // disabled.
        val redeem = Robolectric.buildActivity(EnterRedeemCodeActivity::class.java, Intent(app, EnterRedeemCodeActivity::class.java).putExtra("coupon_code", "")).setup().get()
        val code = redeem.findViewById<EditText>(R.id.redeemCode)
        val submit = redeem.findViewById<View>(R.id.complete)
        assertFalse("the screen opens with nothing to submit", submit.isEnabled)
        // Typing one letter and clearing it checks that a text change disables submit again, not
        // only the initial state.
        code.setText("W")
        code.setText("")
        assertFalse("an empty code can't be submitted", submit.isEnabled)
        code.setText("NOPE")
        assertTrue(submit.isEnabled)
        tick()
        submit.performClick()
        until("the unknown-code message (422)") { ShadowToast.getTextOfLatestToast() == "查無此兌換序號" }
        // a scanned code goes the same way; this one was redeemed before
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        redeem.findViewById<View>(R.id.qr_code).performClick()
        // The scan is answered as RESULT_OK with the code in SCAN_RESULT, and the code is
        // submitted the same way a typed one is.
        shadowOf(redeem).receiveResult(nextStarted(QrCodeScanActivity::class.java), Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "SPRING50"))
        until("the already-redeemed message (422)") { ShadowToast.getTextOfLatestToast() == "此序號已經兌換過了" }
        // After either error message the redeem screen must stay open.
        assertFalse(redeem.isFinishing)
    }
}
