/*
 * Checks the cold start: after a simulated fix, SplashActivity must start MainActivity with its
 * home tab selected and at least one parking lot marker from the server on its map.
 */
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
        // The splash asks for one fresh fix once its checks have passed.
        waitFor("the splash's checks") { true }
        // A second fix, simulated after the looper has run the splash's checks, so there is one
        // for that fresh request.
        locateAt()
        // Started intents are taken off Robolectric's queue as they are polled, so any other
        // activity started first is dropped here.
        val intent = nextStarted(MainActivity::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation)
        assertEquals(R.id.navigation_home, tabs.selectedItemId)
        val map = main.supportFragmentManager.findFragmentByTag("NormalMapFragment")!!
        // An empty marker list becomes null, so waitFor keeps polling until a pin shows or 20
        // seconds pass.
        val pins = waitFor("parking lots from the server on the map") { markersOf(map).takeIf { it.isNotEmpty() } }
        println("MainActivity shows: " + visibleTexts(main.window.decorView).joinToString(" | "))
        println("Map pins: " + pins.joinToString { "%.4f,%.4f".format(it.position.latitude, it.position.longitude) })
    }
}
