package app.parkinglot.view

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A URLSpan that draws without underline, in its pressed color while the flag from
 * UrlSpanMovementMethod is set and in its normal color otherwise.
 */
class ColorUrlSpan (url: String, private val normalColor: Int, private val pressedColor : Int) : URLSpan(url) {
    private var pressed = false
    fun setPressed(pressed:Boolean){
        this.pressed = pressed
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (pressed) pressedColor else normalColor
        ds.isUnderlineText = false
    }
}
