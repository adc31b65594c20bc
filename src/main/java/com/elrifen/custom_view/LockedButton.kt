package com.elrifen.custom_view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Button whose submit listener is locked for a second after each run, so a double tap submits
 * once.
 */
class LockedButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {

    private var lastSubmitAt = 0L

    fun setOnSubmitListener(onSubmit: () -> Unit) {
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastSubmitAt >= 1000L) {
                lastSubmitAt = now
                onSubmit()
            }
        }
    }
}
