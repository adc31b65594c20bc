/*
 * Loads data for a parking view and passes the results to ParkingSpaceView. One call fetches a
 * brand's details together with whether today is a charge day; the other fetches unpaid
 * self-ticketing orders. Each call shows loading first and hides it when its stream ends, whether
 * it succeeds or fails. Errors funnel into one handler that separates network failures from HTTP
 * 422 responses.
 */
package app.ralnoro

import com.elrifen.BasePresenter
import com.elrifen.model.ParkingOrder
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import com.elrifen.util.PlateNumberUtil
import java.io.IOException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ParkingSpaceBrandPresenter(
    view: ParkingSpaceView,
    private val activeSectionId: Int
) : BasePresenter<ParkingSpaceView>(view) {

    fun getPlateNumber(): String {
        return repository.carPlateNumber
    }

    fun getVehicleTypeText(): String {
        return PlateNumberUtil.getVehicleTypeString(view.context(), repository.carVehicleType)
    }

    fun hasPaymentAndPlateNumber(): Boolean {
        return repository.hasPaymentAndPlateNumber
    }

    fun fetchParkingSpaceBrands(id: Int) {
        view.showLoading()

        // Both requests run on the io scheduler, and combineLatest emits only after each has
        // produced a value; if either one fails, the combined stream fails.
        val singleBrand = networkService.getApi().getParkingSpaceBrand(id)
            .subscribeOn(Schedulers.io())
            .map { it.data }
        val singleChargeDay = networkService.getApi().getChargeState(id)
            .subscribeOn(Schedulers.io())
            .map { it.data }

        // Combines the brand and charge-day responses into one result
        val disposable = Observable.combineLatest(
            arrayOf(singleBrand, singleChargeDay)
        ) { objects ->
            val parkingSpaceBand = objects[0] as ParkingSpaceBrand
            // The casts depend on array position: index 0 is the brand and index 1 is the charge
            // flag, so reordering the array breaks them.
            val isChargeDay = objects[1] as Boolean
            ParkingSpaceBrandInfo(parkingSpaceBand, isChargeDay)
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.hideLoading() }
            .subscribe({ showBrandInfo(it) }, ::handleErrorHandling)

        // Handing the subscription to addDisposable lets BasePresenter keep it alongside the
        // presenter's other subscriptions.
        addDisposable(disposable)
    }

    fun fetchRalnoRoSpaces(id: Int) {
        view.showLoading()

        val disposable = networkService.getApi().getUnpaidSelfTicketingOrders(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data }
            .doOnTerminate { view.hideLoading() }
            .subscribe({ showSpaceList(it) }, { throwable -> handleErrorHandling(throwable) })

        addDisposable(disposable)
    }

    /**
     * An IOException becomes a network-error view; any other error goes to errorHandling with a
     * listener for status 422.
     */
    private fun handleErrorHandling(throwable: Throwable) {
        when (throwable) {
            is IOException -> view.showNetworkError()
            else -> errorHandling(throwable, object : BasePresenter.HttpErrorListener {

                override val statusCode: Int
                    get() = 422

                override fun onHttpError(errorResponse: PayQuataTixResponse) {
                    val error = errorResponse.error
                    // Falls back to a generic error string when the body has no error or that
                    // error has no details.
                    view.showErrorMessage(
                        error?.details ?: view.context().getString(R.string.error_message_error_happened)
                    )
                }
            })
        }
    }

    private fun showBrandInfo(info: ParkingSpaceBrandInfo) {
        view.showParkingSpaceBrand(info.parkingSpaceBand, info.isChargeDay)
    }

    /**
     * An empty order list shows the empty view instead of an empty list.
     */
    private fun showSpaceList(list: List<ParkingOrder>) {
        if (list.isEmpty()) {
            view.showEmptyView()
        } else {
            view.showSpaceList(list)
        }
    }

    data class ParkingSpaceBrandInfo(
        val parkingSpaceBand: ParkingSpaceBrand,
        val isChargeDay: Boolean
    )
}
