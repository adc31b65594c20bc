/*
 * Provides drawable coloring helpers and a blocking HTTP bitmap download. setColorFilter chooses
 * its API by platform level, setTint mutates before tinting, and getBitmapFromURL returns null on
 * I/O errors.
 */
package com.elrifen.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.graphics.drawable.DrawableCompat
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object ImageUtil {
    fun setColorFilter(drawable: Drawable, colorFilter: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(colorFilter, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setTint(drawable: Drawable, color: Int) {
        // mutate gives this drawable its own state, so the tint doesn't spread to other drawables
        // loaded from the same resource.
        drawable.mutate()
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, color)
    }

    fun getBitmapFromURL(url: String?): Bitmap? {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val input: InputStream = connection.inputStream

                // use closes the stream before the finally block disconnects; decodeStream yields
                // null when the data isn't a decodable image.
                return input.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            return null
        }
    }
}
