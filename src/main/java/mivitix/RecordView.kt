package mivitix

import com.elrifen.BaseView
import com.elrifen.model.MiviTix

/**
 * View contract that RecordPresenter drives with MiviTix batches and an empty-state flag.
 */
interface RecordView : BaseView {
    fun showRecords(records: List<MiviTix>)
    fun appendRecords(records: List<MiviTix>)
    fun setEmptyState(visible: Boolean)
}
