/*
 * Callbacks for showing a rental order, cancel success, input enabling and error text.
 */
package rental2

import com.elrifen.BaseView
import com.elrifen.model.RentalOrder

interface RentalPlanView :
    BaseView {
    fun showRentalPlan(rentalOrder: RentalOrder)
    fun onCancelSuccess()
    fun setInputEnabled(shouldEnabled: Boolean)
    fun showError(message: String)
}
