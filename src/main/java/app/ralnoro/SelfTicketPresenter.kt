/*
 * Creates a self-ticketing order for a brand, section and space, then shows the resulting ticket.
 * While the request runs, the submit button is disabled and loading is shown; both are restored
 * when the stream ends, whether it succeeds or fails. On success the content is hidden, two local
 * flags are set and the ticket is shown. A 422 error produces a dialog only when the response
 * carries both a title and details.
 */
package app.ralnoro

import com.elrifen.BasePresenter
import com.elrifen.model.ParkingOrder
import com.elrifen.network.param.ParkingSpaceRequest
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.util.PlateNumberUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelfTicketPresenter(view: SelfTicketView) : BasePresenter<SelfTicketView>(view) {

    fun getPlateNumber(): String {
        return repository.carPlateNumber
    }

    fun getVehicleTypeText(): String {
        return PlateNumberUtil.getVehicleTypeString(view.context(), repository.carVehicleType)
    }

    fun openSelfTicket(brandId: Int, parking_section_id: String, parking_space_id: String) {
        // Disabling the button first stops a second tap from sending another order while this one
        // is in flight.
        view.setButtonEnabled(false)
        view.showLoading()

        val disposable = networkService.getApi().createSelfTicketingOrder(
            ParkingSpaceRequest(brandId.toString(), parking_section_id, parking_space_id)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response -> response.data }
            .doOnTerminate {
                view.hideLoading()
                view.setButtonEnabled(true)
            }
            .subscribe(
                { ticket -> showTicket(ticket) },
                { throwable ->
                    errorHandling(throwable, object : BasePresenter.HttpErrorListener {
                        override val statusCode: Int
                            get() = 422

                        override fun onHttpError(errorResponse: PayQuataTixResponse) {
                            // Each return quietly drops the dialog when error, title or details is
                            // null, so nothing is shown in that case.
                            val error = errorResponse.error ?: return
                            val title = error.title ?: return
                            error ?: return
                            val details = error.details ?: return
                            view.showErrorDialog(title, details)
                        }
                    })
                }
            )

        addDisposable(disposable)
    }

    private fun showTicket(ticket: ParkingOrder) {
        view.hideContent()
        // Marks the driver as both self-ticketed and parked before the ticket is shown.
        setPaymentState(true)
        view.showTicket(ticket)
    }

    private fun setPaymentState(isFirst: Boolean) {
        // Both flags always receive the same value.
        localData.isRalnoRo = isFirst
        localData.isParking = isFirst
    }
}
