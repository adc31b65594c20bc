/*
 * HTTP error listener with statusCode fixed at 422. It shows the order-failed state on the detail
 * view whenever the response carries an error.
 */
package app.parkinglot.ui

import com.elrifen.BasePresenter
import com.elrifen.network.response.PayQuataTixResponse

internal class RefreshErrorHandler(
        private val parent: ParkingLotDetailView
) : BasePresenter.HttpErrorListener {

    override val statusCode: Int = 422

    override fun onHttpError(errorResponse: PayQuataTixResponse) {
        if (errorResponse.error != null) {
            parent.showOrderFailed()
        }
    }
}
