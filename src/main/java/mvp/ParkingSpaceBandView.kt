/*
 * View contract that receives the parking space brand list to display.
 */
package mvp

import com.elrifen.BaseView
import com.elrifen.model.ParkingSpaceBrand

interface ParkingSpaceBandView : BaseView {

    fun showParkingSpaceBands(bands: List<ParkingSpaceBrand>)
}
