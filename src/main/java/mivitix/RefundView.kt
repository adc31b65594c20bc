/*
 * Outcome callbacks for a refund request: success or failure.
 */
package mivitix

import com.elrifen.BaseView

interface RefundView: BaseView {
    fun showRefundSuccess()

    fun showRefundFailure()
}
