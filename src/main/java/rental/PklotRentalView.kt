/*
 * Receives results from PklotRentalPresenter on the main thread; showLoading, hideLoading and
 * context come from BaseView, since this interface declares only the result callbacks.
 */
package rental

import com.elrifen.BaseView
import com.elrifen.model.RentalOrder
import com.elrifen.model.RentalPlanDetail
import com.elrifen.model.poi.ParkingLotPoi

interface PklotRentalView : BaseView {
    fun showParkingLot(parkingLot: ParkingLotPoi)
    fun showEmptyView()
    fun showRentalPlan(rentalOrder: RentalOrder)
    fun showPlanDetail(planDetail: RentalPlanDetail)
    fun showError(message: String)
    fun setActionEnabled(enabled: Boolean)
    fun showPaymentMessage(message: String)
}
