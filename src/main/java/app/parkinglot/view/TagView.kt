package app.parkinglot.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.elrifen.parkinglot.R
import com.elrifen.util.ImageUtil
import com.elrifen.util.LayoutUtil

/**
 * A single-line, centred, toggleable tag. A click flips its selected state, which swaps the
 * background and the text color through state lists. The click then reports the change through
 * onTagSelected and retints any end compound drawable to match.
 */
class TagView(context: Context) : AppCompatTextView(context) {
    /**
     * By default this does nothing. It receives this view, its text, its tag object and the new
     * selected state.
     */
    var onTagSelected: (TagView, CharSequence, Any?, Boolean) -> Unit = { _, _, _, _ -> }

    init {
        val drawable = StateListDrawable()
        // The old background fades out over 200 ms when the selected state changes.
        drawable.setExitFadeDuration(200)
        drawable.addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(getContext(), R.drawable.tagview_back_selected))
        // The empty state set matches every state and the first match wins, so it must come after
        // state_selected.
        drawable.addState(intArrayOf(), ContextCompat.getDrawable(getContext(), R.drawable.tagview_back))
        background = drawable
        maxLines = 1
        // White text when selected and pk_blue otherwise, using the same first-match order.
        val sl = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.WHITE, ContextCompat.getColor(getContext(), R.color.pk_blue)))
        setTextColor(sl)
        val padding = resources.getDimensionPixelOffset(R.dimen.tag_vew_padding)
        setPadding(padding, 0, padding, 0)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        gravity = Gravity.CENTER
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutUtil.dp2px(38f).toInt())
        setOnClickListener {
            isSelected = !isSelected
            onTagSelected.invoke(this, text, tag, isSelected)
            // Index 2 is the right-hand drawable; it is tinted to match the text color for the new
            // state.
            if (compoundDrawables[2] != null) {
                ImageUtil.setTint(compoundDrawables[2], ContextCompat.getColor(getContext(), if (isSelected) android.R.color.white else R.color.pk_blue))
            }
        }
    }
}
