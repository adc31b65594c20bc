/*
 * Drives SplashActivity through its gates against the test server and a published remote config,
 * and checks each time whether MainActivity was started. Most tests build the splash through
 * ShellTest.splash, which places a location fix before setup and again after the splash's checks;
 * the rest build it by hand so they control what happens between. Results are read from the
 * started-activity queue and from the dialogs shown. The server limit, the AppUpdateChecker
 * singleton's cached limit and the maintenance config all outlive a single test, so withdrawLimits
 * clears all three after each one.
 */
package jobs.shell

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.validation.AppUpdateChecker
import app.validation.AppUpdateChecker.CheckPoint
import com.elrifen.model.AppConfig
import com.elrifen.model.AppVersion
import com.elrifen.page.server_maintaining.ServerMaintainingActivity
import com.elrifen.page.splash.SplashActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.DeviceUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.net.URL

/** The splash's gates: forced update, maintenance, the link it is opened with, and its error paths. */
@RunWith(RobolectricTestRunner::class)
class SplashTest : ShellTest() {

    /**
     * Clearing only the server's value is not enough: versionsCompareNumberByNumber sets the limit
     * straight on the singleton, and that limit would stay in force for every later test.
     */
    @After
    fun withdrawLimits() {
        server.setConfig("version_limit", null)
        AppUpdateChecker.getInstance().setVersionLimitBean(null)
        FirebaseRemoteConfig.publish("server_maintaining", null)
    }

    /**
     * started() takes intents off Robolectric's queue as it reads them, so this sees only the
     * starts since the last look and empties the queue for whatever reads it next.
     */
    private fun mainStarted() = started().any { it.component?.className == MainActivity::class.java.name }

