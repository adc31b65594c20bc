package app.ralnoro

import com.elrifen.BaseView
import com.elrifen.model.ParkingOrder
import com.elrifen.model.SelfTicketingBills

/**
 * These are the callbacks RalnoRoPresenter uses for loading state, records, payment results
 * and errors.
 */
interface RalnoRoView : BaseView {
    fun dismissPayConfirm()
    fun hideProgress()
    fun showMiviTix(parkingRecords: ParkingOrder)
    fun finish()
    fun showErrorDialog(code: String, details: String)
    fun showNetworkError()
    fun showPaymentResult(bills: SelfTicketingBills)
    fun hideLoadingIndicator()
}
