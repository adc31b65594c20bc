/*
 * Lists parking lots on a car screen. Each row shows an icon, the lot name and a text line from
 * checkTotalLots. Tapping a row records a car action and then opens that lot through the session.
 * The rows are rebuilt from parlinglots on every onGetTemplate call. An empty list yields a
 * loading template instead.
 */
package app.car.lists

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.SectionedItemList
import androidx.car.app.model.Template

import app.car.showParkingLog

import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.checkTotalLots
import com.elrifen.util.getCarIcon

class ParkingLotScreen(
    carContext: CarContext,
    private val session: CarSession,
    private var parlinglots: List<ParkingLotPoi>
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val listBuilder = ItemList.Builder()
        parlinglots.forEach { parkingLot ->
            listBuilder.addItem(
                Row.Builder()
                    .setImage(getCarIcon(R.drawable.icon_location_reversed, carContext))
                    .setTitle(parkingLot.name)
                    .addText(checkTotalLots(parkingLot, carContext))
                    .setBrowsable(true)
                    .setOnClickListener { selectParkingLot(parkingLot) }
                    .build()
            )
        }

        val template = ListTemplate.Builder()
            .setTitle("Back")
            .setHeaderAction(Action.BACK)

        // While the list is empty, the screen stays in the loading state and adds no section.
        val used = if (parlinglots.isEmpty()) {
            template.setLoading(true).build()
        } else {
            template.setLoading(false)
                .addSectionedList(SectionedItemList.create(listBuilder.build(), " "))
                .build()
        }

        return used
    }

    /**
     * The action is tracked under the session's favoriteInfoKey before showParkingLog runs,
     * regardless of which lot was chosen.
     */
    private fun selectParkingLot(parkingLot: ParkingLotPoi) {
        session.navigator.trackCarAction(session.favoriteInfoKey)
        session.showParkingLog(parkingLot)
    }
}
