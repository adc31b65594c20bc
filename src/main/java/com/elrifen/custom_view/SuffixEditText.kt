/*
 * An edit text that shows a fixed piece of text as a compound drawable on its left or right edge.
 * setSuffix stores the text and places an inner Drawable in the matching slot. That drawable sizes
 * itself from the view's paint when created. On each draw it paints the text in the hint color
 * while the field is empty, or in the text color otherwise, chosen for the current drawable state.
 */
package com.elrifen.custom_view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SuffixEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    var suffix: String? = null
        private set

    /**
     * Any position other than POSTFIX, that is PREFIX, uses the left slot; setCompoundDrawables
     * keeps the drawable's existing bounds, which SuffixDrawable's init sets.
     */
    fun setSuffix(text: String, suffix: SuffixPosition) {
        this.suffix = text
        if (suffix == SuffixPosition.POSTFIX) {
            setCompoundDrawables(null, null, SuffixDrawable(text), null)
        } else {
            setCompoundDrawables(SuffixDrawable(text), null, null, null)
        }
    }

    // 没有输入时用提示文字的颜色
    private fun getColorStateList(): ColorStateList {
        return if (length() == 0) hintTextColors else textColors
    }

    enum class SuffixPosition { PREFIX, POSTFIX }

    // 把前缀或后缀文字画成一个Drawable
    private inner class SuffixDrawable(private val text: String) : Drawable() {

        init {
            // Width is the measured text plus 2 px and height is the text size, so a 12.4 px text
            // width at 40 px text size gives bounds of 14 x 40.
            setBounds(0, 0, paint.measureText(text).toInt() + 2, textSize.toInt())
        }

        @SuppressLint("WrongConstant")
        override fun getOpacity(): Int {
            return 0
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        override fun setAlpha(alpha: Int) {}

        override fun draw(canvas: Canvas) {
            val paint = this@SuffixEditText.paint
            // 按当前状态取文字颜色
            paint.color = getColorStateList().getColorForState(this@SuffixEditText.drawableState, Color.TRANSPARENT)
            // The y position is the first line's baseline from getLineBounds, offset by the canvas
            // clip top.
            canvas.drawText(text, 0f, getLineBounds(0,null).toFloat() + canvas.clipBounds.top, paint)
        }
    }
}
