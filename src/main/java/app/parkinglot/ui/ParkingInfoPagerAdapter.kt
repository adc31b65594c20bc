/*
 * Drives a one-page pager that shows the current parking order in a bottom panel and offers its
 * actions. Building the adapter creates the single page, whose inner view assigns the adapter's
 * lateinit view fields, and then fills those views from the order and sets up the coupon button.
 * The order, the view fields and the repository's isRalnoRo flag are shared state: refresh fetches
 * the order again, updates the flag, binds the views again and checks coupons again. Taps go from
 * the page through throttled click streams to the listener or to navigation.
 */
package app.parkinglot.ui

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.elrifen.model.ParkingOrder
import com.elrifen.parkinglot.MainRepository
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil
import com.elrifen.util.RxView
import java.util.concurrent.TimeUnit
import app.dialogs.MaterialDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Adapter for ViewPager in the bottom parking info panel.
 * Displays parking information with actions to walk path, view coupons, and show detail.
 */
class ParkingInfoPagerAdapter(
    context: Context,
    private var miviTix: ParkingOrder
) : PagerAdapter() {

    /**
     * Callbacks the host receives from the page's three buttons; each fires only for taps that
     * pass the 350 ms throttle.
     */
    interface ParkingInfoListener {
        fun onWalkPathClick()
        fun onCouponPageClick()
        fun onShowDetailClick()
    }

    /**
     * Nullable, so taps made before the host assigns it still run the adapter's own handling
     * (navigation, the dialog) but notify no one.
     */
    var listener: ParkingInfoListener? = null

    /**
     * Holds one page, created in init and reused by every instantiateItem and destroyItem call.
     */
    private val pages = mutableListOf<RelativeLayout>()
    private val repository = MainRepository(context)

    // Views
    private lateinit var plateNumberView: TextView
    /**
     * These fields are assigned in ParkingInfoView's init; reading any of them before that page
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var pkNameView: TextView
    private lateinit var parkingTimeView: TextView
    private lateinit var parkingStartTimeView: TextView
    private lateinit var refreshTimeView: TextView
    private lateinit var parkingAmountView: TextView
    private lateinit var availableDiscountView: TextView
    private lateinit var tipView: TextView
    private lateinit var walkPathButton: TextView
    private lateinit var showDetailButton: TextView
    private lateinit var couponButton: TextView

    /**
     * The order matters: the page must be built first, because bindParkingState and
     * fetchCouponCode write to the views it assigns.
     */
    init {
        pages.add(ParkingInfoView(context))
        bindParkingState(context)
        fetchCouponCode(context)
    }

    private fun refreshParkingState(context: Context) {
        if (repository.isLoggedIn) {
            // Fetches the current order, saves the parking state, updates the isRalnoRo flag and
            // binds the views again; then, only for a parking order, it fetches that order's
            // parking lot and ignores the result.
            repository.fetchCurrentMiviTix()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { parkingOrder ->
                    val salesCode = if (parkingOrder.isParking && parkingOrder.parkinglot != null) {
                        parkingOrder.parkinglot
                    } else null
                    repository.saveParkingState(parkingOrder.isParking, salesCode)
                    // A known section space marks the order as self-configured; the flag is set
                    // only if the car is also parking and is cleared otherwise.
                    val isOnSelfConfig = parkingOrder.parkinglot?.parkingSectionSpace != null
                    repository.isRalnoRo = isOnSelfConfig && parkingOrder.isParking
                    // Only a parking order replaces miviTix, so an order that is not parking
                    // leaves the panel showing the earlier data.
                    if (parkingOrder.isParking) {
                        miviTix = parkingOrder
                        bindParkingState(context)
                    }
                }
                .filter { it.isParking }
                .flatMap { repository.fetchParkingLot(it.parkinglot!!.id) }
                .subscribe(
                    { /* Parking lot refreshed */ },
                    { /* Error refreshing parking lot */ }
                )
        }
    }

    private fun fetchCouponCode(context: Context) {
        // In isRalnoRo mode the button is shown inactive and no coupon request is made.
        if (isRalnoRoMode()) {
            updateCouponButton(false)
            return
        }

        updateCouponButton(true)

        // The button is shown active before the request. Success switches it to the used-coupon
        // style, and an error leaves it active.
        repository.fetchCouponCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _ -> showUsedCouponState(context) },
                { updateCouponButton(true) }
            )
    }

    private fun navigateToParkingLot(context: Context) {
        // In self-parking mode, navigate to the section space when it is known
        if (isRalnoRoMode()) {
            // When the section space is known, navigation goes to its coordinates and returns
            // early; otherwise it falls through to the parking lot.
            miviTix.parkinglot?.parkingSectionSpace?.let { layout ->
                IntentUtil.openNavigation(context, layout.lat, layout.lng, "w")
                return
            }
        }
        
        // Navigate to parking lot
        miviTix.parkinglot?.let { parkingLot ->
            val lat = parkingLot.lat
            // Reached outside isRalnoRo mode or when the section space is missing; if the order
            // has no parking lot, no navigation opens.
            val lng = parkingLot.lng
            IntentUtil.openNavigation(context, lat, lng, "w")
        }
    }

    /**
     * Both arguments are epoch seconds as strings, and toLong throws NumberFormatException on
     * non-numeric text. Example: start 1000, end 4725 gives delta 3725, so hours = 1 and minutes =
     * 2, which uses the hour-and-minute format; a delta of 600 gives 0 hours and 10 minutes, which
     * uses the minutes-only format.
     */
    private fun formatDuration(context: Context, startSeconds: String, endSeconds: String): String {
        val start = startSeconds.toLong()
        val end = endSeconds.toLong()
        val delta = end - start
        val hours = (delta / 3600).toInt()
        val minutes = (delta / 60 % 60).toInt()

        return if (hours > 0) {
            context.getString(R.string.common_readabletime_hour_colon_min, "$hours", "$minutes")
        } else {
            context.getString(R.string.common_readabletime_min, "$minutes")
        }
    }

    /**
     * Converts seconds to milliseconds. A time on today's date gets the label plus "HH:mm", and
     * any other date gets "MM-dd HH:mm".
     */
    private fun formatTimestamp(context: Context, seconds: String): CharSequence {
        val timeMs = seconds.toLong() * 1000
        return if (DateUtils.isToday(timeMs)) {
            context.getString(R.string.ExpenseRecord_Label_OrderTime) + " " +
                    DateFormat.format("HH:mm", timeMs)
        } else {
            DateFormat.format("MM-dd HH:mm", timeMs)
        }
    }

    private fun isRalnoRoMode(): Boolean {
        return repository.isRalnoRo
    }

    private fun showCouponNotApplicableDialog(context: Context) {
        MaterialDialog.Builder(context).apply {
            iconRes = R.mipmap.icon_info
            message = "很抱歉... 目前沒有適用於自助計費的酷碰券喔！"
            centerText = context.getString(R.string.understood)
        }.show()
    }

    /**
     * Sets visibility and text before styling, so it also undoes the look set by
     * showUsedCouponState.
     */
    private fun updateCouponButton(active: Boolean) {
        couponButton.visibility = View.VISIBLE
        couponButton.text = "我有酷碰劵"
        couponButton.setTextColor(Color.parseColor("#adadad"))

        if (active) {
            couponButton.setBackgroundResource(R.drawable.back_rounded_blue_stroke2)
            couponButton.setTextColor(Color.parseColor("#31a7ff"))
        } else {
            couponButton.setBackgroundResource(R.drawable.back_rounded_gray_stroke)
            couponButton.setTextColor(Color.parseColor("#adadad"))
        }
    }

    /**
     * Marks the coupon as used, with a white label on a filled background.
     */
    private fun showUsedCouponState(context: Context) {
        couponButton.visibility = View.VISIBLE
        couponButton.text = "已使用酷碰劵"
        couponButton.setBackgroundResource(R.drawable.btn_rounded_blue)
        couponButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.white))
    }

    /**
     * Copies miviTix into the views; called from init and again whenever refreshParkingState
     * receives a parking order.
     */
    private fun bindParkingState(context: Context) {
        plateNumberView.text = miviTix.plate_number

        // Set parking venue name
        var pkName = ""
        val isSelf = isRalnoRoMode()
        val pk = miviTix.parkinglot
        val layout = pk?.parkingSectionSpace

        // Self mode with a section space shows area plus section, with nulls as empty (area "B1",
        // section "A" gives "B1A"); any other case uses the parking lot's name.
        if (isSelf && pk != null && layout != null) {
            val area = layout.area ?: ""
            val section = layout.section_name ?: ""
            pkName = area + section
        } else {
            pkName = miviTix.parkinglot!!.name
        }
        pkNameView.text = pkName

        // Parking time
        val startTime = miviTix.checkedInAt
        val endTime = miviTix.estimateCheckedOutAt
        // With no estimated checkout, the duration runs up to the current time in seconds.
        parkingTimeView.text = if (endTime != null) {
            formatDuration(context, startTime, endTime)
        } else {
            val now = "${System.currentTimeMillis() / 1000}"
            formatDuration(context, startTime, now)
        }

        // Parking start time
        parkingStartTimeView.text = formatTimestamp(context, startTime)

        // Last refresh time
        val refreshTime = miviTix.estimateAt?.let {
            // Falls back to the current device time when the order has no estimate time.
            formatTimestamp(context, it).toString()
        } ?: DateFormat.format("HH:mm", System.currentTimeMillis()).toString()
        refreshTimeView.text = refreshTime

        // Parking amount
        parkingAmountView.text = if (miviTix.hasPredictAmount()) {
            // The amount is shown only when a predicted amount exists; otherwise the field is
            // cleared.
            context.getString(R.string.common_dollarsign_and_value, miviTix.parkingAmount)
        } else {
            ""
        }

        // Available discount
        val summaryList = miviTix.promotionSummary
        // Sums the amounts of every promotion entry; an empty list shows 0.
        var totalDiscount = 0
        for (i in summaryList.indices) {
            totalDiscount += summaryList[i].amount
        }
        availableDiscountView.text = context.getString(R.string.common_dollarsign_and_value, totalDiscount)

        // Show the tip when a coupon applies
        val summaryList2 = miviTix.promotionSummaryFormatted
        // Hidden first, then shown if any formatted entry is a coupon, so a stale tip from an
        // earlier binding disappears.
        tipView.visibility = View.GONE
        for (summary in summaryList2) {
            if (summary.isCoupon) {
                tipView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only detaches the view; the page stays in pages for later reuse.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = pages.size

    /**
     * Adds the same prebuilt instance each time, so it must be detached first, which destroyItem
     * does.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages[position])
        return pages[position]
    }

    /**
     * Public entry point that repeats the startup work with fresh data: the order first, then the
     * coupon state.
     */
    fun refresh(context: Context) {
        refreshParkingState(context)
        fetchCouponCode(context)
    }

    /**
     * Identity check, since instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = obj === view

    /**
     * An inner class, so it can assign the adapter's view fields and reach its repository and
     * listener.
     */
    inner class ParkingInfoView(context: Context) : RelativeLayout(context) {
        init {
            // Inflated with no parent, then attached to this layout by addView at the end of init.
            val view = View.inflate(context, R.layout.bottom_in_parking_info, null)

            // Bind views
            couponButton = view.findViewById(R.id.goToMyCouponPage)
            plateNumberView = view.findViewById(R.id.plateNumber)
            pkNameView = view.findViewById(R.id.pkName)
            availableDiscountView = view.findViewById(R.id.availableDiscount)
            tipView = view.findViewById(R.id.tip)
            parkingAmountView = view.findViewById(R.id.parkingAmount)
            parkingStartTimeView = view.findViewById(R.id.parkingStartTime)
            refreshTimeView = view.findViewById(R.id.refreshTime)
            parkingStartTimeView = view.findViewById(R.id.parkingStartTime)
            parkingTimeView = view.findViewById(R.id.parkingTime)
            walkPathButton = view.findViewById(R.id.walkPath)
            showDetailButton = view.findViewById(R.id.showDetail)

            // Set click listeners
            RxView.clicks(walkPathButton)
                .throttleFirst(350L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The listener is told first, then the navigation intent opens.
                    listener?.onWalkPathClick()
                    navigateToParkingLot(context)
                }

            RxView.clicks(couponButton)
                .throttleFirst(350L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Reads the repository flag when tapped, so the latest refresh decides between
                    // the dialog and the coupon page.
                    if (repository.isRalnoRo) {
                        showCouponNotApplicableDialog(context)
                    } else {
                        listener?.onCouponPageClick()
                    }
                }

            RxView.clicks(showDetailButton)
                .throttleFirst(350L, TimeUnit.MILLISECONDS)
                .subscribe {
                    listener?.onShowDetailClick()
                }

            addView(view)
        }
    }
}
