/*
 * Exercises the coupon detail page against the test server. Each test logs in as its own member,
 * claims coupons through the API when setup needs them, opens the page as a list row or the
 * campaign extras would, and taps its buttons. until() polls while the main looper's clock runs,
 * so each tap's reply and dialog are waited for rather than assumed. Results are then read back
 * through the API or the server's debug endpoints.
 */
package jobs.coupons

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.dialogs.ReferralCodeDialog
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.page.coupon_guideline.CouponReceiptUploadActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The coupon page: claim, use a store coupon, receipt upload, share with my referral code. */
@RunWith(RobolectricTestRunner::class)
class CouponDetailTest : CouponTest() {

    /** A campaign opened as the coupon lists open it (CouponListAdapter). */
    private fun campaign(id: String) = Robolectric.buildActivity(CouponGuidelineActivity::class.java,
        Intent(app, CouponGuidelineActivity::class.java).putExtra("coupon_id", id).putExtra("coupon_type", "coupon")
            .putExtra("is_my_coupon", false).putExtra("is_from_my_coupon", false)).setup().get()

    @Test
    fun aCampaignIsShownAndClaimed() {
        member("0920000901")
        locateAt()
        val page = campaign("101")
        val claim = page.findViewById<TextView>(R.id.btn_use)
        // The button must be visible and labelled for claiming before it is tapped. Otherwise the
        // click may hit a button that has not loaded yet.
        until("the claim button") { claim.visibility == View.VISIBLE && claim.text.toString() == "領取" }
        assertEquals("停車折價 20 元", page.findViewById<TextView>(R.id.txt_coupon_name).text.toString())
        claim.performClick()
        // After the success dialog, the same button's label has changed to the claimed text.
        dialogShowing(app.getString(R.string.coupon_get_message))
        assertEquals("已領取", claim.text.toString())
        // The claim is confirmed on the server by finding coupon 101 in the member's first page of
        // coupon codes.
        assertTrue(api.getCouponCodes(false, 1).blockingFirst().data.any { it.coupon.id == "101" })
    }

    @Test
    fun aStoreCouponIsUsedAtTheCounter() {
        member("0920001001")
        locateAt()
        // The claimed code's id is kept to check its server state at the end.
        val code = claimStore("201")
        val page = openMyStoreCoupon("速食餐廳停車折抵")
        val use = page.findViewById<TextView>(R.id.btn_use)
        // The use button must also be enabled before it is tapped.
        until("the use button") { use.visibility == View.VISIBLE && use.isEnabled && use.text.toString() == "使用" }
        use.performClick()
        // A new fix is given after the tap and before the confirm dialog is awaited. The receipt
        // test below follows the same order.
        locateAt()
        // tvRight confirms the use. After that, the server reports the code as "used".
        dialogShowing(app.getString(R.string.coupon_code_use_msg_txt)).findViewById<View>(R.id.tvRight).performClick()
        dialogShowing(app.getString(R.string.coupon_code_used_message))
        assertEquals("used", api.getStoreCouponCode(code.id).blockingFirst().data.state)
    }

    @Test
    fun aReceiptIsPhotographedAndUploadedForAUsedStoreCoupon() {
        member("0920001101")
        locateAt()
        val code = claimStore("202")
        // Marking the code used through the API puts it on the used tab (2) of My coupons.
        api.markStoreCouponCodeUsed(code.id.toInt(), 25.04, 121.56).blockingFirst()
        val page = openMyStoreCoupon("咖啡店停車折抵", tab = 2)
        val receipt = page.findViewById<View>(R.id.tvUse)
        until("the receipt button") { receipt.visibility == View.VISIBLE && receipt.isEnabled }
        receipt.performClick()
        locateAt()
        // The upload page is started with the place name of the coupon's store.
        val request = nextStarted(CouponReceiptUploadActivity::class.java)
        assertEquals("街角咖啡 松高店", request.getStringExtra("place_name"))
        // The upload page is built from the exact intent the detail page started.
        val upload = Robolectric.buildActivity(CouponReceiptUploadActivity::class.java, request).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The camera permission is granted and an activity is registered for the image-capture
        // action, so the capture intent resolves to an activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "Camera" } })
        upload.findViewById<View>(R.id.imgPhoto).performClick()
        // Each poll takes the next started activity and keeps only an image-capture intent. Other
        // activities started in the meantime are passed over.
        val camera = until("the camera") { shadowOf(app).nextStartedActivity?.takeIf { it.action == MediaStore.ACTION_IMAGE_CAPTURE } }
        // The camera returns OK with no data, and the page goes on to start the cropper.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null)
        // The file holds 2048 bytes, which the server later reports as image_bytes.
        val photo = File(app.cacheDir, "receipt.jpg").apply { writeBytes(ByteArray(2048) { 7 }) }
        // The crop result points both its original and its cropped URI at the same written file.
        val cropped = CropImage.ActivityResult(Uri.fromFile(photo), Uri.fromFile(photo), null, FloatArray(8), Rect(), 0, Rect(), 1)
        // The crop result is delivered as the answer to the cropper activity the page started.
        shadowOf(upload).receiveResult(nextStarted(CropImageActivity::class.java), Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        upload.findViewById<View>(R.id.imgSend).performClick()
        // tvCenter closes the success dialog, after which the page has set RESULT_OK.
        dialogShowing(app.getString(R.string.coupon_upload_success)).findViewById<View>(R.id.tvCenter).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)
        // The server's debug endpoint returns the receipt stored under the coupon code's id.
        val stored = JsonParser.parseString(URL("http://127.0.0.1:${server.port()}/debug/receipts/${code.id}").readText()).asJsonObject
        assertEquals(2048, stored["image_bytes"].asInt)
        // The stored receipt's place has id 4.
        assertEquals(4, stored["receipt_place"].asJsonObject["id"].asInt)
    }

