/*
 * Drives the search tab with Robolectric through two helpers. searchTab selects the search item in
 * the bottom navigation, polls for the SearchFragment's view and touches the box. rowTexts lays
 * out the result list and reads each attached row. The typed test picks the first suggestion,
 * follows the app to the map tab and checks the pin and camera, then reopens search with an empty
 * box to find the same place in its history. The spoken test captures the recognizer request and
 * answers it itself.
 */
package jobs.map

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.search.SearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Searching a place (typed or spoken), the search history, and the place on the map. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : MapTest() {

    /** The search tab, with its box touched (which opens the list). */
    private fun searchTab(main: MainActivity): View {
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_search
        // The lookup is by tag and cast to a nullable type, so it yields null until the fragment
        // and its view exist; waitFor keeps polling and returns the view once it is there.
        val tab = waitFor("the search tab") { (main.supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment?)?.view }
        val box = tab.findViewById<EditText>(R.id.editSearch)
        // A down event followed by an up event at (1,1) makes one tap, dispatched as touches
        // rather than performClick so the box gets the touch that opens the list.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { box.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        return tab
    }

    private fun rowTexts(tab: View): List<String> {
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows become children only once the list is laid out, so layout comes before
        // childCount is read.
        layOut(list)
        // childCount covers only attached rows; each row's visible texts are joined with spaces so
        // a check can find a name anywhere in the row.
        return (0 until list.childCount).map { visibleTexts(list.getChildAt(it)).joinToString(" ") }
    }

    @Test
    fun aTypedPlaceIsShownOnTheMapAndKeptInTheHistory() {
        val main = openMain()
        var tab = searchTab(main)
        tab.findViewById<EditText>(R.id.editSearch).setText("101")
        // The check reads only the first row, so the place must come first among the suggestions.
        waitFor("the suggestion") { rowTexts(tab).firstOrNull()?.contains("臺北101") }
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        list.getChildAt(0).findViewById<View>(R.id.viewItem).performClick()
        waitFor("the map tab") { main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId == R.id.navigation_home }
        val map = mapOf(mapTab(main))
        // The pin is expected at the place's exact coordinates, and the camera check below
        // compares the latitude with ==, so both must match exactly.
        pinAt(map, 25.044957, 121.56049)
        waitFor("the camera on the place") { map.cameraPosition.target.latitude == 25.044957 }
        // An empty box lists the places searched before.
        tab = searchTab(main)
        // Clearing the box switches the list from suggestions to history, which must now hold the
        // place picked above.
        tab.findViewById<EditText>(R.id.editSearch).setText("")
        waitFor("the history") { rowTexts(tab).firstOrNull()?.contains("臺北101") }
    }

    @Test
    fun anEmptyHistorySaysSoAndASpokenPlaceIsLookedUp() {
        val main = openMain()
        val tab = searchTab(main)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.layoutNoHistory).visibility)
        // This comes before the microphone tap, which is expected to start an activity for the
        // speech action.
        installAppFor(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        tab.findViewById<View>(R.id.icon_microphone).performClick()
        val ask = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.intent.action)
        // receiveResult is given the captured intent, so the result reaches the request the
        // microphone made; the single entry in EXTRA_RESULTS is the spoken text.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("市政府")))
        // The recognized text lands in the box unchanged, and the suggestions below then come from
        // it as if it had been typed.
        assertEquals("市政府", tab.findViewById<EditText>(R.id.editSearch).text.toString())
        waitFor("the suggestions") { rowTexts(tab).any { it.contains("市政府站") } }
    }
}
