package app.ralnoro

import com.elrifen.BasePresenter
import com.elrifen.model.ParkingOrder
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.PlateNumberUtil
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RalnoRoPresenter(view: RalnoRoView) : BasePresenter<RalnoRoView>(view) {

    /**
     * This method is used to check if the customer is logged in or not and then call the parking
     * api to get the current parking record. If the user is not logged in, a toast asks the user
     * to log in first
     */
    fun fetchMiviTix() {
        // Not logged in means no request is made and only a toast is shown.
        if (repository.isLoggedIn) {
            // The request takes seconds, not milliseconds: 1_700_000_000_123 ms becomes
            // 1_700_000_000.
            val currentTime = System.currentTimeMillis() / 1000
            addDisposable(
                networkService.getApi()
                    .getParkingRecordsParking(1, currentTime, true, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { it.data[0] }
                    .filter { it.isParking }
                    .doFinally { view.hideLoading() }
                    .subscribe({
                        view.showMiviTix(it)
                    }, {
                        // Reading data[0] of an empty result throws IndexOutOfBoundsException, so
                        // a user with no record gets the screen closed, not an error.
                        when (it) {
                            is IndexOutOfBoundsException -> view.finish()
                            else -> errorHandling(it)
                        }
                    })
            )
        } else {
            view.showToast(R.string.LoginSignUp_PhoneNumber_Error_PleaseLoginSignUpFirst)
        }
    }

    /**
     * This method returns the car plate number stored in the repository
     *
     * @return This returns value of car plate number
     */
    fun getCarPlateNumber(): String? {
        return repository.carPlateNumber
    }

    /**
     * This method retrieves the vehicle type from the repository and turns it into its display
     * string
     *
     * @return This returns the display string of the stored vehicle type
     */
    fun getCarVehicleTypeString(): String {
        return PlateNumberUtil.getVehicleTypeString(view.context(), repository.carVehicleType)
    }

    /**
     * This method is used to make the payQuataTix api call for every given parking record
     * and show the result of each payment
     *
     * @param parking_records the parking records to pay
     */
    fun paySelfTickingParking(parking_records: List<ParkingOrder>) {
        view.dismissPayConfirm()
        view.hideLoadingIndicator()

        // An empty list sends no request. The loading calls above stay in effect.
        if (parking_records.isEmpty()) {
            return
        }

        // One payment request per record, keyed by its id.
        val miviRiaObservables = parking_records.map {
            networkService.getApi()
                .paySelfTicketingOrder(it.id)
                .map { it.data }
                .doOnError { }
        }

        addDisposable(
            Observable.concatDelayError(miviRiaObservables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideProgress() }
                .subscribe({
                    // The self-parking flag is cleared only after a successful result. A failure
                    // leaves it as it was.
                    localData.isRalnoRo = false
                    view.showPaymentResult(it)
                }, {
                    // When more than one source fails, RxJava wraps the errors in a
                    // CompositeException. Each inner error is handled on its own, so several
                    // dialogs or network errors may show.
                    if (it is CompositeException) {
                        it.exceptions.forEach {
                            handleError(it)
                        }
                    } else {
                        handleError(it)
                    }
                })
        )
    }

    /**
     * This method is used to make the repayQuataTix api call for every given bill and show
     * the result of each repayment
     *
     * @param bills as a parameter to carry out the payment flow with the list of parkings of which
     * the customer has to repay
     */
    fun repaySelfTickingParking(bills: List<ParkingOrder>) {
        view.dismissPayConfirm()
        view.hideLoadingIndicator()

        if (bills.isEmpty()) {
            return
        }

        // One repayment request per bill, keyed by its id.
        val miviRiaObservables = bills.map {
            networkService.getApi()
                .repaySelfTicketingOrder(it.id)
                .map { it.data }
        }

        addDisposable(
            Observable.concatDelayError(miviRiaObservables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Progress is hidden here only on success. On failure, handleError hides it.
                    view.hideProgress()
                    view.showPaymentResult(it)
                }, {
                    if (it is CompositeException) {
                        it.exceptions.forEach {
                            handleError(it)
                        }
                    } else {
                        handleError(it)
                    }
                })
        )
    }

    /**
     * This method shows a network error for I/O failures and otherwise passes the error on to
     * errorHandling, showing an error dialog for HTTP 422 responses
     *
     * @param e holds the error of the API call to display
     */
    private fun handleError(e: Throwable) {
        // This runs once per error, so a CompositeException repeats these view calls for each
        // inner error.
        view.dismissPayConfirm()
        view.hideProgress()

        when (e) {
            is IOException -> view.showNetworkError()
            else -> errorHandling(e, object : BasePresenter.HttpErrorListener {
                // The listener is tied to status 422.
                override val statusCode: Int = 422

                override fun onHttpError(errorResponse: PayQuataTixResponse) {
                    val error = errorResponse.error
                    if (error != null) {
                        val code = error.code
                        val details = error.details
                        // The dialog needs both code and details. If either is null, nothing is
                        // shown.
                        if (code != null && details != null) {
                            view.showErrorDialog(code, details)
                        }
                    }
                }
            })
        }
    }

    /**
     * This method stores the error code of a failed payment under the car plate number and the
     * slip number
     *
     * @param carPlateNumber: The car plate number of the user
     * @param number: The slip number of the current slip
     * @param code: This is used to store the type of error along with the slip number to show the
     * error dialog incase the user decides to open the payment failure modal
     */
    fun saveParkingCode(carPlateNumber: String, number: String, code: String) {
        // The key has the form "plate/slip", e.g. "ABC123" and "0042" give "ABC123/0042".
        // RalnoRoBillsAdapter builds keys of the same form to look up this code.
        val key = carPlateNumber + "/" + number
        localData.putPaymentLogValue(key, code)
    }

    /**
     * What this does is set the isRalnoRo status in the local data
     */
    fun setProcessing(isProcessing: Boolean) {
        // This is the same flag that a successful payment resets to false.
        localData.isRalnoRo = isProcessing
    }
}
