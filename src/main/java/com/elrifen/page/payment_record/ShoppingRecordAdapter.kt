/*
 * Shows shopping orders under a fixed title row and passes taps on an order row to a replaceable
 * callback. Adapter position 0 is always the title and position n holds records[n - 1].
 * getItemCount, getItemViewType, getRecord and onRecordClicked all rely on that one-row shift.
 * setData replaces every record and redraws the list, and each order row shows the order number, a
 * colored status label and the creation date.
 */
package com.elrifen.page.payment_record

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.shop.model.ShoppingOrder
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ItemParkingListTitleBinding
import com.elrifen.parkinglot.databinding.ItemShoppingRecordBinding
import com.elrifen.util.ExtensionUtil.toDate

internal class ShoppingRecordAdapter : RecyclerView.Adapter<ViewHolder>() {
    private val records = mutableListOf<ShoppingOrder>()
    /**
     * Defaults to doing nothing, so taps made before setOnItemClick are ignored.
     */
    private var onItemClickListener: (order: ShoppingOrder)->Unit = {}

    fun getOnItemClick(): (order: ShoppingOrder) -> Unit = onItemClickListener
    fun setOnItemClick(value: (order: ShoppingOrder) -> Unit) { onItemClickListener = value }

    fun setData(data: List<ShoppingOrder>) {
        records.clear()
        records.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra slot is the title row, so an empty list still shows one row.
        return records.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 builds the title row; any other type builds an order row.
        return when (getItemViewType(viewType)) {
            0 -> {
                val binding = ItemParkingListTitleBinding.inflate(inflater, parent, false)
                ParkingTitleViewHolder(binding)
            }
            else -> {
                val binding = ItemShoppingRecordBinding.inflate(inflater, parent, false)
                ShoppingRecordViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only order rows are bound; the title row keeps its inflated content.
        when (holder) {
            is ShoppingRecordViewHolder -> {
                val order = getRecord(position)
                holder.binding.tvTitle.text = order.displayOrderNumber
                holder.binding.tvStatus.let { status ->
                    val color = when(order.state) {
                        "completed", "arrived", "to_be_shipped", "shipped", "init" -> R.color.pk_blue2
                        else -> android.R.color.holo_red_dark
                    }
                    status.setTextColor(ContextCompat.getColor(holder.itemView.context, color))
                    // Unknown states reuse the init text but show it in red under the color rule
                    // above. For example, "shipped" is blue with the shipped text, and "cancelled"
                    // is red with the cancelled text.
                    status.text = when(order.state) {
                        "completed", "arrived" -> holder.itemView.context.getString(R.string.shopping_completed)
                        "to_be_shipped" -> holder.itemView.context.getString(R.string.order_to_be_shipped)
                        "refunded" -> holder.itemView.context.getString(R.string.refunded)
                        "to_be_refunded" -> holder.itemView.context.getString(R.string.to_be_refunded)
                        "cancelled" -> holder.itemView.context.getString(R.string.cancelled)
                        "init" -> holder.itemView.context.getString(R.string.order_init)
                        "shipped" -> holder.itemView.context.getString(R.string.order_shipped)
                        else -> holder.itemView.context.getString(R.string.order_init)
                    }
                }
                holder.binding.tvDate.text = order.createdAt.toDate()
            }
        }
    }

    // Position 0 is the title row, so records are shifted by one
    private fun getRecord(position: Int) = records[position - 1]

    internal inner class ShoppingRecordViewHolder(val binding: ItemShoppingRecordBinding): ViewHolder(binding.root) {
        init {
            // Set once per holder at creation, but the position is read at click time, so a
            // recycled holder reports its current row.
            itemView.setOnClickListener {
                onRecordClicked(this)
            }
        }
    }

    private fun onRecordClicked(holder: ViewHolder) {
        val position = holder.adapterPosition
        // A holder reports NO_POSITION while its row is being removed or the data is being reset,
        // so such a tap is dropped.
        if (position == RecyclerView.NO_POSITION) return
        onItemClickListener(getRecord(position))
    }

    internal class ParkingTitleViewHolder(val binding: ItemParkingListTitleBinding): ViewHolder(binding.root)
}
