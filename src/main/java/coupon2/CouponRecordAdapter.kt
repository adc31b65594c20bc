/*
 * Shows coupon usages in a RecyclerView in one of three modes picked by listType: a selectable
 * list, or one of two read-only record lists whose last element is drawn as a note row. couponType
 * is the view type of every coupon row and decides whether rows render as regular or store
 * coupons. Callers fill the list with setRecords or appendRecords. In the selectable mode, row
 * clicks report through listener, and updateRecordState writes a new state back into the matching
 * record and rebinds its row. Parking flags are read from the repository at click time to block
 * coupons that do not apply.
 */
package coupon2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PreferenceRepository
import com.bumptech.glide.Glide
import app.dialogs.MaterialDialog
import io.reactivex.Observable
/**
 * listType 1 and 2 select the record modes, and any other value gives the selectable mode;
 * couponType must be VIEW_TYPE_COUPON or VIEW_TYPE_STORE_COUPON, because onCreateViewHolder turns
 * any other view type into a note row.
 */
class CouponRecordAdapter(private val listType: Int, private val couponType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Supplies the parking flags, lot id and lot name read by the click guards and
     * matchesParkingLot.
     */
    private val repository: PreferenceRepository = PreferenceRepository()
    /**
     * Backing list; in the record modes its last element is taken by the note row and is not shown
     * as a coupon.
     */
    private val records: MutableList<CouponUsage> = ArrayList()

    /**
     * Receives the clicked coupon with a flag that is true when that coupon was in the selected
     * state at click time, and false otherwise.
     */
    interface CouponSelectListener {
        fun onSelectionChanged(couponCode: CouponUsage, toBeUsed: Boolean)
    }

    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: RelativeLayout = itemView.findViewById(R.id.container)
        val image: ImageView = itemView.findViewById(R.id.img)
        val lockedImage: ImageView = itemView.findViewById(R.id.img_locked)
        val leftTitle: TextView = itemView.findViewById(R.id.leftTitle)
        val leftDescription: TextView = itemView.findViewById(R.id.leftDescription)
        val scouponTitle: TextView = itemView.findViewById(R.id.txt_scoupon_title)
        val useButton: TextView = itemView.findViewById(R.id.btn_use)
        val codeText: TextView = itemView.findViewById(R.id.code)
        val content: ConstraintLayout = itemView.findViewById(R.id.content)
        val codeContainer: LinearLayout = itemView.findViewById(R.id.code_container)
    }

    class NoteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val noteText: TextView = itemView.findViewById(R.id.txtNote)
    }

    companion object {
        const val VIEW_TYPE_COUPON = 1
        const val VIEW_TYPE_STORE_COUPON = 2
    }

    /**
     * No-op default, so clicks made before a listener is assigned do nothing.
     */
    var listener: CouponSelectListener = object : CouponSelectListener {
        override fun onSelectionChanged(couponCode: CouponUsage, toBeUsed: Boolean) {
        }
    }

    /**
     * Last row bound in the selected state; it is set only during binding and cleared once a
     * different coupon is picked.
     */
    private var selectedRecord: CouponUsage? = null

    /**
     * listType 1 and 2 are both handled as read-only lists that end in a note row.
     */
    private fun isUsedList(): Boolean {
        return listType == 1
    }

    private fun isTransactionList(): Boolean {
        return listType == 2
    }

    /**
     * Example: in a record list of 5 elements, positions 0 to 3 get couponType and position 4 gets
     * 3. An empty list never produces the note type, and selectable lists use couponType
     * everywhere.
     */
    override fun getItemViewType(position: Int): Int {
        return if (records.isNotEmpty() && position == records.size - 1) {
            if (isUsedList() || isTransactionList()) {
                // 紀錄清單的最後一筆以註記列顯示
                3
            } else {
                couponType
            }
        } else couponType
    }

    fun appendRecords(records: List<CouponUsage>) {
        // In the record modes, new items go before the current last element so the note stays at
        // the end: with 5 elements they land at index 4, and with none at index 0. Selectable
        // lists append at the end.
        this.records.addAll(if (isUsedList() || isTransactionList()) maxOf(0, this.records.size - 1) else this.records.size, records)
        notifyDataSetChanged()
    }

    /**
     * Dispatches by list mode rather than by view type; each binder checks the holder class
     * itself.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isUsedList() && !isTransactionList()) {
            bindCouponRecord(holder, position)
        } else {
            bindLimitedList(holder, position)
        }
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Only the two coupon view types inflate the coupon cell; 3, or any other value, gets the
        // note layout.
        if (viewType == VIEW_TYPE_COUPON || viewType == VIEW_TYPE_STORE_COUPON) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.cell_coupon_record, parent, false)
            viewHolder = RecordViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_note, parent, false)
            viewHolder = NoteViewHolder(v)
        }
        return viewHolder
    }

    /**
     * Replaces all content; in the record modes the last element of the given list becomes the
     * note row.
     */
    fun setRecords(records: List<CouponUsage>) {
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    /**
     * Matches by id rather than by identity, so a separately built CouponUsage still finds the
     * stored record; only the first match is changed. An empty list or a missing id changes
     * nothing.
     */
    fun updateRecordState(couponCode: CouponUsage, toBeUsed: Boolean) {
        if (records.size > 0) {
            // blockingGet runs the Rx filter synchronously and returns the matches as a list on
            // the calling thread.
            val findCouponCode = Observable.fromIterable(records)
                .filter { couponCode1 -> couponCode1.id == couponCode.id }
                .toList().blockingGet()
            if (findCouponCode.size > 0) {
                if (toBeUsed) {
                    findCouponCode[0].state = "to_be_used"
                } else {
                    findCouponCode[0].state = "activated"
                }
                // Refreshes only that row, which rebinds it so isUsing is checked again against
                // the new state.
                notifyItemChanged(records.indexOf(findCouponCode[0]))
            }
        }
    }

    /**
     * Binds a selectable row; every click handler is set again on each bind because holders are
     * recycled.
     */
    private fun bindCouponRecord(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecordViewHolder) {
            val couponCode = records[position]
            // Falls back to the bundled default image when the coupon or its image URL is null.
            Glide.with(holder.image)
                .load(couponCode.coupon?.imageUrl ?: R.mipmap.default_coupon)
                .fitCenter()
                .into(holder.image)
            if (couponCode.coupon != null) {
                holder.leftTitle.text = couponCode.coupon.name
                holder.leftDescription.text = couponCode.coupon.description
            }
            holder.content.setOnClickListener {
                openGuideline(holder.itemView.context, couponCode)
            }
            if (couponCode.pinCode == null) {
                holder.codeText.visibility = View.GONE
                holder.codeContainer.visibility = View.GONE
            } else {
                holder.codeText.text = couponCode.pinCode
                holder.codeText.visibility = View.VISIBLE
                holder.codeContainer.visibility = View.VISIBLE
            }

            // A row bound as selected is remembered in selectedRecord, and its button reads
            // "selected"; clicking it reports the coupon with true.
            if (couponCode.isUsing()) {
                selectedRecord = couponCode
                holder.useButton.visibility = View.VISIBLE
                holder.useButton.text = "已選用"
                holder.container.setOnClickListener {
                    // Both guards are checked at click time. isRalnoRo blocks every coupon with a
                    // notice about self-billing roadside parking, and while parking, a coupon not
                    // linked to the current lot gets a notice naming that lot.
                    if (repository.isRalnoRo) {
                        val text = "此券不適用於「自助計費路邊停車」喔！"
                        showInfoDialog(holder.itemView.context, text)
                    } else if (repository.isParking && !matchesParkingLot(couponCode)) {
                        val text = "此券不適用於「" + repository.inParkingLotName + "」喔！"
                        showInfoDialog(holder.itemView.context, text)
                    } else {
                        listener.onSelectionChanged(couponCode, true)
                    }
                }
            } else {
                holder.useButton.visibility = View.GONE
                holder.container.setOnClickListener {
                    if (repository.isRalnoRo) {
                        val text = "此券不適用於「自助計費路邊停車」喔！"
                        showInfoDialog(holder.itemView.context, text)
                    } else if (repository.isParking && !matchesParkingLot(couponCode)) {
                        val text = "此券不適用於「" + repository.inParkingLotName + "」喔！"
                        showInfoDialog(holder.itemView.context, text)
                    } else {
                        // Picking a different coupon first reports the previously selected one
                        // with true and forgets it, then reports this one with false. If no row
                        // was bound as selected, only the second call is made.
                        if (selectedRecord != null && selectedRecord != couponCode) {
                            listener.onSelectionChanged(selectedRecord!!, true)
                            selectedRecord = null
                        }
                        listener.onSelectionChanged(couponCode, false)
                    }
                }
            }

            // Store coupons switch to the single-title layout and replace the click handler set
            // above, so store rows open the guideline instead of changing the selection. Rows that
            // are not allowed yet show the not-started image in place of the use button.
            if (couponType == VIEW_TYPE_STORE_COUPON) {
                holder.scouponTitle.text = couponCode.coupon.name
                holder.scouponTitle.visibility = View.VISIBLE
                holder.content.visibility = View.GONE
                holder.codeContainer.visibility = View.GONE
                if (couponCode.isNotAllowUsing()) {
                    holder.useButton.visibility = View.GONE
                    holder.lockedImage.visibility = View.VISIBLE
                    holder.lockedImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.mipmap.not_started))
                } else {
                    holder.lockedImage.visibility = View.GONE
                    holder.useButton.visibility = View.VISIBLE
                    holder.useButton.text = "使用"
                }
                holder.useButton.setTextColor(Color.WHITE)
                holder.container.setOnClickListener {
                    openGuideline(
                        holder.itemView.context,
                        couponCode
                    )
                }
            }
        }
    }

    /**
     * Shows the message with the info icon and a single centered acknowledge button.
     */
    private fun showInfoDialog(context: Context, text: String) {
        val builder = MaterialDialog.Builder(context)
        builder.setIconRes(R.mipmap.icon_info)
        builder.setMessage(text)
        builder.setCenterText(context.getString(R.string.understood))
        builder.show()
    }

    /**
     * Binds rows in the record modes: coupon rows are read-only, with the use button and pin code
     * hidden, and clicks only open the guideline.
     */
    private fun bindLimitedList(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecordViewHolder) {
            val couponCode: CouponUsage = records[position]
            Glide.with(holder.image)
                .load(if (couponCode.coupon?.imageUrl != null) couponCode.coupon
                    .imageUrl else R.mipmap.default_coupon)
                .fitCenter()
                .into(holder.image)
            if (couponCode.coupon != null) {
                holder.leftTitle.text = couponCode.coupon.name
                holder.leftDescription.text = couponCode.coupon.description
            }
            holder.content.setOnClickListener {
                openGuideline(
                    holder.itemView.context,
                    couponCode
                )
            }
            holder.codeContainer.visibility = View.GONE
            holder.useButton.visibility = View.GONE
            if (couponType == VIEW_TYPE_STORE_COUPON) {
                holder.scouponTitle.text = couponCode.coupon.name
                holder.scouponTitle.visibility = View.VISIBLE
                holder.content.visibility = View.GONE
                holder.codeContainer.visibility = View.GONE
                holder.useButton.visibility = View.GONE
                holder.container
                    .setOnClickListener {
                        openGuideline(
                            holder.itemView.context,
                            couponCode
                        )
                    }
            }
        } else if (holder is NoteViewHolder) {
            // The note text is chosen by which record mode this adapter shows.
            if (isTransactionList()) {
                holder.noteText.text = holder.itemView.context.getString(R.string.my_coupon_record_show_limited_used_records)
            } else {
                holder.noteText.text = holder.itemView.context.getString(R.string.my_coupon_record_show_limited_transaction_records)
            }
        }
    }

    /**
     * Opens the guideline page with the coupon id and usage id, tagged as "store-coupon" or
     * "coupon" according to couponType.
     */
    private fun openGuideline(context: Context, couponCode: CouponUsage) {
        CouponGuidelineActivity.launch(
            context,
            couponCode.coupon.id,
            couponCode.id,
            if (couponType == VIEW_TYPE_STORE_COUPON) "store-coupon" else "coupon",
            true,
            true
        )
    }

    /**
     * Returns true only when a current lot id is stored and the coupon lists a lot with that id.
     * Example: with lots A and B on the coupon and current id B, it returns true. With an empty
     * current id it returns false, so while parking every click shows the not-applicable notice.
     */
    private fun matchesParkingLot(couponUsage: CouponUsage): Boolean {
        val currentId = repository.inParkingLotId
        if (currentId.isNotEmpty()) {
            if (couponUsage.coupon != null && couponUsage.coupon.parkinglots != null) {
                for (lot in couponUsage.coupon.parkinglots) {
                    if (lot.id == repository.inParkingLotId) {
                        return true
                    }
                }
            }
            return false
        }
        return false
    }
}
