/*
 * Calls a subclass's onLoadMore when scrolling settles with the last visible item at the end of
 * the list, for linear, grid or staggered-grid layout managers. onScrolled records the highest
 * last-visible adapter position, and onScrollStateChanged compares it with the item count when the
 * state turns idle. The layout type is detected on the first scroll and cached for later ones. No
 * flag blocks repeats: each idle state at the end fires onLoadMore again.
 */
package app.paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LayoutScrollListener : RecyclerView.OnScrollListener() {

    private enum class LayoutType {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Null until the first onScrolled; once set it is not detected again, so later scrolls reuse
     * the first layout manager's type.
     */
    private var layoutType: LayoutType? = null
    /**
     * Allocated on the first staggered scroll, sized from sglm.getSpanCount(), and reused on later scrolls,
     * so its size stays fixed.
     */
    private var spanPositions: IntArray? = null
    /**
     * 0 before any scroll, so with an item count of 1, an idle state can already fire onLoadMore.
     */
    private var lastPosition = 0
    /**
     * Holds the latest newState; only onScrollStateChanged reads it.
     */
    private var scrollState = 0

    /**
     * positions must be non-empty, since positions[0] seeds the maximum; for spans reporting [7,
     * 9, -1] it returns 9.
     */
    private fun findMax(positions: IntArray): Int {
        var max = positions[0]
        for (value in positions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        scrollState = newState
        val layoutManager = recyclerView.layoutManager!!
        val childCount = layoutManager.getChildCount()
        val totalItemCount = layoutManager.getItemCount()
        // With 20 items, idle at lastPosition 19 fires and 18 does not; childCount 0 never fires.
        if (childCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastPosition >= totalItemCount - 1) {
            onLoadMore()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (layoutType == null) {
            layoutType = when (layoutManager) {
                is LinearLayoutManager -> LayoutType.LINEAR
                is GridLayoutManager -> LayoutType.GRID
                is StaggeredGridLayoutManager -> LayoutType.STAGGERED_GRID
                else -> throw RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are " +
                                "LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager")
            }
        }
        when (layoutType) {
            LayoutType.LINEAR -> lastPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            LayoutType.GRID -> lastPosition = (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            LayoutType.STAGGERED_GRID -> {
                val sglm = layoutManager as StaggeredGridLayoutManager
                var lastPositions = spanPositions
                if (lastPositions == null) {
                    lastPositions = IntArray(sglm.getSpanCount())
                    spanPositions = lastPositions
                }
                // Each span ends at a different item, so the list end is the largest last-visible
                // position across spans.
                sglm.findLastVisibleItemPositions(lastPositions)
                lastPosition = findMax(lastPositions)
            }
            else -> throw RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are " +
                                "LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager")
        }
    }

    /**
     * Invoked on every idle state that meets the end condition, so a load already running can be
     * requested again.
     */
    abstract fun onLoadMore()
}
