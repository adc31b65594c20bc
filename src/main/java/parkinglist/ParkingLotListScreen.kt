/*
 * Builds the car screen that shows parking lots as numbered markers on a map beside a matching
 * list. Each ParkingLotPoi in placeList becomes both a Place marker and a browsable Row, and
 * Metadata links the two so the host can pair them. Tapping a row records the lot-info action on
 * carSession's navigator and then opens that lot's log. The action-strip button records the home
 * action and pops this screen. An empty placeList is shown as loading rather than as an empty
 * list.
 */
package parkinglist

import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarLocation
import androidx.car.app.model.ItemList
import androidx.car.app.model.Metadata
import androidx.car.app.model.Place
import androidx.car.app.model.PlaceListMapTemplate
import androidx.car.app.model.PlaceMarker
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import app.car.showParkingLog
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.checkTotalLots

class ParkingLotListScreen(
    carContext: CarContext,
    private val carSession: CarSession,
    private var placeList: List<ParkingLotPoi>,
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val listBuilder = ItemList.Builder()
        // Marker labels are 1-based and follow list order: the lot at index 0 is labelled "1", and
        // the lot at index 2 is labelled "3".
        placeList.forEachIndexed { index, parkingLot ->
            val place: Place = Place.Builder(
                CarLocation.create(Location(ParkingLotListScreen::class.java.simpleName).apply {
                    latitude = parkingLot.lat
                    longitude = parkingLot.lng
                }),
            )
                .setMarker(
                    PlaceMarker.Builder()
                        .setLabel((index + 1).toString())
                        .setColor(CarColor.BLUE)
                        .build(),
                )
                .build()
            val metadata: Metadata = Metadata.Builder().setPlace(place).build()
            val listItem = Row.Builder()
                .setTitle(parkingLot.name)
                .addText(checkTotalLots(parkingLot, carContext))
                .setMetadata(metadata).setBrowsable(true)
                .setOnClickListener {
                    // The tap is first tracked under specialParkingLotInfoKey, and then the lot is
                    // passed to showParkingLog.
                    carSession.navigator.trackCarAction(carSession.specialParkingLotInfoKey)
                    carSession.showParkingLog(parkingLot)
                }
                .build()
            listBuilder.addItem(listItem)
        }


        val headerAction: Action = Action.BACK
        val ActionStrip: ActionStrip = androidx.car.app.model.ActionStrip.Builder()
            .addAction(
                Action.Builder()
                    .setIcon(
                        CarIcon.Builder(
                            IconCompat.createWithResource(carContext, R.drawable.ic_icon_main_menu)
                        ).build()
                    )
                    .setOnClickListener {
                        // Go back to the home page
                        carSession.navigator.trackCarAction(carSession.homePageKey)
                        screenManager.pop()
                    }
                    .build()
            )
            .build()

        val template = PlaceListMapTemplate.Builder()
            .setTitle("特約停車場")
            .setHeaderAction(headerAction)
            .setCurrentLocationEnabled(true)
            .setActionStrip(ActionStrip)

        // With no lots, the template is built in loading mode and gets no item list, because the
        // builder rejects a loading template that also carries one.
        if (placeList.isEmpty()) {
            template.setLoading(true)
        } else {
            template.setLoading(false)
                .setItemList(listBuilder.build())
        }

        return template.build()
    }
}
