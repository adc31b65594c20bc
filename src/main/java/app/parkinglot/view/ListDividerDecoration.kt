/*
 * Draws the theme's list divider after each visible child of a RecyclerView and reserves the same
 * amount of space in each item's offsets. The drawable is read once, from
 * android.R.attr.listDivider, at construction. VERTICAL means a vertical list with horizontal bars
 * below each child. HORIZONTAL puts vertical bars to the right of each child.
 */
package app.parkinglot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ListDividerDecoration internal constructor(context: Context, orientation:Int) : RecyclerView.ItemDecoration() {

    private val divider:Drawable?
    private var orientation:Int = DividerItemDecoration.HORIZONTAL

    init {
        // ATTRS has one entry, so index 0 is listDivider, and recycle returns the TypedArray to
        // the system pool.
        val attributes = context.obtainStyledAttributes(ATTRS)
        divider = attributes.getDrawable(0)
        attributes.recycle()
        setOrientation(orientation)
    }

    private fun setOrientation(orientation:Int){
        // Any value other than HORIZONTAL or VERTICAL throws IllegalArgumentException.
        require(!(orientation != DividerItemDecoration.HORIZONTAL && orientation != DividerItemDecoration.VERTICAL)) { "invalid orientation" }
        this.orientation = orientation
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        if (this.orientation == DividerItemDecoration.VERTICAL) {
            drawHorizontalDividers(c, parent)
        } else {
            drawVerticalDividers(c, parent)
        }
    }

    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts past the child's right margin and adds translationX, so bars follow animating
            // items; each bar spans the parent's height inside its padding.
            val left = child.right + params.rightMargin + child.translationX.roundToInt()
            val right = left + divider!!.intrinsicWidth
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // For example, child bottom 200, margin 8 and translation 0 give a bar from 208 down
            // to 208 plus the drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin + child.translationY.roundToInt()
            val bottom = top + divider!!.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    /**
     * Reserves the divider's height below each item, or its width to the right, which is the strip
     * the draw methods paint into.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        if (this.orientation == DividerItemDecoration.VERTICAL) {
            outRect[0, 0, 0] = divider!!.intrinsicHeight
        } else {
            outRect[0, 0, divider!!.intrinsicWidth] = 0
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
