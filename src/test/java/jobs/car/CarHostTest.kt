package jobs.car

import android.content.Intent
import androidx.car.app.OnDoneCallback
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.OnClickDelegate
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.serialization.Bundleable
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import app.api.ApiClientProvider
import app.api.ParkingApi
import app.car.nearest.NearestPoiScreen
import app.parkinglot.car.ParkingGridScreen
import app.parkinglot.car.ParkingMessageScreen
import com.elrifen.service.car.CarService
import com.elrifen.service.car.CarSession
import org.robolectric.Robolectric
import testing.AppTest
import java.net.HttpURLConnection
import java.net.URL

/**
 * Area 8: the car host's part, played by the car-app library's own test host (TestCarContext, SessionController):
 * it binds CarService, takes its session, draws the top screen's template and sends clicks, as a head unit does.
 */
abstract class CarHostTest : AppTest() {
    lateinit var car: TestCarContext
    lateinit var session: CarSession

    val api: ParkingApi get() = ApiClientProvider(app).getApi()
    val screens: TestScreenManager get() = car.getCarService(TestScreenManager::class.java)
    val top: Screen get() = screens.top

    /** Connects as the host does: CarService's session, moved to [state] (resumed: it loads the nearest lots). */
    fun connect(state: Lifecycle.State = Lifecycle.State.RESUMED): CarSession {
        session = Robolectric.buildService(CarService::class.java).create().get().onCreateSession() as CarSession
        car = TestCarContext.createCarContext(app)
        val controller = SessionController(session, car, Intent())
        // The host moves the session's own lifecycle, which the screen stack follows (SessionController 1.7.0 moves
        // only the public one); the controller's create calls onCreateScreen and pushes its screen, as the host does.
        car.lifecycleOwner.registry.currentState = Lifecycle.State.CREATED
        controller.moveToState(Lifecycle.State.CREATED)
        car.lifecycleOwner.registry.currentState = state
        return session
    }

    /** The template the host draws once the top screen is exactly a [type] that has done loading. */
    fun <T : Template> shown(type: Class<out Screen>): T = waitFor("a loaded ${type.simpleName}") {
        top.takeIf { it.javaClass == type }?.onGetTemplate()?.takeUnless {
            (it is PlaceListMapTemplate && it.isLoading) || (it is ListTemplate && it.isLoading)
        }
    }.let { @Suppress("UNCHECKED_CAST") (it as T) }

    /** Connects (resumed, located, optionally logged in), lets the nearest lots load, and goes back to the grid. */
    fun home(mobile: String? = null, lat: Double = 25.04, lng: Double = 121.56): GridTemplate {
        locateAt(lat, lng)
        mobile?.let { loginAs(it, "$it@example.com") }
        connect()
        shown<PlaceListMapTemplate>(NearestPoiScreen::class.java)
        back()
        return shown(ParkingGridScreen::class.java)
    }

    /** Taps grid tile [index] (0 nearest, 1 reserved, 2 favourites, 3 card promo, 4 partner lots, 5 drive-thru). */
    fun tile(index: Int) = click((shown<GridTemplate>(ParkingGridScreen::class.java).singleList!!.items[index] as GridItem).onClickDelegate)

    /** Sends a click the way the host does; a click that throws in the app fails the test. */
    fun click(delegate: OnClickDelegate?) {
        var failure: Any? = null
        delegate!!.sendClick(object : OnDoneCallback {
            override fun onFailure(response: Bundleable) { failure = response.get() }
        })
        check(failure == null) { "the click failed in the app: $failure" }
    }

    fun click(action: Action) = click(action.onClickDelegate)

    /** The host's back key (the BACK header action). */
    fun back() = car.onBackPressedDispatcher.onBackPressed()

    /** The text the message screen shows, once it is on top. */
    fun message(): String = shown<MessageTemplate>(ParkingMessageScreen::class.java).message.toString()

    fun rows(template: Template): List<Row> = when (template) {
        is PlaceListMapTemplate -> template.itemList!!.items
        is ListTemplate -> template.sectionedLists.flatMap { it.itemList.items }
        is PaneTemplate -> template.pane.rows
        else -> error("no rows in $template")
    }.map { it as Row }

    fun titles(template: Template) = rows(template).map { it.title.toString() }

    /** A row's title and texts, one line each. */
    fun text(row: Row) = (listOf(row.title.toString()) + row.texts.map { it.toString() }).joinToString("\n")

    /** The intents the app asked the host to start (navigation, dialer). */
    fun started(): List<Intent> = car.startCarAppIntents

    /** POSTs to the server's own interface, e.g. debug("checkin?mobile=...&parkinglot_id=L001"). */
    fun debug(route: String) {
        val c = URL(server.baseUrl().replace("/v2/", "/debug/") + route).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        check(c.responseCode == 200) { "POST debug/$route answered ${c.responseCode}" }
    }
}
