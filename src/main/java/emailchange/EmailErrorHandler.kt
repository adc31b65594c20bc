/*
 * Reports HTTP status 422 as its status code and handles that error response through the
 * presenter's view.
 */
package emailchange

import com.elrifen.BasePresenter
import com.elrifen.network.response.PayQuataTixResponse
import com.elrifen.parkinglot.R

class EmailErrorHandler(private val presenter: EmailChangePresenter) : BasePresenter.HttpErrorListener {
    override val statusCode: Int = 422

    override fun onHttpError(errorResponse: PayQuataTixResponse) {
        // Uses the response's error details when present, otherwise a generic string resource,
        // then re-enables submit.
        val errorMessage = errorResponse.error?.details ?: presenter.view.context().getString(R.string.error_message_error_happened)
        presenter.view.showError(errorMessage)
        presenter.view.setSubmitEnabled(true)
    }
}
