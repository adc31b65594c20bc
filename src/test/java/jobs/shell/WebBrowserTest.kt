/*
 * Exercises WebBrowserActivity through Robolectric's WebView shadow: no page really runs, so tests
 * call the WebViewClient and the ParkinglotApp JavaScript interface themselves, the way a loaded
 * page would. Each test opens the browser as the app does, by launch and then building the
 * activity from the intent that launch started. Outcomes are read from CookieManager, the window's
 * flags, the login state in PreferenceRepository, the evaluated JavaScript and the activities
 * started. forbidden and request build the response and request that onReceivedHttpError takes,
 * and the two requests differ only in their URL.
 */
package jobs.shell

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import app.api.params.StoreTerminalParams
import com.elrifen.page.about.AboutActivity
import com.elrifen.page.enter_redeem_code.QrCodeScanActivity
import com.elrifen.page.pay_taipei.PayTaipeiActivity
import com.elrifen.page.setting.SettingActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.DeviceUtil
import jsbridge.AppJsInterface
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser, the About page that opens it, the QR scanner its pages call, its app and phone links. */
@RunWith(RobolectricTestRunner::class)
class WebBrowserTest : ShellTest() {

    /**
     * A page on the app's own site, which the tests expect to get the session cookies and the
     * bridge.
     */
    private val own = "https://www.brand.example/mobileapp/parking_records"

    /** Opens a page as the app's callers do. */
    private fun browse(url: String): WebBrowserActivity {
        // launch only starts an intent; building from the intent taken off the queue hands the
        // activity the extras launch set.
        WebBrowserActivity.launch(app, url)
        return open(WebBrowserActivity::class.java, nextStarted(WebBrowserActivity::class.java))
    }

    private fun WebBrowserActivity.web() = findViewById<WebView>(R.id.web)

    /**
     * The cast is to a nullable type because the lookup returns nothing once no interface is
     * registered under that name.
     */
    private fun bridge(web: WebView) = shadowOf(web).getJavascriptInterface("ParkinglotApp") as AppJsInterface?

