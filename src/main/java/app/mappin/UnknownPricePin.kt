package app.mappin

import android.content.Context
import com.elrifen.model.poi.ParkingLotPoi

// Shown when currentPrice is null
// Displays "$?" as a placeholder
class UnknownPricePin(context: Context, parkingLot: ParkingLotPoi, showHeart: Boolean) :
    ParkingLotPin(context, parkingLot, showHeart) {

    override fun bindContent() {
        // No template here: $ followed by ? is kept literally.
        priceText.text = "$?"
    }
}
