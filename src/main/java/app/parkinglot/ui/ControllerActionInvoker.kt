/*
 * No-argument callback that asks the detail view to end parking through callEndParking when
 * invoked.
 */
package app.parkinglot.ui

internal class ControllerActionInvoker(
        private val parent: ParkingLotDetailView
) : () -> Unit {

    override fun invoke() {
        parent.callEndParking()
    }
}
