/*
 * Shows one parking lot's details in a single-page pager, wires its action buttons to an external
 * ActionListener and runs a rotating promo carousel. Construction inflates the sheet first,
 * because every view field is assigned from that inflation and the bind steps read them.
 * bindParkingLot resets the promo state by making a fresh AdPagerAdapter2, hiding both promo views
 * and cancelling auto-advance. showAds then attaches the adapter and restarts rotation, but only
 * for the lot currently bound. Page selections and ad clicks are logged through
 * FavoritesRepository on the IO scheduler.
 */
package app.parkinglot.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elrifen.model.board.Board
import com.elrifen.model.favorites.FavoritePoi
import com.elrifen.model.poi.PromotionPoi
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

/**
 * Acts as the outer pager's adapter and as the click callback for the inner ad adapter, which
 * receives this instance in bindParkingLot.
 */
class ParkingLotInfoPager(context: Context, private var parkingLot: PromotionPoi, activity: Activity) : PagerAdapter(), AdPagerAdapter2.AdClickListener {
    /**
     * Every lateinit view below is assigned only inside InfoSheetView's init, so it must not be
     * read before the first sheet is created.
     */
    private lateinit var nameView: TextView
    private lateinit var stateView: TextView
    private lateinit var streetViewLabel: TextView
    private lateinit var addressView: TextView
    private lateinit var promoImage: ImageView
    private lateinit var navigationLayout: LinearLayout
    private lateinit var callLayout: LinearLayout
    private lateinit var shareLayout: LinearLayout
    private lateinit var favoriteLayout: LinearLayout
    private lateinit var promoPager: ViewPager
    private lateinit var promoAdapter: AdPagerAdapter2
    /**
     * Holds the Boolean returned by the repository call in the favorite click handler.
     */
    private var isFavorite = false
    /**
     * Null until setupPager runs, so the removeCallbacks call in the first bindParkingLot from
     * init receives null.
     */
    private var autoAdvanceTask: Runnable? = null
    private val infoSheets = mutableListOf<InfoSheetView>()
    private val repository = FavoritesRepository(context)
    /**
     * Ad ids that have already had a show_ad event sent; it is never cleared, so each id is logged
     * once for the life of this adapter.
     */
    private val clickedAdIds = mutableListOf<String>()
    var actionListener: ActionListener? = null

    /**
     * Order matters: adding the sheet assigns the views that bindParkingLot, bindInfo, setupPager
     * and bindClicks all use.
     */
    init {
        infoSheets.add(InfoSheetView(context))
        bindParkingLot(context, activity)
        bindInfo(context)
        setupPager()
        bindClicks()
    }

    private fun updateState(context: Context) {
        val openingState = parkingLot.openingState
        // Falls back to the unknown-state string when the lot has no opening state.
        val text = if (openingState != null) openingState.description.content else context.getString(R.string.general_text_unknow)
        stateView.text = text
    }

    /**
     * Because && binds tighter than ||, this is (verified and has a pano URL) or has an image URL,
     * and it is false when streetView is null.
     */
    private fun hasStreetViewData() = parkingLot.streetView?.run { isPanoVerified && streetViewUrl != null || streetViewImageUrl != null} ?: false

