/*
 * Default priced pin: binds only the price text, so a firstHourPrice of 40 renders "$40", and
 * leaves the type label as inflated.
 */
package app.mappin

import android.content.Context
import com.elrifen.model.poi.ParkingLotPoi

// General pin — shows current hourly price
class PricePin(context: Context, parkingLot: ParkingLotPoi, showHeart: Boolean) :
    ParkingLotPin(context, parkingLot, showHeart) {

    override fun bindContent() {
        priceText.text = "$${parkingLot.currentPrice.firstHourPrice}"
    }
}
