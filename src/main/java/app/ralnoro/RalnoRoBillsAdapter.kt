package app.ralnoro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.ParkingOrder
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.PaymentErrorCode
import com.elrifen.page.self_ticketing_car_park.RalnoRoSpaceBillsActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ItemParkingSpaceBillsBinding
import com.elrifen.repositories.PreferenceRepository
import com.elrifen.util.ParkingSpaceUtil

class RalnoRoBillsAdapter(
    val context: Context,
    private val brand: ParkingSpaceBrand
) : RecyclerView.Adapter<RalnoRoBillsAdapter.BindingViewHolder>() {

    private var bills = emptyList<ParkingOrder>()
    private var billsListener: (List<ParkingOrder>) -> Unit = { _ -> }
    override fun getItemCount(): Int {
        return bills.size
    }

    /**
     * This method binds a bill to the row: slip number, parking date, amount, due date and the
     * payment failure warning.
     *
     * @param holder
     *  holds the view binding of the row to fill
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // This reads the holder's current adapter position, not the position argument.
        val bill: ParkingOrder = bills[holder.adapterPosition]
        holder.binding.textSlipNumber.text = bill.slip_number
        // A null or empty check-in time hides the whole parking-date row.
        if (!bill.checkedInAt.isNullOrEmpty()) {
            holder.binding.viewParkingDate.visibility = View.VISIBLE
            holder.binding.textParkingDate.text =
                ParkingSpaceUtil.getDate(bill.checkedInAt)
        } else {
            holder.binding.viewParkingDate.visibility = View.GONE
        }
        holder.binding.textParkingAmount.text = context.getString(
            R.string.common_dollarsign_and_value,
            bill.parkingAmount
        )

        // When there is no due date, both the value and its title are hidden.
        if (!bill.payment_due_date.isNullOrEmpty()) {
            holder.binding.textDueDate.text = ParkingSpaceUtil.getDate(bill.payment_due_date!!)
            holder.binding.textDueDate.visibility = View.VISIBLE
            holder.binding.textDueDateTitle.visibility = View.VISIBLE
        } else {
            holder.binding.textDueDate.visibility = View.GONE
            holder.binding.textDueDateTitle.visibility = View.GONE
        }
        holder.binding.textCheckLabel.updateEnabled(true, false)
        // Taps only open the order when this adapter was built with a
        // RalnoRoSpaceBillsActivity context. Any other context ignores them.
        holder.binding.textCheckLabel.onItemSelectedListener = {
            if (context is RalnoRoSpaceBillsActivity) {
                (context as RalnoRoSpaceBillsActivity).openInProgressOrder(bill)
            }
        }
        // The key uses the same "plate/slip" form as RalnoRoPresenter.saveParkingCode. A
        // non-empty stored code marks this bill's payment as failed.
        val key: String = repository.carPlateNumber + "/" + bill.slip_number
        val payFailLog: String = repository.getPaymentLogString(key)
        if (payFailLog.isNotEmpty()) {
            holder.binding.textWarning.visibility = View.VISIBLE
            // The click shows the message for the stored error code.
            holder.binding.textWarning.setOnClickListener { showPayFailure(payFailLog) }
        } else {
            holder.binding.textWarning.visibility = View.GONE
        }
    }

    /**
     * This inflates the bill item layout for a row
     *
     * @return binds the view item and acts as viewholder for the layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return BindingViewHolder(
            ItemParkingSpaceBillsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setBills(parkingSpaceBills: List<ParkingOrder>) {
        bills = parkingSpaceBills
        // This rebinds everything, since the whole list reference is replaced.
        notifyDataSetChanged()
    }

    /**
     * This is set during construction, before any row is bound.
     */
    private val repository = PreferenceRepository()

    class BindingViewHolder(val binding: ItemParkingSpaceBillsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Nothing happens unless the context is a RalnoRoSpaceBillsActivity.
     */
    fun showPayFailure(code: String) {
        if (context is RalnoRoSpaceBillsActivity) {
            (context as RalnoRoSpaceBillsActivity).showPaymentError(
                code,
                PaymentErrorCode.getErrorMessage(code)
            )
        }
    }
}
