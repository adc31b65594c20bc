/*
 * Gathers device and app identity values for reports such as the customer-service email footer.
 * The Build fields are read once, when the object initializes. serialNumber and localeDefault are
 * getters, recomputed on every access, and on Android O and later serialNumber goes through a
 * blocking Firebase call.
 */
package com.elrifen.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.google.firebase.installations.FirebaseInstallations
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

object DeviceUtil {

    val deviceName: String = Build.DEVICE
    val deviceManufacturer: String = Build.MANUFACTURER
    val OSVersion: String = Build.VERSION.RELEASE
    const val appCode: Int = 2001061727
    const val appVersion: String = "7.15.18"
    const val OS: String = "android"

    fun isTablet(context: Context): Boolean {
        return try {
            val screenLayout: Int = context.resources.configuration.screenLayout
            // Masking keeps only the size bits, so large and xlarge screens count as tablets; any
            // failure reading the configuration yields false.
            screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        } catch (e: Exception) {
            false
        }
    }

    @SuppressLint("HardwareIds")
    @Suppress("DEPRECATION")
    private fun getBuildSerial(): String = Build.SERIAL

    val serialNumber: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getInstallationId()
        } else {
            getBuildSerial()
        }

    val localeDefault: Locale
        get() = Locale.getDefault(Locale.Category.DISPLAY)

    // Falls back to the build serial when the Firebase installation ID can't be fetched.
    private fun getInstallationId(): String = runBlocking {
        // runBlocking holds the calling thread until the installation ID task finishes, so reading
        // serialNumber on the main thread waits on Firebase.
        try {
            FirebaseInstallations.getInstance().id.await()
        } catch (e: Exception) {
            getBuildSerial()
        }
    }
}
