/*
 * Holds a prefixed log tag and the SQLite companion-file suffixes, returned by a() and b().
 */
@file:JvmName("b0_2")

package androidx.work.impl

private val a: String = androidx.work.Logger.tagWithPrefix("WrkDbPathHelper")

private val b = arrayOf("-journal", "-shm", "-wal")

fun a(): Array<String> {
    return b
}

fun b(): String {
    return a
}
