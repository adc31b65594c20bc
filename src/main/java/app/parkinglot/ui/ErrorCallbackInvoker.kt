/*
 * Adapts an optional no-argument callback into an error handler that ignores the Throwable and
 * runs the callback only if it is present.
 */
package app.parkinglot.ui

internal class ErrorCallbackInvoker(
        private val callback: (() -> Unit)?
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        callback?.invoke()
    }
}
