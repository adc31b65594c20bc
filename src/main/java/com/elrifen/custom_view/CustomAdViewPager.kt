/*
 * Banner carousel that picks an ad list from the bootstrap board info by banner type, filters it
 * through BoardInfoUtil and shows it in a ViewPager, hiding itself when nothing remains. A timer
 * advances one page at a time and wraps to the first page. Each page change restarts the timer,
 * which keeps the loop going. shownAdIds limits each ad id to one show_ad event per view instance.
 * Clicks log click_ad, drop 'once' ads and run an ActionHandler. Detaching cancels the timer and
 * the adapter observer.
 */
package com.elrifen.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.model.BannerType
import app.parkinglot.ui.AdPagerAdapter
import com.elrifen.model.board.ActionHandler
import com.elrifen.model.board.Board
import com.elrifen.network.param.ExtendDataRequest
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.CustomAdViewPagerBinding
import com.elrifen.repositories.AppRepository
import com.elrifen.util.BoardInfoUtil
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers

class CustomAdViewPager(
    private val activity: Activity?,
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) :
    LinearLayout(
        context,
        attrs,
        defStyle
    ), AdPagerAdapter.OnAdClickListener {

    /**
     * XML inflation path: no activity is available, so the click handler receives null, and the
     * default style is 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(null, context, attrs, 0)

    /**
     * NONE matches no branch in loadBanners and yields an empty list; init may replace it from the
     * XML attribute.
     */
    private var bannerType: BannerType? =
        BannerType.NONE

    private val adRepo = AppRepository(context)

    /**
     * Ids already logged with show_ad. The list is never cleared, so an ad shown again after
     * setAds is not logged twice.
     */
    private val shownAdIds = ArrayList<String>()

    private val adapter: AdPagerAdapter =
        AdPagerAdapter(this)

    private val binding =
        CustomAdViewPagerBinding.inflate(LayoutInflater.from(context), this, true)

    private val dataObserver = AdPagerObserver(this)

    /**
     * A single instance, so removeCallbacks can cancel a pending scroll before a new one is
     * posted.
     */
    private val autoScrollRunnable = Runnable { autoScrollNext() }

    private var scrollable = true
    private var isAutoScrollable = true

    /**
     * Changing the delay reschedules the pending scroll right away with the new value.
     */
    var autoScrollMilliSecond: Long = 5000
        set(milliSecond) {
            field = milliSecond
            startAutoScroll()
        }

    fun setAutoScrollable(b: Boolean) {
        isAutoScrollable = b
        startAutoScroll()
    }

    fun setScrollable(enabled: Boolean) {
        scrollable = enabled
        binding.viewPager.setPagingEnabled(scrollable)
    }

    init {
        adapter.registerDataSetObserver(dataObserver)

        binding.viewPager.adapter = adapter

        registerPageListener()

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomAdViewPager)
            // Styleable indices 4, 2 and 0 are read by position. The defaults keep paging and auto
            // scroll on and keep the NONE type.
            setScrollable(typedArray.getBoolean(4, true))
            setAutoScrollable(typedArray.getBoolean(2, true))
            bannerType = BannerType.fromCode(
                typedArray.getInt(
                    0,
                    bannerType!!.code
                )
            )
            typedArray.recycle()
        }
        // The category and ad list depend on bannerType, so they follow the attribute read above.
        adapter.setAdCategory(bannerType!!)

        loadBanners()
    }

    private fun registerPageListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Restarting here gives a manual swipe the full delay before the next automatic
                // move.
                startAutoScroll()
                val item = adapter.getAd(position)

                if (!shownAdIds.contains(item.id)) {
                    shownAdIds.add(item.id)
                    sendAdEvent(item.id, item.getPlacementCode(), "show_ad")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun startAutoScroll() {
        // Clearing first keeps at most one scroll queued; with auto scroll off, nothing is posted.
        removeCallbacks(autoScrollRunnable)
        if (isAutoScrollable) {
            postDelayed(autoScrollRunnable, autoScrollMilliSecond)
        }
    }

    private fun autoScrollNext() {
        if (adapter.count < 1) {
            return
        }
        // Wraps around: with 3 ads and current item 2, 2 + 1 >= 3 gives page 0, and from item 0 it
        // goes to 1. The timer is posted again by onPageSelected, not here.
        val next: Int = if ((binding.viewPager.currentItem + 1) >= adapter.count) {
            0
        } else {
            binding.viewPager.currentItem + 1
        }
        binding.viewPager.currentItem = next
    }

    /**
     * The last device position is serialized to JSON as the event payload. The request runs on the
     * io scheduler, and both its result and any error are ignored.
     */
    private fun sendAdEvent(id: String, placementCode: String, eventType: String) {
        val latLng = adRepo.lastDevicePosition
        val eventData = ExtendDataRequest(
            eventType,
            placementCode,
            "json",
            Gson().toJson(
                ExtendDataRequest.ParkinglotLocationParam(
                    ExtendDataRequest.LocationParam(
                        latLng.latitude,
                        latLng.longitude
                    )
                )
            )
        )
        adRepo.addAdEventLog(id, eventData)
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * The click is logged before a 'once' ad is saved as clicked and removed from the adapter, and
     * only then does the ad's action run.
     */
    override fun onAdClick(ad: Board) {
        sendAdEvent(ad.id, ad.getPlacementCode(), "click_ad")
        if ("once" == ad.displayBehavior) {
            adRepo.saveClickedADID(ad.id)
            adapter.removeAd(ad)
        }
        AdClickTask(ad, activity, context).run()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoScrollRunnable)
        adapter.unregisterDataSetObserver(dataObserver)
    }

    internal class AdClickTask(ad: Board, activity: Activity?, context: Context) :
        ActionHandler(activity, context, ad)

    fun loadBanners() {
        /**
         * Does nothing when the repository has no bootstrap or board info. A null list for the
         * type becomes empty, which hides the view.
         */
        adRepo.bootstrap?.boardInfo?.also { board ->
            val ads = when (bannerType) {
                BannerType.CREDIT_CARD_LIST_BANNER -> board.creditCardListBanner
                BannerType.CREDIT_CARD_PROMOTION -> board.creditCardPromotion
                BannerType.ME_NEW_CREDIT_CARD_BOTTOM_BANNER -> board.meNewCreditCardBottomBanner
                BannerType.PAY_NEW_VEHICLE_BOTTOM_BANNER -> board.payNewVehicleBottomBanner
                BannerType.WALLET_BANNER -> board.walletBanner
                BannerType.WALLET_BANNER_UPPER -> board.walletBannerUpper
                BannerType.PAYMENT_METHOD_BANNER -> board.paymentMethodBanner
                BannerType.PARKING_SPACE_BILL -> board.parkingSpaceBill
                BannerType.PAY_ORDER_HISTORY_BOTTOM_BANNER -> board.payOrderHistoryBottomBanner
                BannerType.PAY_INVOICE_SETTINGS_BOTTOM_BANNER -> board.payInvoiceSettingsBottomBanner
                BannerType.SEARCH_HOME_BOTTOM_BANNER -> board.searchHomeBottomBanner
                BannerType.ME_HOME_MIDDLE_BANNER -> board.meHomeMiddleBanner
                BannerType.ME_PKCOIN_BOTTOM_BANNER -> board.getMEPkcoinBottomBanner()
                BannerType.ALERT_BAR -> board.alertBar
                else -> emptyList()
            } ?: emptyList()
            showAds(ads)
        }
    }

    fun showAds(toShow: List<Board>) {
        val ads = BoardInfoUtil.getValidAds(toShow, adRepo)

        // Any pending scroll is cancelled here and not posted again; the next page change or
        // startAutoScroll call schedules it.
        removeCallbacks(autoScrollRunnable)

        if (ads.isNotEmpty()) {
            visibility = VISIBLE
            // The first ad is logged here because it can be on screen without any page change
            // firing onPageSelected.
            if (!shownAdIds.contains(ads[0].id)) {
                shownAdIds.add(ads[0].id)
                sendAdEvent(ads[0].id, ads[0].getPlacementCode(), "show_ad")
            }
        } else {
            visibility = GONE
        }
        adapter.setAds(ads)
    }
}
