/*
 * Tests the Me tab and the invite page against the test server. Each test logs in, changes server
 * state through the API where needed, and waits for the screen to show it, because these screens
 * fill in their values after they open.
 */
package jobs.account

import android.content.ClipboardManager
import android.view.View
import com.elrifen.network.param.CodeRequest
import com.elrifen.page.invite.InviteFriendActivity
import com.elrifen.parkinglot.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me tab and its invite-friends page. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest : AccountTest() {

    @Test
    fun meTabShowsCreditBalanceAndMemberLevel() {
        loginAs("0912000401", "me401@example.com")
        // Redeeming this coupon gives the account the 100 that the balance check expects.
        api.redeemCoupon(CodeRequest("WELCOME100")).blockingFirst()
        val main = startApp()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_profile
        waitFor("the balance") { text(main, R.id.txt_balance) == "100" }
        waitFor("the member level") { text(main, R.id.txt_member_text) == "一般會員" }
    }

    @Test
    fun inviteFriendsShowsMyCodeAndCopiesIt() {
        loginAs("0912000402", "me402@example.com")
        val code = api.getReferralSummary().blockingFirst().data.referralCode
        val invite = open(InviteFriendActivity::class.java)
        // The code shown must equal the one the server returned for this user.
        waitFor("the referral code") { text(invite, R.id.text_short_code) == code }
        assertEquals("$0", text(invite, R.id.txtEarnParkingCredit))
        invite.findViewById<View>(R.id.textButtonCopy).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // endsWith lets the copied text carry words before the code, as long as the code closes
        // it.
        assertTrue(clip.endsWith(code))
    }
}
