/*
 * Per-use pin: shows the first-hour price with a dollar sign, such as "$50", and reveals the type
 * label with the per-use character.
 */
package app.mappin

import android.content.Context
import android.view.View
import com.elrifen.model.poi.ParkingLotPoi

// Shown when currentPrice.chargeType == "per_use"
class PerUsePin(context: Context, parkingLot: ParkingLotPoi, showHeart: Boolean) :
    ParkingLotPin(context, parkingLot, showHeart) {

    override fun bindContent() {
        priceText.text = "$${parkingLot.currentPrice.firstHourPrice}"
        typeText.text = "次"
        typeText.visibility = View.VISIBLE
    }
}
