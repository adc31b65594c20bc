/*
 * Drives My coupons with each test's own member. Coupons are claimed through the API, the page is
 * opened as the Me tab or the parking-fee QR screen opens it, and rows are found by their text.
 * scan() taps the scan button and hands a text back as the scanner's result, so code handling is
 * tested without a camera. Outcomes are read from dialogs, toasts and the API.
 */
package jobs.coupons

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.page.coupon_record.CouponRecordActivity
import com.elrifen.page.enter_redeem_code.QrCodeScanActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My coupons, redeeming a coupon QR code, selecting a coupon for the parking. */
@RunWith(RobolectricTestRunner::class)
class MyCouponsTest : CouponTest() {

    /** Taps the scan button of the parking-coupon tab and hands back [text] as the scanner's answer. */
    private fun scan(records: CouponRecordActivity, text: String) {
        // The scan button sits on the parking side's usable tab (type 1, mode 0).
        recordPage(records, 1, 0).requireView().findViewById<View>(R.id.scanQRCode).performClick()
        // The text goes back as the SCAN_RESULT extra, in answer to the scanner activity the tap
        // started.
        shadowOf(records).receiveResult(nextStarted(QrCodeScanActivity::class.java), Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", text))
    }

    @Test
    fun myCouponsListsParkingAndStoreCoupons() {
        member("0920000601")
        claim("101")
        claimStore("201")
        val records = myCoupons()
        rowWith(recordPage(records, 1, 0).requireView(), "停車折價 20 元")
        // The store type switch shows the store side, whose usable page is type 2, mode 0.
        records.findViewById<View>(R.id.txtTypeStoreCoupon).performClick()
        rowWith(recordPage(records, 2, 0).requireView(), "速食餐廳停車折抵")
    }

    @Test
    fun aScannedCouponCodeIsClaimedAndOpensTheCoupon() {
        member("0920000701")
        locateAt()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The camera permission and the cached bootstrap are set before the page opens.
        bootstrapCached()
        val records = myCoupons()
        // A valid code is the PCOUPON prefix, a comma, then the redeem code. This one claims
        // coupon 101.
        scan(records, "PCOUPON,PARK20")
        // tvCenter in the success dialog opens the claimed coupon's detail.
        dialogShowing(app.getString(R.string.coupon_successful)).findViewById<View>(R.id.tvCenter).performClick()
        val detail = nextStarted(CouponGuidelineActivity::class.java)
        assertEquals("101", detail.getStringExtra("coupon_id"))
        assertEquals("coupon", detail.getStringExtra("coupon_type"))
        assertTrue(api.getCouponCodes(false, 1).blockingFirst().data.any { it.coupon.id == "101" })
    }

    @Test
    fun aCouponIsSelectedForTheParkingAndUnselected() {
        member("0920000801")
        locateAt()
        claim("101")
        // as the parking-fee QR screen opens My coupons
        val records = myCoupons(Intent(app, CouponRecordActivity::class.java).putExtras(Bundle().apply { putBoolean("isFromQRCODE", true) }))
        val list = recordPage(records, 1, 0).requireView()
        // The mark is looked up again on every call, because the row is found afresh after each
        // layout.
        val mark = { rowWith(list, "停車折價 20 元").findViewById<TextView>(R.id.btn_use) }
        // The first tap selects the coupon, and the server then holds 101 as the coupon to be
        // used.
        rowWith(list, "停車折價 20 元").findViewById<View>(R.id.container).performClick()
        locateAt()
        until("the selected mark") { mark().visibility == View.VISIBLE && mark().text.toString() == "已選用" }
        assertEquals("101", api.getCouponsToBeUsed().blockingFirst().data.coupon.id)
        // A second tap on the same row removes the selection.
        rowWith(list, "停車折價 20 元").findViewById<View>(R.id.container).performClick()
        until("the mark to go") { mark().visibility == View.GONE }
        // After the selection is removed, the member's only code is back in the "activated" state.
        assertEquals("activated", api.getCouponCodes(false, 1).blockingFirst().data.single().state)
    }

    @Test
    fun scannedCodesNeedThePcouponPrefixAndRefusalsAreShown() {
        member("0920000802")
        locateAt()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        bootstrapCached()
        claim("101")
        val records = myCoupons()
        // Three malformed codes are tried: no prefix, the prefix alone, and a different prefix
        // with a colon.
        for (wrong in listOf("PARK20", "PCOUPON", "PKPAY:PARK20")) {
            // The count is taken before each scan, so each wrong code must add its own toast.
            val toasts = ShadowToast.shownToastCount()
            scan(records, wrong)
            until("the wrong-code notice for $wrong") { ShadowToast.shownToastCount() > toasts }
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("不正確的酷碰券兌換碼"))
        }
        // Coupon 101 was already claimed above, so the valid code for it is refused with the
        // already-claimed dialog.
        scan(records, "PCOUPON,PARK20")
        dialogShowing("您已經領取過此優惠券")
        // a coupon valid on the day is claimed and put to use at once
        scan(records, "PCOUPON,TODAY30")
        dialogShowing(app.getString(R.string.coupon_successful2))
        // Coupon 102 is now the one held for the parking.
        assertEquals("102", api.getCouponsToBeUsed().blockingFirst().data.coupon.id)
    }
}
