/*
 * RecyclerView adapter that lists either coupon transactions or coupon accounts, chosen once by
 * tabItemStatus: "coupon_historys" reads the transactions list, and any other value reads
 * accounts. Callers append data through addTransactions or addAccounts, and each call triggers a
 * full refresh. With showHeader, an extra row of type 1 sits at position 0 and every data row is
 * read at position minus one. Every data row inflates one ItemCouponBinding that holds both a
 * transaction block (viewItem) and an account block (viewItem2), and binding hides the block the
 * tab does not use.
 */
package app.coupon

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.coupon.CouponAccount
import com.elrifen.model.coupon.CouponTransaction
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ItemCouponBinding
import com.elrifen.parkinglot.databinding.ItemCouponHeaderBinding
import com.elrifen.util.DateUtil

class CouponAdapter(private val showHeader: Boolean,
                    private val tabItemStatus: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only one of the two lists is read, depending on tabItemStatus; both only grow, since nothing
     * here removes entries.
     */
    private val accounts: MutableList<CouponAccount>
    private val transactions: MutableList<CouponTransaction>
    /**
     * Replaced by the setters; rows pick up the listener current at bind time, so rows already
     * bound keep the old one until they are rebound.
     */
    private var itemClickListener: View.OnClickListener
    private var footerClickListener: View.OnClickListener

    init {
        accounts = ArrayList()
        transactions = ArrayList()

        itemClickListener = View.OnClickListener { v -> onItemClick(v) }
        footerClickListener = View.OnClickListener { v -> onFooterClick(v) }
    }

    fun setFooterClickListener(listener: View.OnClickListener) {
        footerClickListener = listener
    }

    fun setItemClickListener(listener: View.OnClickListener) {
        itemClickListener = listener
    }

    /**
     * Appends each transaction in order and then redraws the whole list, not just the new range.
     */
    fun addTransactions(transactions: List<CouponTransaction>) {
        var i = 0
        val size: Int = transactions.size
        while (i < size) {
            this.transactions.add(transactions[i])
            i++
        }
        notifyDataSetChanged()
    }

    fun addAccounts(accounts: List<CouponAccount>) {
        // Flags are computed on the new batch alone, so the first account of every batch gets a
        // group title even when its status matches the last account already listed; the caller's
        // objects are changed in place.
        updateTitleFlags(accounts)
        this.accounts.addAll(accounts)
        notifyDataSetChanged()
    }

    // Marks the first account of each run of equal status so that a group title is shown
    private fun updateTitleFlags(list: List<CouponAccount>) {
        var currentStatus = ""
        // Example: statuses available, available, waiting, available give flags true, false, true,
        // true, because a status seen before gets a new title once a different status came
        // between.
        for (i in list.indices) {
            if (i == 0) {
                currentStatus = list[i].status
                list[i].isShowTitle = true
            } else if (currentStatus != list[i].status) {
                currentStatus = list[i].status
                list[i].isShowTitle = true
            } else {
                list[i].isShowTitle = false
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (getItemViewType(position) == 0) {
            val viewHolder = holder as CouponViewHolder
            if (tabItemStatus == "coupon_historys") {
                // Position 0 is the header when showHeader is set, so the data index is position -
                // 1; for example, position 3 reads transactions[2].
                val transaction = transactions[if (showHeader) position - 1 else position]

                // Keeps the first ten characters of the formatted date, so that text must be at
                // least ten characters long.
                viewHolder.binding.txtUsedDay.text = formatTransactionDate(transaction).substring(0, 10)
                viewHolder.binding.txtTitle.text = transaction.title
                viewHolder.binding.txtTitleAction.text = getTransactionStatusText(context, transaction)
                viewHolder.binding.txtActionPoint.text = " $ " + transaction.amount
                // Negative amounts are shown red and all others, zero included, blue; for example,
                // -20 gives " $ -20" in red.
                viewHolder.binding.txtActionPoint.setTextColor(
                    ContextCompat.getColor(context, if (transaction.amount<0) R.color.coupon_red else R.color.coupon_blue)
                )
                viewHolder.binding.txtTitleBalance.text = context.getString(R.string.coupon_used_history_balance_title)
                viewHolder.binding.txtBalance.text = " $ " + transaction.balance
                viewHolder.binding.viewItem.setOnClickListener(itemClickListener)
                // Transaction rows never show the account group title.
                viewHolder.binding.viewItemGroupTitle.visibility = View.GONE
            } else {
                val account = accounts[if (showHeader) position - 1 else position]

                viewHolder.binding.txtTitle2.text = account.title
                viewHolder.binding.txtCouponPoint.text = " $" +account.initialBalance
                // Only status "waiting" gets the waiting label, and any other status gets the
                // expiring one; the group title below follows the same rule.
                viewHolder.binding.txtCouponPointDescription.text = when ("waiting"==account.status) {
                    true -> context.getString(R.string.coupon_label_waiting_point)
                    false -> context.getString(R.string.coupon_label_expiring_point)
                }
                viewHolder.binding.txtCouponStartDate.text = formatStartText(context, account)
                viewHolder.binding.txtCouponEndDate.text = formatExpiryText(context, account)
                viewHolder.binding.viewItem2.setOnClickListener(itemClickListener)
                viewHolder.binding.txtGroupTitle.text = when ("waiting"==account.status) {
                    true -> context.getString(R.string.coupon_group_label_waiting)
                    false -> context.getString(R.string.coupon_group_label_expiring)
                }

                // Posted so it runs after layout, when lineCount reflects the new title; before
                // layout a TextView reports 0 lines.
                viewHolder.binding.txtTitle2.post{ adjustTitleTextSize(viewHolder) }

                if (!account.isShowTitle) {
                    viewHolder.binding.viewItemGroupTitle.visibility = View.GONE
                } else {
                    viewHolder.binding.viewItemGroupTitle.visibility = View.VISIBLE
                }
            }

            // The tab decides which half of the shared layout stays. Because tabItemStatus never
            // changes for an adapter, a recycled holder never needs the hidden half restored.
            when (tabItemStatus) {
                "available,waiting" -> {
                    viewHolder.binding.viewItem.visibility = View.GONE
                }
                else ->{
                    viewHolder.binding.viewItem2.visibility = View.GONE
                }
            }
        } else {
            // Only the header position yields a non-zero view type, so the header row is the one
            // that gets footerClickListener.
            holder.itemView.setOnClickListener(footerClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 builds the header and any other type builds a coupon row, which matches the cast
        // in onBindViewHolder.
        return when (viewType) {
            1 -> {
                val binding = ItemCouponHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CouponViewHolder(binding)
            }
        }
    }

    /**
     * Adds one row for the header when showHeader is set; the list that does not match the tab is
     * ignored.
     */
    override fun getItemCount(): Int {
        return if (tabItemStatus == "coupon_historys") {
            if (showHeader) {
                transactions.size + 1
            } else {
                transactions.size
            }
        } else {
            if (showHeader) {
                accounts.size + 1
            } else {
                accounts.size
            }
        }
    }

    private fun onFooterClick(v: View?) {

    }

    private fun onItemClick(v: View?) {}

    private class CouponViewHolder(val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root)

    private class HeaderViewHolder(private val binding: ItemCouponHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private fun formatTransactionDate(transaction: CouponTransaction): String {
            return DateUtil.translateAccountDateFormat(transaction.transactionDate)
        }

        /**
         * The start date is cut to its first ten characters, while the expiry text keeps the full
         * formatted date.
         */
        private fun formatStartText(context: Context, account: CouponAccount): String {
            return DateUtil.translateAccountDateFormat(account.availableStartDate).substring(0, 10) + " " +
                    context.getString(R.string.ParkingMoney_Cell_Label_Valid_Start_From)
        }

        private fun formatExpiryText(context: Context, account: CouponAccount): String {
            return DateUtil.translateAccountDateFormat(account.expiredDate) + " " +
                    context.getString(R.string.ParkingMoney_Cell_Label_Valid_Expired)
        }

        /**
         * Checked in the order obtain, expired, used, terminated, and terminated shares the cancel
         * text. An unknown status falls back on the amount sign: amount -5 gives the cancel text,
         * and 0 or more gives the obtain text.
         */
        private fun getTransactionStatusText(context: Context, transaction: CouponTransaction): String {
            return when ("obtain"==transaction.status) {
                true -> context.getString(R.string.coupon_history_obtain)
                false -> when ("expired"==transaction.status) {
                    true -> context.getString(R.string.coupon_history_expired)
                    false -> when ("used"==transaction.status) {
                        true -> context.getString(R.string.coupon_history_used)
                        false -> when ("terminated"==transaction.status) {
                            true -> context.getString(R.string.coupon_history_cancel)
                            false ->  when (transaction.amount < 0) {
                                true -> context.getString(R.string.coupon_history_cancel)
                                false ->context.getString(R.string.coupon_history_obtain)
                            }
                        }
                    }
                }
            }
        }

        /**
         * One line or none gives 16dp, and two or more lines give 14dp.
         */
        private fun adjustTitleTextSize(viewHolder: CouponViewHolder) {
            if (viewHolder.binding.txtTitle2.lineCount <= 1) {
                viewHolder.binding.txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            } else {
                viewHolder.binding.txtTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }
    }

    /**
     * With showHeader, position 0 is type 1; every other position is type 0, so those rows are
     * CouponViewHolders and the cast in onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int {
        return if (showHeader && position == 0) 1 else 0
    }
}
