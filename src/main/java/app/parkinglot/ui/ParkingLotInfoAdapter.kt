/*
 * Shows one parking lot as a single-page ViewPager sheet: `InfoView` inflates the layout and fills
 * the adapter's view fields, then the bind methods copy name, state, spaces, rate, detail, address
 * and phone from the `ParkingLotPoi` into those views. User actions go out through the optional
 * `Listener`; favorite and ad-log calls go to `FavoritesRepository`. A nested promo `ViewPager`
 * shows ad `Board`s handed in through `setAds`, scrolls itself every few seconds, and logs each
 * ad's first display and every click. The view fields must be set before any bind call, and
 * `updateParkingLot` rebinds everything and creates a fresh promo adapter, so `setAds` has to run
 * again for the new lot.
 */
package app.parkinglot.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elrifen.model.board.Board
import com.elrifen.model.favorites.FavoritePoi
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.network.param.ExtendDataRequest
import com.elrifen.parkinglot.R
import com.elrifen.repositories.FavoritesRepository
import com.elrifen.util.RxView
import com.elrifen.util.TextUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson
import app.ui.ToastUtil
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

class ParkingLotInfoAdapter(context: Context, parkingLot: ParkingLotPoi, activity: Activity) : PagerAdapter(), AdPagerAdapter2.AdClickListener {

    companion object {
        /**
         * Milliseconds between promo auto-scroll steps; the same delay is used both for the first
         * scroll and for each repeat.
         */
        private const val AUTO_SCROLL_DELAY = 5000L
    }

    /**
     * Callbacks for user actions on the sheet; each is invoked through `listener?.`, so nothing
     * happens while `listener` is null.
     */
    interface Listener {
        fun onPromoClick()
        fun onNavigate()
        fun onCall(tel: String)
        fun onShare(poi: ParkingLotPoi)
        fun onFeedback(poi: ParkingLotPoi)
        fun onFavoriteAdded(favorite: FavoritePoi)
        fun onFavoriteRemoved()
        fun onCreditCardClick()
        fun onStreetViewOpen(isPanoVerified: Boolean, url: String)
    }

    var listener: Listener? = null

    /**
     * Holds exactly one page, the `InfoView`, so `getCount` is always 1.
     */
    private val pages = mutableListOf<RelativeLayout>()

    private lateinit var promoViewPager: ViewPager
    private lateinit var promoAdapter: AdPagerAdapter2
    /**
     * Created in `setupPromoPager` and reposted by itself; it is null before that, including
     * during the first `bindParkingLot`.
     */
    private var autoScrollTask: Runnable? = null
    private lateinit var tvName: TextView
    private lateinit var tvState: TextView
    private lateinit var tvParkingSpace: TextView
    private lateinit var tvRate: TextView
    private lateinit var tvType: TextView
    private lateinit var tvStreetView: TextView
    private lateinit var tvLimitHeight: TextView
    private lateinit var tvServiceTime: TextView
    private lateinit var tvState2: TextView
    private lateinit var tvRateDetail: TextView
    private lateinit var tvAddress: TextView
    private lateinit var tvTelephone: TextView
    private lateinit var tvNote: TextView
    private lateinit var imgPromo: ImageView
    private lateinit var imgHead: ImageView
    private lateinit var imgStyle: ImageView
    private lateinit var imgHeavyMotive: ImageView
    private lateinit var llControl: LinearLayout
    private lateinit var llNavigation: LinearLayout
    private lateinit var llCall: LinearLayout
    private lateinit var llShare: LinearLayout
    private lateinit var llFeedback: LinearLayout
    private lateinit var llFavorite: LinearLayout
    private lateinit var llCreditCard: LinearLayout
    private lateinit var llInfo: LinearLayout
    private lateinit var viewLine: View
    private val repository: FavoritesRepository = FavoritesRepository(context)
    private var isFavorite = false
    private var ads: List<Board>? = null
    /**
     * Ids of ads whose display has already been logged, used to log "show_ad" once per id for the
     * adapter's life, even across `updateParkingLot`.
     */
    private val clickedAdIds = mutableListOf<String>()
    private var parkingLot: ParkingLotPoi = parkingLot

    /**
     * Order matters: constructing `InfoView` assigns every lateinit view field, and
     * `bindParkingLot` creates `promoAdapter` before `setupPromoPager` wires the listener and task
     * that read it.
     */
    init {
        val infoView = InfoView(context)
        pages.add(infoView)
        bindParkingLot(context, activity)
        bindBasicInfo(context)
        setupPromoPager()
        setupClickListeners()
    }

