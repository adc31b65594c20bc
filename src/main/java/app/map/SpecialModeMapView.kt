package app.map

import com.elrifen.BaseView
import com.elrifen.model.ParkingMarker

/**
 * Host of the special-mode map when it is opened by a parking lot id.
 */
interface SpecialModeMapView : BaseView {

    fun showSpecialModeMap(parkingMarker: ParkingMarker)

    fun showEmptyView()
}
