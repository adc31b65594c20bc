/*
 * A text view that, when constructed, reads four drawables from its VectorTextView styled
 * attributes and sets them as the left, top, right and bottom compound drawables at their
 * intrinsic sizes.
 */
package com.elrifen.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elrifen.parkinglot.R

class VectorTextView(context: Context, attrs: AttributeSet)
    : AppCompatTextView(context, attrs) {

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VectorTextView)
            // The drawables are read by index, so they depend on the order of attributes in the
            // styleable array.
            val drawableEnd = typedArray.getDrawable(2)
            val drawableStart = typedArray.getDrawable(1)
            val drawableBottom = typedArray.getDrawable(0)
            val drawableTop = typedArray.getDrawable(3)
            setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom)
            typedArray.recycle()
        }
    }
}
