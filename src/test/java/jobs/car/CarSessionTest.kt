/*
 * Covers the car session from connection to the home grid. Each test may give a location fix,
 * connects the host and then inspects the screen stack and the template on top. Without
 * locateAt(), a permission screen sits above the grid until the permission request's listener
 * reports a grant. The members-only tiles push a message screen that back() leaves. The host
 * validator is built twice from a fresh car service, once with the application's debuggable flag
 * cleared and once with it set.
 */
package jobs.car

import android.Manifest
import android.content.pm.ApplicationInfo
import androidx.car.app.HostInfo
import androidx.car.app.model.Action
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.MessageTemplate
import androidx.lifecycle.Lifecycle
import app.parkinglot.car.ParkingGridScreen
import app.parkinglot.car.ParkingMessageScreen
import app.parkinglot.car.PermissionScreen
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.service.car.CarService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Connecting, the location permission, the home grid, and the message screen. */
@RunWith(RobolectricTestRunner::class)
class CarSessionTest : CarHostTest() {

    @Test
    fun theHostConnectsToTheGrid() {
        locateAt()
        // Connecting only up to STARTED is enough for the grid to be the top screen.
        connect(Lifecycle.State.STARTED)
        assertTrue(top is ParkingGridScreen)
        // The pushed list holds just the top screen, so nothing was pushed above or below the
        // grid.
        assertEquals(listOf(top), screens.screensPushed)
    }

    @Test
    fun withoutLocationTheCarAsksForIt() {
        connect()
        val ask = shown<MessageTemplate>(PermissionScreen::class.java)
        assertEquals(app.getString(R.string.car_need_location_permission), ask.message.toString())
        assertTrue("the grid waits beneath", screens.screensPushed.first() is ParkingGridScreen)
        click(ask.actions.single())
        val request = car.lastPermissionRequestInfo!!
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.permissionsRequested)
        // The listener reports the fine-location permission as granted and nothing as rejected,
        // after which the grid is shown again.
        request.listener.onRequestPermissionsResult(listOf(Manifest.permission.ACCESS_FINE_LOCATION), emptyList())
        shown<GridTemplate>(ParkingGridScreen::class.java)
    }

    @Test
    fun theGridHasSixTiles() {
        locateAt()
        connect(Lifecycle.State.STARTED)
        val tiles = shown<GridTemplate>(ParkingGridScreen::class.java).singleList!!.items.map { (it as GridItem).title.toString() }
        // This order fixes the indices other tests pass to tile(): 0 nearest, 1 reserved, 4
        // partner lots, 5 drive-thru.
        val names = listOf(R.string.nearest_poi, R.string.reservable_poi, R.string.my_favorite, R.string.credit_card_promo,
            R.string.special_parking_lot, R.string.drive_thru)
        assertEquals(names.map { app.getString(it) }, tiles)
    }

    /** Only the car hosts of the allow-list may bind, unless the app is a debuggable build. */
    @Test
    fun onlyAllowListedHostsUnlessDebuggable() {
        val rogue = HostInfo("com.example.rogue.host", 10123)
        // The flag is set before each service is built, and each assertion uses a newly created
        // service and validator, so each validator sees the flag as it stands at that moment.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        val release = Robolectric.buildService(CarService::class.java).create().get().createHostValidator()
        // The allow-list is keyed by host package name.
        assertTrue(release.allowedHosts.containsKey("com.google.android.projection.gearhead"))
        assertFalse(release.isValidHost(rogue))
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // Once the flag is set, the same unlisted host passes.
        assertTrue(Robolectric.buildService(CarService::class.java).create().get().createHostValidator().isValidHost(rogue))
    }

    /** Reserved, favourites and card promos need a member: a guest, or a member whose token the server no longer takes, gets the login message. */
    @Test
    fun membersOnlyTilesAskGuestsToLogIn() {
        home()
        // Tiles 1 to 3 are the reserved, favourite and card-promo tiles. Each must show the login
        // message and return to the grid on back().
        for (index in 1..3) {
            tile(index)
            assertEquals(app.getString(R.string.car_need_login), message())
            assertEquals(Action.BACK, shown<MessageTemplate>(ParkingMessageScreen::class.java).headerAction)
            back()
            shown<GridTemplate>(ParkingGridScreen::class.java)
        }
        // The member is logged in with a token the server does not take, so tile 2 still ends at
        // the login message.
        PreferenceRepository().apply { isLoggedIn = true; accessToken = "revoked" }
        tile(2)
        assertEquals(app.getString(R.string.car_need_login), message())
    }
}
