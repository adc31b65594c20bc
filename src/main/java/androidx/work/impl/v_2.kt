package androidx.work.impl

/**
 * Holds the id given at construction; it never changes.
 */
class v_2(private val id: j1.m_2) {

    fun a(): j1.m_2 {
        return id
    }
}