    /**
     * Fills address, telephone, name and service time. A null address leaves the previous text,
     * but an empty one shows the no-data label. It ends by rebinding the opening state.
     */
    private fun bindBasicInfo(context: Context) {
        if (parkingLot.address != null) {
            if (TextUtil.isEmpty(parkingLot.address)) {
                tvAddress.text = context.getString(R.string.ParkingLot_InfoWindow_Label_No_Data)
            } else {
                tvAddress.text = parkingLot.address
            }
        }
        // The phone row is clickable only when there is a number, and it is colored to match;
        // otherwise it shows the no-data text in black and is disabled.
        if (parkingLot.tel != null && parkingLot.tel.isNotEmpty()) {
            tvTelephone.text = parkingLot.tel
            tvTelephone.setTextColor(ContextCompat.getColor(context, R.color.pk_blue2))
            tvTelephone.isEnabled = true
        } else {
            tvTelephone.text = context.getString(R.string.ParkingLot_InfoWindow_Label_No_Data)
            tvTelephone.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            tvTelephone.isEnabled = false
        }
        // Overwrites the name that `bindParkingLot` set, replacing a null name with the no-data
        // label.
        if (parkingLot.name != null) {
            tvName.text = parkingLot.name
        } else {
            tvName.text = context.getString(R.string.ParkingLot_InfoWindow_Label_No_Data)
        }
        if (parkingLot.openingState != null && parkingLot.openingState.serviceTime.content.isNotEmpty()) {
            tvServiceTime.text = parkingLot.openingState.serviceTime.content
        } else {
            tvServiceTime.text = context.getString(R.string.ParkingLot_InfoWindow_Label_No_Data)
        }
        bindOpeningState(context)
    }

    /**
     * Rebinds the header, badges, detail sections and street-view button, then resets the promo
     * area. The favorite highlight comes from the boolean returned by
     * `repository.removeParkinglotFavorite(parkingLot.id)`.
     */
    private fun bindParkingLot(context: Context, activity: Activity) {
        val selected = repository.removeParkinglotFavorite(parkingLot.id)
        llFavorite.isSelected = selected
        tvName.text = parkingLot.name
        if (parkingLot.poiPaymentMethod != null) {
            tvType.text = parkingLot.poiPaymentMethod.name
            imgHead.visibility = View.VISIBLE
            tvType.visibility = View.VISIBLE
        } else {
            imgHead.visibility = View.GONE
            tvType.visibility = View.GONE
        }
        // The credit-card row is shown only when the repository returns a non-empty discount list
        // for the lot's collection ids.
        val cards = parkingLot.parkingLotCollectionIds.let { repository.getCreditCardDiscount(it) }
        llCreditCard.visibility = if (cards != null && cards.isNotEmpty()) View.VISIBLE else View.GONE
        bindOpeningState(context)
        bindDetailInfo(context)
        bindParkingSpaces(context)
        bindRate(context)
        tvStreetView.isSelected = hasStreetView()
        // Each call adds another click subscription on the same view, and clicks within 300 ms of
        // an accepted one are dropped.
        RxView.clicks(tvStreetView)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { o ->
                when {
                    hasStreetView() -> when {
                        // A verified panorama URL is preferred; otherwise the static image URL is
                        // sent, together with the verification flag so the receiver can tell which
                        // it got.
                        parkingLot.streetView.isPanoVerified && parkingLot.streetView.streetViewUrl != null -> {
                            listener?.onStreetViewOpen(parkingLot.streetView.isPanoVerified , parkingLot.streetView.streetViewUrl)
                        }
                        parkingLot.streetView.streetViewImageUrl != null -> {
                            listener?.onStreetViewOpen(parkingLot.streetView.isPanoVerified , parkingLot.streetView.streetViewImageUrl)
                        }
                    }
                    else -> ToastUtil.showText(context, "本停車場無街景圖")
                }
            }
        // Clears the previous lot's promo image and gives it a new, empty `AdPagerAdapter2`; the
        // promo stays hidden until `setAds` runs for this lot.
        imgPromo.setImageDrawable(null)
        promoAdapter = AdPagerAdapter2(this, activity)
        imgPromo.visibility = View.GONE
        promoViewPager.visibility = View.GONE
        promoViewPager.removeCallbacks(autoScrollTask)
    }

    /**
     * Both state views get the same text; with no opening state they fall back to the unknown
     * label.
     */
    private fun bindOpeningState(context: Context) {
        var str = context.getString(R.string.general_text_unknow)
        if (parkingLot.openingState != null) {
            str = parkingLot.openingState.description.content
        }
        tvState.text = str
        tvState2.text = str
    }

