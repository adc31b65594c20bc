/*
 * Shows favorite groups as swipeable rows in a RecyclerView, plus one footer hint row when there
 * are two or more groups. Callers load and change the list through setRecords, addRecords,
 * removeRecord and updateRecord, and each of these tells the RecyclerView to refresh.
 * onBindViewHolder connects each row's buttons to the Listener. In editable mode a row shows a
 * radio button, which is checked when its group id equals mCategoryID. One shared swipe listener
 * remembers the last opened row so closeSwipeLayout can close it, and the first row cannot be
 * swiped.
 */
package com.elrifen.page.my_favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.favorites.FavoriteGroup
import com.elrifen.parkinglot.R
import com.elrifen.util.TextUtil
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import io.reactivex.Observable
/**
 * editable chooses between a radio button and an arrow on each row, and mCategoryID is the group
 * id shown as already chosen.
 */
class MyFavoritesAdapter(private val context: Context,
                         private val editable: Boolean,
                         private val mCategoryID: String): RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }

    var listener: Listener? = null
    /**
     * Set on every swipe open and never cleared, so it can still point at a row that has since
     * closed or been reused.
     */
    var openSwipeLayout: SwipeLayout? = null
    private val records = mutableListOf<FavoriteGroup>()
    /**
     * A single instance serves all rows, so onBindViewHolder removes it before adding it again to
     * keep reused views from piling up copies.
     */
    private val openTracker = object : SimpleSwipeListener() {
        override fun onOpen(layout: SwipeLayout) {
            openSwipeLayout = layout
        }
    }

    // A footer hint row is appended when there is more than one record
    override fun getItemCount(): Int = if (records.size > 1) records.size + 1 else records.size

    override fun getItemViewType(position: Int): Int {
        // With 3 records the count is 4 and position 3 is the footer; with 1 record the count is 1
        // and there is no footer.
        return if (position == records.size && records.size> 1) TYPE_FOOTER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_FOOTER -> {
                val view = inflater.inflate(R.layout.item_footer, parent, false)
                FooterViewHolder(view)
            }
            TYPE_ITEM -> {
                val view = inflater.inflate(R.layout.item_favorite_category, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_favorite_category, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    /**
     * Every row finds its swipe layout under the same view id.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    fun setRecords(records: List<FavoriteGroup>) {
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    /**
     * Appends to the end with no check for duplicate ids.
     */
    fun addRecords(records: List<FavoriteGroup>) {
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    /**
     * The id must belong to a listed record, since the index comes from the match that
     * findRecordByCategoryId returns.
     */
    fun removeRecord(category_id: String) {
        val record = findRecordByCategoryId(category_id)
        val index = records.indexOf(record)
        records.removeAt(index)
        notifyDataSetChanged()
    }

    /**
     * Copies the new values into the existing matching instance, so the list keeps the same
     * object. If no id matches, nothing is copied.
     */
    fun updateRecord(item: FavoriteGroup) {
        val record = findRecord(item)
        val index = records.indexOf(record)
        record?.let {
            it.id = item.id
            it.name = item.name
            it.favorites = item.favorites
        }
        notifyItemChanged(index)
    }

    /**
     * Runs the records through a blocking RxJava filter and returns the first one with the same
     * id, or null. If ids repeat, the earliest wins.
     */
    private fun findRecord(record: FavoriteGroup): FavoriteGroup? {
        val list = Observable.fromIterable(this.records)
            .filter { it.id == record.id }.toList().blockingGet()
        return if (list.size > 0) list[0] else null
    }

    /**
     * Works like findRecord but compares a bare id. A null id only matches records whose id is
     * also null.
     */
    private fun findRecordByCategoryId(categoryId: String?): FavoriteGroup? {
        val list = Observable.fromIterable(this.records)
            .filter { categoryId == it.id }.toList().blockingGet()
        return if (list.size > 0) list[0] else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ItemViewHolder -> {
                val record = records[position]
                if (editable) {
                    holder.checkBox.visibility = View.VISIBLE
                    holder.checkBox.isClickable = true
                    holder.arrowView.visibility = View.INVISIBLE
                    // An empty mCategoryID leaves every row unchecked.
                    holder.checkBox.isChecked = !TextUtil.isEmpty(mCategoryID) && mCategoryID == record.id
                    holder.checkBox.setOnClickListener {
                        // Clicking forces the button checked. In editable mode the listener must
                        // be set before any click, because it is dereferenced with !!.
                        holder.checkBox.isChecked = true
                        listener!!.onSelect(record.id, record.name)
                    }
                } else {
                    holder.checkBox.visibility = View.INVISIBLE
                    holder.arrowView.visibility = View.VISIBLE
                }

                // A reused view of the first row gets its swipe back.
                holder.swipeLayout.isLeftSwipeEnabled = true
                holder.swipeLayout.isRightSwipeEnabled = true
                holder.swipeLayout.isSwipeEnabled = true
                // Row 0 is locked by turning off all three switches after the reset above.
                if (position == 0) {
                    holder.swipeLayout.isLeftSwipeEnabled = false
                    holder.swipeLayout.isRightSwipeEnabled = false
                    holder.swipeLayout.isSwipeEnabled = false
                }

                holder.swipeLayout.removeSwipeListener(openTracker)
                holder.swipeLayout.addSwipeListener(openTracker)
                // Closes any swipe state carried over from the row this view showed before.
                holder.swipeLayout.close(true)

                holder.itemView.setOnClickListener {
                    listener?.let {
                        it.onSelect(record.id, record.name)
                    }
                }

                holder.nameView.text = record.name
                val favorites = record.favorites
                // Worked out at bind time and passed as the checked flag when delete is tapped.
                // For a null or empty favorites list it is false.
                val hasFavorites = favorites != null && favorites.size > 0
                holder.deleteView.setOnClickListener {
                    listener?.let {
                        it.onCheckedChanged(record.id, hasFavorites)
                    }
                }
                holder.editView.setOnClickListener {
                    listener?.let {
                        it.onEdit(record.id, record.name)
                    }
                }
                holder.itemLayout.setOnClickListener {
                    listener?.let {
                        it.onSelect(record.id, record.name)
                    }
                }

                // Registers this row and its position with the base adapter's swipe item manager.
                mItemManger.bindView(holder.itemView, position)
            }
            is FooterViewHolder -> {
                holder.hintView.text = context.getString(R.string.favorite_category_swipe_msg)
            }
        }
    }

    /**
     * Only closes the most recently opened row.
     */
    fun closeSwipeLayout() {
        openSwipeLayout?.let {
            it.close(true)
        }
    }

    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hintView: TextView = itemView.findViewById(R.id.txtHint)
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipeLayout: SwipeLayout = itemView.findViewById(R.id.swipe)
        val nameView: TextView = itemView.findViewById(R.id.txtName)
        val arrowView: TextView = itemView.findViewById(R.id.arrow)
        val deleteView: TextView = itemView.findViewById(R.id.delete)
        val editView: TextView = itemView.findViewById(R.id.edit)
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.ll_item)
        val checkBox: RadioButton = itemView.findViewById(R.id.rb_btn)
    }

    /**
     * onSelect comes from the row, its inner layout or the radio button; onEdit comes from the
     * edit button; onCheckedChanged comes from the delete button with whether the group has
     * favorites.
     */
    interface Listener {
        fun onCheckedChanged(categoryId: String, checked: Boolean)
        fun onSelect(categoryId: String, categoryName: String)
        fun onEdit(categoryId: String, categoryName: String)
    }
}
