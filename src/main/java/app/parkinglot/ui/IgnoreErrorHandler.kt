/*
 * Singleton error callback that accepts a Throwable and discards it without taking any action.
 */
package app.parkinglot.ui

internal object IgnoreErrorHandler : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // do nothing
    }
}
