/*
 * Builds the car map-and-list screen for a given list of parking lots. Each lot becomes a numbered
 * blue marker tied to a row, and tapping a row records the screen's infoKey and opens that lot's
 * log through the session. Subclasses change only title and infoKey, as the credit-card promo
 * screen does.
 */
package app.car.nearest

import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarLocation
import androidx.car.app.model.ItemList
import androidx.car.app.model.Metadata
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.PlaceMarker
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import app.car.showParkingLog
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.checkTotalLots

/**
 * The parking lots nearest to the car, as numbered map markers with matching rows. An empty list
 * means they are still loading.
 */
open class NearestPoiScreen(
    carContext: CarContext,
    protected val session: CarSession,
    private val parkingLots: List<ParkingLotPoi>,
) : Screen(carContext) {

    /**
     * Open so a subclass can relabel the header and the tracked key while keeping the same list.
     */
    protected open val title: String get() = carContext.getString(R.string.nearest_poi)

    protected open val infoKey: String get() = session.nearestParkingLotInfoKey

    override fun onGetTemplate(): Template {
        val listBuilder = ItemList.Builder()
        // Labels are 1-based, so the third lot in the list shows marker "3", matching its row
        // position.
        parkingLots.forEachIndexed { index, parkingLot ->
            val place = Place.Builder(CarLocation.create(Location(javaClass.simpleName).apply {
                latitude = parkingLot.lat
                longitude = parkingLot.lng
            }))
                .setMarker(PlaceMarker.Builder().setLabel((index + 1).toString()).setColor(CarColor.BLUE).build())
                .build()
            // The place metadata ties the row to its marker on the map.
            listBuilder.addItem(
                Row.Builder()
                    .setTitle(parkingLot.name)
                    .addText(checkTotalLots(parkingLot, carContext))
                    .setMetadata(Metadata.Builder().setPlace(place).build())
                    .setBrowsable(true)
                    .setOnClickListener {
                        // Tracking happens before the log screen is pushed, and it uses the
                        // subclass's key.
                        session.navigator.trackCarAction(infoKey)
                        session.showParkingLog(parkingLot)
                    }
                    .build()
            )
        }
        val template = PlaceListMapTemplate.Builder()
            .setTitle(title)
            .setHeaderAction(Action.BACK)
            .setCurrentLocationEnabled(true)
        // The builder takes either the loading state or an item list, so an empty list shows
        // loading with no rows.
        if (parkingLots.isEmpty()) {
            template.setLoading(true)
        } else {
            template.setItemList(listBuilder.build())
        }
        return template.build()
    }
}
