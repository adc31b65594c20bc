/*
 * Loads and toggles the auto-pay setting of one parking brand for the stored plate, and drives a
 * PlateServiceView. Each request runs on the IO scheduler and is observed on the main thread. A
 * function object unwraps its paged response, and the subscription is registered with
 * addDisposable. Fetching shows a loading state and, on success, sets the toggle, the display and
 * the info. Toggling updates the buttons and the toggle, and on failure sets the toggle back to
 * the opposite value.
 */
package app.quatatix

import com.elrifen.BasePresenter
import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.network.param.AutoPayRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.PlateNumberUtil
import java.io.IOException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlateServicePresenter(view: PlateServiceView, private val spaceIndex: Int) : BasePresenter<PlateServiceView>(view) {

    fun getPlateNumber() = repository.carPlateNumber
    /**
     * Turns the stored vehicle type into a display string through PlateNumberUtil, using the
     * view's context.
     */
    fun getVehicleTypeName() =
        PlateNumberUtil.getVehicleTypeString(this@PlateServicePresenter.view.context(), repository.carVehicleType)

    fun fetchAutoPayAndBoard(index: Int, plateNumber: String) {
        view.showLoading()
        networkService.getApi()
            .getAutoPay(index, plateNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ExtractAutoPayFunction)
            .doFinally { view.hideLoading() }
            .subscribe({ handleSuccessResponse(it) }, { handleErrorHandling(it) })
            .let {
                addDisposable(it)
            }
    }

    /**
     * Sends the requested enable value. hideServiceLoading runs in the callbacks and again in
     * doFinally.
     */
    fun serviceEnable(index: Int, enable: Boolean, plateNumber: String) {
        networkService.getApi()
            .enableAutoPay(index, plateNumber, AutoPayRequest(enable))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ExtractServiceFunction)
            .doFinally { view.hideServiceLoading() }
            .subscribe({ result ->
                view.hideServiceLoading()
                view.setButtonsEnabled(true)
                view.setToggleEnabled(enable, true)
                view.showAutoPayInfo(result)
                view.setServiceEnabled(enable)
            }, { error ->
                view.setButtonsEnabled(false)
                // On failure the toggle gets the negated value, so a failed request to enable
                // leaves it off.
                view.setToggleEnabled(enable.not(), true)
                // A 422 sends its details to showServiceError with the attempted value. An
                // IOException is also reported as a network error.
                errorHandling(error, object : BasePresenter.HttpErrorListener {
                    override val statusCode = 422
                    override fun onHttpError(errorResponse: PayQuataTixResponse) {
                        view.showServiceError(enable, errorResponse.error?.details)
                    }
                })
                if (error is IOException) view.showNetworkError()
            })
            .let {
                addDisposable(it)
            }
    }

    /**
     * An IOException shows a network error. Anything else goes to errorHandling. There a 422
     * body's details are shown as a toast, or a generic error string if the details are null.
     */
    private fun handleErrorHandling(e: Throwable) {
        if (e is IOException) {
            view.showNetworkError()
        } else {
            errorHandling(e, object : BasePresenter.HttpErrorListener {
                override fun onHttpError(errorResponse: PayQuataTixResponse) {
                    val message = errorResponse.error?.details
                            ?: this@PlateServicePresenter.view.context().getString(R.string.error_message_error_happened)
                    this@PlateServicePresenter.view.showToast(message)
                }
                override val statusCode = 422
            })
        }
    }

    /**
     * The server's enable flag sets both the animated toggle state and the display.
     */
    private fun handleSuccessResponse(result: ParkingSpaceBrandRegistration) {
        view.setEnableState(result.enable, true)
        view.setEnableDisplay(result.enable)
        view.showAutoPayInfo(result)
    }
}
