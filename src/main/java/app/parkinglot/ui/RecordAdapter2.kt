/*
 * Lists EV charging orders in a RecyclerView, with one row per order showing its name, paid date
 * and amount. setRecords replaces the list and appendRecords adds a further batch to its end, and
 * both redraw every row. Tapping a row opens the order's detail URL in WebBrowserActivity.
 */
package app.parkinglot.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.EvChargingOrder
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.ParkingSpaceUtil

class RecordAdapter2 : RecyclerView.Adapter<RecordAdapter2.RecordViewHolder>() {
    private val records = ArrayList<EvChargingOrder>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        return RecordViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false))
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val item = records[position]
        val ctx = holder.itemView.context
        holder.titleView.text = item.order_item_name ?: ""
        // Orders without a paid_at time show an empty date; for the others, its string form is
        // formatted by ParkingSpaceUtil.getDate.
        holder.dateView.text = if (item.paid_at != null) ParkingSpaceUtil.getDate(item.paid_at.toString()) else ""
        holder.priceView.text = ctx.getString(R.string.common_dollarsign_and_value, item.real_pay_amount)
        holder.priceView.setTextColor(ContextCompat.getColor(ctx, R.color.pk_blue))
    }

    override fun getItemCount(): Int {
        return records.size
    }

    fun setRecords(records: List<EvChargingOrder>) {
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    fun appendRecords(records: List<EvChargingOrder>) {
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    /**
     * The holder is inner so that its click handler can read the adapter's records list.
     */
    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val dateView: TextView = itemView.findViewById(R.id.tvDate)
        val priceView: TextView = itemView.findViewById(R.id.tvPrice)

        init {
            itemView.setOnClickListener { _ ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val detailInfoUrl = records[adapterPosition].detail_info_url
                // A tap on an order with an empty detail URL opens nothing.
                if (detailInfoUrl.isNotEmpty()) {
                    val ctx = itemView.context
                    WebBrowserActivity.launch(ctx, detailInfoUrl)
                }
            }
        }
    }
}
