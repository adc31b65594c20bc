/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package app.parkinglot.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
