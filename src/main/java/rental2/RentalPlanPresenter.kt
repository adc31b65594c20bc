/*
 * Loads a rental contract or cancels its renewal through the API and pushes the resulting
 * RentalOrder to a RentalPlanView. Both methods show loading, run the request on the io scheduler
 * and unwrap the paged response's data. In doFinally they hide loading and re-enable input,
 * whether the call succeeded or failed. Errors go to errorHandling with a 422 listener that shows
 * the server's details text.
 */
package rental2

import com.elrifen.BasePresenter
import com.elrifen.model.RentalOrder
import com.elrifen.network.param.ReasonRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RentalPlanPresenter(view: RentalPlanView) : BasePresenter<RentalPlanView>(view) {

    fun cancelRentalPlan(contractId: String) {
        view.showLoading()
        // Cancellation sends a fixed reason text, and the order returned in the reply is shown
        // before onCancelSuccess fires.
        val disposable = networkService.getApi()
            .unsubscribeRentalContract(contractId, ReasonRequest("用戶取消續約"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(CancelResultExtractor)
            .doFinally {
                // doFinally runs after success, error or disposal, so input is re-enabled in each
                // case.
                view.hideLoading()
                view.setInputEnabled(true)
            }
            .subscribe(
                {
                    view.showRentalPlan(it)
                    view.onCancelSuccess()
                },
                { errorHandling(it, CancelErrorHandler(this)) }
            )

        addDisposable(disposable)
    }

    fun getRentalPlan(contractId: String) {
        view.showLoading()
        val disposable = networkService.getApi()
            .getRentalContract(contractId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(RentalPlanExtractor)
            .doFinally {
                view.hideLoading()
                view.setInputEnabled(true)
            }
            .subscribe(
                {
                    view.showRentalPlan(it)
                },
                { errorHandling(it, PlanErrorHandler(this)) }
            )

        addDisposable(disposable)
    }

    /**
     * Returns only data and drops the paging wrapper; CancelResultExtractor does the same for the
     * cancel reply.
     */
    private object RentalPlanExtractor :
        (PagedResponse<RentalOrder>) -> RentalOrder {
        override fun invoke(response: PagedResponse<RentalOrder>): RentalOrder {
            return response.data
        }
    }

    private object CancelResultExtractor :
        (PagedResponse<RentalOrder>) -> RentalOrder {
        override fun invoke(response: PagedResponse<RentalOrder>): RentalOrder {
            return response.data
        }
    }

    /**
     * Each request builds a new handler, which for 422 replies shows the error details or the
     * generic error string.
     */
    class PlanErrorHandler(private val presenter: RentalPlanPresenter) : BasePresenter.HttpErrorListener {

        override val statusCode = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage =
                errorResponse.error?.details ?: presenter.view.context()
                    .getString(R.string.error_message_error_happened)
            presenter.view.showError(errorMessage)

        }
    }

    /**
     * Same 422 behavior as PlanErrorHandler, kept separate for the cancel request.
     */
    class CancelErrorHandler(private val presenter: RentalPlanPresenter) : BasePresenter.HttpErrorListener {

        override val statusCode = 422

        override fun onHttpError(errorResponse: PayQuataTixResponse) {
            val errorMessage =
                errorResponse.error?.details ?: presenter.view.context()
                    .getString(R.string.error_message_error_happened)

            presenter.view.showError(errorMessage)
        }
    }
}
