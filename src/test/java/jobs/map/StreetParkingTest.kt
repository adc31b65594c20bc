package jobs.map

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.elrifen.parkinglot.R
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Polyline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

/** Street-parking sections (lines from zoom 16, a tapped line opens its section) and their spaces (from zoom 18) on the map tab, and the switch in the layer sheet. */
@RunWith(RobolectricTestRunner::class)
class StreetParkingTest : MapTest() {

    @Test
    fun streetModeShowsSectionLinesAndASpaceThenAllSpaces() {
        installAppFor(Intent.ACTION_VIEW, "google.navigation")
        val main = openMain()
        val map = mapOf(mapTab(main))
        // The user moves the map once the app has pinned the lots around the device (its first load
        // answers later on a busy machine, and its pins then land on the map the user has moved).
        pinAt(map, 25.042396, 121.558689)
        // Street parking is on in a fresh install; 松仁路路邊 (S01) runs north from 25.0335,121.5680.
        moveMap(map, 25.0353, 121.5681, 17f)
        waitFor("the section lines") { shapes(map).any { it is Polyline } }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.priceFilter).visibility)
        // A tap on the line opens the section at its space nearest the line's middle (space 004).
        touch(mapTab(main), 25.03535, 121.5681)
        assertEquals("松仁路路邊", (shown(main.window.decorView, R.id.streetName) as TextView).text.toString())
        shown(main.window.decorView, R.id.street_navigation).performClick()
        assertTrue(nextIntent(Intent.ACTION_VIEW).dataString!!.startsWith("google.navigation:q=25.0351"))
        moveMap(map, 25.0353, 121.5681, 18.5f)
        // Its first space lies 1/16 of the way along the line.
        waitFor("the spaces") { shapes(map).filterIsInstance<Circle>().any { abs(it.center.latitude - 25.03373125) < 1e-7 } }
    }

    @Test
    fun streetDataNeedsZoom16AndTheSwitchTurnsItOff() {
        val main = openMain()
        val map = mapOf(mapTab(main))
        pinAt(map, 25.042396, 121.558689)
        assertTrue("no street data below zoom 16", shapes(map).none { it is Polyline || it is Circle })
        moveMap(map, 25.0353, 121.5681, 17f)
        waitFor("the section lines") { shapes(map).any { it is Polyline } }
        main.findViewById<View>(R.id.btnLayer).performClick()
        shown(main.window.decorView, R.id.btnStreetParking).performClick()
        waitFor("the lines to go") { shapes(map).none { it is Polyline } }
        // Switched on again below zoom 16, the map zooms in to 16 and shows the lines.
        moveMap(map, 25.0353, 121.5681, 15f)
        main.findViewById<View>(R.id.btnLayer).performClick()
        shown(main.window.decorView, R.id.btnStreetParking).performClick()
        waitFor("zoom 16") { map.cameraPosition.zoom == 16f }
        waitFor("the section lines") { shapes(map).any { it is Polyline } }
    }
}
