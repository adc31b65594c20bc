package app.mappin

import android.content.Context
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R

// Shown when the lot supports a credit card promotion
// Price text is replaced by a "promotion" label
class PromotionPin(context: Context, parkingLot: ParkingLotPoi, showHeart: Boolean) :
    ParkingLotPin(context, parkingLot, showHeart) {

    /**
     * Only the price text changes; type text keeps its layout default.
     */
    override fun bindContent() {
        priceText.text = context.getString(R.string.CreditCardManager_Cell_CardPromotion)
    }
}
