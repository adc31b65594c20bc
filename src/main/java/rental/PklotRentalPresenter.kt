/*
 * Drives the parking-lot rental screen by fetching lot lists, a single lot, plan details, price
 * estimates and plan subscriptions, and pushing each result to a PklotRentalView. Every request
 * follows the same chain: show loading, run the API call on the io scheduler, switch to the main
 * thread, unwrap the data field with a mapper object, hide loading in doFinally, then deliver to
 * the view or pass the error to errorHandling with a status-422 listener. Each subscription is
 * registered through addDisposable so the base presenter holds it.
 */
package rental

import com.elrifen.BasePresenter
import com.elrifen.BasePresenter.HttpErrorListener
import com.elrifen.model.ParkingLot
import com.elrifen.model.RentalOrder
import com.elrifen.model.RentalPlanDetail
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.network.param.RentalPlanRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import viewmodel.CarBrandViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PklotRentalPresenter(view: PklotRentalView) : BasePresenter<PklotRentalView>(view) {

    /**
     * Never changes, so every lot-list request asks for page 1 with the fixed second argument 200.
     */
    private val pageIndex = 1

    fun loadRentlyParkingLot(viewModel: CarBrandViewModel) {
        view.showLoading()
        // Because map sits after observeOn, the unwrap runs on the main thread; doFinally fires on
        // success, error or disposal, so the loading indicator is hidden in all three cases.
        val disposable = networkService.getApi().getRentalPlanParkinglots(pageIndex, 200)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(LotListResponseMapper)
                .doFinally { view.hideLoading() }
                .subscribe(
                        { parkingLots ->
                            if (parkingLots.isEmpty()) {
                                view.showEmptyView()
                            } else {
                                viewModel.setParkingLots(parkingLots)
                            }
                        },
                        { errorHandling(it, LotListErrorHandler()) }
                )
        // Registers the subscription with the base presenter; otherwise the disposable would be
        // dropped when this method returns.
        addDisposable(disposable)
    }

    fun fetchParkingLot(parkingLotId: String) {
        view.showLoading()
        // Success hands the unwrapped ParkingLotPoi straight to showParkingLot, and a 422 goes to
        // ParkingLotErrorHandler.
        val disposable = networkService.getApi().getParkinglot(parkingLotId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ParkingLotResponseMapper)
                .doFinally { view.hideLoading() }
                .subscribe(
                        { parkingLot -> view.showParkingLot(parkingLot) },
                        { errorHandling(it, ParkingLotErrorHandler()) }
                )
        addDisposable(disposable)
    }

    fun fetchPklotRentalPlan(rentalPlanId: Int) {
        view.showLoading()
        // Same chain as fetchParkingLot, keyed by an Int plan id rather than a String, and
        // delivering a RentalPlanDetail.
        val disposable = networkService.getApi().getRentalPlanParkinglot(rentalPlanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(PlanDetailResponseMapper)
                .doFinally { view.hideLoading() }
                .subscribe(
                        { planDetail -> view.showPlanDetail(planDetail) },
                        { errorHandling(it, PlanErrorHandler()) }
                )
        addDisposable(disposable)
    }

    /**
     * 進行 租賃月租 方案試算
     */
    fun estimatePklotRentalPlan(planId: String, planPriceId: String, startDate: String, plateNumber: String) {
        view.showLoading()
        // The create request sends the same RentalPlanRequest shape; here the returned RentalOrder
        // is only shown as an estimate through showRentalPlan.
        val disposable = networkService.getApi().estimateRentalContract(RentalPlanRequest(planId, planPriceId, startDate, plateNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(EstimatePlanResponseMapper)
                .doFinally { view.hideLoading() }
                .subscribe(
                        { rentalIncome -> view.showRentalPlan(rentalIncome) },
                        { errorHandling(it, EstimateErrorHandler()) }
                )
        addDisposable(disposable)
    }

    /**
     * 會員訂閱月租方案
     */
    fun createPklotRentalPlan(
            planId: String,
            planPriceId: String,
            startDate: String,
            plateNumber: String,
            pklotName: String,
            planName: String) {
        view.showLoading()
        // Success ignores the returned RentalOrder, so the confirmation text is built only from
        // this method's arguments.
        val disposable = networkService.getApi().createRentalContract(RentalPlanRequest(planId, planPriceId, startDate, plateNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(PlanResponseMapper)
                .doFinally { view.hideLoading() }
                .subscribe(
                        {
                            // Format arguments go in the order lot name, plan name, start date, so
                            // the string resource's placeholders must follow that order.
                            val message = view.context().getString(R.string.payment_rent_finish_pay, pklotName, planName, startDate)
                            view.showPaymentMessage(message)
                            // The action is re-enabled here and in CreateErrorHandler; the
                            // presenter only ever passes true.
                            view.setActionEnabled(true)
                        },
                        { errorHandling(it, CreateErrorHandler()) }
                )
        addDisposable(disposable)
    }

    /**
     * Reads synchronously from the base presenter's repository, with no loading state and no
     * subscription.
     */
    fun getCarPlateNumber(): String {
        return repository.carPlateNumber
    }

    // Shows the server's error details for HTTP 422, or a generic message when none are given
    private inner class LotListErrorHandler : HttpErrorListener {
        override val statusCode = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = errorResponse.error?.details
                    ?: view.context().getString(R.string.error_message_error_happened)
            view.showError(errorMessage)
        }
    }

    /**
     * Same behaviour as LotListErrorHandler, attached to the plan-detail request.
     */
    private inner class PlanErrorHandler : HttpErrorListener {
        override val statusCode = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = errorResponse.error?.details
                    ?: view.context().getString(R.string.error_message_error_happened)
            view.showError(errorMessage)
        }
    }

    /**
     * Same 422 handling, for the single-lot request.
     */
    private inner class ParkingLotErrorHandler : HttpErrorListener {
        override val statusCode = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = errorResponse.error?.details
                    ?: view.context().getString(R.string.error_message_error_happened)
            view.showError(errorMessage)
        }
    }

    /**
     * Same 422 handling, for the estimate request.
     */
    private inner class EstimateErrorHandler : HttpErrorListener {
        override val statusCode = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = errorResponse.error?.details
                    ?: view.context().getString(R.string.error_message_error_happened)
            view.showError(errorMessage)
        }
    }

    private inner class CreateErrorHandler : HttpErrorListener {
        override val statusCode = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage = errorResponse.error?.details
                    ?: view.context().getString(R.string.error_message_error_happened)

            // Unlike the other handlers, a 422 on subscription also re-enables the action before
            // the error is shown.
            view.setActionEnabled(true)
            view.showError(errorMessage)
        }
    }

    // Mappers unwrap the data payload of a response
    private object LotListResponseMapper : (PagedResponse<List<ParkingLot>>) -> List<ParkingLot> {
        override fun invoke(response: PagedResponse<List<ParkingLot>>): List<ParkingLot> {
            return response.data
        }
    }

    /**
     * Has the same types as EstimatePlanResponseMapper; the two are separate objects, one for each
     * request.
     */
    private object PlanResponseMapper : (PagedResponse<RentalOrder>) -> RentalOrder {
        override fun invoke(response: PagedResponse<RentalOrder>): RentalOrder {
            return response.data
        }
    }

    private object ParkingLotResponseMapper : (PagedResponse<ParkingLotPoi>) -> ParkingLotPoi {
        override fun invoke(response: PagedResponse<ParkingLotPoi>): ParkingLotPoi {
            return response.data
        }
    }

    private object PlanDetailResponseMapper : (PagedResponse<RentalPlanDetail>) -> RentalPlanDetail {
        override fun invoke(response: PagedResponse<RentalPlanDetail>): RentalPlanDetail {
            return response.data
        }
    }

    private object EstimatePlanResponseMapper : (PagedResponse<RentalOrder>) -> RentalOrder {
        override fun invoke(response: PagedResponse<RentalOrder>): RentalOrder {
            return response.data
        }
    }
}
