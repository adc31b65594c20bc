/*
 * Darkens the image under a translucent black filter while a finger is down, and clears it on lift
 * or cancel; the view listens to its own touches.
 */
package com.elrifen.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image button that darkens while pressed.
 */
class DarkerEffectView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs), View.OnTouchListener {

    init {
        setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> setColorFilter(Color.argb(80, 0, 0, 0))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> clearColorFilter()
        }
        // Returning false lets the view's own touch handling run, so clicks still fire.
        return false
    }
}
