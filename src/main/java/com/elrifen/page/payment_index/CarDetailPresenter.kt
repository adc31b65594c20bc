/*
 * Drives a car detail screen that manages a plate's parking payment settings: each public method
 * starts a network request on the IO scheduler, unwraps the response's data and hands the result
 * to the view on the Android main thread. Every subscription goes to addDisposable so the base
 * presenter holds it. Loading indicators are shown before a request and hidden in a finally or
 * terminate hook. Some flows chain calls: a roaming lookup feeds a registration lookup, and a
 * plate deletion triggers a fresh profile fetch that is saved to the repository.
 */
package com.elrifen.page.payment_index

import com.elrifen.BasePresenter
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.model.UserProfile
import com.elrifen.network.param.AutoPayRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class CarDetailPresenter(view: PaymentIndexView) : BasePresenter<PaymentIndexView>(view) {

    /**
     * Looks up roaming brands and continues with the registration lookup for the first brand only.
     * An empty list ends the flow with no view update, and no loading indicator is shown at either
     * step.
     */
    fun fetchRoaming(plateNumber:String) {
        val r = networkService.getApi()
                .getRoaming()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .subscribe({
                    if (it.isNotEmpty()) {
                        // Calls the private two-argument overload, chosen by its parameter count,
                        // so this is not recursion.
                        fetchRoaming(it[0].id,plateNumber)
                    }

                },{ errorHandling(it) })
        addDisposable(r)
    }

    private fun fetchRoaming(brandID: String,plateNumber: String) {
        val r = networkService.getApi()
                .getRoamingRegistration(brandID,plateNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .subscribe({

                    // The brand ID passed in, not one taken from the response, is reported
                    // alongside the registration data.
                    view.showPaymentMethod(brandID,it)

                },{ errorHandling(it) })
        addDisposable(r)
    }

    /**
     * doFinally hides the loading indicator after success, error or disposal alike.
     */
    fun fetchUserInfo() {
        view.showLoading()
        val r = networkService.getApi()
                .getMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally{view.hideLoading()}
                .subscribe({
                    repository.saveUserInfo(it)
                    view.showRetry()
                },{ errorHandling(it) })
        addDisposable(r)
    }
    /**
     * This method and showBrandInfoAgain forward identical arguments to showApplyResult, with
     * brand_name given as the brandId named argument.
     */
    fun showBrandInfo(code: Int, brand_name: String,isSuccess:Boolean,isCancelled:Boolean) {
        view.showApplyResult(isSuccess,isCancelled,code,brandId = brand_name)
    }

    fun showBrandInfoAgain(code: Int, brand_name: String,isSuccess:Boolean,isCancelled:Boolean) {
        view.showApplyResult(isSuccess,isCancelled,code,brandId = brand_name)
    }
   
    /**
     * The plate number from the returned car, not the carID argument, is stored as the in-use
     * plate. The view is then told whether the server now reports the car as in use.
     */
    fun updateCarStatusInUse(carID: String) {
        view.showLoading()
        val r = networkService.getApi().setLicensePlateUsing(carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally{view.hideLoading()}
                .subscribe({ car ->
                    localData.inUseCarPlateNumber = car.plateNumber
                    view.setLoadingVisible(car.isInUse())
                }, { errorHandling(it) })
        addDisposable(r)
    }

    fun updateCarStatusUnUse(carID: String) {
        view.showLoading()
        val r = networkService.getApi().setLicensePlateUnused(carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally{view.hideLoading()}
                .subscribe({ car ->
                    localData.inUseCarPlateNumber = ""
                    // The stored in-use plate is cleared before the view receives the server's
                    // in-use flag for the car.
                    view.setLoadingVisible(car.isInUse())
                }, { errorHandling(it) })
        addDisposable(r)
    }

    /**
     * No loading indicator is shown here. The response body is ignored: on success the view
     * receives the same brand, plate and flag that were sent, so it reflects the request rather
     * than the server's reply.
     */
    fun autoPayEnable(brandId:Int,enable:Boolean,plate_number:String) {

        val r = networkService.getApi().enableAutoPay(brandId, plate_number, AutoPayRequest(enable))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .map { it.data }
               .subscribe({ authRes ->
                   view.showMessage(brandId,plate_number,enable)

               },{ errorHandling(it) })
        addDisposable(r)
    }
    
    fun deleteCarPlateNumber(car: UserProfile.Car) {
        view.showLoading()
        val r = networkService.getApi()
                .deleteLicensePlate(car.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doFinally{view.hideLoading()}
                .subscribe({
                    view.showProgress()
                    // A successful delete triggers fetchUserInfo, which saves the updated profile
                    // and then calls showRetry.
                    fetchUserInfo()
                }, { throwable ->
                    // 422 responses are handled here instead of the default error handling
                    errorHandling(throwable, object : BasePresenter.HttpErrorListener {
                        // Only errors carrying HTTP status 422 are routed to onHttpError below.
                        override val statusCode: Int = 422

                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            // Falls back to the generic error string when either the error or its
                            // details is null.
                            val message = errorResponse.error?.details
                                    ?: view.context().getString(R.string.error_message_error_happened)
                           // A CONTRACT-EXIST code picks showToastMessage. Every other 422 uses
                           // showToast.
                           when {
                               errorResponse.error?.code == "CONTRACT-EXIST" -> view.showToastMessage(message)
                               else -> view.showToast(message)
                           }
                           
                        }
                    })
                })
        addDisposable(r)
    }

    fun deleteRoamingRegistration(brandID: String,plateNumber: String) {
        view.showLoading()
        val r = networkService.getApi()
                .deleteRoamingRegistration(brandID,plateNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate{view.hideLoading()}
                .subscribe({ res ->
                    val parkingSpacesRoamingRegistration = res.data
                    // Any result other than "ok" with data is shown to the user as an error.
                    if (res.result == "ok" && parkingSpacesRoamingRegistration != null) {
                        view.hideProgress()
                        view.showPaymentMethod(brandID,parkingSpacesRoamingRegistration)
                    } else {
                        // For example, a response whose result is "ok" but whose data is null
                        // still reaches this branch.
                        view.showToast(R.string.error_message_error_happened)
                    }
                }, { errorHandling(it) })
        addDisposable(r)
    }

    /**
     * combineLatest emits only after both brands and registrations have each emitted once, and a
     * failure in either request sends the whole chain to errorHandling. For example, brands [A, B]
     * and registrations [R] yield one ParkingSpaceBrandAutoInfo([A, B], [R]) for the view.
     */
    fun fetchParkingBrandsAndRoaming(plateNumber:String){
        view.showLoading()
        // Neither request runs yet: both start only when the combined stream is subscribed, and
        // the subscribeOn below moves that subscription onto the IO scheduler.
        val brands = networkService.getApi()
                .getParkingSpaceBrands()
                .map { it.data }
        
        val registrations = networkService.getApi()
                .getAutoPayPlates(plateNumber)
                .map { it.data }
        
        // The combiner receives both results as an untyped array: brands first, registrations second
        val r = Observable
                .combineLatest(arrayOf(brands, registrations)) { args ->
                    CarDetailActivity.ParkingSpaceBrandAutoInfo(
                            args[0] as List<ParkingSpaceBrand>,
                            args[1] as List<ParkingSpaceBrandRegistration>)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally{view.hideLoading()}
                .subscribe({ data ->
                    view.setCarDetailCallback(data)

                }, { errorHandling(it) })
        addDisposable(r)
    }
}
