/*
 * Wraps a no-argument callback so that invoking this object calls the callback through delegation.
 */
package app.parkinglot.ui

internal class CallbackInvoker(
        private val callback: () -> Unit
) : () -> Unit by callback
