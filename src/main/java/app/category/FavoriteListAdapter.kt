/*
 * Shows a list of favorite spots as swipeable rows followed by one footer row that holds a hint.
 * `setRecords`, `appendRecords` and `removeFavorite` change the favorites list and refresh the
 * whole list. `applyResult` fills two parking-lot lookup lists, which parking rows match by
 * `poi_id` when they are bound. `applyResult` does not refresh the list, so call it before the
 * records arrive or refresh afterwards; otherwise rows keep their fallback text until they are
 * bound again. Row clicks and the move and delete buttons are passed to the optional listener.
 */
package app.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mappin.PinBitmapFactory
import com.elrifen.model.favorites.FavoriteSpot
import com.elrifen.model.favorites.FavoritesResult
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.model.poi.ReservableParkingLotPoi
import com.elrifen.parkinglot.R
import com.elrifen.util.TextUtil
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import io.reactivex.Observable
class FavoriteListAdapter(
        private val context: Context,
        private val categoryId: String,
        private val mode: Int
) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {

    /**
     * Used only by parking rows of type "parkinglot", to draw a pin bitmap for the matched lot.
     */
    private val iconRenderer = PinBitmapFactory(context)
    /**
     * Each entry becomes one item row, and the footer always comes right after the last one.
     */
    private var favorites = ArrayList<FavoriteSpot>()

    /**
     * Lookup lists used only for matching. They are filled by applyResult and never shown as rows
     * of their own.
     */
    private var parkingLots = ArrayList<ParkingLotPoi>()
    private var reservableParkingLots = ArrayList<ReservableParkingLotPoi>()

    /**
     * While this is null, taps on rows and on the move and delete buttons do nothing.
     */
    private var listener: OnItemActionListener? = null

    interface OnItemActionListener {
        fun onItemSelected(favorite: FavoriteSpot)
        fun onMove(favorite: FavoriteSpot, category: String)
        fun onDelete(favorite: FavoriteSpot)
    }

    /**
     * The swipe manager uses this id to find the SwipeLayout in each row. It must match the id in
     * the item_favorite layout.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    /**
     * Replaces the current list completely. An empty list leaves only the footer row.
     */
    fun setRecords(records: List<FavoriteSpot>) {
        favorites.clear()
        favorites.addAll(records)
        notifyDataSetChanged()
    }

    /**
     * Adds records after the existing ones and redraws every row, not just the new ones.
     */
    fun appendRecords(records: List<FavoriteSpot>) {
        favorites.addAll(records)
        notifyDataSetChanged()
    }

    /**
     * The id must belong to a listed favorite. For any other id the lookup returns null, indexOf
     * gives -1 and removeAt throws.
     */
    fun removeFavorite(id: String) {
        val spot = findFavoriteById(id)
        val index = favorites.indexOf(spot)
        favorites.removeAt(index)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemActionListener?) {
        this.listener = listener
    }

    /**
     * When clearExisting is false, new lots are added after the old ones, so a lot that arrives
     * twice is stored twice; the lookup still returns the first copy. A null result or empty lists
     * add nothing.
     */
    fun applyResult(result: FavoritesResult?, clearExisting: Boolean) {
        if (clearExisting) {
            parkingLots.clear()
            reservableParkingLots.clear()
        }

        if (result?.parkingLots != null && result.parkingLots.size > 0) {
            parkingLots.addAll(result.parkingLots)
        }
        if (result?.reservable_parkinglots != null && result.reservable_parkinglots.size > 0) {
            reservableParkingLots.addAll(result.reservable_parkinglots)
        }
    }

    /**
     * The extra 1 is the footer. For example, 3 favorites give 4 rows, and the footer sits at
     * position 3.
     */
    override fun getItemCount(): Int {
        return favorites.size + 1
    }

    /**
     * Type 0 is the footer at the last position and type 1 is a favorite row; onCreateViewHolder
     * depends on these values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == favorites.size) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val view = inflater.inflate(R.layout.item_footer, parent, false)
            FooterViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_favorite, parent, false)
            ItemViewHolder(view)
        }
    }

    /**
     * The row is closed without animation because holders are reused, and a row that was left
     * swiped open would otherwise show up open at another position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.swipeLayout.close(true)
            if (isPlaceMode()) {
                bindPlaceItem(holder, position)
            } else {
                bindParkingItem(holder, position)
            }
            mItemManger.bindView(holder.itemView, position)
        } else {
            if (holder is FooterViewHolder) {
                // Uses the same mode == 1 test as isPlaceMode, so the footer hint matches the kind
                // of rows shown above it.
                if (mode == 1) {
                    holder.hint.text = context.getString(R.string.favorite_swipe_place_msg)
                } else {
                    holder.hint.text = context.getString(R.string.favorite_swipe_pklot_msg)
                }
            }
        }
    }

    /**
     * Place mode does not use the parking-lot lookup lists. It always shows a fixed location icon
     * with the favorite's own name and address.
     */
    private fun bindPlaceItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val data = favorites[position]
            holder.imageView.setImageResource(R.mipmap.icon_favorite_location)
            holder.nameView.text = data.name
            holder.addressView.text = data.address

            holder.itemContainer.setOnClickListener { listener?.onItemSelected(data) }
            holder.deleteButton.setOnClickListener { listener?.onDelete(data) }
            holder.moveButton.setOnClickListener { listener?.onMove(data, categoryId) }
        }
    }

    private fun bindParkingItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val data = favorites[position]

            holder.imageView.tag = null

            // Set to false when the poi_id is empty, the type is unknown or no loaded lot has this
            // poi_id. The row then falls back to the favorite's own name and address.
            var hasData = true

            if (TextUtil.isEmpty(data.poi_id)) {
                hasData = false
            } else if ("reservable_parkinglot" == data.poi_type) {
                val reservableParkinglot = findReservableParkingLotById(data.poi_id)
                if (reservableParkinglot != null) {
                    holder.imageView.setImageResource(R.mipmap.pin_lock)
                    holder.nameView.text = reservableParkinglot.name
                    holder.addressView.text = reservableParkinglot.address

                    holder.itemContainer.setOnClickListener { listener?.onItemSelected(data)}
                    holder.deleteButton.setOnClickListener { listener?.onDelete(data) }
                    holder.moveButton.setOnClickListener {
                        listener?.onMove(data, categoryId)
                    }
                } else {
                    hasData = false
                }
            } else if ("parkinglot" == data.poi_type) {
                val parkingLot = findParkingLotById(data.poi_id)
                if (parkingLot != null) {
                    // The pin is drawn again every time the row is bound; the bitmap is not cached
                    // here.
                    val bitmap = iconRenderer.renderPin(parkingLot, false)
                    holder.imageView.setImageBitmap(bitmap)
                    holder.nameView.text = parkingLot.name
                    holder.addressView.text = parkingLot.address

                    holder.itemContainer.setOnClickListener { listener?.onItemSelected(data)}
                    holder.deleteButton.setOnClickListener { listener?.onDelete(data) }
                    holder.moveButton.setOnClickListener {
                        listener?.onMove(data, categoryId)
                    }
                } else {
                    hasData = false
                }
            } else {
                hasData = false
            }

            if (!hasData) {
                // Clears the icon so that a reused row does not keep the pin from the spot it
                // showed before.
                holder.imageView.setImageDrawable(null)
                holder.nameView.text = data.name
                holder.addressView.text = data.address

                holder.itemContainer.setOnClickListener { listener?.onItemSelected(data)}
                holder.deleteButton.setOnClickListener { listener?.onDelete(data) }
                holder.moveButton.setOnClickListener {
                    listener?.onMove(data, categoryId)
                }
            }
        }
    }

    private fun isPlaceMode(): Boolean {
        return mode == 1
    }

    /**
     * The numeric or other id is turned into a string before comparing. The first match is
     * returned, or null if none match. blockingGet runs the search synchronously on the calling
     * thread.
     */
    private fun findFavoriteById(id: String): FavoriteSpot? {
        val list = Observable.fromIterable(favorites)
                .filter { id == it.id.toString() }
                .toList()
                .blockingGet()

        return if (list.size > 0) list[0] else null
    }

    /**
     * Returns null right away when no lots have been loaded. Otherwise it returns the first lot
     * whose id equals poi_id.
     */
    private fun findParkingLotById(id: String): ParkingLotPoi? {
        if (parkingLots.size > 0) {
            val list = Observable.fromIterable(parkingLots)
                    .filter { id == it.id }
                    .toList()
                    .blockingGet()

            return if (list.size > 0) list[0] else null
        }
        return null
    }

    /**
     * Works like findParkingLotById, but searches the reservable lots.
     */
    private fun findReservableParkingLotById(id: String): ReservableParkingLotPoi? {
        if (reservableParkingLots.size > 0) {
            val list = Observable.fromIterable(reservableParkingLots)
                    .filter { id == it.id }
                    .toList()
                    .blockingGet()

            return if (list.size > 0) list[0] else null
        }
        return null
    }

    /**
     * Holds the views of one favorite row. The move and delete buttons sit in the swipe-revealed
     * area of R.id.swipe.
     */
    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipe)
        val itemContainer: View = itemView.findViewById(R.id.viewItem2)
        val nameView: TextView = itemView.findViewById(R.id.txtPlaceName)
        val addressView: TextView = itemView.findViewById(R.id.txtPlaceAddress)
        val moveButton: TextView = itemView.findViewById(R.id.move)
        val deleteButton: TextView = itemView.findViewById(R.id.delete)
        val imageView: ImageView = itemView.findViewById(R.id.imgTitle)

        init {
            // Clips the row's drawing to the outline of its background.
            itemView.clipToOutline = true

            itemView.setOnClickListener({
                // Consumes clicks on the row without doing anything
            })
        }
    }

    /**
     * The footer has no click handling; it only shows the mode-dependent hint.
     */
    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hint: TextView = itemView.findViewById(R.id.txtHint)
    }
}
