/*
 * Shows a user's rental orders as a list in one of two fixed styles chosen by the constructor's
 * mode: 1 gives expired-order rows, and any other value gives current-order rows. The adapter owns
 * the record list, and callers fill it through replaceRecords or appendRecords. onCreateViewHolder
 * and onBindViewHolder both read the same mode, so the inflated layout and the binding routine
 * always match. Tapping a row opens the detail screen for that order.
 */
package app.monthlyrent

import android.content.Intent
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.elrifen.model.RentalOrder
import com.elrifen.page.monthly_rent_detail.MonthlyRentDetailActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository

class MonthlyRentAdapter(private val mode: Int) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Callers' elements are added into this list, so the caller's list object itself is never
     * kept.
     */
    private val records: MutableList<RentalOrder> = ArrayList()

    /**
     * Looks up every view once per row. Because each property is non-null, every id must exist in
     * both item layouts, including the start and end date views that expired rows never fill.
     */
    class RentViewHolder(itemView: View) : ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imgTitle)
        val placeNameView: TextView = itemView.findViewById(R.id.txtPlaceName)
        val rentNameView: TextView = itemView.findViewById(R.id.txtRentName)
        val carNumberView: TextView = itemView.findViewById(R.id.txtCarNumber)
        val startDateView: TextView = itemView.findViewById(R.id.txtWorkDateStart)
        val endDateView: TextView = itemView.findViewById(R.id.txtWorkDateEnd)
        val dateView: TextView = itemView.findViewById(R.id.txtDate)
        val viewItem: RelativeLayout = itemView.findViewById(R.id.viewItem2)

    }

    private val repository: PreferenceRepository = PreferenceRepository()

    private val isExpired: Boolean
        get() = mode == 1

    /**
     * Fills an expired row with the icon, place, plan name, plate and end date. Timestamps are in
     * seconds and are multiplied by 1000 for DateFormat: end_at 86400 becomes 86400000 ms, one day
     * after the epoch.
     */
    private fun onExpiredRentViewBind(holder: ViewHolder, position: Int) {
        if (holder is RentViewHolder) {
            val rentReceipt = records[position]
            //設定圖示
            val icon = rentReceipt.parkinglot_rental_plan.icon
            // "moon" gives the night picture, "unlimited" gives the 24-hour one, and any other
            // non-null value gives the day picture. A null icon makes no image call.
            if (icon != null) {
                holder.imageView.setImageResource(
                        when {
                            icon == "moon" -> R.mipmap.nighttime
                            icon == "unlimited" -> R.mipmap.h24
                            else -> R.mipmap.daytime
                        }
                )
            }
            //設定地點名稱
            holder.placeNameView.text = rentReceipt.parkinglot.name
            //設定租用名稱
            holder.rentNameView.text = rentReceipt.parkinglot_rental_plan.name
            //設定車牌號碼
            holder.carNumberView.text = rentReceipt.plate_number
            //設定租用到期時間
            holder.dateView.text = DateFormat.format("yyyy-MM-dd", rentReceipt.end_at * 1000) as String
            // The row is disabled while the detail screen starts and re-enabled 1500 ms later, so
            // a quick double tap opens only one screen. is_activated is false for this expired
            // list.
            holder.viewItem.setOnClickListener { view ->
                view.isEnabled = false
                val intent = Intent(holder.itemView.context, MonthlyRentDetailActivity::class.java)
                intent.putExtra("order_id", rentReceipt.id)
                intent.putExtra("is_activated", false)
                holder.itemView.context.startActivity(intent)
                view.postDelayed({ view.isEnabled = true }, 1500)
            }
        }
    }

    /**
     * Works like the expired binding, but also fills the start and end work dates and puts the
     * next deduction date, not the end date, in dateView.
     */
    private fun onAvailableRentViewBind(holder: ViewHolder, position: Int) {
        if (holder is RentViewHolder) {
            val rentReceipt = records[position]
            //設定圖示
            val icon = rentReceipt.parkinglot_rental_plan.icon
            if (icon != null) {
                holder.imageView.setImageResource(when {
                    icon == "moon" -> R.mipmap.nighttime
                    icon == "unlimited" -> R.mipmap.h24

                    else -> R.mipmap.daytime
                })
            }
            //設定地點名稱
            holder.placeNameView.text = rentReceipt.parkinglot.name
            //設定租用名稱
            holder.rentNameView.text = rentReceipt.parkinglot_rental_plan.name
            //設定車牌號碼
            holder.carNumberView.text = rentReceipt.plate_number
            //設定租用開始工作時間
            holder.startDateView.text = DateFormat.format("yyyy-MM-dd", rentReceipt.start_at * 1000)
            //設定租用結束工作時間
            holder.endDateView.text = DateFormat.format("yyyy-MM-dd", rentReceipt.end_at * 1000)
            //設定下次扣款時間
            holder.dateView.text =
                    DateFormat.format("yyyy-MM-dd", rentReceipt.next_deduction_at * 1000)
            // Uses the same guarded click as expired rows, with is_activated set to true.
            holder.viewItem.setOnClickListener { view: View ->
                view.isEnabled = false
                val intent = Intent(holder.itemView.context, MonthlyRentDetailActivity::class.java)
                intent.putExtra("order_id", rentReceipt.id)
                intent.putExtra("is_activated", true)
                holder.itemView.context.startActivity(intent)
                view.postDelayed({ view.isEnabled = true }, 1500)
            }
        }
    }

    /**
     * Adds the next page after the current rows. notifyDataSetChanged rebinds every row, not only
     * the new ones.
     */
    fun appendRecords(records: List<RentalOrder>) {
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = records.size

    /**
     * Drops all rows and keeps only the given list, so an empty list leaves the adapter empty.
     */
    fun replaceRecords(records: List<RentalOrder>) {
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isExpired) {
            onExpiredRentViewBind(holder, position)
        } else {
            onAvailableRentViewBind(holder, position)
        }
    }

    /**
     * There is only one view type, so the mode alone picks the layout for every row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(if (isExpired) R.layout.item_rent_expired else R.layout.item_rent_available, parent, false)
        return RentViewHolder(view)
    }

}
