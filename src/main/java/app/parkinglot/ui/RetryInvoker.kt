/*
 * Callback that asks the detail view to refresh through updateUi when invoked.
 */
package app.parkinglot.ui

internal class RetryInvoker(
        private val parent: ParkingLotDetailView
) : () -> Unit {

    override fun invoke() {
        parent.updateUi()
    }
}
