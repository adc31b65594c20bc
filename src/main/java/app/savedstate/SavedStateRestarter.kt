/*
 * Owns a SavedStateRegistry for an owner and attaches it to the owner's lifecycle with a Recreator
 * observer. register must run while the lifecycle is still INITIALIZED. performRestore registers
 * first if that has not happened, and performSave writes the registry into the given bundle.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateRestarter private constructor(private val owner: SavedStateRegistryOwner) {

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner) =
            SavedStateRestarter(owner)
    }

    private var registered: Boolean = false

    val controller: SavedStateRegistry = SavedStateRegistry()

    fun register() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        controller.performAttach(lifecycle)
        registered = true
    }

    fun performRestore(bundle: Bundle?) {
        if (!registered) {
            register()
        }
        val lifecycle = owner.lifecycle
        // Restoring is allowed only in the INITIALIZED and CREATED states, before the owner
        // reaches STARTED.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        controller.performRestore(bundle)
    }

    fun performSave(outBundle: Bundle) {
        controller.performSave(outBundle)
    }
}
