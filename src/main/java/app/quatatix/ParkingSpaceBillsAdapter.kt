/*
 * Binds parking bills to rows that show the slip number, an optional parking date, the amount, the
 * due date, a promotion icon, a check label and a warning link. updateBills replaces the list and
 * the selectable flag together and redraws every row. When the context is a
 * ParkingSpaceBillsActivity, it is told the pay-all state and gets callbacks when a row's check
 * label changes. Selection lives on each bill's viewStatus, where Issued means checked and Voided
 * means unchecked, so getCheckedPayableBills and clearSelection read and write the same bill
 * objects the rows display.
 */
package app.quatatix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.InvoiceState
import com.elrifen.model.OrderState
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.model.PaymentErrorCode
import com.elrifen.page.street_parking_payment.ParkingSpaceBillsActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ItemParkingSpaceBillsBinding
import com.elrifen.repositories.PreferenceRepository

class ParkingSpaceBillsAdapter(val context: Context) :
    RecyclerView.Adapter<ParkingSpaceBillsAdapter.BillViewHolder>() {

    /**
     * Holds the caller's list by reference, so viewStatus changes made by rows change the caller's
     * bill objects.
     */
    private var bills: List<ParkingSpaceBill> = emptyList()
    /**
     * Passed to every check label's updateEnabled, and it decides which activity callback a toggle
     * triggers.
     */
    private var selectable = false
    private val repository = PreferenceRepository()

    override fun getItemCount(): Int = bills.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillViewHolder {
        val binding = ItemParkingSpaceBillsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BillViewHolder, position: Int) {
        val bill = bills[holder.adapterPosition]
        holder.binding.apply {
            textSlipNumber.text = bill.slipNumber
            // A null or empty date blanks the text and hides both date views, so a recycled row
            // cannot keep an earlier bill's date.
            if (!bill.parkingDate.isNullOrEmpty()) {
                textParkingDate.text = bill.parkingDate
                viewParkingDate.visibility = View.VISIBLE
                textParkingDate.visibility = View.VISIBLE
            } else {
                textParkingDate.text = ""
                viewParkingDate.visibility = View.GONE
                textParkingDate.visibility = View.GONE
            }
            textParkingAmount.text = context.getString(R.string.common_dollarsign_and_value, bill.parkingAmount)

            // Only an unpayable bill whose errorCode is OrderState.Cancelled gets the fixed text.
            // Every other bill shows its dueDate.
            if (!bill.payable && bill.errorCode == OrderState.Cancelled) {
                textDueDate.text = "已超過繳款期限"
            } else {
                textDueDate.text = bill.dueDate
            }
                imgDiscount.visibility = if (bill.hasPromotion) View.VISIBLE else View.INVISIBLE
            // The checked state comes from viewStatus, so it is restored whenever the row is
            // rebound.
            textCheckLabel.isSelected = bill.viewStatus is InvoiceState.Issued
            textCheckLabel.updateEnabled(bill.payable, selectable)
            // A toggle writes the choice back to the bill and rebinds the row. If the host is
            // ParkingSpaceBillsActivity, it then calls showBillDetail when the list is selectable
            // and showBillPayConfirmation otherwise.
            textCheckLabel.onItemSelectedListener = { isSelected ->
                bill.viewStatus = if (isSelected) InvoiceState.Issued else InvoiceState.Voided
                notifyItemChanged(holder.adapterPosition)
                if ((context as? ParkingSpaceBillsActivity) != null) {
                    if (selectable) {
                        (context as ParkingSpaceBillsActivity).showBillDetail(bill)
                    } else {
                        (context as ParkingSpaceBillsActivity).showBillPayConfirmation(bill)
                    }
                }
            }
            /*
            * 以下錯誤顯示:
            * 1. 支付失敗
            * 2. 由錯誤代碼判斷
            * 優先顯示: 2 > 1
            */
            val bookKey = repository.carPlateNumber + "/" + bill.parkinglotBrandId + "/" +bill.slipNumber
            // The lookup key joins plate number, brand id and slip number with slashes. For
            // example, plate ABC, brand 7 and slip 42 give ABC/7/42.
            val payFailLog = repository.getPaymentLogString(bookKey)
            // A non-null errorCode controls the warning. The stored log is used only when
            // errorCode is null, and an empty log hides the warning.
            bill.errorCode?.let { code ->
                val errorMessage = PaymentErrorCode.getErrorCodeString(code)
                textWarning.visibility = View.VISIBLE
                textWarning.setOnClickListener {
                    showErrorDialog(errorMessage)
                }
            } ?: run {
                if (payFailLog.isNotEmpty()) {
                    textWarning.visibility = View.VISIBLE
                    textWarning.setOnClickListener {
                        showErrorDialog(payFailLog)
                    }
                } else {
                    textWarning.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both fields are set before notifyDataSetChanged, so every rebind sees the new list and the
     * new flag.
     */
    fun updateBills(parkingSpaceBills: List<ParkingSpaceBill>, selectable: Boolean) {
        this.bills = parkingSpaceBills
        this.selectable = selectable

        (context as? ParkingSpaceBillsActivity)?.let {
            if (selectable) {
                // This runs only in selectable mode. It passes the first bill's requestId to
                // setPayAmount when the list is not empty, then shows the pay-all control.
                if (parkingSpaceBills.isNotEmpty()) it.setPayAmount(parkingSpaceBills[0].requestId)
                it.setPayAllVisible(selectable)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Unchecks only bills that are payable and checked. An unpayable bill marked Issued keeps that
     * status.
     */
    fun clearSelection() {
        getCheckedPayableBills().forEach {
            it.viewStatus = InvoiceState.Voided
        }
        notifyDataSetChanged()
    }

    /**
     * Passes the code string unchanged, together with the message PaymentErrorCode looks up for
     * it. Nothing happens unless the host is ParkingSpaceBillsActivity.
     */
    fun showErrorDialog(code: String) {
        (context as? ParkingSpaceBillsActivity)?.showPayErrorCode(code, PaymentErrorCode.getErrorMessage(code))
    }

    /**
     * Returns the bills that are both payable and Issued, in list order.
     */
    fun getCheckedPayableBills(): List<ParkingSpaceBill> =
        bills.filter { it.payable }.filter { it.viewStatus is InvoiceState.Issued }

    /**
     * Exposes the binding so onBindViewHolder can reach the row's views directly.
     */
    class BillViewHolder(val binding: ItemParkingSpaceBillsBinding) : RecyclerView.ViewHolder(binding.root)
}
