/*
 * Keeps a map from WorkGenerationalId to v_2 so that a present id always maps to the same wrapper:
 * lookups by id or WorkSpec create the wrapper on first use and reuse it afterwards. Single ids
 * can be checked or removed, or every generation of one workSpecId can be removed together. Every
 * access to the map holds the lock object a.
 */
package androidx.work.impl

import androidx.work.impl.model.generationalId

class w_2 {

    private val a = Any()
    private val b = mutableMapOf<androidx.work.impl.model.WorkGenerationalId, v_2>()

    fun a(id: androidx.work.impl.model.WorkGenerationalId): Boolean {
        synchronized(a) { return b.contains(id) }
    }

    fun b(id: androidx.work.impl.model.WorkGenerationalId): v_2? {
        return synchronized(a) { b.remove(id) }
    }

    fun c(workSpecId: String): List<v_2> {
        synchronized(a) {
            val result = mutableMapOf<androidx.work.impl.model.WorkGenerationalId, v_2>()

            b.entries.forEach { (key, value) ->
                if (key.workSpecId == workSpecId) {
                    result[key] = value
                }
            }
            // Entries are removed only after the loop ends, because removing from b while
            // iterating its entries would throw ConcurrentModificationException.
            result.keys.forEach { b.remove(it) }

            return result.values.toList()
        }
    }

    fun d(id: androidx.work.impl.model.WorkGenerationalId): v_2 {
        synchronized(a) {
            return b.getOrPut(id) { v_2(id) }
        }
    }

    fun e(spec: androidx.work.impl.model.WorkSpec): v_2 {
        return d(spec.generationalId())
    }
}
