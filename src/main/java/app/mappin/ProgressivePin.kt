/*
 * Progressive-rate pin: writes the first-hour price, such as "$30", and makes the type label
 * visible with the progressive marker text.
 */
package app.mappin

import android.content.Context
import android.view.View
import com.elrifen.model.poi.ParkingLotPoi

// Shown when currentPrice.chargeType == "progressive_rates"
class ProgressivePin(context: Context, parkingLot: ParkingLotPoi, showHeart: Boolean) :
    ParkingLotPin(context, parkingLot, showHeart) {

    override fun bindContent() {
        priceText.text = "$${parkingLot.currentPrice.firstHourPrice}"
        typeText.text = "累進"
        typeText.visibility = View.VISIBLE
    }
}
