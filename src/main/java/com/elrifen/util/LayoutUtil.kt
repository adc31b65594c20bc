/*
 * Converts between dp and pixels with the system display metrics and draws any drawable into a
 * bitmap. Every result here rests on metrics read once, when the object is first used.
 */
package com.elrifen.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics

object LayoutUtil {
    /**
     * screenWidth and screenHeight are plain Ints copied from these metrics at initialization, so
     * they keep those values afterwards.
     */
    private val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels

    fun px2dp(px: Float): Float {
        return px / displayMetrics.density
    }

    /**
     * Example: at density 2.0, 16dp gives 32px.
     */
    fun dp2px(dp: Float): Float {
        return dp * displayMetrics.density
    }

    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        var bitmap: Bitmap?
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap!!)
        // The bounds must match the canvas, or the drawable draws at whatever bounds it already
        // had.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
