/*
 * Draws a solid colored strip under each item of a RecyclerView. The color and height resources
 * are resolved once in init through AF.appContext. getItemOffsets reserves dividerHeight pixels
 * below every item, and onDraw paints the strip into that space, following each child's vertical
 * translation.
 */
package app.parkinglot.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.parkinglot.AF
import kotlin.math.roundToInt

open class DividerDecoration(@ColorRes private val color: Int, @DimenRes dividerHeightRes: Int) : RecyclerView.ItemDecoration() {

    private val divider: Drawable
    private val dividerHeight: Int
    private val bounds = Rect()

    init {
        divider = ColorDrawable(ContextCompat.getColor(AF.appContext, color))
        val res = AF.appContext.resources
        dividerHeight = res.getDimensionPixelSize(dividerHeightRes)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item, including the last, gets bottom space; the result of the super call is
        // overwritten.
        outRect.set(0, 0, 0, dividerHeight)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding the strips stop at the padding and drawing is clipped to the padded
        // area. save and restore keep that clip from reaching later drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The decorated bounds include the offset, so the strip fills it. A decorated bottom
            // of 200, translationY 0.4 (which rounds to 0) and dividerHeight 2 cover 198 to 200.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - dividerHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        canvas.restore()
    }

}
