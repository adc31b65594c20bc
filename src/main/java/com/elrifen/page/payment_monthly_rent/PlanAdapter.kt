/*
 * Shows rental plans as a RecyclerView list and reports taps to one optional listener. setRecords
 * replaces the whole list and redraws every row. onBindViewHolder builds each row from the plan at
 * its position, using only the first period and the first price entry. It also attaches a click
 * handler that passes that plan to the listener.
 */
package com.elrifen.page.payment_monthly_rent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.RentalPlan
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ItemPlanBinding

class PlanAdapter : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {
    private val items = mutableListOf<RentalPlan>()
    /**
     * Null means taps do nothing, because notifyPlanSelected checks it on each click.
     */
    private var listener: OnPlanClickListener? = null

    interface OnPlanClickListener {
        fun onPlanClick(plan: RentalPlan)
    }

    fun setOnPlanClickListener(listener: OnPlanClickListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = ItemPlanBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.binding.apply {
            // Captured here so the click handler reports the plan this row was bound with.
            val plan = items[position]
            // Unknown or missing icon keys fall back to the daytime image.
            imgTitle.setImageResource(when (items[position].icon) {
                "sun" -> R.mipmap.daytime
                "moon" -> R.mipmap.nighttime
                "unlimited" -> R.mipmap.h24
                else -> R.mipmap.daytime
            })
            txtPlanName.text = items[position].name

            val period = items[position].periods
            var periodDesc = ""
            // Only the first period is shown, with days and time joined without a separator; a
            // null or empty list leaves the text blank.
            if (!period.isNullOrEmpty()) {
                periodDesc="${period?.get(0)?.daysOfWeek}${period?.get(0)?.timeOfDay}"
            }
            txtPlanTime.text = periodDesc
            val priceList = items[position].prices
            var priceDesc = ""
            if (!priceList.isNullOrEmpty()) {
                // Example: price 100, timeLength 1 and timeUnit month give "100元/ month", while
                // timeLength 3 gives "100元/ 3 month". The length is printed only when it is not 1.
                priceDesc="${priceList?.get(0)?.price}元/ ${if(priceList?.get(0)?.timeLength != 1) "${priceList?.get(0)?.timeLength} " else ""}${priceList?.get(0)?.timeUnit}"
            }
            txtPlanCost.text = priceDesc


            // 设置点击事件
            root.setOnClickListener {
                notifyPlanSelected(plan,it)
            }
        }
    }

    private fun notifyPlanSelected(plan: RentalPlan, view: View) {
        listener?.onPlanClick(plan)
    }

    override fun getItemCount(): Int = items.size

    fun setRecords(records: List<RentalPlan>) {
        items.clear()
        items.addAll(records)
        notifyDataSetChanged()
    }

    class PlanViewHolder(val binding: ItemPlanBinding) : RecyclerView.ViewHolder(binding.root)
}