    /**
     * Rate text comes from `unitPrice` and `unitText`; `firstHourPrice` only decides whether a
     * rate is shown at all. For example, `unitPrice` 40 with empty `unitText` gives "40 / H", and
     * a price that prints as "0" gives the no-data label.
     */
    private fun bindRate(context: Context) {
        if (parkingLot.currentPrice != null) {
            if (TextUtil.isEmpty(parkingLot.currentPrice.firstHourPrice)) {
                tvRate.text = context.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
            } else {
                val unitPrice = parkingLot.currentPrice.unitPrice.toString()
                when {
                    unitPrice.isEmpty() -> tvRate.text = context.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
                    "0" == unitPrice -> tvRate.text = context.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
                    TextUtil.isEmpty(parkingLot.currentPrice.unitText) -> tvRate.text = "$unitPrice / H"
                    else -> tvRate.text = "$unitPrice / ${parkingLot.currentPrice.unitText}"
                }
            }
        } else {
            tvRate.text = context.getString(R.string.ParkingLot_InfoWindow_Label_Rate_No_Data)
        }
    }

    /**
     * Resets every detail view to hidden or "no info" first, so values from a previously bound lot
     * cannot remain when the new lot lacks them.
     */
    private fun bindDetailInfo(context: Context) {
        llInfo.visibility = View.GONE
        imgStyle.visibility = View.GONE
        imgHeavyMotive.visibility = View.GONE
        tvLimitHeight.visibility = View.INVISIBLE
        var rateDetail = context.getString(R.string.no_info)
        var note = context.getString(R.string.no_info)
        tvRateDetail.text = rateDetail
        tvNote.text = note
        if (parkingLot.detailInfo != null) {
            val count = parkingLot.detailInfo.size
            var outdoor = 0
            var indoor = false
            var machine = false
            var heavyMotive = false
            var heightLimited = false
            var heightLimit = ""
            // each entry is a [label, value] pair
            for (index in 0 until count) {
                // The labels are matched by substring. The first three checks are exclusive for
                // one entry; the rate and note checks below run independently. A later matching
                // entry overrides an earlier one.
                if (parkingLot.detailInfo[index][0].contains("停車場類型")) {
                    when {
                        parkingLot.detailInfo[index][1].contains("室外平面") -> outdoor = 1
                        parkingLot.detailInfo[index][1].contains("室內平面") -> indoor = true
                        parkingLot.detailInfo[index][1].contains("機械") -> machine = true
                    }
                } else if (parkingLot.detailInfo[index][0].contains("重機資訊")) {
                    heavyMotive = true
                } else if (parkingLot.detailInfo[index][0].contains("入口限高")) {
                    heightLimit = parkingLot.detailInfo[index][1]
                    heightLimited = true
                }
                if (parkingLot.detailInfo[index][0].contains("營業時間及費率")) {
                    rateDetail = parkingLot.detailInfo[index][1]
                    if (rateDetail.startsWith("\n")) {
                        rateDetail = rateDetail.substring(1)
                    }
                }
                if (parkingLot.detailInfo[index][0].contains("備註")) {
                    note = parkingLot.detailInfo[index][1]
                }
            }
            // When several type flags are set, the last `setImageResource` wins: machine over
            // indoor over outdoor.
            if (outdoor != 0) {
                imgStyle.visibility = View.VISIBLE
                imgStyle.setImageResource(R.mipmap.pklot_style_outdoor)
            }
            if (indoor) {
                imgStyle.visibility = View.VISIBLE
                imgStyle.setImageResource(R.mipmap.pklot_style_indoor)
            }
            if (machine) {
                imgStyle.visibility = View.VISIBLE
                imgStyle.setImageResource(R.mipmap.pklot_style_machine)
            }
            if (heavyMotive) {
                imgHeavyMotive.visibility = View.VISIBLE
            }
            if (heightLimited) {
                tvLimitHeight.visibility = View.VISIBLE
                tvLimitHeight.text = String.format("%s %s", context.getString(R.string.filter_description_height_limit), heightLimit)
            }
            // The info row appears only for machine, heavyMotive or a height limit; an outdoor or
            // indoor type alone shows the style icon but not the row.
            if (machine || heavyMotive || heightLimited) {
                llInfo.visibility = View.VISIBLE
            }
            tvNote.text = note
            // A single leading newline has already been removed above. For example, "A，B;C"
            // becomes three lines: A, B and C.
            if (!TextUtil.isEmpty(rateDetail)) {
                // put each rate item on its own line
                val rateText = rateDetail.replace("，", "\n").replace(";", "\n")
                tvRateDetail.text = rateText
            }
        }
    }

