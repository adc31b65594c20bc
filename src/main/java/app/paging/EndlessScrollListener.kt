package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Set to true when onLoadMore fires; reset() clears it.
     */
    private var loading = false

    private var lastVisiblePosition = 0

    var onLoadMore: () -> Unit = {}

    fun reset() {
        loading = false
    }

    /**
     * Fires onLoadMore when the scroll state becomes idle with lastVisiblePosition at or past
     * itemCount - 1, e.g. position 19 or later when itemCount is 20.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager!!
        val childCount = layoutManager.getChildCount()
        val itemCount = layoutManager.getItemCount()
        // Load more once scrolling has stopped on the last item
        if (!loading && childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount - 1) {
            loading = true
            onLoadMore()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Other layout managers leave lastVisiblePosition at its last value, initially 0.
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        }
    }
}
