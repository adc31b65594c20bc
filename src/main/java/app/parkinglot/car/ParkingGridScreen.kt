/*
 * Builds the car home grid of six tiles, each pairing an icon and a text resource with a click
 * handler that forwards to the CarSession. onGetTemplate rebuilds the item list on every call, so
 * the tiles keep no state between templates. Three handlers wrap their session call in
 * session.requireLogin. The nearest tile logs an analytics event and then goes through refresh,
 * and the other two tiles call the session directly.
 */
package app.parkinglot.car

import android.os.Bundle
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import app.analytics.Analytics
import app.car.requireLogin
import app.car.showFavoriteCategories
import app.car.showNearbyPoiList
import app.car.showNearbyPois
import app.car.showParkingLots
import app.car.showReservableParking
import app.car.showSpecialParkingLots
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.getCarIcon
import com.elrifen.util.getCarText

/**
 * Home screen: six icon tiles arranged in a grid, each opening a parking category.
 */
class ParkingGridScreen(
    carContext: CarContext,
    private val session: CarSession,
): Screen(carContext) {

    override fun onGetTemplate(): Template {
        // The grid is filled from one list built fresh on each call, and the order of addItem
        // calls in buildItemList sets the tile order.
        val builder = GridTemplate.Builder()
            .setSingleList(buildItemList())
            .setTitle(" ") // blank title
        return builder.build()
    }

    /**
     * Public entry that shows parking lots through the session; onNearestClicked reaches it only
     * after logging, so other callers skip the analytics event.
     */
    fun refresh() {
        session.showParkingLots()
    }

    fun buildItemList(): ItemList {
        val listBuilder = ItemList.Builder()

        // Every tile follows this shape: the icon and title are resolved against carContext, and
        // the click lambda defers to a private handler, so that handler runs only on tap, not
        // while building.
        listBuilder.addItem(
            GridItem.Builder()
                .setImage(getCarIcon(R.drawable.icon_nearby, carContext))
                .setTitle(getCarText(R.string.nearest_poi, carContext))
                .setOnClickListener { onNearestClicked() }
                .build()
        )

        listBuilder.addItem(
            GridItem.Builder()
                .setImage(getCarIcon(R.drawable.icon_reserved_parking, carContext))
                .setTitle(getCarText(R.string.reservable_poi, carContext))
                .setOnClickListener { onReservableClicked() }
                .build()
        )

        listBuilder.addItem(
            GridItem.Builder()
                .setImage(getCarIcon(R.drawable.icon_favorites, carContext))
                .setTitle(getCarText(R.string.my_favorite, carContext))
                .setOnClickListener { onFavoritesClicked() }
                .build()
        )

        listBuilder.addItem(
            GridItem.Builder()
                .setImage(getCarIcon(R.drawable.icon_creditcard_freeparking, carContext))
                .setTitle(getCarText(R.string.credit_card_promo, carContext))
                .setOnClickListener { onPromoClicked() }
                .build()
        )

        listBuilder.addItem(
            GridItem.Builder()
                .setImage(getCarIcon(R.drawable.icon_pklot_brands, carContext))
                .setTitle(getCarText(R.string.special_parking_lot, carContext))
                .setOnClickListener { onSpecialLotClicked() }
                .build()
        )

        listBuilder.addItem(
            GridItem.Builder()
                .setImage(getCarIcon(R.drawable.icon_mcd, carContext))
                .setTitle(getCarText(R.string.drive_thru, carContext))
                .setOnClickListener { onDriveThruClicked() }
                .build()
        )

        return listBuilder.build()
    }

    private fun onNearestClicked() {
        // Log the page change, then show the parking lots.
        Analytics.getInstance().logEvent("user_action", Bundle().apply {
            // These keys form the user_action event; FromGridToNear labels this move from the grid
            // to the nearest view.
            putString("action_name", "page_change")
            putString("action_values", "FromGridToNear")
        })
        refresh()
    }

    private fun onReservableClicked() {
        // The show call is handed to requireLogin as a lambda rather than run directly, so
        // requireLogin decides when and whether it runs; the favorites and promo tiles follow the
        // same pattern.
        session.requireLogin {
            session.showReservableParking()
        }
    }

    private fun onFavoritesClicked() {
        session.requireLogin {
            session.showFavoriteCategories()
        }
    }

    private fun onPromoClicked() {
        session.requireLogin {
            session.showNearbyPois()
        }
    }

    /**
     * Like the drive-thru tile, this goes straight to the session with no requireLogin wrapper.
     */
    private fun onSpecialLotClicked() {
        session.showSpecialParkingLots()
    }

    private fun onDriveThruClicked() {
        session.showNearbyPoiList()
    }
}
