/*
 * Lists parking brands by alias name and routes a tap either to a callback or to a new screen.
 * Meter-combined brands go to onItemClick. Other brands start ParkingSpaceBillsActivity when mode
 * is 0 and CardlessParkingLotActivity for any other mode. The intent carries the brand, the in-use
 * plate number and a use-status flag set to true.
 */
package app.quatatix

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.page.street_parking_payment.CardlessParkingLotActivity
import com.elrifen.page.street_parking_payment.ParkingSpaceBillsActivity
import com.elrifen.parkinglot.databinding.ItemTextviewBinding
import java.io.Serializable

class PlateListAdapter(
        val mode: Int,
        val inUsePlateNumber: String,
        val items: List<ParkingSpaceBrand>,
        val onItemClick: ((ParkingSpaceBrand) -> Unit)? = null
) : RecyclerView.Adapter<PlateListAdapter.PlateViewHolder>() {

    inner class PlateViewHolder(val binding: ItemTextviewBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // Ignores taps that arrive while the row has no adapter position, such as during
                // removal, so items is never indexed with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (items[adapterPosition].isMeterCombined) {
                    onItemClick?.invoke(items[adapterPosition])
                } else {
                    val intent: Intent = if (mode == 0) {
                        Intent(itemView.context, ParkingSpaceBillsActivity::class.java)
                    } else {
                        Intent(itemView.context, CardlessParkingLotActivity::class.java)
                    }
                    // The brand is cast to Serializable for the extra. A brand that does not
                    // implement it throws ClassCastException here.
                    intent.putExtra("brandObj", items[adapterPosition] as Serializable)
                    intent.putExtra("plate_number", inUsePlateNumber)
                    intent.putExtra("plate_number_use_status", true)
                    itemView.context.startActivity(intent)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PlateViewHolder, position: Int) {
        holder.binding.apply {
            tvTitle.text = items[position].aliasName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlateViewHolder {
        val binding = ItemTextviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlateViewHolder(binding)
    }

    override fun getItemCount() = items.size

}