    @Test
    fun ownPagesGetTheSessionCookiesAndTheAppBridgeOtherSitesDoNot() {
        // Logging in first gives the browser an access token to put in its cookie.
        loginAs("0912300001", "web1@example.com")
        val browser = browse(own)
        val web = browser.web()
        assertEquals(own, shadowOf(web).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie(own)
        // The whole cookie string is the failure message, so a failing run shows what was actually
        // set.
        assertTrue(cookies, cookies.contains("access_token=${PreferenceRepository().accessToken}"))
        assertTrue(cookies, cookies.contains("X-PARKINGLOTAPP-DEVICE-ID=${DeviceUtil.serialNumber}"))
        // Ordinary own pages leave FLAG_SECURE off, so screenshots are allowed; contract pages
        // turn it on.
        assertEquals(0, browser.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        // setTitle is called as a page's script would call it; the title view updates later, hence
        // the wait.
        bridge(web)!!.setTitle("停車紀錄")
        waitFor("the page's title") { browser.findViewById<TextView>(R.id.textTitle).text.toString() == "停車紀錄" }
        // A link to another site opens in the browser too, without the session or the bridge.
        val other = "https://other.example/page"
        // False means the WebView loads the link itself. The two checks after it are made once the
        // client has handled the link, and find no cookie for that host and no bridge left on the
        // view.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, other))
        assertNull(CookieManager.getInstance().getCookie(other))
        assertNull(bridge(web))
    }

    @Test
    fun aForbiddenOwnPageLogsOutButAForbiddenPartOfItDoesNot() {
        loginAs("0912300002", "web2@example.com")
        val contracts = "https://www.brand.example/mobileapp/customer_contract_orders"
        val browser = browse(contracts)
        assertTrue("contract pages block screenshots", browser.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        val web = browser.web()
        val client = shadowOf(web).webViewClient
        // A 403 for an asset on the same host must not log the user out; settling gives a delayed
        // logout time to show before the check.
        client.onReceivedHttpError(web, request("https://www.brand.example/assets/logo.png"), forbidden())
        settle()
        assertTrue(PreferenceRepository().isLoggedIn)
        // Both requests report isForMainFrame true, so this call differs from the asset's only in
        // its URL: the page's own URL. A 403 for it shows the revoke toast, empties the token and
        // starts Main.
        client.onReceivedHttpError(web, request(contracts), forbidden())
        toastSays(app.getString(R.string.Main_Error_TokenRevoke))
        assertFalse(PreferenceRepository().isLoggedIn)
        assertEquals("", PreferenceRepository().accessToken)
        nextStarted(MainActivity::class.java)
    }

    @Test
    fun aPageOpensTheScannerAndGetsTheCodeBack() {
        // With the camera permission already granted, openCamera starts the scanner without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        WebBrowserActivity.launch(app, own)
        // Kept as a controller so the page can be paused and resumed around the scan.
        val page = Robolectric.buildActivity(WebBrowserActivity::class.java, nextStarted(WebBrowserActivity::class.java)).setup()
        val web = page.get().web()
        bridge(web)!!.openCamera()
        val scan = nextStarted(QrCodeScanActivity::class.java)
        // The scan intent asks for QR codes only and carries the app's prompt text.
        assertEquals("QR_CODE", scan.getStringExtra("SCAN_FORMATS"))
        assertEquals(app.getString(R.string.zxing_msg), scan.getStringExtra("PROMPT_MESSAGE"))
        page.pause()
        // The scanner shows its prompt and reads a code (a scan hands back SCAN_RESULT); its close button leaves.
        val scanner = open(QrCodeScanActivity::class.java, scan)
        assertTrue(app.getString(R.string.zxing_msg) in visibleTexts(scanner.window.decorView))
        scanner.findViewById<View>(R.id.imgClose).performClick()
        assertTrue(scanner.isFinishing)
        // Hands the scan's result to the page as the answer to the scanner intent it started; the
        // page is still paused until the resume below.
        shadowOf(page.get()).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "PKLOT-42"))
        page.resume()
        // Back on the page, the browser reloads it; once loaded, the page gets the code.
        assertEquals(1, shadowOf(web).reloadInvocations)
        shadowOf(web).webViewClient.onPageFinished(web, own)
        val js = waitFor("the code handed to the page") { shadowOf(web).lastEvaluatedJavascript }
        // The code is passed inside a javascript: URL that calls the page's importQRCode with the
        // code as a quoted string.
        assertEquals("javascript:importQRCode(\"PKLOT-42\");", js)
    }

    @Test
    fun aPageLinkToPayABillIsTakenOnlyWithItsChecksum() {
        val web = browse(own).web()
        val client = shadowOf(web).webViewClient
        // The checksum (7fdd) was made for 150; the amount was changed to 990.
        val tampered = "parkinglotapp://query_taipei_tpqr_bill?type=1&store_code=S001&terminal_code=T01&amount=990&other=PFX/7fdd"
        // True means the app took the link itself; a wrong checksum means it starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, tampered))
        assertFalse(started().any { it.component?.className == MainActivity::class.java.name })
        // In the other parameter, the part before the slash is the custom id (PFX, as the extras
        // show) and the part after it is the checksum. With amount 150 the checksum matches.
        assertTrue(client.shouldOverrideUrlLoading(web, tampered.replace("990", "150")))
        // The main screen comes to the front and opens the bill's payment, once.
        open(MainActivity::class.java, nextStarted(MainActivity::class.java))
        val pay = nextStarted(PayTaipeiActivity::class.java)
        assertEquals(listOf("S001", "T01", "PFX"), listOf("storeCode", "terminalCode", "customID").map { pay.getStringExtra(it) })
        assertEquals(1 to 150, pay.getIntExtra("type", -1) to pay.getIntExtra("amount", -1))
        // The sticky event that carried the bill is gone after use, so a later Main start does not
        // open the payment again.
        assertNull(EventBus.getDefault().getStickyEvent(StoreTerminalParams::class.java))
    }

    @Test
    fun aPhoneLinkDialsItsNumber() {
        // A dialer that takes DIAL intents with tel: links, so the call intent has an app to
        // resolve to.
        installApp(ComponentName("com.example.dialer", "Dialer"), Intent.ACTION_DIAL, "tel")
        val web = browse(own).web()
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tel:0227001234"))
        // The dial intent carries the tel: link unchanged as its data.
        assertEquals("tel:0227001234", started().single { it.action == Intent.ACTION_DIAL }.dataString)
    }

    @Test
    fun aboutOpensTheTermsInTheBrowser() {
        // Each screen on the way is built from the intent the one before it started.
        open(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).findViewById<View>(R.id.aboutUs).performClick()
        val about = open(AboutActivity::class.java, nextStarted(AboutActivity::class.java))
        about.findViewById<View>(R.id.terms).performClick()
        val terms = open(WebBrowserActivity::class.java, nextStarted(WebBrowserActivity::class.java))
        assertEquals("https://service.example/mobile/policies/terms", shadowOf(terms.web()).lastLoadedUrl)
    }

    /**
     * A 403 with no body stream; only the status code is read here.
     */
    private fun forbidden() = WebResourceResponse("text/html", "utf-8", 403, "Forbidden", emptyMap(), null)

    /**
     * Everything except the URL is fixed: a main-frame GET with no redirect, no gesture and no
     * headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
