/*
 * View helpers: a text-change listener that forwards only afterTextChanged, and a list of a
 * ViewGroup's direct children.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

fun EditText.addAfterTextChangedListener(action: (Editable?) -> Unit) {
    // Each call adds a new watcher and returns no handle, so it cannot be removed later.
    addTextChangedListener(
        object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                action.invoke(editable)
            }
            
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
            
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    )
}

/**
 * Built anew on every access, in index order; empty when there are no children.
 */
val ViewGroup.childViews: List<View>
    get() = (0 until this.childCount).map { this.getChildAt(it) }
