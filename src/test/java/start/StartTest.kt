package start

import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.AppTest

/** The app's start: SplashActivity, then MainActivity on its map tab, with data from the server. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun splashOpensMainOnItsMapTab() {
        locateAt()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = nextStarted(MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)
        assertEquals(R.id.navigation_home, tabs.selectedItemId)
        println("MainActivity shows: " + visibleTexts(main.window.decorView).joinToString(" | "))
    }
}
