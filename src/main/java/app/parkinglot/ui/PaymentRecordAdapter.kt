/*
 * Lists PaymentOrder records in a RecyclerView, one row each with plan name, payment date and
 * amount. setRecords replaces the list and addRecords appends to it, and each is followed by a
 * full data-set refresh. A refunded order shows its amount in the negative format in red; other
 * orders use the plain format in blue. Tapping a row opens the record's detail URL in
 * WebBrowserActivity when one is present.
 */
package app.parkinglot.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.PaymentOrder
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.ParkingSpaceUtil

class PaymentRecordAdapter : RecyclerView.Adapter<PaymentRecordAdapter.PaymentRecordViewHolder>() {

    private val records = mutableListOf<PaymentOrder>()

    fun setRecords(records: List<PaymentOrder>) {
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    fun addRecords(records: List<PaymentOrder>) {
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: PaymentRecordViewHolder, position: Int) {
        val data = records[position]
        val context = holder.itemView.context
        // Both branches set every field because holders are recycled. A missing plan or paid_at
        // clears text left over from an earlier row.
        if (data.service_plan != null) {
            holder.titleView.text = data.service_plan.name
        } else {
            holder.titleView.text = ""
        }
        if (data.paid_at != null) {
            holder.dateView.text = ParkingSpaceUtil.getDate(data.paid_at)
        } else {
            holder.dateView.text = ""
        }
        if ("refunded" == data.refund_state) {
            holder.priceView.text = context.getString(R.string.common_dollarsign_and_negativevalue, data.amount)
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.alfred_red))
        } else {
            holder.priceView.text = context.getString(R.string.common_dollarsign_and_value, data.amount)
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.pk_blue))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentRecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
        return PaymentRecordViewHolder(view)
    }

    /**
     * The holder is inner so that its click listener, registered once per holder, can read the
     * adapter's records.
     */
    inner class PaymentRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val dateView: TextView = itemView.findViewById(R.id.tvDate)
        val priceView: TextView = itemView.findViewById(R.id.tvPrice)
        init {
            itemView.setOnClickListener {
                // The position is looked up at click time. getOrNull returns null for NO_POSITION
                // (-1) or for a stale index, and null or empty URLs are skipped.
                records.getOrNull(adapterPosition)?.detailInfoUrl?.takeIf { it.isNotEmpty() }?.let { webUrl ->
                    WebBrowserActivity.launch(itemView.context, webUrl)
                }
            }
        }
    }
}
