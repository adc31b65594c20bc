/*
 * Shows a car-screen pane for one parking order at a reservable lot, with a navigation button and
 * two rows of lot and timing details. onGetTemplate reads the order and lot given to the
 * constructor and rebuilds the whole template each time it runs. Tapping the button passes the
 * lot's latitude and longitude to the session's navigate call, and the header back action leaves
 * the screen.
 */
package app.parking.car

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import com.elrifen.model.ParkingOrder
import com.elrifen.model.poi.ReservableParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.getCarColor
import com.elrifen.util.getCarIcon
import java.text.SimpleDateFormat

class ParkingDetailPane(
    carContext: CarContext,
    private val session: CarSession,
    private val miviTix: ParkingOrder,
    private val parkingLot: ReservableParkingLotPoi,
    private val icon: CarIcon?
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val paneBuilder = Pane.Builder()
        paneBuilder.addAction(
            Action.Builder()
                .setIcon(getCarIcon(R.drawable.car_navigate, carContext))
                .setTitle("導航")
                .setBackgroundColor(getCarColor(R.color.car_btn_purple, R.color.car_btn_purple, carContext))
                .setOnClickListener {
                    navigateToLot()
                }
                .build()
        )
        val parkinglotSpace = miviTix.parkinglot?.parkinglotSpace
        // Keeps only the first dash-separated part, so "B2-105" shows as "B2"; a null anywhere in
        // the chain leaves spaceNumbers null.
        val spaceNumbers = parkinglotSpace?.spaceNumber?.split("-")?.toTypedArray()
        val checkedInAt = miviTix.checkedInAt
        // Formats in the device's default time zone; for a checkedInAt of 100, the formatted
        // instant is (900 + 100) × 1000 = 1,000,000 ms.
        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        // checkedInAt is in seconds; the shown time is 15 minutes after it, in milliseconds
        val freeExitTime = formatter.format(1000L * (15 * 60L + checkedInAt.toLong()))
        paneBuilder.addRow(
            Row.Builder()
                .setImage(icon ?: getCarIcon(R.mipmap.ic_launcher, carContext))
                .setTitle(parkingLot.name)
                .addText("地址: ${parkingLot.address}\n車位編號: ${spaceNumbers?.getOrNull(0)}")
                .build()
        ).addRow(
            Row.Builder()
                .setImage(getCarIcon(R.drawable.icon_time, carContext))
                .setTitle("開放時間: ${parkingLot.openingState.serviceTime.content}\n預約有效時間: ${freeExitTime}")
                .build()
        )
        return PaneTemplate.Builder(paneBuilder.build()).setHeaderAction(Action.BACK).build()
    }

    private fun navigateToLot() {
        session.navigate(parkingLot.lat, parkingLot.lng)
    }
}
