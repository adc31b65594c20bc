/*
 * Checks the inbox screen against the server, which is read through the inherited api. The first
 * test covers the new-notification flag, opening a notification (which marks it read on the
 * server) and deleting it after confirming in the app dialog. The second builds a notification
 * from JSON. Its open_webpage action carries an app link, and the test follows that link through
 * the main screen to the sticky RedeemCodeParam event on EventBus.
 */
package jobs.records

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.params.RedeemCodeParam
import com.elrifen.model.Notification
import com.elrifen.page.notify_information.NotifyInformationActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification inbox. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest : MemberTest() {

    /**
     * Reads the member's inbox from the server, so the checks below see server state rather than
     * the screen.
     */
    private fun inbox() = api.getPushNotifications(30).blockingFirst().pushNotificationLists

    @Test
    fun inboxListsOpensAndDeletes() {
        login("0915000001")
        // The flag is stored as the string "true" before the screen opens, so the test can show
        // that opening it writes "false".
        PreferenceRepository().newNotification = "true"
        val screen = open(NotifyInformationActivity::class.java)
        assertEquals("the new-notification flag is cleared", "false", PreferenceRepository().newNotification)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(rowText(list, 0).contains("歡迎加入"))
        row(list, 0).findViewById<View>(R.id.item).performClick()
        // Reading is recorded on the server as receivedAt, set after the tap, so the check polls
        // for it.
        waitFor("the notification read") { inbox()[0].receivedAt != null }
        row(list, 0).findViewById<View>(R.id.tvDelete).performClick()
        // Deleting first shows the app dialog with this message, and tvRight is the button tapped
        // in it.
        tapIn(app.getString(R.string.push_notification_delete_message), R.id.tvRight)
        waitFor("the empty inbox") { screen.findViewById<View>(R.id.layoutEmpty).visibility == View.VISIBLE }
        assertTrue(inbox().isEmpty())
    }

    @Test
    fun aNotificationsAppLinkBringsTheMainScreenForwardToOpenIt() {
        login("0915000002")
        val screen = open(NotifyInformationActivity::class.java)
        // The notification's page is an app link carrying code EV-77, marked to open in the app.
        screen.showPushNotificationDetail(Gson().fromJson("""{"id":"N9","action":{"type":"action","param":{"type":"open_webpage","page":"parkinglotapp://element_pay?code=EV-77","open_in":"in_app"}}}""", Notification::class.java))
        nextStarted(MainActivity::class.java)
        // A sticky event stays on EventBus after it is posted, so the code can be read once the
        // main screen has started.
        assertEquals("EV-77", EventBus.getDefault().getStickyEvent(RedeemCodeParam::class.java).redeemCode)
    }
}
