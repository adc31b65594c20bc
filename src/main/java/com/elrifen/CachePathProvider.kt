/*
 * Computes a path once, at construction, through the subclass's computePath.
 */
package com.elrifen

import android.content.Context

abstract class CachePathProvider<T>(context: Context) {
    val path = computePath(context)

    abstract fun computePath(context: Context): String
}
