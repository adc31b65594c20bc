/*
 * Callbacks the rental-order presenter uses to fill, extend, empty or fail the fragment's list.
 */
package app.monthlyrent

import com.elrifen.BaseView
import com.elrifen.model.RentalOrder

interface MonthlyRentView : BaseView {
    fun appendRecords(list: List<RentalOrder>)
    fun showRecords(list: List<RentalOrder>)
    fun hideContainer()
    fun showEmptyView()
    fun showError(errorMsg: String)
}
