/*
 * Tests push handling by feeding FCMService intents as Firebase does and by starting the app from
 * notification extras. A message's JSON "data" extra becomes a notification on the default channel
 * and lights the main screen's badge. The notification's content intent starts SplashActivity with
 * the message as a PushNotification extra. Messages without "data" post nothing, and onNewToken is
 * checked by reading the device record from the test server's debug endpoint.
 */
package jobs.shell

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elrifen.model.PushNotification
import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.service.FCMService
import com.elrifen.util.DeviceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Push: a message shows a notification that opens the app and lights the badge; new tokens reach the server; a reservation reminder opens its lot. */
@RunWith(RobolectricTestRunner::class)
class PushTest : ShellTest() {

    /** Hands a message to the push service as Firebase does (its data as intent extras). */
    private fun deliver(data: Bundle) = Robolectric.buildService(FCMService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data)).create().startCommand(0, 1)

    /**
     * Every notification posted to the NotificationManager, as recorded by Robolectric.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aMessageLightsTheBadgeAndItsNotificationOpensTheApp() {
        val main = startApp().get()
        // The badge's parent is the view whose visibility changes, so the test watches the parent.
        val badge = main.findViewById<View>(R.id.badge).parent as View
        assertEquals(View.GONE, badge.visibility)
        deliver(Bundle().apply { putString("data", """{"id":"n1","title":"停車提醒","body":"您的車輛已進場","sound":false}""") })
        val shown = notifications().single()
        assertEquals("停車提醒", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("您的車輛已進場", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(app.getString(R.string.default_notification_channel_id), shown.channelId)
        waitFor("the badge") { badge.visibility == View.VISIBLE }
        // savedIntent is the intent wrapped by the notification's PendingIntent, which is what a
        // tap would start.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("n1", (tap.getSerializableExtra("message") as PushNotification).id)
        // Tapping it starts the app afresh.
        splash(tap)
        nextStarted(MainActivity::class.java)
    }

    @Test
    fun aReservationReminderOpensItsLotOnTheMap() {
        // The reminder's notification opens the splash with the lot, as NotifyWork builds it.
        val main = startApp(Intent(app, SplashActivity::class.java).putExtra("NOTIFICATION_PKLOT_ID", "R01")).get()
        // The lot with id R01 must show its sheet, found by its name among the main screen's
        // visible texts.
        waitFor("the lot's sheet") { "信義預約停車場" in visibleTexts(main.window.decorView) }
    }

    @Test
    fun onlyDataMessagesAreShownAndNewTokensAreRegistered() {
        deliver(Bundle().apply { putString("title", "no data entry") })
        // Without a "data" entry nothing is posted, and the new-notification flag stays the string
        // "false".
        assertTrue(notifications().isEmpty())
        assertEquals("false", PreferenceRepository().newNotification)
        Robolectric.buildService(FCMService::class.java).create().get().onNewToken("push-token-1")
        // The device record is read from the test server by the device's serial number until its
        // push_id holds the new token.
        val device = URL("http://127.0.0.1:${server.port()}/debug/devices/${DeviceUtil.serialNumber}")
        waitFor("the token on the server") { device.readText().contains("\"push_id\":\"push-token-1\"") }
    }
}
