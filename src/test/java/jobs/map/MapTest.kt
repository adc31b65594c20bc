package jobs.map

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.View.MeasureSpec
import app.api.ApiClientProvider
import app.api.ParkingApi
import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.BaseMapFragment
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.NormalMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import kotlin.math.abs

/** Area 2 jobs: the app started as a user starts it, its map tab, and the stand-in map's pins. */
abstract class MapTest : AppTest() {
    val api: ParkingApi get() = ApiClientProvider(app).getApi()

    /** Splash, then MainActivity on its map tab (as StartTest does). */
    fun openMain(): MainActivity {
        locateAt()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor("the splash's checks") { true }
        locateAt()
        return Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup().get()
    }

    fun mapTab(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("NormalMapFragment") as NormalMapFragment

    fun mapOf(fragment: BaseMapFragment): GoogleMap = waitFor("the map") {
        BaseMapFragment::class.java.getDeclaredField("map").apply { isAccessible = true }.get(fragment) as GoogleMap?
    }

    /** The pin standing at [lat], [lng], once the map shows it. */
    fun pinAt(fragment: BaseMapFragment, lat: Double, lng: Double): Marker = waitFor("a pin at $lat,$lng") {
        markersOf(fragment).firstOrNull { it.isVisible && abs(it.position.latitude - lat) < 1e-6 && abs(it.position.longitude - lng) < 1e-6 }
    }

    /** A tap on a pin: the map hands the marker to its marker click listener. */
    fun tap(fragment: BaseMapFragment, marker: Marker) {
        val listener = GoogleMap::class.java.getDeclaredField("markerClickListener").apply { isAccessible = true }
        (listener.get(mapOf(fragment)) as GoogleMap.OnMarkerClickListener).onMarkerClick(marker)
    }

    /** The user moves the map to [lat], [lng] at [zoom]. */
    fun moveMap(fragment: BaseMapFragment, lat: Double, lng: Double, zoom: Float) =
        mapOf(fragment).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))

    /** The view [id] of [root] once it is shown (laying the screen out as a phone does). */
    fun shown(root: View, id: Int): View = waitFor("view ${root.resources.getResourceEntryName(id)}") {
        layOut(root)
        root.findViewById<View>(id)?.takeIf { it.isShown }
    }

    fun layOut(view: View) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Installs an app that opens [action] intents with [scheme] (a browser, a dialer, Google Maps). */
    fun installAppFor(action: String, scheme: String) {
        val component = ComponentName("com.example.$scheme", "Handler")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    /** The next intent the app started for another app, with [action]. */
    fun nextIntent(action: String): Intent = waitFor("an $action intent") {
        shadowOf(app).nextStartedActivity?.takeIf { it.action == action }
    }
}
