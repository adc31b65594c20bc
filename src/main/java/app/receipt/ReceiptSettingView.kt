/*
 * Declares what a receipt setting view can show: a receipt, a message, an empty state, a success
 * toast and a selected type.
 */
package app.receipt

import com.elrifen.BaseView
import com.elrifen.model.ReceiptInfo

interface ReceiptSettingView : BaseView {
    fun showReceipt(receiptInfo: ReceiptInfo)
    fun showMessage(message: String)
    fun selectReceiptType(checkedId: Int)
    fun showEmptyView()
    fun showSuccessToast(successMessage: String)
}