    @Test
    fun aStoreCouponIsSharedWithMyReferralCode() {
        member("0920001201")
        claimStore("201")
        val page = openMyStoreCoupon("速食餐廳停車折抵")
        until("the share button") { page.findViewById<View>(R.id.imgShare).visibility == View.VISIBLE }
        // shared twice: the dialog is closed and the coupon shared again
        page.findViewById<View>(R.id.tvShare).performClick()
        // The referral dialog is a fragment, so its arrival is detected in the fragment manager.
        until("the referral dialog") { page.supportFragmentManager.fragments.any { it is ReferralCodeDialog } }
        page.supportFragmentManager.fragments.filterIsInstance<ReferralCodeDialog>().single().requireView().findViewById<View>(R.id.tvClose).performClick()
        // The dialog is closed before sharing again, and the second share must bring it back.
        until("the dialog closed") { page.supportFragmentManager.fragments.none { it is ReferralCodeDialog } }
        page.findViewById<View>(R.id.tvShare).performClick()
        until("the referral dialog again") { page.supportFragmentManager.fragments.any { it is ReferralCodeDialog } }
        val referral = api.getReferralSummary().blockingFirst().data.referralCode
        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text is the fixed prefix, then the store coupon's URL for coupon 201 with the
        // member's referral code from the API.
        assertEquals("消費即折抵停車費 https://app.example/store_coupons/201?referral_code=$referral", copied)
    }

    @Test
    fun claimingFollowsLoginAndTheCampaignState() {
        locateAt()
        // a guest (here: a member who logged out) sees the lock, which asks for a login
        AppRepository(app).logout()
        val guest = campaign("101")
        until("the campaign") { guest.findViewById<TextView>(R.id.txt_coupon_name).text.toString() == "停車折價 20 元" }
        // A guest gets no claim button.
        assertFalse(guest.findViewById<View>(R.id.btn_use).visibility == View.VISIBLE)
        // The lock asks for a login instead.
        guest.findViewById<View>(R.id.img_locked).performClick()
        dialogShowing(app.getString(R.string.login_dialog_description))

        member("0920001301")
        val soon = campaign("104")
        until("the campaign") { soon.findViewById<TextView>(R.id.txt_coupon_name).text.toString() == "2029 新春停車券" }
        // Campaign 104 has not opened yet, so it shows no claim button either.
        assertFalse("not yet open", soon.findViewById<View>(R.id.btn_use).visibility == View.VISIBLE)

        val limited = campaign("103")
        val button = limited.findViewById<TextView>(R.id.btn_use)
        // The page is left loaded while showing the claim label. Its stale state is then used
        // after another member has taken the last coupon.
        until("the claim button") { button.text.toString() == "領取" }
        // Logging in as another member and back inside one test switches whose claims the API
        // calls make.
        member("0920001302")
        claim("103") // another member takes the last one
        member("0920001301")
        button.performClick()
        // Tapping the stale button gets the server's sold-out refusal.
        dialogShowing("此優惠券已被領取完畢")
        val full = campaign("103").findViewById<TextView>(R.id.btn_use)
        // A freshly opened page for the same campaign shows the full label instead.
        until("the full mark") { full.text.toString() == "額滿" }

        // no coupon id: the page closes (its "unknown coupon" toast is dropped: BaseActivity.isActive is false in onCreate)
        val unknown = Robolectric.buildActivity(CouponGuidelineActivity::class.java, Intent(app, CouponGuidelineActivity::class.java).putExtra("coupon_id", "")).setup().get()
        // With an empty coupon id, the page finishes during setup.
        assertTrue(unknown.isFinishing)
    }
}
