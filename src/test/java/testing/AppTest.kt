package testing

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClientProvider
import com.elrifen.network.param.MobileEmailRequest
import com.elrifen.network.param.VerifyCodeRequest
import com.elrifen.repositories.AppRepository
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import server.ParkingServer

/** Base of the app's tests: the stand-in server in-process, the app pointed at it, a location fix. */
abstract class AppTest {
    companion object {
        lateinit var server: ParkingServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            FakeAndroidKeyStore.install()
            server = ParkingServer.start(0)
            System.setProperty("parkinglot.api.baseUrl", server.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Robolectric gives each test a new application but keeps static state: the app's preference store
     * caches its files and EventBus keeps sticky events and the screens of earlier tests as subscribers,
     * so the files are emptied and EventBus starts anew before each test.
     */
    @Before
    fun resetAppState() {
        val store = com.elrifen.repositories.PreferenceStore
        val files = store.javaClass.getDeclaredField("prefsByName").apply { isAccessible = true }.get(store) as Map<*, *>
        synchronized(store) { files.values.forEach { (it as android.content.SharedPreferences).edit().clear().commit() } }
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Grants location and puts the device at the given place (the seed's city centre by default). */
    fun locateAt(lat: Double = 25.04, lng: Double = 121.56) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(manager).simulateLocation(Location(provider).apply {
                latitude = lat
                longitude = lng
                accuracy = 5f
                time = System.currentTimeMillis()
            })
        }
    }

    /**
     * Logs in as the login screens do (register, the SMS code, register/validate, GET me), through the
     * app's own API client and repository, so a test of another job starts as a member.
     */
    fun loginAs(mobile: String = "0912345678", email: String = "driver@example.com") {
        val api = ApiClientProvider(app).getApi()
        api.register(MobileEmailRequest(mobile, email)).blockingFirst()
        val auth = api.validateRegistration(VerifyCodeRequest(server.smsCodeFor(mobile), mobile)).blockingFirst().data
        val repository = AppRepository(app)
        repository.updateAuthStatus(auth)
        repository.isLoggedIn = true
        repository.saveUserInfo(api.getMe().blockingFirst().data)
    }

    /** Runs the main looper, and lets the app's background calls finish, until [done] holds. */
    fun <T> waitFor(what: String, seconds: Int = 20, done: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { if (it != false) return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The next activity the app started, once it is of the given class. */
    fun nextStarted(type: Class<out Activity>): Intent = waitFor("${type.simpleName} to start") {
        shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }
    }

    /** The markers on the map of a map fragment (the stand-in map keeps them in memory). */
    fun markersOf(fragment: androidx.fragment.app.Fragment): List<com.google.android.gms.maps.model.Marker> {
        val mapField = com.elrifen.parkinglot.BaseMapFragment::class.java.getDeclaredField("map").apply { isAccessible = true }
        val map = mapField.get(fragment) ?: return emptyList()
        val shapes = map.javaClass.getDeclaredField("shapes").apply { isAccessible = true }.get(map) as List<*>
        return synchronized(shapes) { shapes.filterIsInstance<com.google.android.gms.maps.model.Marker>() }
    }

    /** The texts of the visible views under [view], in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
