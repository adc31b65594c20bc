/*
 * Wraps a WorkGenerationalId and hands it back unchanged from a().
 */
package androidx.work.impl

class v_2(private val id: androidx.work.impl.model.WorkGenerationalId) {

    fun a(): androidx.work.impl.model.WorkGenerationalId {
        return id
    }
}
