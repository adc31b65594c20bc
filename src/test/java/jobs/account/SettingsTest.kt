/*
 * Tests the settings screens, checking each change in the store it lands in. Notification
 * categories and the e-mail are saved on the server, and the map preferences and style in
 * AppRepository. Each screen is built from the intent its parent screen started. The two map tests
 * log no one in.
 */
package jobs.account

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import app.parkinglot.view.NotificationCell
import com.elrifen.page.change_email.ChangeEmailActivity
import com.elrifen.page.select_map_style.SelectMapStyleActivity
import com.elrifen.page.setting.SettingActivity
import com.elrifen.page.setting_account_info.SettingAccountActivity
import com.elrifen.page.setting_map_preference.SettingMapPreferenceActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PreferenceRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, account info, change e-mail, map preferences, map style. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AccountTest() {

    @Test
    fun settingsSwitchANotificationOffAndLogOut() {
        loginAs("0912000201", "set201@example.com")
        val main = startApp()
        // Selecting the profile item shows the Me tab, which holds the settings entry.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_profile
        main.findViewById<View>(R.id.setting).performClick()
        val setting = open(SettingActivity::class.java, nextStarted(SettingActivity::class.java))
        val cells = setting.findViewById<ViewGroup>(R.id.notificationContainer)
        // The seed has four categories; "new_coupon" gets no switch.
        assertEquals(3, cells.childCount)
        // The first two cells are taken as the system and payment switches, the ones the wait
        // below ties to category ids 1 and 2.
        val system = (cells.getChildAt(0) as NotificationCell).checkBox
        val payment = (cells.getChildAt(1) as NotificationCell).checkBox
        assertTrue(system.isChecked && payment.isChecked)
        // two switches flipped within one round trip
        system.performClick()
        payment.performClick()
        // getMe is polled until neither id 1 nor id 2 is left in the user's list, so both clicks
        // must reach the server.
        waitFor("the server to drop categories 1 and 2") { api.getMe().blockingFirst().data.notificationCategoryIds?.none { it == "1" || it == "2" } }
        setting.findViewById<View>(R.id.logOut).performClick()
        // Logging out clears the local session at once and hides the log-out row.
        assertFalse(PreferenceRepository().isLoggedIn)
        assertEquals(View.GONE, setting.findViewById<View>(R.id.logOut).visibility)
    }

    @Test
    fun accountInfoShowsTheMaskedMobileAndEmail() {
        loginAs("0912000202", "acct202@example.com")
        open(SettingActivity::class.java).findViewById<View>(R.id.accountInfo).performClick()
        val account = open(SettingAccountActivity::class.java, nextStarted(SettingAccountActivity::class.java))
        // The mobile keeps its first two and last four digits: 0912000202 shows as 09****0202.
        assertEquals("09****0202", text(account, R.id.mobile))
        assertEquals("acct202@example.com", text(account, R.id.email))
        // The account row shows the member level once it has loaded, hence the wait.
        waitFor("the member level as account name") { text(account, R.id.itemAccount) == "一般會員" }
    }

    @Test
    fun changeEmailSavesTheNewAddress() {
        loginAs("0912000203", "old203@example.com")
        open(SettingAccountActivity::class.java).findViewById<View>(R.id.changeMail).performClick()
        val change = open(ChangeEmailActivity::class.java, nextStarted(ChangeEmailActivity::class.java))
        // The screen opens with the current address.
        assertEquals("old203@example.com", text(change, R.id.email))
        change.findViewById<EditText>(R.id.newEmail).setText("new203@example.com")
        change.findViewById<EditText>(R.id.confirmEmail).setText("new203@example.com")
        change.findViewById<View>(R.id.buttonSave).performClick()
        // Saving goes back to Main, and the new address must then be held both on the server and
        // in AppRepository.
        nextStarted(MainActivity::class.java)
        assertEquals("new203@example.com", api.getMe().blockingFirst().data.email)
        assertEquals("new203@example.com", AppRepository(app).email)
    }

    @Test
    fun mapPreferencesAreStoredAndShownAgain() {
        open(SettingActivity::class.java).findViewById<View>(R.id.mapPreferenceInfo).performClick()
        val intent = nextStarted(SettingMapPreferenceActivity::class.java)
        val prefs = open(SettingMapPreferenceActivity::class.java, intent)
        // Roadside parking is the only map layer on before any change.
        assertTrue(prefs.findViewById<RadioButton>(R.id.roadsideSwitch).isChecked)
        prefs.findViewById<View>(R.id.current_forward).performClick()
        prefs.findViewById<View>(R.id.search_forward).performClick()
        prefs.findViewById<View>(R.id.style_standrad).performClick()
        prefs.findViewById<View>(R.id.trafficSwitch).performClick()
        val repository = AppRepository(app)
        // The current_forward and search_forward clicks turn both north-up options off.
        assertFalse(repository.isMapTurnToNorth)
        assertFalse(repository.isSearchTurnToNorth)
        assertEquals("map_standard", repository.mapStyle)
        assertTrue(repository.isTrafficEnabled)
        // After the traffic click, traffic is on and street parking is off, so the two work as a
        // single choice.
        assertFalse(repository.isStreetParkingEnabled)
        // Reopening with the same intent builds a fresh activity, which has to read the choices
        // back from the repository.
        val again = open(SettingMapPreferenceActivity::class.java, intent)
        assertTrue(again.findViewById<RadioButton>(R.id.trafficSwitch).isChecked)
        assertTrue(again.findViewById<RadioButton>(R.id.current_forward).isChecked)
    }

    @Test
    fun mapStyleIsChosen() {
        val style = open(SelectMapStyleActivity::class.java)
        // createdFromResId gives the resource each check image was set from, which tells checked
        // apart from inactive.
        fun checkOf(id: Int) = shadowOf(style.findViewById<ImageView>(id).drawable).createdFromResId
        // Silver is the selected style before any choice is made.
        assertEquals(R.mipmap.checked, checkOf(R.id.silverCheck))
        style.findViewById<View>(R.id.mapStyleStandardSession).performClick()
        assertEquals(R.mipmap.checked, checkOf(R.id.standardCheck))
        assertEquals(R.mipmap.checked_inactive, checkOf(R.id.silverCheck))
        // The style is saved as "map_standard", the same value the map preferences screen writes.
        assertEquals("map_standard", AppRepository(app).mapStyle)
    }
}