    @Test
    fun anAppBelowTheServersLimitGetsOnlyTheForcedUpdate() {
        // A limit of 7.16.0 is above the running version, which the cases in
        // versionsCompareNumberByNumber place between 7.15.18 and 7.15.19, so the app initialize
        // checkpoint fails.
        server.setConfig("version_limit", """{"app_initialize":{"title":"請更新","description":"新版已推出，請更新後使用","version":"7.16.0"}}""")
        // Without an app that takes market: links, the update button's view intent would have
        // nothing to resolve to.
        installStore()
        splash()
        val update = dialogWith("新版已推出，請更新後使用")
        assertEquals("請更新", update.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // Not cancelable and with the left button hidden, the center button is the only way out of
        // the dialog.
        assertFalse(shadowOf(update).isCancelable)
        assertEquals(View.GONE, update.findViewById<View>(R.id.tvLeft)!!.visibility)
        update.findViewById<View>(R.id.tvCenter)!!.performClick()
        settle()
        val opened = started()
        // single fails unless exactly one view intent was started; its data is the store link
        // built from the app's package id.
        assertEquals("market://details?id=com.elrifen.parkinglot", opened.single { it.action == Intent.ACTION_VIEW }.dataString)
        assertFalse(opened.any { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun versionsCompareNumberByNumber() {
        val gate = AppUpdateChecker.getInstance()
        assertTrue("no limits: everything passes", gate.isVersionAllowed(CheckPoint.APP_INITIALIZE))
        val cases = listOf("7.15.18" to true, "7.15.9" to true, "7.9.99" to true, "7.15.18.0" to true, "6" to true,
                "7.15.19" to false, "7.16" to false, "10.0.0" to false)
        for ((limit, allowed) in cases) {
            // The limit goes through the same JSON shape the server sends, keyed by checkpoint
            // name.
            gate.setVersionLimitBean(Gson().fromJson("""{"app_initialize":{"version":"$limit"}}""", AppConfig.VersionLimit::class.java))
            assertEquals("limit $limit", allowed, gate.isVersionAllowed(CheckPoint.APP_INITIALIZE))
        }
        // The last limit set, 10.0.0, has only an app_initialize entry; DEFAULT has none and fails
        // instead of passing.
        assertFalse("with limits, an unnamed checkpoint fails", gate.isVersionAllowed(CheckPoint.DEFAULT))
        // AppVersion rejects each malformed string when it is constructed, not when it is
        // compared.
        for (bad in listOf("7.15.x", "7..15", "7.15.", "v7", "")) {
            assertThrows(bad, IllegalArgumentException::class.java) { AppVersion(bad) }
        }
    }

    @Test
    fun maintenanceFromRemoteConfigShowsTheNoticeInstead() {
        // The config has to be published before the splash is built, because the splash reads it
        // during setup.
        FirebaseRemoteConfig.publish("server_maintaining", """{"isMaintaining":true,"message":"系統維護中，預計 02:00 恢復"}""")
        locateAt()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The notice screen is built from the intent the splash started, so the message it shows
        // is the one the splash passed on from the published config.
        val notice = open(ServerMaintainingActivity::class.java, nextStarted(ServerMaintainingActivity::class.java))
        assertEquals("系統維護中，預計 02:00 恢復", notice.findViewById<TextView>(R.id.tvMessage).text.toString())
        // Settling first means a late start of Main would already be on the queue when mainStarted
        // looks.
        settle()
        assertFalse(mainStarted())
    }

    @Test
    fun aRootedDeviceGetsOnlyTheExitDialog() {
        // A test-keys tag in the build tags is what makes this device count as rooted to the
        // splash.
        ShadowBuild.setTags("release-keys,test-keys")
        val splash = splash()
        val exit = dialogWith(app.getString(R.string.device_jailbreak_detected))
        // The center button is the dialog's only exit and finishes the splash.
        exit.findViewById<View>(R.id.tvCenter)!!.performClick()
        assertTrue(splash.isFinishing)
        assertFalse(mainStarted())
    }

    @Test
    fun withGpsOffTheSplashAsksForLocationSettingsThenRegistersTheDeviceAndGoesOn() {
        locateAt()
        val manager = app.getSystemService(LocationManager::class.java)
        // GPS is turned off after the first fix is placed, so the splash sees a device with a
        // location but no enabled GPS provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash asks through an IntentSender for request code 1000, and also starts the
        // system's location settings screen.
        val ask = waitFor("the location-settings request") { shadowOf(splash).lastIntentSenderRequest }
        assertEquals(1000, ask.requestCode)
        assertTrue(started().any { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS })
        assertFalse(mainStarted())
        // The user turns location on and comes back.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Answers on the same request code 1000; the splash then asks for a fix, which the idle
        // and the second locateAt supply.
        shadowOf(splash).callOnActivityResult(1000, Activity.RESULT_OK, null)
        waitFor("the fix request") { true }
        locateAt()
        nextStarted(MainActivity::class.java)
        assertTrue(waitFor("the splash to close") { splash.isFinishing })
        // A debug endpoint on the test server returns the device record for this serial number;
        // polling stops once the record shows created_at.
        val device = URL("http://127.0.0.1:${server.port()}/debug/devices/${DeviceUtil.serialNumber}")
        waitFor("the first start to register the device") { device.readText().contains("created_at") }
    }

    @Test
    fun aLinkTheAppIsOpenedWithOpensItsScreenOnce() {
        val page = "https://www.brand.example/mobileapp/parking_records"
        // The page URL rides inside the app link's url parameter.
        val main = startApp(Intent(app, SplashActivity::class.java).setData(Uri.parse("parkinglotapp://open_web_page?url=$page")))
        assertEquals(page, nextStarted(WebBrowserActivity::class.java).getStringExtra("url"))
        // Pausing and resuming Main would open the page again if the link were handled on every
        // resume instead of only once.
        main.pause().resume()
        settle()
        assertFalse(started().any { it.component?.className == WebBrowserActivity::class.java.name })
    }

    @Test
    fun aLinkThisVersionCannotReadGetsTheUpdateNoticeAndTheAppGoesOn() {
        // The host names no screen this version knows.
        splash(Intent(app, SplashActivity::class.java).setData(Uri.parse("parkinglotapp://no_such_page?id=1")))
        dialogWith(app.getString(R.string.Force_Update_Dialog_Message))
        nextStarted(MainActivity::class.java)
    }

    @Test
    fun whenTheServerCannotBeReachedTheSplashSaysSoAndCloses() {
        // The property is process-wide and must be set before the splash is built; finally points
        // it back at the test server for the tests that run after.
        System.setProperty("parkinglot.api.baseUrl", "http://127.0.0.1:1/v2/")
        try {
            val splash = splash()
            val fail = dialogWith(app.getString(R.string.splash_read_fail_dialog_message))
            fail.findViewById<View>(R.id.tvCenter)!!.performClick()
            assertTrue(splash.isFinishing)
            assertFalse(mainStarted())
        } finally {
            System.setProperty("parkinglot.api.baseUrl", server.baseUrl())
        }
    }
}