    /**
     * Three cases: fewer than 1 total lot shows the no-space text; a negative available count
     * shows the total with its last 3 characters colored; otherwise it shows total and available
     * with the trailing digits colored.
     */
    private fun bindParkingSpaces(context: Context) {
        var spannableString: SpannableString
        val total = parkingLot.totalLots
        val available = parkingLot.availableLots
        when {
            total < 1 -> tvParkingSpace.text = context.getString(R.string.Parking_Section_No_Parking_Space)
            available < 0 -> {
                spannableString = SpannableString(context.getString(R.string.Parking_Section_No_Available_Parking_Space, total))
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#adadad")), spannableString.length - 3, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvParkingSpace.text = spannableString
            }
            else -> {
                spannableString = SpannableString(context.getString(R.string.Parking_Section_Parking_Space, total, available))
                // The span covers as many final characters as `available` has digits, e.g.
                // available 12 colors the last 2 characters of the formatted string.
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#1fb238")), spannableString.length - available.toString().length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvParkingSpace.text = spannableString
            }
        }
    }

    /**
     * True when street-view data exists and offers either a verified panorama URL or an image URL,
     * the same two cases the click handler checks.
     */
    private fun hasStreetView(): Boolean {
        val streetView = parkingLot.streetView
        return streetView != null && (streetView.isPanoVerified && streetView.streetViewUrl != null || streetView.streetViewImageUrl != null)
    }

