/*
 * Shows payment records in a RecyclerView list with a single title row at the top. setData clears
 * the backing list, inserts one blank PaymentRecord at index 0 for the title row and then appends
 * the real records, so list positions line up with records indices. Position 0 gets view type 0
 * and inflates the title layout. Every other position gets a record row that shows date, item name
 * and amount. Tapping a record row opens that record's detail URL in WebBrowserActivity.
 */
package app.parkinglot.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.PaymentRecord
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ItemParkingListTitleBinding
import com.elrifen.parkinglot.databinding.ItemRecordBinding
import com.elrifen.util.ParkingSpaceUtil

class RecordAdapter :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
	private val records = ArrayList<PaymentRecord>()

	/**
	 * Replaces the whole list and redraws everything. For an input of 3 records, getItemCount
	 * becomes 4.
	 */
	@SuppressLint("NotifyDataSetChanged")
	fun setData(data: List<PaymentRecord>) {
		records.clear()
		// The empty record only fills slot 0 so that getRecord(position) works without an offset.
		// The title row never reads it.
		records.add(PaymentRecord())
		records.addAll(data)

		notifyDataSetChanged()
	}

	override fun getItemViewType(position: Int): Int {
		if (position == 0) {
			return 0
		}
		return 1
	}

	override fun getItemCount() = records.size

	/**
	 * Only record rows are bound. The title row has no per-item data, so it falls through the when
	 * with nothing to set.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is RecordViewHolder -> {
				val record = getRecord(position)
				holder.binding.tvDate.text = ParkingSpaceUtil.getDate(record.paid_at.toString())

				holder.binding.tvTitle.text = record.chargeItemName
				holder.binding.tvPrice.text = holder.itemView.context.getString(R.string.common_dollarsign_and_value, record.chargeAmount)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (getItemViewType(
		viewType)) {
		0 -> {
			val binding = ItemParkingListTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			TitleViewHolder(binding)
		}
		else -> {
			val binding = ItemRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			// for log record item
			RecordViewHolder(binding)
		}
	}

	private fun getRecord(index: Int): PaymentRecord = records[index]

	/**
	 * The click handler reads the position at tap time instead of capturing it at bind time, so it
	 * still finds the right record after rows are recycled.
	 */
	inner class RecordViewHolder(val binding: ItemRecordBinding) : RecyclerView.ViewHolder(binding.root) {
		init {
			itemView.setOnClickListener {
				val index = adapterPosition
				// adapterPosition is NO_POSITION while the row is being removed or is waiting for
				// a layout pass, and indexing records with it would fail.
				if (index == RecyclerView.NO_POSITION) return@setOnClickListener
				val detailInfoUrl = getRecord(index).detailInfoUrl
				// Records with an empty URL ignore the tap.
				if (detailInfoUrl.isNotEmpty()) {
					WebBrowserActivity.launch(itemView.context, detailInfoUrl)
				}
			}
		}
	}

	class TitleViewHolder(private val binding: ItemParkingListTitleBinding) : RecyclerView.ViewHolder(binding.root)

}
