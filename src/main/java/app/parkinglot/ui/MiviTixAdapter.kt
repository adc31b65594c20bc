/*
 * Shows MiviTix records in a RecyclerView under a title row. After setRecords, position 0 holds a
 * blank placeholder bound to the title layout, and the remaining rows show parking lot name,
 * check-in date and amount. setRecords replaces everything and re-adds the placeholder, while
 * addRecords only appends. For that reason setRecords should run before addRecords or
 * getLastCheckedInAt. Tapping a record opens its detail URL in WebBrowserActivity when that URL is
 * non-empty.
 */
package app.parkinglot.ui

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.MiviTix
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R

class MiviTixAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list = mutableListOf<MiviTix>()

    fun setRecords(records: List<MiviTix>) {
        list.clear()
        // the first item is the title row
        list.add(MiviTix())
        list.addAll(records)
        notifyDataSetChanged()
    }

    fun getLastCheckedInAt(): String {
        // Reads the check-in time of the last entry. When only the title placeholder exists, it
        // returns the placeholder's value.
        return list[list.size - 1].checkedInAt
    }

    fun addRecords(records: List<MiviTix>) {
        list.addAll(records)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // View type depends only on position, so position 0 always uses the title layout whatever
        // its data.
        return if (position == 0) TITLE else REAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TITLE) {
            TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_parking_list_title, parent, false))
        } else {
            MiviTixViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MiviTixViewHolder) {
            val data = list[position]
            if (data.parkinglot_name != null) {
                holder.titleView.text = data.parkinglot_name
            }
            if (data.checkedInAt != null) {
                holder.dateView.text = formatTimestamp(data.checkedInAt)
            }
            // An amount below zero leaves the price text as it was.
            if (data.amount >= 0) {
                holder.tvPrice.text = holder.tvPrice.context.getString(R.string.common_dollarsign_and_value, data.amount)
            }
            holder.itemView.setOnClickListener { v: View -> onRecordClicked(data, v) }
        }
    }

    // private

    private fun formatTimestamp(timestamp: String): CharSequence {
        // The string holds seconds since the epoch, and multiplying by 1000 gives milliseconds:
        // "60" becomes 60000 ms. Text that is not numeric throws NumberFormatException.
        return android.text.format.DateFormat.format("yyyy-MM-dd", timestamp.toLong() * 1000)
    }

    private fun onRecordClicked(record: MiviTix, v: View) {
        val url = record.detailInfoUrl
        if (url.isNotEmpty()) {
            WebBrowserActivity.launch(v.context, url)
        }
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class MiviTixViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val dateView: TextView = itemView.findViewById(R.id.tvDate)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
    }

    companion object {
        private const val TITLE = 0
        private const val REAL = 1
    }
}
