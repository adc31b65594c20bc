/*
 * Stores a view's saved-state registry owner in the tag the savedstate library reads, or clears it
 * with null.
 */
package app.savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

fun View.setRestarter(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
