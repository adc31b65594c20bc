package jobs.map

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.api.ApiClientProvider
import app.api.ParkingApi
import app.dialogs.MaterialDialog
import app.parkinglot.view.TagView
import com.elrifen.page.splash.SplashActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.NormalMapFragment
import com.elrifen.parkinglot.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.net.HttpURLConnection
import java.net.URL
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

    /** The stand-in map of a map screen's fragment (its SupportMapFragment's map). */
    fun mapOf(fragment: Fragment): GoogleMap {
        val mapFragment = waitFor("the map's view") {
            fragment.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        var map: GoogleMap? = null
        mapFragment.getMapAsync { map = it }
        return waitFor("the map") { map }
    }

    /** The stand-in map of a screen whose map fragment sits in the activity itself. */
    fun mapOf(activity: FragmentActivity): GoogleMap {
        var map: GoogleMap? = null
        waitFor("the map's view") { activity.supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().firstOrNull()?.takeIf { it.view != null } }
            .getMapAsync { map = it }
        return waitFor("the map") { map }
    }

    /** What is drawn on [map] (the stand-in map keeps its markers, circles and polylines in memory). */
    fun shapes(map: GoogleMap): List<Any?> {
        val shapes = GoogleMap::class.java.getDeclaredField("shapes").apply { isAccessible = true }.get(map) as List<*>
        return synchronized(shapes) { shapes.toList() }
    }

    /** The visible markers on [map]. */
    fun pins(map: GoogleMap): List<Marker> = shapes(map).filterIsInstance<Marker>().filter { it.isVisible }

    /** The drawable resource a pin's icon was made from (0 for a drawn bitmap), as the stand-in map keeps it. */
    fun iconOf(marker: Marker): Int {
        val icon = Marker::class.java.getDeclaredField("icon").apply { isAccessible = true }.get(marker) ?: return 0
        return icon.javaClass.getDeclaredField("resourceId").apply { isAccessible = true }.getInt(icon)
    }

    /** The pin standing at [lat], [lng], once the map shows it. */
    fun pinAt(map: GoogleMap, lat: Double, lng: Double): Marker = waitFor("a pin at $lat,$lng") {
        pins(map).firstOrNull { abs(it.position.latitude - lat) < 1e-6 && abs(it.position.longitude - lng) < 1e-6 }
    }

    fun hasPinAt(map: GoogleMap, lat: Double, lng: Double) =
        pins(map).any { abs(it.position.latitude - lat) < 1e-6 && abs(it.position.longitude - lng) < 1e-6 }

    /** A tap on a pin: the map hands the marker to its marker click listener. */
    fun tap(map: GoogleMap, marker: Marker) {
        val listener = GoogleMap::class.java.getDeclaredField("markerClickListener").apply { isAccessible = true }
        (listener.get(map) as GoogleMap.OnMarkerClickListener).onMarkerClick(marker)
    }

    /** A finger tap on the map of [fragment] at [lat], [lng] (the stand-in map hands it to what lies there). */
    fun touch(fragment: Fragment, lat: Double, lng: Double) {
        val view = fragment.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().first().requireView()
        val point = mapOf(fragment).projection.toScreenLocation(LatLng(lat, lng))
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, point.x.toFloat(), point.y.toFloat(), 0))
        }
    }

    /** The user moves the map to [lat], [lng] at [zoom]. */
    fun moveMap(map: GoogleMap, lat: Double, lng: Double, zoom: Float) =
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))

    /** Opens the filter from the map's layer sheet. */
    fun openFilter(main: MainActivity): View {
        main.findViewById<View>(R.id.btnLayer).performClick()
        shown(main.window.decorView, R.id.buttonFilter).performClick()
        return waitFor("the filter") { (main.supportFragmentManager.findFragmentByTag("FilterDialogFragment") as DialogFragment?)?.view }
    }

    /** Opens the filter, picks the tags named [tags] and closes it. */
    fun filterBy(main: MainActivity, vararg tags: String) {
        val filter = openFilter(main)
        tags.forEach { tag -> viewsOf(filter).filterIsInstance<TagView>().first { it.text == tag }.performClick() }
        viewsOf(filter.findViewById<Toolbar>(R.id.toolbar)).filterIsInstance<ImageButton>().first().performClick()
    }

    fun viewsOf(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsOf(g.getChildAt(it)) } } ?: emptyList())

    /** The view [id] of [root] once it is shown (laying the screen out as a phone does). */
    fun shown(root: View, id: Int): View = waitFor("view ${root.resources.getResourceEntryName(id)}") {
        layOut(root)
        root.findViewById<View>(id)?.takeIf { it.isShown }
    }

    fun layOut(view: View) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Installs an app that opens [action] intents with [scheme] (a browser, a dialer, Google Maps, a share sheet). */
    fun installAppFor(action: String, scheme: String? = null) {
        val component = ComponentName("com.example.${scheme ?: "chooser"}", "Handler")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            scheme?.let { addDataScheme(it) }
        })
    }

    /** The app dialog showing with [text]. */
    fun dialogWith(text: String): MaterialDialog = waitFor("a dialog saying $text") {
        ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull { d ->
            d.isShowing && visibleTexts(d.window!!.decorView).any { it.contains(text) }
        }
    }

    /** POSTs to the server's own interface, e.g. debug("checkin?mobile=0911000001&parkinglot_id=L004"). */
    fun debug(route: String) {
        val c = URL(server.baseUrl().replace("/v2/", "/debug/") + route).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        check(c.responseCode == 200) { "POST debug/$route answered ${c.responseCode}" }
    }

    /** The next intent the app started for another app, with [action]. */
    fun nextIntent(action: String): Intent = waitFor("an $action intent") {
        shadowOf(app).nextStartedActivity?.takeIf { it.action == action }
    }
}
