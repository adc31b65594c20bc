/*
 * Registers a car plate for the user and checks plate input for a PlateNumberView.
 * createPlateNumber posts the plate and car type, stores the returned plate locally, then calls
 * fetchUserInfo. fetchUserInfo saves the refreshed profile and shows the car whose plate matches
 * the input. validatePlateNumber runs locally and controls the next button, navigation and
 * messages. Errors other than IOException are passed to errorHandling with a handler that declares
 * status 422 and also disables next.
 */
package app.vehicle

import app.validation.CarPlateValidator
import com.elrifen.BasePresenter
import com.elrifen.model.UserProfile
import com.elrifen.network.param.VehicleRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import java.io.IOException
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PlateNumberPresenter(view: PlateNumberView) : BasePresenter<PlateNumberView>(view) {
    private val plateValidator = CarPlateValidator()
    private val errorHandler: HttpErrorListener = PlateErrorHandler(view)

    fun createPlateNumber() {
        view.showLoading()
        view.resetInput()
        addDisposable(
            networkService.getApi().createLicensePlate(
                VehicleRequest(
                    view.getPlateNumber(),
                    view.getCarType()
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .doOnTerminate { view.hideLoading() }
                .subscribe(
                    Consumer<UserProfile.Car> { car ->
                        localData.carPlateNumber = car.plateNumber
                        // This runs after the returned plate is stored in localData; the profile
                        // is then fetched again so the new car can be shown with its contract.
                        view.onPlateNumberCreated()
                        fetchUserInfo()
                    },
                    Consumer<Throwable> { throwable ->
                        if (throwable is IOException) {
                            view.showToast(R.string.Internet_Error_NoConnection_Label)
                        } else {
                            errorHandling(throwable, errorHandler)
                        }
                    }
                )
        )
        // Runs as soon as the request is subscribed, before any response, so next is enabled while
        // it is in flight; a 422 error turns it off again.
        view.setNextEnabled(true)
    }

    fun fetchUserInfo() {
        addDisposable(
            networkService.getApi().getMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .map { it.data }
                .subscribe(
                    Consumer<UserProfile> { userInfo ->
                        repository.saveUserInfo(userInfo)
                        // Uses exact string equality with the view's plate text, not uppercased.
                        // With no match nothing is shown, but the profile is still saved.
                        val car = userInfo.cars.find { it.plateNumber == view.getPlateNumber() }
                        if (car != null) {
                            view.showCarInfo(car, userInfo.contract)
                        }
                    },
                    Consumer<Throwable> { throwable ->
                        if (throwable is IOException) {
                            view.showToast(R.string.Internet_Error_NoConnection_Label)
                        } else {
                            errorHandling(throwable, errorHandler)
                        }
                    }
                )
        )
    }

    fun validatePlateNumber(allFilled: Boolean) {
        // Uppercased with the default locale before validation, so "abc" is checked as "ABC".
        val plateNumber = view.getPlateNumber().uppercase(Locale.getDefault())
        val isValid = plateValidator.validate(plateNumber)

        view.setNextEnabled(isValid && allFilled)

        // A valid plate with allFilled false leaves next disabled and shows a prompt. An invalid
        // plate disables next and shows the validator's errorResId.
        when {
            isValid && allFilled -> view.navigateToCarType()
            !isValid -> view.showErrorCode(plateValidator.errorResId)
            isValid && !allFilled -> view.showMessage("車牌輸入完成後，請往下選擇車種")
            else -> view.showMessage("Error")
        }
    }

    /**
     * Also disables next, so a rejected plate cannot move on.
     */
    private class PlateErrorHandler(private val view: PlateNumberView) : HttpErrorListener {
        override val statusCode: Int = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val message = errorResponse.error?.details
                ?: view.context().getString(R.string.error_message_error_happened)

            view.showMessage(message)
            view.setNextEnabled(false)
        }
    }
}
