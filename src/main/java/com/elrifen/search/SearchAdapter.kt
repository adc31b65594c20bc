/*
 * Backs a swipeable RecyclerView list of Place items followed by one extra trailing row. The Place
 * subclass at each position picks the view type and holder. Binding asks FavoritesRepository
 * whether the place is saved, sets the labels, and sends save, delete and row clicks to
 * onOptionClickListener. showAutoResult and showHistory replace the whole list, updateKeyword
 * clears it, and updateView redraws one row. swipeListener remembers the last opened SwipeLayout
 * so closeSwipeLayout can shut it from outside.
 */
package com.elrifen.search

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.favorites.FavoritePoi
import com.elrifen.parkinglot.R
import com.elrifen.repositories.FavoritesRepository
import com.elrifen.util.LayoutUtil
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import io.reactivex.Observable
class SearchAdapter(private val context: Context) : RecyclerSwipeAdapter<SearchAdapter.SimpleViewHolder>() {
    /**
     * While this is null, taps on save, delete and rows do nothing.
     */
    var onOptionClickListener: OnOptionClickListener? = null
    /**
     * Each position i below places.size shows places[i]; the position equal to the size is the
     * trailing row.
     */
    private val places = mutableListOf<Place>()
    private var favoriteRepository : FavoritesRepository
    /**
     * Only the most recently opened row is kept, so an earlier row that is still open is not
     * closed by closeSwipeLayout.
     */
    private var mSwipeLayout: SwipeLayout? = null

    private val swipeListener = object : SimpleSwipeListener() {
        override fun onOpen(layout: SwipeLayout) {
            mSwipeLayout = layout
        }
    }

    init {
        favoriteRepository = FavoritesRepository(context)
    }

    /**
     * Returns the first place whose id equals placeId, or null if none matches. blockingGet runs
     * the stream on the calling thread.
     */
    private fun filterPlaceData(placeId: String): Place? {
        val filteredPlaces = Observable.fromIterable(places)
            .filter { place -> place.id == placeId }.toList().blockingGet()
        return if (filteredPlaces.isNotEmpty()) filteredPlaces[0] else null
    }

    fun closeSwipeLayout() {
        mSwipeLayout?.close()
    }

    override fun getItemCount(): Int {
        // The count is one more than the list size to make room for the trailing row, so an empty
        // list still gives a count of 1.
        return places.size + 1
    }

    /**
     * Example: with three places, positions 0 to 2 take the type of their subclass and position 3
     * is TYPE_BOTTOM.
     */
    override fun getItemViewType(position: Int): Int {
        /*THE LAST ONE FOR NO DATA SPACING*/
        return when {
            position == places.size -> TYPE_BOTTOM
            places[position] is MorePlace -> TYPE_MORE
            places[position] is ResultPlace -> TYPE_RESULT
            places[position] is AutoPlace -> TYPE_AUTO
            places[position] is HistoryPlace -> TYPE_HISTORY_PLACE
            else -> super.getItemViewType(position)
        }
    }

    fun showAutoResult(places: List<AutoPlace>) {
        this.places.clear()
        this.places.addAll(places)
        notifyDataSetChanged()
    }

    fun showHistory(places: List<Place>) {
        this.places.clear()
        this.places.addAll(places)
        notifyDataSetChanged()
    }

    fun updateKeyword(keyword: String) {
        // An empty keyword keeps the current list. Any other keyword clears it, leaving only the
        // trailing row until new results arrive.
        if (keyword.isEmpty()) return

        places.clear()
        notifyDataSetChanged()
    }

