/*
 * View contract that takes whole or appended PaymentOrder pages, error text and an empty flag.
 */
package mivitix

import com.elrifen.BaseView
import com.elrifen.model.PaymentOrder

interface PagedRecordView : BaseView {
    fun showRecords(paidBills: List<PaymentOrder>)
    fun appendRecords(paidBills: List<PaymentOrder>)
    fun showError(error: String)
    fun setEmptyVisible(visible: Boolean)
}
