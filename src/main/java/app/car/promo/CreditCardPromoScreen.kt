package app.car.promo

import androidx.car.app.CarContext
import app.car.nearest.NearestPoiScreen
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession

/**
 * The nearest parking lots with a promotion of one of the user's credit cards.
 */
class CreditCardPromoScreen(
    carContext: CarContext,
    session: CarSession,
    parkingLots: List<ParkingLotPoi>,
) : NearestPoiScreen(carContext, session, parkingLots) {

    override val title: String get() = carContext.getString(R.string.credit_card_promo)

    override val infoKey: String get() = session.creditCardPromoInfoKey
}
