/*
 * Callback that rebinds the detail view to its current parkingLot when invoked.
 */
package app.parkinglot.ui

internal class ReloadInvoker(
        private val parent: ParkingLotDetailView
) : () -> Unit {

    override fun invoke() {
        parent.bindParkingLot(parent.parkingLot)
    }
}
