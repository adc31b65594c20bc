package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class DynamicTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    /**
     * Shrinks the text size a pixel at a time until one line of text fits the view's width.
     */
    fun fitTextToWidth() {
        val available = width - paddingLeft - paddingRight
        while (available > 0 && textSize > 1f && paint.measureText(text.toString()) > available) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1f)
        }
    }
}
