/*
 * Tests how authenticated calls handle tokens, using the member inbox as the authenticated screen.
 * The server's token lifetime is set to 1 second during login so that the saved tokens expire, and
 * then set back to 7200 so the tokens issued next stay valid. The tests check that an expired
 * token is refreshed, rotating both tokens. A refused access token or refresh token clears the
 * session, shows the revoke toast and starts MainActivity on the map page.
 */
package jobs.shell

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.page.notify_information.NotifyInformationActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Authenticated calls: an expired token is refreshed on the fly; a token the server refuses logs out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest : ShellTest() {

    /**
     * Tests set the token lifetime to 1 second. Resetting it after each test keeps later tests
     * from getting tokens that expire at once.
     */
    @After
    fun normalTokens() = server.setTokenTtl(7200)

    /** The inbox, a member's screen whose list comes from an authenticated call. */
    private fun inbox() = open(NotifyInformationActivity::class.java, Intent(app, NotifyInformationActivity::class.java))

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallGoesThrough() {
        server.setTokenTtl(1)
        loginAs("0912400001", "session1@example.com")
        // Only the login's tokens get the 1-second lifetime. The tokens issued by the refresh use
        // 7200.
        server.setTokenTtl(7200)
        val expired = PreferenceRepository().accessToken
        val refresh = PreferenceRepository().refreshToken
        // Sleeping 2.1 seconds makes the saved access token expire before the inbox calls the
        // server.
        Thread.sleep(2100)
        val list = inbox().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the welcome notice") {
            // The list is measured and laid out by hand on every try, at 1080 by 1920, so that the
            // RecyclerView creates its row for position 0.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)?.itemView?.let { "歡迎加入" in visibleTexts(it).joinToString() }
        }
        // A successful refresh replaces both the access token and the refresh token.
        assertNotEquals(expired, PreferenceRepository().accessToken)
        assertNotEquals(refresh, PreferenceRepository().refreshToken)
        assertTrue(PreferenceRepository().isLoggedIn)
    }

    @Test
    fun aTokenTheServerRefusesLogsOutAndReturnsToTheMap() {
        loginAs("0912400002", "session2@example.com")
        // The server does not know this token, so the inbox's call is refused instead of
        // refreshed.
        PreferenceRepository().accessToken = "revoked-elsewhere"
        inbox()
        toastSays(app.getString(R.string.Main_Error_TokenRevoke))
        assertFalse(PreferenceRepository().isLoggedIn)
        assertEquals("", PreferenceRepository().accessToken)
        assertEquals("", PreferenceRepository().refreshToken)
        assertEquals(MainActivity.KEY_PAGE_MAP, nextStarted(MainActivity::class.java).getIntExtra(MainActivity.KEY_LOAD_PAGE, -1))
    }

    @Test
    fun aRefreshTheServerRefusesLogsOut() {
        server.setTokenTtl(1)
        loginAs("0912400003", "session3@example.com")
        server.setTokenTtl(7200)
        // The access token will expire, and the refresh that follows is sent with a token the
        // server refuses.
        PreferenceRepository().refreshToken = "refused"
        Thread.sleep(2100)
        inbox()
        toastSays(app.getString(R.string.Main_Error_TokenRevoke))
        assertFalse(PreferenceRepository().isLoggedIn)
    }
}
