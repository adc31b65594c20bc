/*
 * Looks up parking bills, either by brand, slip and plate or by a payment token, and pays selected
 * bills, driving MiviRiaView through its loading, confirm, result and error states. Every request
 * runs on the IO scheduler, delivers results on the main thread and is registered with
 * addDisposable. A bill that is found reaches showMiviRia or showPayConfirm only when its plate
 * matches a car in repository.carList; otherwise showNoMatchingPlate is called. Failures go
 * through the shared errorHandling, with a listener that reads the body of 422 responses.
 */
package app.miviria.ui

import com.elrifen.BasePresenter
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.PayParkingSpaceBills
import com.elrifen.model.PayTaipeiBills
import com.elrifen.network.param.PlateNumberRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class MiviRiaPresenter(view: MiviRiaView) : BasePresenter<MiviRiaView>(view) {
    /**
     * brand_id.toInt throws NumberFormatException for non-numeric input, after showLoading but
     * before any request is made.
     */
    fun fetchParkingSpaceBill(brand_id: String, slip_number: String, plate_number: String) {
        view.showLoading()
        // Any lookup failure finishes the view before the error handler runs, and doOnTerminate
        // hides the loading state on both success and error.
        val dispose = networkService.getApi().getParkingSpaceBrandBill(brand_id.toInt(), slip_number, plate_number)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnError { view.finish() }
            .doOnTerminate { view.hideLoading() }
            // The response is read here, not mapped to its data: a mapper may not return null.
            .subscribe({ response: PagedResponse<ParkingSpaceBill> ->
                val data: ParkingSpaceBill? = response.data
                if (data != null) {
                    checkPlateAndShow(data)
                } else {
                    view.showToast("查無此單。")
                }
            }) { e: Throwable ->
                handleErrorHandling(
                    e
                )
            }
        addDisposable(dispose)
    }

    fun fetchPayTaipeiBill(gov_token: String) {
        view.showLoading()
        // If data is null, map raises an exception in RxJava, which reaches the error handler
        // instead of the success path.
        val dispose = networkService.getApi().getTokenPayment(gov_token)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map(PagedResponse<PayTaipeiBills>::data)
            .doOnTerminate { view.hideLoading() }
            .subscribe({ bills: PayTaipeiBills ->
                showBillDetails(
                    bills,
                    bills.brand
                )
            }) { e: Throwable ->
                handleErrorHandling(
                    e
                )
            }
        addDisposable(dispose)
    }

    /**
     * Returns the vehicle type of the first car whose plate equals the argument, or an empty
     * string when none matches.
     */
    fun vehicleTypeOf(bill_plate_number: String): String {
        for (car in repository.carList) {
            if (bill_plate_number == car.plateNumber) return car.vehicleType
        }
        return ""
    }

    /**
     * Closes the confirm dialog and reports that payment has started before any request is sent.
     */
    fun payParkingSpaceBills(selectedParingSpaceBills: List<ParkingSpaceBill>) {
        view.dismissPayConfirm()
        view.showPaymentStarted()
        val observables: MutableList<Observable<PayParkingSpaceBills>> =
            ArrayList(selectedParingSpaceBills.size)
        for (bill in selectedParingSpaceBills) {
            val data = PlateNumberRequest(bill.plateNumber)
            // Each bill gets its own observable, which is not subscribed until the concatenation
            // reaches it.
            val observable: Observable<PayParkingSpaceBills> =
                networkService.getApi().payParkingSpaceBrandBill(
                    bill.parkinglotBrandId, bill.slipNumber, data
                )
                    .map(PagedResponse<PayParkingSpaceBills>::data)
                    .doOnError { }
            observables.add(observable)
        }
        // Payments run one after another. Each success calls showPaymentResult, and failures are
        // held back until all have finished. With 3 bills where only the second fails, results 1
        // and 3 are shown and then that one error is reported. Two or more failures arrive
        // together as a CompositeException.
        val result = Observable.concatDelayError(observables)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.dismissProcessingDialog() }
            .subscribe({ view.showPaymentResult(it) }) { e: Throwable ->
                if (e is CompositeException) {
                    // Each wrapped failure is reported on its own, so every failed bill's 422
                    // details are shown.
                    for (error in e.exceptions) {
                        showPayError(error)
                    }
                } else {
                    showPayError(e)
                }
            }
        addDisposable(result)
    }

    private fun showBillDetails(bills: PayTaipeiBills, payTaipeiBrand: ParkingSpaceBrand) {
        // Only the first bill of the token response is used for the plate check and the confirm
        // dialog.
        if (bills.bills.isNotEmpty()) {
            val plateNumber: String = bills.bills.get(0).plateNumber
            if (isPlateRegistered(plateNumber)) {
                val brandId: Int = bills.brand.id
                val labelString: String = view.context().getString(R.string.parking_fee)
                val billSlipNumber: String = bills.bills.get(0).slipNumber
                val billParkingDate: String = bills.bills.get(0).parkingDate
                val billAmount: Int = bills.bills.get(0).amount
                val billDue_date: String? = bills.bills.get(0).due_date
                // Built from the brand id, the parking fee label and the first bill's plate, slip,
                // date, amount and due date; the remaining arguments are fixed values.
                val bill = ParkingSpaceBill(
                    brandId,
                    labelString,
                    plateNumber,
                    billSlipNumber,
                    billParkingDate,
                    billAmount,
                    true,
                    "",
                    billDue_date,
                    "",
                    "",
                    false,
                    false,
                    0,
                    "",
                    "",
                    false
                )
                // The plate is registered at this point, so this returns that car's type rather
                // than the empty fallback.
                val vehicleType: String = vehicleTypeOf(plateNumber)
                view.showPayConfirm(bill, payTaipeiBrand, vehicleType)
            } else {
                view.showNoMatchingPlate()
            }
        } else {
            view.showToast("查無繳費單。")
        }
    }


    private fun checkPlateAndShow(bill: ParkingSpaceBill) {
        if (isPlateRegistered(bill.plateNumber)) {
            view.showMiviRia(bill)
        } else {
            view.showNoMatchingPlate()
        }
    }

    /**
     * True when any car has an equal plate; an empty car list gives false.
     */
    private fun isPlateRegistered(plateNumber: String?): Boolean {
        var registered = false
        for (car in repository.carList) {
            if (plateNumber == car.plateNumber) registered = true
        }
        return registered
    }

    /**
     * Every lookup error shows a toast with its message first. IOException then adds the network
     * error view, and any other error is passed to errorHandling.
     */
    private fun handleErrorHandling(throwable: Throwable) {
        view.dismissProcessingDialog()
        view.showToast(throwable.localizedMessage)
        if (throwable is IOException) {
            view.showNetworkError()
        } else {
            // HTTP 422 responses carry a title and details to show to the user
            errorHandling(throwable, object : BasePresenter.HttpErrorListener {
                override val statusCode: Int = 422

                override fun onHttpError(errorResponse: PayQuataTixResponse) {
                    // The error dialog appears only when the error, title and details are all
                    // non-null; otherwise nothing beyond the toast is shown.
                    errorResponse.error?.let { error ->
                        error.title?.let { title ->
                            error.details?.let { details ->
                                view.showApiError(title, details)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Unlike the lookup handler, this passes the error code as the first argument and shows no
     * toast or network error.
     */
    private fun showPayError(e: Throwable) {
        view.dismissProcessingDialog()
        errorHandling(e, object : BasePresenter.HttpErrorListener {
            override val statusCode: Int = 422

            override fun onHttpError(errorResponse: PayQuataTixResponse) {
                errorResponse.error?.let { error ->
                    error.code?.let { code ->
                        error.details?.let { details ->
                            view.showApiError(code, details)
                        }
                    }
                }
            }
        })
    }

    /**
     * Stores the URL in localData, overwriting any earlier value.
     */
    fun saveUrl(url: String) {
        localData.payByQRCodeUrl = url
    }
}
