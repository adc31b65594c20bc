package app.miviria.ui

import com.elrifen.BaseView
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.PayParkingSpaceBills

/**
 * In showApiError, the first argument is an error title for bill lookups and an error code for
 * payments. dismissProcessingDialog is also called after failed bill lookups.
 */
interface MiviRiaView : BaseView {

    /**
     * Payment start
     */
    fun showPaymentStarted()

    /**
     * Payment result
     */
    fun showPaymentResult(payResult: PayParkingSpaceBills)

    /**
     * A parking bill for one of the user's registered plates
     */
    fun showMiviRia(miviRia: ParkingSpaceBill)

    /**
     * Pay confirm
     */
    fun showPayConfirm(bill: ParkingSpaceBill?, brand: ParkingSpaceBrand?, vehicleType: String?)

    /**
     * No matching plate
     */
    fun showNoMatchingPlate()

    /**
     * Show server error
     */
    fun showApiError(code: String, message: String)

    /**
     * Network error
     */
    fun showNetworkError()

    /**
     * Dismiss the pay confirm dialog
     */
    fun dismissPayConfirm()

    /**
     * Dismiss the processing dialog
     */
    fun dismissProcessingDialog()

    /**
     * Finish page
     */
    fun finish()
}
