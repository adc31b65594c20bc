/*
 * Binds CouponInfo records into coupon cells and sets each cell's action button from the coupon's
 * ticket status. addCoupons appends to the held list, while replaceCoupons clears it first; both
 * take the whole batch and rebind every row. For each row, the status chooses the button text,
 * background and whether a lock icon shows instead. The button, banner and content area all open
 * CouponGuidelineActivity with the same coupon data. The repository is read only for login state.
 */
package app.coupon2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrifen.model.coupon.CouponInfo
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.CellCouponRecordBinding
import com.elrifen.repositories.AppRepository
import app.model.TicketStatus
import com.bumptech.glide.Glide

class CouponListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val repository = AppRepository(context)
    private val coupons: MutableList<CouponInfo> = ArrayList()

    fun addCoupons(couponInfo: List<CouponInfo>?) {
        // A null list throws here, as it does in replaceCoupons.
        coupons.addAll(couponInfo!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    fun replaceCoupons(couponInfo: List<CouponInfo>?) {
        coupons.clear()
        coupons.addAll(couponInfo!!)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {
            is CouponViewHolder -> {
                val coupon = coupons[position]
                // The code container is hidden on every bind, whatever the status.
                holder.binding.codeContainer.visibility = View.GONE
                holder.binding.leftTitle.text = coupon.name
                holder.binding.leftDescription.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.title))
                holder.binding.leftDescription.text = coupon.description

                holder.binding.container.setOnClickListener {
                }

                if (coupon.imageUrl != null) {
                    Glide.with(holder.binding.img)
                        .load(coupon.imageUrl)
                        .placeholder(R.mipmap.default_coupon)
                        .fitCenter()
                        .into(holder.binding.img)
                } else {
                    // Clearing the Glide request keeps a recycled view from later receiving an
                    // image that was still loading for an earlier coupon.
                    Glide.with(holder.binding.img).clear(holder.binding.img)
                    holder.binding.img.setImageResource(R.mipmap.default_coupon)
                }

                // Read once per bind and captured by all three click listeners below, so they pass
                // the value from bind time.
                val isRequested = isRequested(coupon)
                // Every branch sets both btnUse and imgLocked, because holders are reused and
                // would otherwise show the previous coupon's state. The else branch sets neither.
                when (TicketStatus.fromValue(coupon.state)) {
                    // These states hide the button and show only the lock icon.
                    TicketStatus.NOT_YET_OPEN, TicketStatus.NOT_ALLOW_USING, TicketStatus.INACTIVATED, TicketStatus.REMOVED, TicketStatus.USED -> {
                        holder.binding.btnUse.visibility = View.GONE
                        holder.binding.imgLocked.visibility = View.VISIBLE
                    }

                    // With no code ID, the result depends on whether the coupon was already
                    // requested: a gray "已領取" button if it was, otherwise a green "領取" button when
                    // logged in, or the lock when logged out. With a code ID, the button is the
                    // green "使用".
                    TicketStatus.ACTIVATED -> if (coupon.couponCodeID.isNullOrEmpty()) {
                        if (isRequested) {
                            holder.binding.btnUse.text = "已領取"
                            holder.binding.btnUse.setBackgroundResource(R.drawable.btn_circle_gray_back)
                            holder.binding.btnUse.visibility = View.VISIBLE
                            holder.binding.imgLocked.visibility = View.GONE
                        } else {
                            if (repository.isLoggedIn) {
                                holder.binding.btnUse.text = "領取"
                                holder.binding.btnUse.setBackgroundResource(R.drawable.btn_circle_dark_green_back)
                                holder.binding.btnUse.visibility = View.VISIBLE
                                holder.binding.imgLocked.visibility = View.GONE
                            } else {
                                holder.binding.btnUse.visibility = View.GONE
                                holder.binding.imgLocked.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        holder.binding.btnUse.text = "使用"
                        holder.binding.btnUse.setBackgroundResource(R.drawable.btn_circle_dark_green_back)
                        holder.binding.btnUse.visibility = View.VISIBLE
                        holder.binding.imgLocked.visibility = View.GONE
                    }

                    // A full coupon shows a red "額滿" button.
                    TicketStatus.FULL -> {
                        holder.binding.btnUse.text = "額滿"
                        holder.binding.btnUse.setBackgroundResource(R.drawable.btn_circle_red_back)
                        holder.binding.btnUse.visibility = View.VISIBLE
                        holder.binding.imgLocked.visibility = View.GONE
                    }

                    // Both late and expired states share the gray "過期" button.
                    TicketStatus.TOO_LATE, TicketStatus.EXPIRED -> {
                        holder.binding.btnUse.text = "過期"
                        holder.binding.btnUse.setBackgroundResource(R.drawable.btn_circle_gray_back)
                        holder.binding.btnUse.visibility = View.VISIBLE
                        holder.binding.imgLocked.visibility = View.GONE
                    }

                    TicketStatus.TO_BE_USED -> {
                        holder.binding.btnUse.text = "已選用"
                        holder.binding.btnUse.setBackgroundResource(R.drawable.btn_circle_dark_green_back)
                        holder.binding.btnUse.visibility = View.VISIBLE
                        holder.binding.imgLocked.visibility = View.GONE
                    }
                    else -> {
                    }
                }

                // The button, banner and content area all lead to the same guideline screen.
                holder.binding.btnUse.setOnClickListener {
                    openCouponGuideline(context, coupon, isRequested)
                }

                holder.binding.rlBanner.setOnClickListener {
                    openCouponGuideline(context, coupon, isRequested)
                }

                holder.binding.content.setOnClickListener {
                    openCouponGuideline(context, coupon, isRequested)
                }
            }

            else -> {}
        }
    }

    private fun openCouponGuideline(context: Context, coupon: CouponInfo, isRequested: Boolean) {
        // The "coupon" tag and the final false are passed unchanged on every call; only the ID,
        // code ID and requested flag vary per coupon.
        CouponGuidelineActivity.launch(context,
            coupon.id,
            coupon.couponCodeID,
            "coupon",
            isRequested,
            false)
    }

    private fun isRequested(coupon: CouponInfo): Boolean {
        return coupon.isAlreadyRequested
    }

    override fun getItemViewType(position: Int): Int {
        // There is only one view type, so onCreateViewHolder ignores viewType.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellCouponRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CouponViewHolder(binding)
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the views without findViewById.
     */
    class CouponViewHolder(val binding: CellCouponRecordBinding) : RecyclerView.ViewHolder(binding.getRoot())

    companion object
}
