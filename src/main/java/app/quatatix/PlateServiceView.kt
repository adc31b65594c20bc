/*
 * Callbacks that PlateServicePresenter uses to render auto-pay info, loading, toggle and button
 * enablement, and network or 422 service errors for one plate's brand.
 */
package app.quatatix

import com.elrifen.BaseView
import com.elrifen.model.ParkingSpaceBrandRegistration

interface PlateServiceView : BaseView {
    fun showAutoPayInfo(autoPayInfo: ParkingSpaceBrandRegistration)
    fun setButtonsEnabled(enable: Boolean)
    fun setEnableState(enable: Boolean, animate: Boolean)
    fun setToggleEnabled(enable: Boolean, animate: Boolean)
    fun showNetworkError()
    fun setServiceEnabled(enable: Boolean)
    fun showServiceError(enable: Boolean, details: String?)
    fun hideServiceLoading()
    fun setEnableDisplay(enable: Boolean)
}