    private fun setupPromoPager() {
        promoViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Guards against a selection past the adapter's current count before reading the
                // ad.
                if (position >= promoAdapter.count) return
                val ad = promoAdapter.getAd(position)
                // log each ad only the first time it is shown
                if (clickedAdIds.contains(ad.id)) return
                clickedAdIds.add(ad.id)
                logAdEvent(ad.id, ad.placementCode, "show_ad")
            }
        })
        // advance the promo pager periodically, wrapping back to the first page
        autoScrollTask = Runnable {
            val count = promoAdapter.count
            val current = promoViewPager.currentItem
            if (count > 1) {
                val next = current + 1
                promoViewPager.setCurrentItem(if (next >= count) 0 else next)
                promoViewPager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY)
            }
        }
    }

    /**
     * Each control forwards to the listener, with the same 300 ms throttle against repeated taps.
     * The promo image reacts only once ads are loaded.
     */
    private fun setupClickListeners() {
        RxView.clicks(imgPromo)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { o ->
                if (promoAdapter.count > 0) listener?.onPromoClick()
            }
        RxView.clicks(llNavigation)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { o -> listener?.onNavigate() }
        RxView.clicks(llShare)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { o -> listener?.onShare(parkingLot) }
        RxView.clicks(llCall)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { o -> listener?.onCall(parkingLot.tel) }
        RxView.clicks(llFeedback)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { o -> listener?.onFeedback(parkingLot) }
        RxView.clicks(llFavorite)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { o ->
                isFavorite = repository.removeParkinglotFavorite(parkingLot.id)
                if (!isFavorite) {
                    listener?.onFavoriteRemoved()
                } else {
                    val favorite = repository.findFavorite(parkingLot.id)
                    listener?.onFavoriteAdded(favorite)
                }
            }
        RxView.clicks(llCreditCard)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { o -> listener?.onCreditCardClick() }
    }

    /**
     * Swaps in a new lot and reruns both bind passes. The promo adapter is replaced and hidden, so
     * ads shown before must be supplied again through `setAds`.
     */
    fun updateParkingLot(context: Context, parkingLot: ParkingLotPoi, activity: Activity) {
        this.parkingLot = parkingLot
        bindParkingLot(context, activity)
        bindBasicInfo(context)
    }

    /**
     * The promo image is shown only if requested and ads are loaded; with no ads it stays hidden
     * whatever `visible` is.
     */
    fun setPromoVisible(visible: Boolean) {
        imgPromo.visibility = if (promoAdapter.count > 0 && visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the control row and its divider line together.
     */
    fun setControlVisible(visible: Boolean) {
        llControl.visibility = if (visible) View.VISIBLE else View.GONE
        viewLine.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    /**
     * Ignores ads for any lot other than the current one. The first ad's display is logged here
     * and its id recorded, so selecting page 0 later does not log it twice. Any pending
     * auto-scroll is cancelled before a new one is scheduled.
     */
    fun setAds(parkingLotId: String, ads: List<Board>) {
        if (parkingLotId == parkingLot.id) {
            this.ads = ads
            val hasAds = !ads.isEmpty()
            if (hasAds) {
                logAdEvent(ads[0].id, ads[0].getPlacementCode(), "show_ad")
                clickedAdIds.add(ads[0].id)
                Glide.with(imgPromo).load(ads[0].iconUrl).dontAnimate().into(imgPromo)
            }
            promoViewPager.setAdapter(promoAdapter)
            promoAdapter.setAds(ads)
            promoViewPager.removeCallbacks(autoScrollTask)
            promoViewPager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY)
            promoViewPager.visibility = View.VISIBLE
        }
    }

    fun setFavoriteSelected(selected: Boolean) {
        llFavorite.isSelected = selected
    }

    /**
     * Every click is logged; ads with display behavior "once" also have their id saved in the
     * repository.
     */
    override fun onAdClick(ad: Board) {
        logAdEvent(ad.id, ad.getPlacementCode(), "click_ad")
        if ("once" == ad.displayBehavior) {
            repository.saveClickedADID(ad.id)
        }
    }

    /**
     * Sends the event with the last known device position serialized by Gson as a JSON request
     * body. The call runs on the IO scheduler, and the empty error handler keeps RxJava from
     * treating a failed request as an unhandled error.
     */
    private fun logAdEvent(adId: String, placementCode: String, eventType: String) {
        val latLng = repository.lastDevicePosition
        val locationParam = ExtendDataRequest.LocationParam(latLng.latitude, latLng.longitude)
        val parkinglotLocationParam = ExtendDataRequest.ParkinglotLocationParam(locationParam)
        val requestBody = Gson().toJson(parkinglotLocationParam)
        val extendData = ExtendDataRequest(eventType, placementCode, "json", requestBody)
        // the outcome of the event log is ignored
        repository.addAdEventLog(adId, extendData)
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    /**
     * Stops the promo auto-scroll before removing the page, so the task does not keep reposting
     * for a detached view.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        promoViewPager.removeCallbacks(autoScrollTask)
        container.removeView(obj as View)
    }

    override fun getCount(): Int = pages.size

    /**
     * Adds the prebuilt page rather than inflating one, and returns that view as the page key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages[position])
        return pages[position]
    }

    /**
     * Pages are keyed by the view itself, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = obj === view

    /**
     * Declared `inner` so its `init` can assign the outer adapter's lateinit view fields. The
     * layout is inflated without a parent and then added as this layout's child.
     */
    inner class InfoView(context: Context) : RelativeLayout(context) {
        init {
            val view = inflate(context, R.layout.sheet_parking_lot_info, null)
            tvName = view.findViewById(R.id.tvName)
            tvState = view.findViewById(R.id.tvState)
            tvParkingSpace = view.findViewById(R.id.tvParkingSpace)
            tvRate = view.findViewById(R.id.tvRate)
            tvType = view.findViewById(R.id.tvType)
            tvStreetView = view.findViewById(R.id.tvStreetView)
            tvLimitHeight = view.findViewById(R.id.tvLimitHeight)
            tvServiceTime = view.findViewById(R.id.tvServiceTime)
            tvState2 = view.findViewById(R.id.tvState2)
            tvRateDetail = view.findViewById(R.id.tvRateDetail)
            tvAddress = view.findViewById(R.id.tvAddress)
            tvTelephone = view.findViewById(R.id.tvTelephone)
            tvNote = view.findViewById(R.id.tvNote)
            imgPromo = view.findViewById(R.id.imgPromo)
            imgHead = view.findViewById(R.id.imgHead)
            imgStyle = view.findViewById(R.id.imgStyle)
            imgHeavyMotive = view.findViewById(R.id.imgHeavyMotive)
            llControl = view.findViewById(R.id.llControl)
            llNavigation = view.findViewById(R.id.llNavigation)
            llCall = view.findViewById(R.id.llCall)
            llShare = view.findViewById(R.id.llShare)
            llFeedback = view.findViewById(R.id.llFeedback)
            llFavorite = view.findViewById(R.id.llFavorite)
            llCreditCard = view.findViewById(R.id.llCreditCard)
            llInfo = view.findViewById(R.id.llInfo)
            viewLine = view.findViewById(R.id.viewLine)
            promoViewPager = view.findViewById(R.id.promoViewPager)
            addView(view)
        }
    }
}
