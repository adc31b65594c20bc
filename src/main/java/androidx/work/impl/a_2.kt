/*
 * Returns the directory whose files Android excludes from automatic backup.
 */
package androidx.work.impl

import android.content.Context
import java.io.File

object a_2 {

    fun a(context: Context): File {
        return context.noBackupFilesDir
    }
}
