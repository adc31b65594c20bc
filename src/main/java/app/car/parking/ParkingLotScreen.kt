/*
 * Builds the car-display screen for one parking lot: a pane with two actions, navigate and call,
 * that pass the lot's coordinates or phone number to the session, plus two rows for rate and
 * details, and for opening hours. The host calls onGetTemplate, which pulls its text from
 * formatRate and buildDetailText. Both read the same parkingLot, held unchanged for the screen's
 * lifetime.
 */
package app.car.parking

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.TextUtil
import com.elrifen.util.getCarColor
import com.elrifen.util.getCarIcon

class ParkingLotScreen(carContext: CarContext, private val session: CarSession, private val parkingLot: ParkingLotPoi): Screen(carContext)
{
    override fun onGetTemplate(): Template
    {
        val pane = Pane.Builder()
        pane.addAction(Action.Builder()
                .setIcon(getCarIcon(R.drawable.car_navigate, carContext))
                        .setTitle("導航")
                        .setBackgroundColor(getCarColor(R.color.car_btn_purple, R.color.car_btn_purple, carContext))
                        .setOnClickListener { navigateTo(this@ParkingLotScreen)}
                        .build())
                        .addAction(Action.Builder()
                                .setTitle("通話")
                                .setOnClickListener { callPhone(this@ParkingLotScreen) }
                                .build())
        // The first row's text is the formatted rate, then a newline, then the summary of detail
        // entries.
        pane.addRow(Row.Builder().setImage(getCarIcon(R.drawable.icon_location_reversed, carContext)).setTitle(parkingLot.name).addText("目前費率: ${formatRate()}\n${buildDetailText()}").build())
        pane.addRow(Row.Builder().setImage(getCarIcon(R.drawable.icon_time, carContext)).setTitle("營業時間 : ${parkingLot.openingState.serviceTime.content}").build())

        // The BACK header action lets the host pop this screen off the screen stack.
        return PaneTemplate.Builder(pane.build()).setHeaderAction(Action.BACK).build()

    }

    // Summarizes parking type, heavy-motorcycle info and entrance height from the detail rows
    private fun buildDetailText(): String
    {
        var result = ""
        // Each detail entry is read as label at index 0 and value at index 1. One entry can match
        // more than one label test, and every match appends its text. Pieces are joined with no
        // separator, so a type entry followed by a height entry gives the type string directly
        // followed by the raw height value.
        for (i in parkingLot.detailInfo.indices)
        {
            if ("停車場類型" in parkingLot.detailInfo[i][0])
            {
                // Value checks run in order and only the first match is appended. A value matching
                // none of the three adds nothing.
                if ("室外平面" in parkingLot.detailInfo[i][1])
                {
                    result += carContext.getString(R.string.add_parkinglot_type_plane)
                }
                else if ("室內平面" in parkingLot.detailInfo[i][1])
                {
                    result += carContext.getString(R.string.add_parkinglot_type_tower)
                }
                else if ("機械" in parkingLot.detailInfo[i][1])
                {
                    result += carContext.getString(R.string.add_parkinglot_type_mechanical)
                }
            }

            if ("重機資訊" in parkingLot.detailInfo[i][0])
            {
                result += carContext.getString(R.string.add_car_plate_vehicle_type_short_hb)
            }

            if ("入口限高" in parkingLot.detailInfo[i][0])
            {
                // The height value is appended exactly as stored.
                result += parkingLot.detailInfo[i][1]
            }
        }

        return result
    }

    fun formatRate(): String
    {
        val price = parkingLot.currentPrice
        // A missing price, an empty first-hour price, or a unit price that prints as "" or "0" all
        // show the same no-data label.
        if (price == null) return  carContext.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)

        if (TextUtil.isEmpty(price.firstHourPrice)) return carContext.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
        val priceStr = price.unitPrice.toString()

        if (priceStr == "") return carContext.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
        if (priceStr == "0") return carContext.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)

        // With unitText empty, a unit price of 30 formats as "30 / H". With a unit text present,
        // that text replaces H.
        if (TextUtil.isEmpty(price.unitText)) return "$priceStr / H"

        return "$priceStr / ${price.unitText}"
    }

    private fun navigateTo(uis: ParkingLotScreen)
    {
        uis.session.navigate(uis.parkingLot.lat, uis.parkingLot.lng)
    }

    private fun callPhone(uis: ParkingLotScreen)
    {
        uis.session.dial(uis.parkingLot.tel)
    }

}
