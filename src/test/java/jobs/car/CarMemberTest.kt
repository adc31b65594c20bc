/*
 * Car-screen tests for a logged-in member. Each test logs in, sets up favourites, cards or a
 * check-in through the API or the debug route, and opens the grid with home(). It then taps a tile
 * and reads the template the top screen draws. The list screen from app.car.lists is imported as
 * FavouriteLotsScreen to keep it apart from the lot detail screen, which has the same name. Lot
 * ids and names come from the server's seed.
 */
package jobs.car

import androidx.car.app.model.ListTemplate
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.PlaceListMapTemplate
import app.car.lists.FavoriteCategoryScreen
import app.car.parking.ParkingLotScreen
import app.car.lists.ParkingLotScreen as FavouriteLotsScreen
import app.car.promo.CreditCardPromoScreen
import com.elrifen.network.param.CreditCardCategoryRequest
import com.elrifen.network.param.NameRequest
import com.elrifen.network.param.PoiRequest
import com.elrifen.network.param.VehicleRequest
import com.elrifen.parkinglot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member's favourites and card promos on the car, and what shows when there is nothing. */
@RunWith(RobolectricTestRunner::class)
class CarMemberTest : CarHostTest() {

    @Test
    fun favouriteCategories() {
        loginAs("0918000011", "0918000011@example.com")
        api.createFavoriteCategory(NameRequest("Work")).blockingFirst()
        // home() is called with no mobile because loginAs has already stored the session.
        home()
        tile(2)
        // The user's own category comes first and the uncategorised entry last.
        assertEquals(listOf("Work", "未分類"), titles(shown<ListTemplate>(FavoriteCategoryScreen::class.java)))
    }

    @Test
    fun theFavouriteLotsOfACategory() {
        loginAs("0918000012", "0918000012@example.com")
        val work = api.createFavoriteCategory(NameRequest("Work")).blockingFirst().data
        // The last argument files the favourite under the new category.
        api.addFavorite(PoiRequest("parkinglot", "L004", "", "", 25.042396, 121.558689, work.id)).blockingFirst()
        home()
        tile(2)
        // Row 0 is Work, the user's only category.
        click(rows(shown<ListTemplate>(FavoriteCategoryScreen::class.java))[0].onClickDelegate)
        val lots = shown<ListTemplate>(FavouriteLotsScreen::class.java)
        assertEquals(listOf("市府路停車場"), titles(lots))
        click(rows(lots)[0].onClickDelegate)
        // The first row of the lot's detail pane is its name.
        assertEquals("市府路停車場", titles(shown<PaneTemplate>(ParkingLotScreen::class.java))[0])
    }

    @Test
    fun theLotsWithMyCardsPromos() {
        loginAs("0918000013", "0918000013@example.com")
        api.createCreditCard(CreditCardCategoryRequest("40750012", "11")).blockingFirst() // CUBE: collection 3
        home()
        tile(3)
        val list = shown<PlaceListMapTemplate>(CreditCardPromoScreen::class.java)
        assertEquals(app.getString(R.string.credit_card_promo), list.title.toString())
        // Only lots that run promos for the added card are listed, so one seeded lot shows and
        // another does not.
        assertTrue(titles(list).contains("松仁路停車場"))
        assertFalse(titles(list).contains("市府路停車場"))
    }

    /** No card: "no credit card promo"; only cards without promotions: "set up a credit card". */
    @Test
    fun cardPromosNeedACardWithPromotions() {
        loginAs("0918000014", "0918000014@example.com")
        home()
        tile(3)
        // With no card at all, the tile opens the message screen instead of a list.
        assertEquals(app.getString(R.string.car_no_credit_card_promo), message())
        // Back returns to the grid so that tile 3 can be tapped again.
        back()
        api.createCreditCard(CreditCardCategoryRequest("40750013", "13")).blockingFirst() // Pi card: no promotions
        tile(3)
        assertEquals(app.getString(R.string.car_need_setting_credit_card), message())
    }

    /** Nothing found: a category without favourite lots, and the reserved tile while parked at a lot that takes no reservations. */
    @Test
    fun nothingFoundShowsAMessage() {
        val mobile = "0918000015"
        loginAs(mobile, "$mobile@example.com")
        home()
        tile(2)
        // The last row is the uncategorised entry, which holds no lots for this user.
        click(rows(shown<ListTemplate>(FavoriteCategoryScreen::class.java)).last().onClickDelegate)
        assertEquals(app.getString(R.string.car_no_favorite), message())
        back()
        // Two backs are needed: message to categories, then categories to the grid.
        back()
        api.createLicensePlate(VehicleRequest("RES-0002", "C")).blockingFirst()
        // The debug route checks this member in at L004 on the server without going through the
        // app.
        debug("checkin?mobile=$mobile&parkinglot_id=L004")
        tile(1)
        assertEquals(app.getString(R.string.car_no_reservable_record), message())
    }
}
