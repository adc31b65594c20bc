/*
 * Extensions that make one substring of a SpannableString clickable, with press colors and
 * optional underline, and then show it in a TextView that delivers clicks to the span.
 */
package app.ui2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import app.parkinglot.view.ClickSpanMovementMethod
import app.parkinglot.view.ColorClickableSpan

fun SpannableString.makeClickable(
    clickableString: String,
    clickCallback: () -> Unit,
    normalColor: Int,
    pressedColor: Int,
    underline: Boolean = true,
) {
    val source = this.toString()
    // Throws IllegalArgumentException when the substring is absent; only the first occurrence is
    // spanned, e.g. "terms" in "Read terms and terms" covers 5 to 10.
    require(source.contains(clickableString)) { "The source text does not contain the clickable string." }
    val unClickable = object : ColorClickableSpan(normalColor, pressedColor) {
        override fun onClick(widget: View) {
            clickCallback()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after super so this underline flag overrides whatever the parent span drew.
            ds.isUnderlineText = underline
        }
    }
    this.setSpan(
        unClickable,
        source.indexOf(clickableString),
        source.indexOf(clickableString) + clickableString.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun TextView.setSpannableText(spannableString: SpannableString) {
    text = spannableString
    // A transparent highlight hides the tap selection tint; a TextView needs a movement method to
    // deliver clicks to the span.
    highlightColor = Color.TRANSPARENT
    movementMethod = ClickSpanMovementMethod()
}
