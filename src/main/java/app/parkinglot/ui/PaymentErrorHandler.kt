/*
 * Handles 422 HTTP error responses for the detail view. A missing payment method or an order-build
 * error offers a retry that re-runs updateUi. Any other error code shows an unlock failure with a
 * no-op action, and a null error does nothing.
 */
package app.parkinglot.ui

import com.elrifen.BasePresenter
import com.elrifen.network.response.PayQuataTixResponse

internal class PaymentErrorHandler(
    private val parent: ParkingLotDetailView
) : BasePresenter.HttpErrorListener {

    override val statusCode: Int = 422

    override fun onHttpError(errorResponse: PayQuataTixResponse) {
        errorResponse.error?.let { error ->
            if (error.code == "USER-HAS-NO-PAYMENT-METHOD"
                || errorResponse.error.code == "BUILD-ORDER-ERROR"
            ) {
                parent.showPayFailed(
                    RetryInvoker(parent))
            } else {
                parent.showUnlockFailedRetry(
                    NoOpAction
                )
            }
        }
    }
}