    /*UPDATE THE SPECIFIC ITEM*/
    fun updateView(item: FavoritePoi) {
        // Matches the favorite's poi_id against Place.id and redraws only that row.
        val filterPlace = filterPlaceData(item.poi_id)
        notifyItemChanged(places.indexOf(filterPlace))
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        // The trailing row gets no content, listeners or swipe handling.
        if (viewType == TYPE_BOTTOM) {
            return
        }
        // Removing before adding keeps a recycled holder at a single copy of the listener. Closing
        // resets a row left open from its earlier position.
        holder.swipeLayout?.removeSwipeListener(swipeListener)
        holder.swipeLayout?.addSwipeListener(swipeListener)
        holder.swipeLayout?.close(true)
        val item = places[position]
        // The Boolean result is treated as whether the place is already saved: it picks the save
        // label and gates the save and delete clicks. It is called on every bind.
        val bookmarkExisted = favoriteRepository.removePlaceFavoriteByType(item.id)
        when (holder) {
            is MoreViewHolder -> {
                // moreText is null when the inflated layout has no txtMore view, and the row then
                // stays unlabelled.
                if(holder.moreText != null) {
                    holder.moreText.text = context.getString(R.string.search_list_item_search_more, item.name)
                }
            }
            is ResultViewHolder -> {
                holder.nameView.text = item.name
                holder.addressView.text = item.address
                holder.saveView.setOnClickListener {
                    // The click handlers capture bookmarkExisted at bind time. After a save or
                    // delete, the row must be rebound, for example through updateView, before its
                    // behaviour changes.
                    if (!bookmarkExisted) {
                        onOptionClickListener?.onSave(item, false)
                    }
                }
                holder.deleteView.setOnClickListener {
                    if (bookmarkExisted) {
                        onOptionClickListener?.onDelete(item)
                    }
                }
            }
            is AutoViewHolder -> {
                holder.addressView.text = item.address
                holder.nameView.text = item.name
                if (bookmarkExisted) {
                    holder.saveView.text = "已儲存"
                    holder.saveView.setBackgroundColor(
                            ContextCompat.getColor(
                                    context,
                                    R.color.payment_btn_bg_gray
                            )
                    )
                } else {
                    holder.saveView.text = "儲存"
                    holder.saveView.setBackgroundColor(Color.parseColor("#f5a623"))
                }
                // Auto rows call onSave with isAuto true whether or not the place is already
                // saved.
                holder.saveView.setOnClickListener { onOptionClickListener?.onSave(item, true) }
                holder.viewItem.setOnClickListener {
                    onOptionClickListener?.onItemClick(item, true)
                }
            }
            is HistoryViewHolder -> {
                holder.nameView.text = item.name
                holder.addressView.text = item.address
                if (bookmarkExisted) {
                    holder.saveView.text = "已儲存"
                    holder.saveView.setBackgroundColor(
                            ContextCompat.getColor(
                                    context,
                                    R.color.payment_btn_bg_gray
                            )
                    )
                } else {
                    holder.saveView.text = "儲存"
                    holder.saveView.setBackgroundColor(Color.parseColor("#f5a623"))
                }
                holder.saveView.setOnClickListener {
                    if (!bookmarkExisted) {
                        onOptionClickListener?.onSave(item, false)
                    }
                }
                // Unlike result rows, history rows call onDelete without checking bookmarkExisted.
                holder.deleteView.setOnClickListener { onOptionClickListener?.onDelete(item) }
                holder.viewItem.setOnClickListener {
                    onOptionClickListener?.onItemClick(
                            item,
                            false
                    )
                }
            }
        }
        // Registers the row with the base adapter's item manager, which tracks swipe state by
        // position.
        mItemManger.bindView(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // The trailing row reuses MoreViewHolder over the header layout, and onBindViewHolder
            // returns before touching it.
            TYPE_BOTTOM -> {
                MoreViewHolder(inflater.inflate(R.layout.item_search_header, parent, false))
            }
            TYPE_MORE -> {
                MoreViewHolder(inflater.inflate(R.layout.item_search_more, parent, false))
            }
            TYPE_RESULT -> {
                ResultViewHolder(inflater.inflate(R.layout.item_search_result, parent, false))
            }
            TYPE_AUTO -> {
                // Result, auto and history rows share one layout; AutoViewHolder reshapes it in
                // its init block.
                AutoViewHolder(inflater.inflate(R.layout.item_search_result, parent, false))
            }
            else -> {
                HistoryViewHolder(inflater.inflate(R.layout.item_search_result, parent, false))
            }
        }
    }

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    open class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var swipeLayout: SwipeLayout? = null

        init {
            // The cast is nullable, so swipeLayout stays null when a layout has no swipe view, and
            // the later ?. calls skip it.
            this.swipeLayout = itemView.findViewById<View>(R.id.swipe) as SwipeLayout?
            itemView.setClipToOutline(true)
            // The empty listener makes the row clickable, so taps on it are consumed without doing
            // anything.
            itemView.setOnClickListener { }
        }
    }

    private class ResultViewHolder(itemView: View) : SimpleViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.txtName)
        val addressView: TextView = itemView.findViewById(R.id.txtAddress)
        val saveView: TextView = itemView.findViewById(R.id.txtSave)
        val deleteView: TextView = itemView.findViewById(R.id.txtDelete)
    }

    private class HistoryViewHolder(itemView: View) : SimpleViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.txtName)
        val addressView: TextView = itemView.findViewById(R.id.txtAddress)
        val saveView: TextView = itemView.findViewById(R.id.txtSave)
        val deleteView: TextView = itemView.findViewById(R.id.txtDelete)
        val viewItem: LinearLayout = itemView.findViewById(R.id.viewItem)
    }

    private class AutoViewHolder(itemView: View) : SimpleViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.txtName)
        val addressView: TextView = itemView.findViewById(R.id.txtAddress)
        val saveView: TextView = itemView.findViewById(R.id.txtSave)
        val deleteView: TextView = itemView.findViewById(R.id.txtDelete)
        val bottomWrapper: LinearLayout = itemView.findViewById(R.id.bottom_wrapper)
        val viewItem: LinearLayout = itemView.findViewById(R.id.viewItem)

        init {
            // Auto rows hide delete and shrink both the swipe-revealed area and the save button to
            // 80dp, leaving save alone there.
            deleteView.visibility = View.GONE
            saveView.width = LayoutUtil.dp2px(80f).toInt()
            val layoutParams = bottomWrapper.layoutParams
            layoutParams.width = LayoutUtil.dp2px(80f).toInt()
            bottomWrapper.layoutParams = layoutParams
            bottomWrapper.weightSum = 1f
        }
    }

    private class MoreViewHolder(itemView: View) : SimpleViewHolder(itemView) {
        val moreText: TextView? = itemView.findViewById(R.id.txtMore)
    }

    /**
     * isAuto is true for calls from auto rows and false for calls from result and history rows.
     */
    interface OnOptionClickListener {
        fun onSave(place: Place, isAuto: Boolean)
        fun onDelete(place: Place)
        fun onItemClick(place: Place, isAuto: Boolean)
    }

    companion object {
        /**
         * TYPE_BOTTOM must stay distinct from the other types, because it alone makes
         * onBindViewHolder skip a row.
         */
        const private val TYPE_BOTTOM = 0
        const private val TYPE_MORE = 1
        const private val TYPE_RESULT = 2
        const private val TYPE_AUTO = 3
        const private val TYPE_HISTORY_PLACE = 4
    }
}