    private fun setupPager() {
        promoPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Sends show_ad the first time each ad id is selected.
            override fun onPageSelected(position: Int) {
                // Skips positions past the adapter's current count so getAd is not asked for a
                // missing index.
                if (position >= promoAdapter.count) {
                    return
                }

                val ad = promoAdapter.getAd(position)

                if (!clickedAdIds.contains(ad.id)) {
                    clickedAdIds.add(ad.id)
                    sendAdEvent(ad.id, ad.placementCode, "show_ad")
                }
            }
        })

        // Moves to the next ad every five seconds, wrapping around, while there is more than one ad
        autoAdvanceTask = Runnable {
            // Example: with 3 ads and currentItem 2, 2 + 1 >= 3 wraps to 0. With 0 or 1 ad the
            // task neither moves the page nor reposts itself, so the cycle stops.
            val adCount = promoAdapter.count
            val nextIdx = promoPager.currentItem
            if (adCount > 1) {
                promoPager.currentItem = when (nextIdx + 1 >= adCount) {
                    true -> 0
                    false -> nextIdx + 1
                }
                promoPager.postDelayed(autoAdvanceTask, TimeUnit.SECONDS.toMillis(5))
            }
        }
    }

    private fun bindClicks() {
        // Every button handler drops repeat clicks that arrive within 300 ms of the first.
        RxView.clicks(promoImage).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            // The promo tap is forwarded only when the adapter has at least one ad.
            val cdImage = promoAdapter.count
            if (cdImage > 0) {
                actionListener?.onPromoClicked()
            }
        }

        RxView.clicks(navigationLayout).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            actionListener?.onNavigate(parkingLot)
        }

        RxView.clicks(shareLayout).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            actionListener?.onShare(parkingLot)
        }

        RxView.clicks(callLayout).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            // A null phone number is passed on as an empty string.
            actionListener?.onCall(parkingLot.tel ?: "", parkingLot)
        }

        RxView.clicks(favoriteLayout).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe{
            // The repository result picks the callback: false reports a toggle with the lot, and
            // true looks up the stored FavoritePoi and reports it as added.
            isFavorite = repository.removePlaceFavorite(parkingLot.id)
            when (isFavorite) {
                false -> actionListener?.onFavoriteToggle(parkingLot)
                true -> {
                    val favorite = repository.findFavorite(parkingLot.id)
                    actionListener?.onFavoriteAdded(favorite)
                }
            }
        }
    }

    private fun bindInfo(context: Context) {
        // A null address leaves the previous text in place, while an empty one shows the no-data
        // label.
        parkingLot.address?.let { address ->
            if (TextUtil.isEmpty(address)) {
                addressView.text = context.getString(R.string.ParkingLot_InfoWindow_Label_No_Data)
            } else {
                addressView.text = address
            }
        }
        // Overrides the raw name set in bindParkingLot, replacing null with the no-data label.
        parkingLot.name?.also { name ->
            nameView.text = name
        } ?: run {
            nameView.text = context.getString(R.string.ParkingLot_InfoWindow_Label_No_Data)
        }

        updateState(context)
    }

    /**
     * Runs on construction and again on every updateParkingLot, each time adding another
     * street-view click subscription.
     */
    private fun bindParkingLot(context: Context, activity: Activity) {
        val favorite = repository.removePlaceFavorite(parkingLot.id)
        favoriteLayout.isSelected = favorite
        nameView.text = parkingLot.name
        updateState(context)
        // The label's selected state marks whether street-view data exists for this lot.
        streetViewLabel.isSelected = hasStreetViewData()

        RxView.clicks(streetViewLabel).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            if (hasStreetViewData()) {
                parkingLot.streetView?.apply {
                    val streetViewUrl = this.streetViewUrl
                    val imageUrl = this.streetViewImageUrl
                    // A verified pano URL takes priority, and the image URL is used otherwise.
                    if (this.isPanoVerified && streetViewUrl != null) {
                        actionListener?.onStreetView(this.isPanoVerified, streetViewUrl, parkingLot)
                    } else if (imageUrl != null) {
                        actionListener?.onStreetView(this.isPanoVerified, imageUrl, parkingLot)
                    }
                }
            } else {
                ToastUtil.showText(context, "本點位無街景圖")
            }
        }

        // Resets the promo area: the old image is cleared, a new empty adapter replaces the
        // previous one and rotation is cancelled until showAds runs.
        promoImage.setImageDrawable(null)
        promoAdapter = AdPagerAdapter2(this, activity)
        promoImage.visibility = View.GONE
        promoPager.visibility = View.GONE
        promoPager.removeCallbacks(autoAdvanceTask)
    }

    /**
     * Sends the event with its placement code, the format string json and the last device position
     * serialized by Gson. It runs on the IO scheduler, and both the result and any error are
     * ignored.
     */
    private fun sendAdEvent(adId: String, placementCode: String, eventName: String) {
        val lastPosition = repository.lastDevicePosition
        val coordinate = ExtendDataRequest.LocationParam(lastPosition.latitude, lastPosition.longitude)
        val location = ExtendDataRequest.ParkinglotLocationParam(coordinate)
        val extendDataRequest = ExtendDataRequest(eventName, placementCode, "json", Gson().toJson(location))

        repository.addAdEventLog(adId, extendDataRequest)
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
    }

    /**
     * The sheet view itself serves as the page key, matched by identity.
     */
    override fun isViewFromObject(view: View, item: Any) = item === view

    /**
     * Removing the page also stops ad rotation so the posted task stops advancing the pager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        promoPager.removeCallbacks(autoAdvanceTask)
        container.removeView(item as View)
    }

    /**
     * Only one sheet is ever added, so the pager has exactly one page.
     */
    override fun getCount(): Int = infoSheets.count()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(infoSheets[position])
        return infoSheets[position]
    }

    /**
     * After this, a showAds call is needed with the new lot's id to bring the promo views back.
     */
    fun updateParkingLot(context: Context, parkingLot: PromotionPoi, activity: Activity) {
        this.parkingLot = parkingLot
        bindParkingLot(context, activity)
        bindInfo(context)
    }

    fun setPromoVisible(visible: Boolean) {
        // The image shows only when it is requested and the adapter already holds ads.
        promoImage.visibility = when (promoAdapter.count > 0 && visible) {
            false -> View.GONE
            true -> View.VISIBLE
        }
    }

    /**
     * Results for a lot other than the bound one are dropped, since ads can arrive after the lot
     * has changed. The list must hold at least one ad, because ads[0] is read directly for the
     * image.
     */
    fun showAds(parkingLotId: String, ads: List<Board>) {
        if (parkingLotId != parkingLot.id) {
            return
        }

        Glide.with(promoImage).load(ads[0].iconUrl).dontAnimate().into(promoImage)

        promoPager.adapter = promoAdapter
        promoAdapter.setAds(ads)
        // Cancels any pending advance before posting, so repeated calls keep a single five-second
        // timer.
        promoPager.removeCallbacks(autoAdvanceTask)
        promoPager.postDelayed(autoAdvanceTask, TimeUnit.SECONDS.toMillis(5))
        promoPager.visibility = View.VISIBLE
    }

    override fun onAdClick(ad: Board) {
        sendAdEvent(ad.id, ad.getPlacementCode(), "click_ad")
        // Ads marked once have their id saved through the repository after a click.
        if ("once" == ad.displayBehavior) {
            repository.saveClickedADID(ad.id)
        }
    }

    fun setFavoriteSelected(selected: Boolean) {
        favoriteLayout.isSelected = selected
    }

    /**
     * An inner class so its init can assign the outer adapter's view fields; the layout is
     * inflated without a parent and then added as the only child.
     */
    inner class InfoSheetView constructor(context: Context) : RelativeLayout(context) {
        init {
            View.inflate(context, R.layout.sheet_mcd_info, null).also {
                nameView = it.findViewById(R.id.tvName)
                stateView = it.findViewById(R.id.tvState)
                streetViewLabel = it.findViewById(R.id.tvStreetView)
                addressView = it.findViewById(R.id.tvAddress)
                promoImage = it.findViewById(R.id.imgPromo)
                navigationLayout = it.findViewById(R.id.llNavigation)
                callLayout = it.findViewById(R.id.llCall)
                shareLayout = it.findViewById(R.id.llShare)
                favoriteLayout = it.findViewById(R.id.llFavorite)
                promoPager = it.findViewById(R.id.promoViewPager)
                addView(it)
            }
        }
    }

    /**
     * Callbacks for the sheet's buttons, all delivered from the throttled click handlers.
     */
    interface ActionListener {
        fun onPromoClicked()

        fun onCall(tel: String, poi: PromotionPoi)

        fun onStreetView(panoVerified: Boolean, url: String, poi: PromotionPoi)

        fun onShare(poi: PromotionPoi)

        fun onNavigate(poi: PromotionPoi)

        fun onFavoriteAdded(favoritePoi: FavoritePoi)

        fun onFavoriteToggle(poi: PromotionPoi)
    }
}
