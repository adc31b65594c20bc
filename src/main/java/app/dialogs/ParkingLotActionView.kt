/*
 * Callbacks a parking-lot action screen exposes: coordinates, address, dismiss, refresh, reset.
 */
package app.dialogs

import com.elrifen.BaseView

interface ParkingLotActionView : BaseView {
    fun getLat(): Double
    fun getLng(): Double
    fun getAddress(): String?
    fun dismiss()
    fun refresh()
    fun reset()
}
