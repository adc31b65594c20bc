/*
 * An abstract ClickableSpan whose text color and background switch between normal and pressed
 * values, following the flag that ClickSpanMovementMethod sets; subclasses supply onClick.
 */
package app.parkinglot.view

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColorClickableSpan(private val normalColor : Int, private val pressedColor : Int, private val pressedBgColor : Int = Color.TRANSPARENT) : ClickableSpan() {
    private var pressed = false
    fun setPressed(pressed:Boolean){
        this.pressed = pressed
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (pressed) pressedColor else normalColor
        ds.bgColor = if (pressed) pressedBgColor else Color.TRANSPARENT
        ds.isUnderlineText = false
    }
}
