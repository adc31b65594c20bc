/*
 * Declares the screen contract for listing a plate's parking bills and paying them. It covers
 * progress and empty states, bills and total amounts, payment, pay-all and check-all controls,
 * auto-pay info and results, and error reports for network, bill-loading and payment failures.
 */
package app.quatatix

import com.elrifen.BaseView
import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.model.PayParkingSpaceBills
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.model.PayQuataTixErrorResponse

interface QuataTixView : BaseView {
    fun showEmptyState()
    fun showBills(bills:List<ParkingSpaceBill>)
    fun showProgress()
    fun showPaymentSheet()
    fun showPlateNumber(plateNumber: String)
    fun onRefreshComplete()
    fun showNetworkError()
    fun showUnpaidDialog()
    fun navigateBack()
    fun showBillsError(errorResponse: PayQuataTixErrorResponse)
    /**
     * The first parameter is a Boolean, despite its name statusCode.
     */
    fun showPaymentError(statusCode: Boolean, body: String?)
    fun setPaymentButtons(enable:Boolean)
    fun setEnableState(enable: Boolean, animate: Boolean)
    fun setActionEnabled(enable: Boolean)
    fun showTotalAmount(payQuataTix: PayParkingSpaceBills)
    fun showAutoPay(autoPayInfo: ParkingSpaceBrandRegistration)
    fun showAutoPayResult(enable: Boolean, autoPayInfo: ParkingSpaceBrandRegistration)
    fun showSnackMessage(textViewMessage: String,snackMessage:String)
    fun setCheckAll(checkAll:Boolean)
    fun setPaymentEnabled(enable: Boolean)
}
