/*
 * Lists the screens that the parking-space presenter updates: loading and errors, the unpaid order
 * list or its empty state, and brand info with the charge-day flag.
 */
package app.ralnoro

import com.elrifen.BaseView
import com.elrifen.model.ParkingOrder
import com.elrifen.model.ParkingSpaceBrand

interface ParkingSpaceView : BaseView {

    fun showErrorMessage(message: String)

    fun showNetworkError()

    fun showSpaceList(list: List<ParkingOrder>)

    fun showEmptyView()

    fun showParkingSpaceBrand(parkingSpaceBand: ParkingSpaceBrand, chargeDay: Boolean)
}
