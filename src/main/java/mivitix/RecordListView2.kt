/*
 * Callbacks for a paged EV charging record list: replace or append records, show errors, toggle
 * the empty state.
 */
package mivitix

import com.elrifen.BaseView
import com.elrifen.model.EvChargingOrder

interface RecordListView2: BaseView {
    fun appendRecords(records: List<EvChargingOrder>)

    fun showRecords(records: List<EvChargingOrder>)

    fun showError(message: String)

    fun setEmptyVisible(visible: Boolean)
}
