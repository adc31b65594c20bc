/*
 * Holds a no-argument action and runs it on each invoke by delegating the function type to it.
 */
package app.parkinglot.ui

internal class ActionRunner(
    private val action: () -> Unit
) : () -> Unit by action
