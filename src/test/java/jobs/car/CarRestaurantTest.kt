/*
 * Checks the car app's drive-thru restaurant screens. restaurants() places the car at one
 * restaurant through home() with coordinates, taps tile 5 and returns the list template that the
 * restaurant list screen shows. The tests read the first title, open the first row's detail pane
 * and click each of its actions, or start far away and expect an empty list.
 */
package jobs.car

import android.content.Intent
import androidx.car.app.CarContext
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.PaneTemplate
import app.car.restaurant.RestaurantDetailScreen
import app.car.restaurant.RestaurantListScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The nearby drive-thru restaurants and one restaurant's detail. */
@RunWith(RobolectricTestRunner::class)
class CarRestaurantTest : CarHostTest() {

    /** The car stands at the Xinyi restaurant. */
    private fun restaurants(): ListTemplate {
        // These coordinates equal the Xinyi restaurant's, so it comes first and its geo URI below
        // repeats them.
        home(lat = 25.040437, lng = 121.555495)
        tile(5)
        return shown(RestaurantListScreen::class.java)
    }

    @Test
    fun theNearbyRestaurants() {
        assertEquals("速食餐廳 信義店", titles(restaurants())[0])
    }

    @Test
    fun aRestaurantNavigatesAndCalls() {
        click(rows(restaurants())[0].onClickDelegate)
        val pane = shown<PaneTemplate>(RestaurantDetailScreen::class.java).pane
        assertEquals(listOf("速食餐廳 信義店\n地址 : 臺北市信義區美食街3號", "營業時間 : 24小時"), pane.rows.map { text(it) })
        // Each action is clicked in order, giving navigate first and dial second.
        pane.actions.forEach { click(it) }
        assertEquals(listOf(CarContext.ACTION_NAVIGATE to "geo:25.040437,121.555495", Intent.ACTION_DIAL to "tel:02-23450000"),
            started().map { it.action to it.data.toString() })
    }

    /** The car stands in Taichung, far from the seed's restaurants (all in Taipei). */
    @Test
    fun askingWhereNoRestaurantIsNearShowsAnEmptyList() {
        home(lat = 24.147736, lng = 120.673648)
        tile(5)
        val list = shown<ListTemplate>(RestaurantListScreen::class.java)
        // Both the rows helper and the template's single list must be empty.
        assertTrue(rows(list).isEmpty() && list.singleList!!.items.isEmpty())
    }
}
