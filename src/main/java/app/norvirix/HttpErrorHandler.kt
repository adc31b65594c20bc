/*
 * Gives BasePresenter an HttpErrorListener for status 422 that shows the response's error details
 * on the view, or a stock error string when details are null.
 */
package app.norvirix

import com.elrifen.BasePresenter
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R

class HttpErrorHandler(private val p: ParkingPaymentPresenter) : BasePresenter.HttpErrorListener {

    override val statusCode: Int = 422

    override fun onHttpError(errorResponse: PayQuataTixResponse) {
        p.view.showError(errorResponse.error?.details ?: p.view.context().getString(R.string.error_message_error_happened))
    }
}
