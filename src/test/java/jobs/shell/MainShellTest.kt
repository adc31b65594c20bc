/*
 * Tests the main screen's shell through startApp, nextStarted, settle and the activity's own
 * lifecycle. Pages sent with IntentUtil.directToMainActivity come back through newIntent and pick
 * a bottom tab and a fragment tag. The guide, the card tips and the expired reservation prompt
 * each show once, with pause and resume standing in for leaving and returning. An ad's app link
 * must start its screen. Back first offers the rating, then exits on a second press once the app
 * has been rated.
 */
package jobs.shell

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.dialogs.RatingDialog
import com.elrifen.model.board.Board
import com.elrifen.page.element_pay.ElementPayActivity
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity
import com.elrifen.page.user_guide.GuildActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.IntentUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The main screen's shell: tabs, reservation time-out, back to exit; the rating prompt; the guide, the card tips; links opened on it. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest : ShellTest() {

    @Test
    fun eachNewIntentOpensTheTabOfItsLoadingPage() {
        val main = startApp()
        val tabs = main.get().findViewById<BottomNavigationView>(R.id.navigation)
        // Each page key is paired with the tab it must select and the tag of the fragment it must
        // show.
        val pages = listOf(
                MainActivity.KEY_PAGE_PROFILE to (R.id.navigation_profile to "MeFragment"),
                MainActivity.KEY_PAGE_SEARCH to (R.id.navigation_search to "SearchFragment"),
                MainActivity.KEY_PAGE_PAYMENT to (R.id.navigation_payment to "PaymentFragment"),
                MainActivity.KEY_PAGE_MAP to (R.id.navigation_home to "NormalMapFragment"),
                MainActivity.KEY_PAGE_GIFTS to (R.id.navigation_gifts to "EarnParkingCreditFragment"))
        for ((page, tab) in pages) {
            IntentUtil.directToMainActivity(app, page)
            // The intent IntentUtil started is handed to the running activity as a new intent, as
            // happens when MainActivity is already up.
            main.newIntent(nextStarted(MainActivity::class.java))
            assertEquals("page $page", tab.first, tabs.selectedItemId)
            // The lookup returns null until the fragment is added, so waitFor retries until it is
            // visible.
            waitFor("the tab of page $page") { main.get().supportFragmentManager.findFragmentByTag(tab.second)?.isVisible }
        }
        // A page outside 0-4, or an intent without one, leaves the tab as it is.
        IntentUtil.directToMainActivity(app, 7)
        main.newIntent(nextStarted(MainActivity::class.java))
        main.newIntent(Intent(app, MainActivity::class.java))
        settle()
        // Gifts was the last valid page sent, so it must still be the selected tab after the page
        // 7 intent and the plain intent.
        assertEquals(R.id.navigation_gifts, tabs.selectedItemId)
        assertTrue(main.get().supportFragmentManager.findFragmentByTag("EarnParkingCreditFragment")!!.isVisible)
    }

    @Test
    fun theFirstStartShowsTheSixPageGuideOnce() {
        val main = startApp()
        val guide = open(GuildActivity::class.java, nextStarted(GuildActivity::class.java))
        // The guide's pager holds six pages.
        assertEquals(6, guide.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        guide.findViewById<View>(R.id.close).performClick()
        assertTrue(guide.isFinishing)
        main.pause().resume()
        settle()
        // After the guide is closed and the app is resumed, no further start of the guide is
        // recorded.
        assertFalse(started().any { it.component?.className == GuildActivity::class.java.name })
    }

    @Test
    fun anExpiredReservationIsToldOnceOnReturn() {
        PreferenceRepository().isCheckedCreditTips = true
        val main = startApp()
        nextStarted(GuildActivity::class.java)
        // A reservation made earlier has run out while the app was away.
        AppRepository(app).reserveTimeOut = System.currentTimeMillis() - 60_000
        main.pause().resume()
        val told = dialogWith(app.getString(R.string.reversal_parkinglot_alert_title))
        told.findViewById<View>(R.id.tvLeft)!!.performClick()
        // Dismissing the prompt sets reserveTimeOut to -1, which is why the next resume shows no
        // dialog.
        assertEquals(-1L, AppRepository(app).reserveTimeOut)
        main.pause().resume()
        settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun theCardTipsShowOnceAfterTheGuideAndLeadToAddingACard() {
        loginAs()
        val main = startApp()
        nextStarted(GuildActivity::class.java)
        // The lambda looks the fragment up again on every call, so each check sees its current
        // state.
        val tips = { main.get().supportFragmentManager.findFragmentByTag("AddCreditCardTipsDialogFragment") as DialogFragment? }
        // The tips are not shown at the start that opened the guide. They come on the first resume
        // after it.
        assertTrue(tips() == null)
        main.pause().resume()
        val shown = waitFor("the card tips") { tips()?.view }
        assertTrue(visibleTexts(shown).contains(app.getString(R.string.credit_card_tips_message)))
        shown.findViewById<View>(R.id.layoutContent).performClick()
        nextStarted(EnterCreditCardActivity::class.java)
        main.pause().resume()
        settle()
        // After leading to the card screen, the tips do not return on a later resume.
        assertTrue(tips() == null)
    }

    @Test
    fun anAdsAppLinkOpensItsScreenWhileTheMainScreenShows() {
        val main = startApp().get()
        nextStarted(GuildActivity::class.java)
        // The ad's page is an app link whose code query parameter must reach ElementPayActivity as
        // the "code" extra.
        val ad = Gson().fromJson("""{"id":"A9","action":{"type":"action","param":{"type":"open_webpage","page":"parkinglotapp://element_pay?code=EV-77","open_in":"in_app"}}}""", Board::class.java)
        main.handleClickAd(ad)
        assertEquals("EV-77", nextStarted(ElementPayActivity::class.java).getStringExtra("code"))
    }

    @Test
    fun backOffersTheRatingOnceThenExitsOnASecondPress() {
        installStore()
        val main = startApp().get()
        main.onBackPressed()
        val rating = waitFor("the rating prompt") { main.supportFragmentManager.findFragmentByTag("RatingDialog") as RatingDialog? }
        rating.requireView().findViewById<View>(R.id.buttonRatingUs).performClick()
        val store = waitFor("the store page") { started().firstOrNull { it.action == Intent.ACTION_VIEW } }
        // Rating opens the store through an ACTION_VIEW market link to the app's package.
        assertEquals("market://details?id=com.elrifen.parkinglot", store.dataString)
        // Rated: back now only warns, and a second press within two seconds leaves.
        main.onBackPressed()
        toastSays(app.getString(R.string.press_again_to_return_to_exit))
        settle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("RatingDialog") == null)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        // The second press, made within the two seconds, finishes the activity.
        assertTrue(main.isFinishing)
    }
}
