/*
 * Pages coupon cards in a ViewPager, turning each CouponInfo's ticket status, code, request flags
 * and the user's login state into either a labelled, colored button or a lock icon. setCoupons
 * replaces the backing list and notifies the pager. Because getItemPosition reports every page as
 * changed, the pages are rebuilt through instantiateItem. That method binds the card, adds it to
 * the container and returns the view itself as the page key, which isViewFromObject compares and
 * destroyItem removes. Tapping a card opens the coupon guideline screen for that coupon.
 */
package app.coupon2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import app.model.TicketStatus
import com.elrifen.model.coupon.CouponInfo
import com.elrifen.page.coupon_guideline.CouponGuidelineActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.bumptech.glide.Glide

class CouponPagerAdapter(context: Context) : PagerAdapter() {

    private val coupons = mutableListOf<CouponInfo>()
    /**
     * Built from the constructor's context; its isLoggedIn decides whether an activated coupon
     * with no code ID shows a claim button or the lock.
     */
    private val userRepository = AppRepository(context)

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages, so
        // cards do not keep data from a replaced list.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(container.context, R.layout.cell_coupon_record, null)
        val tvLeftTitle = view.findViewById<TextView>(R.id.leftTitle)
        val tvLeftDesc = view.findViewById<TextView>(R.id.leftDescription)
        val tvCouponTitle = view.findViewById<TextView>(R.id.txt_scoupon_title)
        val btnUse = view.findViewById<TextView>(R.id.btn_use)
        val codeLayout = view.findViewById<LinearLayout>(R.id.code_container)
        val content = view.findViewById<ConstraintLayout>(R.id.content)

        val ivCouponImg = view.findViewById<ImageView>(R.id.img)
        val ivLocked = view.findViewById<ImageView>(R.id.img_locked)
        val data = coupons[position]

        // Read once at bind time and captured by the click listener, so a change to the coupon
        // after binding is not seen until the page is rebuilt.
        var isAlreadyRequested = isAlreadyRequested(data)

        // reset
        view.setBackgroundColor(Color.WHITE)
        codeLayout.visibility = View.GONE

        tvLeftTitle.text = data.name
        tvLeftDesc.setTextColor(ContextCompat.getColor(container.context, R.color.dialog_btn_gray))
        tvLeftDesc.text = data.description
        tvCouponTitle.text = data.name
        tvCouponTitle.setTextColor(ContextCompat.getColor(container.context, R.color.title))

        tvCouponTitle.visibility = View.VISIBLE
        content.visibility = View.GONE

        Glide.with(ivCouponImg)
                .load(data.imageUrl ?: R.mipmap.default_coupon)
                .fitCenter()
                .into(ivCouponImg)

        val ticketStatus = TicketStatus.fromValue(data.state)
        // Each listed branch shows either the button, with a label and background, or the lock
        // icon, not both. Any other status falls to the empty else and keeps the inflated layout's
        // visibility.
        when (ticketStatus) {
            TicketStatus.ACTIVATED -> {
                // Without a code ID: an already requested coupon gets a gray button, a logged-in
                // user gets a green claim button, and otherwise the lock shows.
                if (data.couponCodeID.isNullOrEmpty()) {
                    if (isAlreadyRequested) {
                        btnUse.text = "已領取"
                        btnUse.setBackgroundResource(R.drawable.btn_circle_gray_back)
                        btnUse.visibility = View.VISIBLE
                        ivLocked.visibility = View.GONE
                    }
                    else if (userRepository.isLoggedIn) {
                        btnUse.text = "領取"
                        btnUse.setBackgroundResource(R.drawable.btn_circle_dark_green_back)
                        btnUse.visibility = View.VISIBLE
                        ivLocked.visibility = View.GONE
                    }
                    else {
                        btnUse.visibility = View.GONE
                        ivLocked.visibility = View.VISIBLE
                    }
                } else {
                    btnUse.text = "使用"
                    btnUse.setBackgroundResource(R.drawable.btn_circle_dark_green_back)
                    btnUse.visibility = View.VISIBLE
                    ivLocked.visibility = View.GONE
                }
            }
            TicketStatus.FULL -> {
                btnUse.text = "額滿"
                btnUse.setBackgroundResource(R.drawable.btn_circle_red_back)
                btnUse.visibility = View.VISIBLE
                ivLocked.visibility = View.GONE
            }
            TicketStatus.EXPIRED,
            TicketStatus.TOO_LATE -> {
                btnUse.text = "過期"
                btnUse.setBackgroundResource(R.drawable.btn_circle_gray_back)
                btnUse.visibility = View.VISIBLE
                ivLocked.visibility = View.GONE
            }
            TicketStatus.USED,
            TicketStatus.REMOVED,
            TicketStatus.INACTIVATED,
            TicketStatus.NOT_ALLOW_USING,
            TicketStatus.NOT_YET_OPEN -> {
                btnUse.visibility = View.GONE
                ivLocked.visibility = View.VISIBLE
            }
            TicketStatus.TO_BE_USED -> {
                btnUse.text = "已選用"
                btnUse.setBackgroundResource(R.drawable.btn_circle_dark_green_back)
                btnUse.visibility = View.VISIBLE
                ivLocked.visibility = View.GONE
            }
            else -> {
            }
        }

        // Overrides the status result. When requesting is not allowed and the coupon is neither
        // full nor past its request date, the lock is shown. For example, an ACTIVATED coupon for
        // a logged-in user with request_allow, isFull and isOverRequestDate all false shows the
        // lock, while the same coupon with isFull true keeps its button.
        if (!data.request_allow &&
                !data.isFull &&
                !data.isOverRequestDate
        ) {
            btnUse.visibility = View.GONE
            ivLocked.visibility = View.VISIBLE
        }

        view.setOnClickListener {
            onCouponClick(container, data,  isAlreadyRequested, it)
        }

        container.addView(view)

        return view
    }

    private fun onCouponClick(container: ViewGroup, data: CouponInfo, isAlreadyRequested: Boolean, view: View) {
        openCouponGuideline(container.context, data, isAlreadyRequested)
    }

    private fun openCouponGuideline(context: Context, data: CouponInfo, isAlreadyRequested: Boolean) {
        val mCouponID = data.id
        val mCouponCodeID = data.couponCodeID
        // Passes the coupon ID, the possibly null code ID, a fixed source tag, the requested flag
        // captured at bind time, and false.
        CouponGuidelineActivity.launch(context, mCouponID, mCouponCodeID, "store-coupon", isAlreadyRequested, false)
    }

    private fun isAlreadyRequested(data: CouponInfo): Boolean = data.isAlreadyRequested

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
    }

    override fun getCount(): Int {
        return coupons.size
    }

    fun setCoupons(records: List<CouponInfo>) {
        coupons.clear()
        coupons.addAll(records)
        notifyDataSetChanged()
    }
}
