/*
 * Stores and looks up files by key inside the app's cache directory.
 */
package com.elrifen

import android.content.Context
import java.io.File

class FileCache(context: Context): CachePathProvider<File>(context) {
    override fun computePath(context: Context): String {
        return context.cacheDir.absolutePath
    }

    /**
     * Returns null when no file named key exists under the cache path.
     */
    fun getFile(key: String): File? {
        return if (File(path, key).exists()) {
            File(path, key)
        } else null
    }

    /**
     * If value is already the cache file, it is only created; otherwise it is copied over any
     * existing entry and the source is deleted. Failures are printed and swallowed.
     */
    fun putFile(key: String, value: File) {
        try {
            val file = File(path, key)
            if (file.exists() && value.absolutePath != file.absolutePath) {
                file.delete()
            }
            if (value.absolutePath == file.absolutePath) {
                value.createNewFile()
            } else {
                value.copyTo(file, true)
                file.createNewFile()
                value.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
