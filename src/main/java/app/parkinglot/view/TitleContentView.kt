package app.parkinglot.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.elrifen.util.LayoutUtil

/**
 * A RelativeLayout row built in code, with a title and a content text aligned to the right edge.
 * Each text is capped at two lines and starts at 12 dp. Two of the color setters take packed color
 * ints; setTitleTextColor and setContentTextColor take color resource ids and resolve them through
 * ContextCompat.
 */
class TitleContentView(context: Context) : RelativeLayout(context) {
    private val titleView = TextView(context)
    private val contentView = TextView(context)
    init {
        // LinearLayout params with centre-vertical gravity and a 7 dp top margin, which take
        // effect when the row sits in a LinearLayout.
        val containerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        containerParams.gravity = Gravity.CENTER_VERTICAL
        containerParams.topMargin = LayoutUtil.dp2px(7f).toInt()
        layoutParams = containerParams

        titleView.maxLines = 2
        setTitleTextSize(12f)

        contentView.maxLines = 2
        setContentTextSize(12f)

        val titleParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView.layoutParams = titleParams

        val contentParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only the content is pinned to the right; the title keeps the default top-left position.
        contentParams.addRule(ALIGN_PARENT_RIGHT)
        contentView.layoutParams = contentParams

        addView(titleView)
        addView(contentView)
    }

    /**
     * The size is converted from dp, and the top and bottom padding are reset to 0.
     */
    fun setHorizontalPadding(size:Float){
        val padding = LayoutUtil.dp2px(size).toInt()
        setPadding(padding,0,padding,0)
    }

    fun setTextColors(@ColorInt titleColor:Int, @ColorInt contentColor: Int){
        titleView.setTextColor(titleColor)
        contentView.setTextColor(contentColor)
    }
    fun setTitleText(title: String?){
        titleView.text = title
    }
    fun setTitleTextSize(size:Float){
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size)
    }

    fun setContentText(content: String?){
        contentView.text = content
    }
    fun setContentTextSize(size:Float){
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size)
    }
    /**
     * Takes a color resource id, not a color int as setTextColors does.
     */
    fun setTitleTextColor(color: Int){
        titleView.setTextColor(ContextCompat.getColor(context,color))
    }
    fun setContentTextColor(color: Int){
        contentView.setTextColor(ContextCompat.getColor(context,color))
    }
}
