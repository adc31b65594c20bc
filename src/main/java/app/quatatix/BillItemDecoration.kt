/*
 * Adds vertical spacing around bill rows in a RecyclerView: the first row gets a larger top gap
 * than the others, and every row gets the same small bottom gap.
 */
package app.quatatix

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.util.LayoutUtil

class BillItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each call converts dp to pixels and truncates to whole pixels.
        val topSpacing = LayoutUtil.dp2px(3f).toInt()
        val firstTopSpacing = LayoutUtil.dp2px(8f).toInt()
        val bottomSpacing = LayoutUtil.dp2px(1f).toInt()

        val position = parent.getChildAdapterPosition(view)
        // Position 0 gets 8dp above it. Any other position, including NO_POSITION (-1), gets 3dp.
        if (position == 0) {
            outRect.set(0, firstTopSpacing, 0, bottomSpacing)
        } else {
            outRect.set(0, topSpacing, 0, bottomSpacing)
        }
    }
}
