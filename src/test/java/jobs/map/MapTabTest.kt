package jobs.map

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.parkinglot.view.TagView
import com.elrifen.network.param.VehicleRequest
import com.elrifen.page.street_parking_payment.ParkingSpaceQueryActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** Jobs 2.01, 2.02, 2.08, 2.09 on the map tab: browsing, the filter, the in-parking button, the bullhorn ad. */
@RunWith(RobolectricTestRunner::class)
class MapTabTest : MapTest() {

    @Test
    fun movingTheMapLoadsThatAreaAndZoomingOutClustersThePins() { // 2.01
        val map = mapOf(mapTab(openMain()))
        pinAt(map, 25.042396, 121.558689)
        moveMap(map, 25.027655, 121.561833, 16f)
        pinAt(map, 25.027655, 121.561833)
        // At zoom 12 every pin of the city falls into one or two logo clusters.
        moveMap(map, 25.04, 121.56, 12f)
        waitFor("the clusters") { pins(map).size in 1..2 }
    }

    @Test
    fun theFilterKeepsOnlyMatchingLots() { // 2.02
        val main = openMain()
        val map = mapOf(mapTab(main))
        pinAt(map, 25.042396, 121.558689)
        main.findViewById<View>(R.id.btnLayer).performClick()
        shown(main.window.decorView, R.id.buttonFilter).performClick()
        val filter = waitFor("the filter") {
            (main.supportFragmentManager.findFragmentByTag("FilterDialogFragment") as DialogFragment?)?.view
        }
        viewsOf(filter).filterIsInstance<TagView>().first { it.text == "室內停車" }.performClick()
        viewsOf(filter.findViewById<Toolbar>(R.id.toolbar)).filterIsInstance<ImageButton>().first().performClick()
        waitFor("the filter bar") { (main.findViewById<TextView>(R.id.textFilter).text == "室內停車").takeIf { it } }
        pinAt(map, 25.038666, 121.560932)
        waitFor("only indoor lots") { !hasPinAt(map, 25.042396, 121.558689) && !hasPinAt(map, 25.041687, 121.565096) }
    }

    @Test
    fun theInParkingButtonSaysWhenNotParking() { // 2.08
        val main = openMain()
        main.findViewById<View>(R.id.btnInParingStatus).performClick()
        dialogWith(app.getString(R.string.parking_dialog_content))
    }

    @Test
    fun theBullhornAdRunsItsActionAndIsLogged() { // 2.09
        loginAs("0921000001", "0921000001@example.com")
        api.createLicensePlate(VehicleRequest("ABC-1234", "C")).blockingFirst()
        AppRepository(app).saveUserInfo(api.getMe().blockingFirst().data)
        val main = openMain()
        shown(main.window.decorView, R.id.imageBullhorn).performClick()
        nextStarted(ParkingSpaceQueryActivity::class.java)
        val events = URL(server.baseUrl().replace("/v2/", "/debug/") + "events").readText()
        assertTrue(events, events.contains("\"board\":\"B1\",\"placement_code\":\"bullhorn\",\"collection\":\"click_ad\""))
    }

    private fun viewsOf(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsOf(g.getChildAt(it)) } } ?: emptyList())
}
