/*
 * Shows HTML-derived text with restyled links, plus an expand image that switches the text view's
 * line limit between 20 and 5. Attributes from the XML supply the starting text. A check posted
 * after layout decides whether the image shows; when it does, an ellipsis is inserted after the
 * fifth line. Each click swaps the limit and rotates the image through 180 degrees. Collapsing
 * re-adds the ellipsis, and expanding restores the text saved in fullText.
 */
package com.elrifen.custom_view

import android.animation.ValueAnimator
import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.parkinglot.view.ColorUrlSpan
import app.parkinglot.view.UrlSpanMovementMethod
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.CreditCardDescriptionBinding
import com.elrifen.util.TextUtil

class CreditCardDescription
constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding =
        CreditCardDescriptionBinding.inflate(LayoutInflater.from(getContext()), this, true)

    // Text read from styleable index 3 and handed to setText during construction.
    private var rawText: String? = null
    // Resource id of android:textColor from the XML, or 0 when the attribute is absent or not a
    // reference.
    private var textColorResId = 0
    // Text as it was before showTruncatedText inserted its ellipsis; null until truncation has
    // happened once.
    private var fullText: CharSequence? = null

    init {
        readAttributes(context, attrs)
    }

    private fun showTruncatedText() {
        val text = binding.text.text
        // Index 4 is the fifth line, and the ellipsis is appended to it; the text keeps its spans.
        var end = binding.text.layout.getLineEnd(4)
        // A fifth line ending in a newline gets the ellipsis before the newline, so it stays on
        // that line. For example, an end of 120 with text[119] == '\n' inserts at 119.
        if (end > 0 && text[end - 1] == '\n') end--
        fullText = text
        binding.text.text = SpannableStringBuilder(text).insert(end, "...")
    }

    // Splits the laid-out text into one string per visual line, using each line's end offset, with
    // newlines removed. Returns an empty list when the view or its layout is null.
    private fun getTextLines(textView: TextView?): MutableList<String> {
        val textLines = ArrayList<String>()
        val layout: Layout? = textView?.layout
        if (layout != null) {
            val lineCount = layout.lineCount
            val text = layout.text
            var lastEnd = 0
            for (i in 0 until lineCount) {
                val end = layout.getLineEnd(i)
                textLines.add(text.subSequence(lastEnd, end).toString().replace("\n", ""))
                lastEnd = end
            }
        }

        return textLines
    }

    private fun stripEllipsis() {
        // The text held before showTruncatedText added its ellipsis is restored.
        fullText?.let { binding.text.text = it }
    }

    // Runs from init. The text is applied first, then the expand check is posted so it runs once
    // the text view has a layout and a real line count.
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        textColorResId = attrs.getAttributeResourceValue(
            "http://schemas.android.com/apk/res/android",
            "textColor",
            0
        )
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwoRowItem)
        val count = typedArray.indexCount
        for (i in 0 until count) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                // text attribute
                3 -> rawText = typedArray.getString(attr)
                else -> {
                }
            }
        }

        typedArray.recycle()

        setText(rawText)

        setTextColor(textColorResId)

        binding.text.post {
            updateExpandButton(this)
        }

        binding.imageExpand.setOnClickListener {
            onExpandClicked(this, it)
        }
    }

    private fun updateExpandButton(card: CreditCardDescription) {
        // More than five laid-out lines means content is hidden at five, so the ellipsis and the
        // image are shown; otherwise GONE removes the image from the layout.
        if (card.binding.text.lineCount > 5) {
            card.showTruncatedText()
            card.binding.imageExpand.visibility = View.VISIBLE
        } else {
            card.binding.imageExpand.visibility = View.GONE
        }
    }

    private fun onExpandClicked(card: CreditCardDescription, v: View) {
        // Only a limit of exactly 20 counts as expanded; any other value, including one set in the
        // XML, makes the click expand.
        if (card.binding.text.maxLines == 20) {
            // show truncated
            card.showTruncatedText()
            card.binding.text.maxLines = 5

            // 180 to 360 turns the image back upright, since 360 looks the same as 0.
            val animator = ValueAnimator.ofInt(180, 360)
            animator.addUpdateListener {
                applyExpandRotation(card, it)
            }
            animator.start()

        } else {
            card.binding.text.maxLines = 20

            // 0 to 180 turns the image upside down while expanded.
            val animator = ValueAnimator.ofInt(0, 180)
            animator.addUpdateListener {
                applyCollapseRotation(card, it)
            }
            animator.start()
            card.stripEllipsis()
        }
    }

    private fun applyExpandRotation(card: CreditCardDescription, animation: ValueAnimator) {
        card.binding.imageExpand.rotation = (animation.animatedValue as Int).toFloat()
    }

    private fun applyCollapseRotation(card: CreditCardDescription, animation: ValueAnimator) {
        card.binding.imageExpand.rotation = (animation.animatedValue as Int).toFloat()
    }

    // Swaps each URLSpan for a ColorUrlSpan over the same range, carrying the url and the normal
    // and pressed link colors.
    private fun styleLinks(view: TextView) {
        val text = view.text
        val sb = SpannableString(text)
        val list = sb.getSpans(0, sb.length, URLSpan::class.java)
        for (span in list) {
            val start = sb.getSpanStart(span)
            val end = sb.getSpanEnd(span)
            sb.removeSpan(span)
            val url = span.url
            val normalColor = ContextCompat.getColor(context, R.color.pk_blue)
            val pressColor = ContextCompat.getColor(context, R.color.link_press)
            sb.setSpan(ColorUrlSpan(url, normalColor, pressColor), start, end, 0)
        }
        view.text = sb
    }

    // A null text is ignored and the current text stays. When the view is already laid out, the
    // expand check is posted again. Before layout, the check posted from readAttributes covers it.
    fun setText(text: String?) {
        if (text != null) {
            binding.text.text = text
            val value = TextUtil.fromHtml(text)
            binding.text.text = value
            binding.text.movementMethod = UrlSpanMovementMethod()
            styleLinks(binding.text)
            if (ViewCompat.isLaidOut(binding.text)) {
                binding.text.post { updateExpandButton(this) }
            }
        }
    }

    fun setTextColor(color: Int) {
    }
}
