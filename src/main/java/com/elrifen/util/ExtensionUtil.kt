/*
 * Small helpers that check whether a context is alive and convert strings, JSON arrays, epoch
 * times and numbers. The color parsers log failures through Timber and return a fallback instead
 * of throwing.
 */
package com.elrifen.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.Patterns
import androidx.core.graphics.ColorUtils
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONArray
import timber.log.Timber

object ExtensionUtil {
    fun isActive(context: Context?): Boolean {
        if (context == null) return false
        if (context is Application) return true // The application context is always alive.
        if (context is Activity) {
            return !(context.isDestroyed || context.isFinishing)
        }
        // Other contexts, including wrappers around an activity, are not unwrapped and count as
        // active.
        return true
    }

    fun String.isUrl(): Boolean {
        return Patterns.WEB_URL.matcher(this).matches()
    }

    fun String.toARGB(): Int {
        return try {
            Color.parseColor(this)
        } catch (e: Exception) {
            Timber.e(e, "Error color value: $this")
            // Zero is fully transparent black, returned on any parse failure.
            0
        }
    }

    fun JSONArray.toStringArray(): Array<String> {
        val arr = Array(length()) { "" }
        repeat(arr.size) {
            val string: String = optString(it)
            arr[it] = string
        }
        return arr
    }

    fun Int.toDate(inFormat: CharSequence = "yyyy-MM-dd"): CharSequence {
        // Treats the Int as epoch seconds; multiplying by 1000L widens to Long, so values above
        // about 2,147,483 seconds don't overflow Int.
        return (this * 1000L).toDate(inFormat)
    }

    fun Long.toDate(inFormat: CharSequence = "yyyy-MM-dd"): CharSequence {
        return DateFormat.format(inFormat, this)
    }

    fun Int.toNumberFormat(): String {
        return NumberFormat.getNumberInstance(Locale.US).format(this)
    }

    fun Long.toNumberFormat(): String {
        return NumberFormat.getNumberInstance(Locale.US).format(this)
    }

    fun String.toRGB(): Int {
        return try {
            // Alpha is forced to opaque, so "#80FF0000" gives 0xFFFF0000; on failure -0x1, which
            // is opaque white, is returned.
            ColorUtils.setAlphaComponent(Color.parseColor(this), 0xFF)
        } catch (e: Exception) {
            Timber.e(e, "Error color value: $this")
            -0x1
        }
    }
}
