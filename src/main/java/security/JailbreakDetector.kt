package security

import android.os.Build
import java.io.File

/**
 * Root check run by the splash screen: the device counts as rooted when its build is signed with
 * test keys, or when a su binary or the Superuser app is found in the usual places.
 */
object JailbreakDetector {

    private val suPaths = listOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    )

    fun isJailbroken(): Boolean {
        val tags = Build.TAGS
        if (tags != null && tags.contains("test-keys")) {
            return true
        }
        return suPaths.any { File(it).exists() }
    }
}
