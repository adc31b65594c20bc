/*
 * View contract for ShoppingOrder lists and an empty-state toggle.
 */
package mivitix

import com.elrifen.BaseView
import app.shop.model.ShoppingOrder

interface RecordListView : BaseView {
    fun setEmptyState(visible: Boolean)
    fun showOrders(records: List<ShoppingOrder>)
}
