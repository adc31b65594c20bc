/*
 * Supplies a ViewPager with one page of map controls: traffic, street-parking, filter and
 * map-style buttons. Overlay flags are read from and written to a PoiRepository, and the traffic
 * and street-parking toggles are kept so that at most one is on, asking for confirmation before
 * switching from one to the other. Each change writes both flags, refreshes the button images and
 * reports both flags to the optional listener. The button fields are lateinit and assigned while
 * MapControlsView is built in init, so updateButtonImages and setFilterActive only work once that
 * page exists.
 */
package app.parkinglot.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.dialogs.MaterialDialog
import com.elrifen.custom_view.DarkerEffectView
import com.elrifen.page.select_map_style.SelectMapStyleActivity
import com.elrifen.parkinglot.R
import com.elrifen.repositories.PoiRepository
import com.elrifen.util.RxView
import java.util.concurrent.TimeUnit

class MapControlsPagerAdapter(context: Context) : PagerAdapter() {
    private var pages: MutableList<RelativeLayout> = ArrayList()
    private val mapSettings: PoiRepository = PoiRepository(context)
    private lateinit var mBtnStreetParking: DarkerEffectView
    private lateinit var mButtonTraffic: DarkerEffectView
    private lateinit var mButtonFilter: DarkerEffectView
    /**
     * The filter counts as active when saved filter preferences are non-empty. This property must
     * stay declared above init, because MapControlsView reads it during construction and would
     * otherwise see false.
     */
    private var filterActive: Boolean = !mapSettings.fetchCurrentFilterPreferences().isEmpty()

    init {
        pages.clear()
        // Building this view assigns the three lateinit button fields and sets their first images.
        pages.add(MapControlsView(context))
    }

    fun isStreetParkingEnabled() : Boolean {
        return mapSettings.isStreetParkingEnabled
    }

    fun isTrafficEnabled() : Boolean {
        return mapSettings.isTrafficEnabled
    }

    /**
     * Both flags are reported every time, including the one that did not change.
     */
    private fun notifyListener(): Unit {
        listener?.onStreetParkingChanged(isStreetParkingEnabled())
        listener?.onTrafficChanged(isTrafficEnabled())
    }

    /**
     * Each apply function writes both flags, so the two overlays are never left on together, then
     * refreshes images and the listener in that order.
     */
    private fun applyStreetParkingOnly() {
        mapSettings.isStreetParkingEnabled = true
        mapSettings.isTrafficEnabled = false
        updateButtonImages()
        notifyListener()
    }

    private fun applyTrafficOnly() {
        mapSettings.isStreetParkingEnabled = false
        mapSettings.isTrafficEnabled = true
        updateButtonImages()
        notifyListener()
    }

    private fun applyNoOverlays() {
        mapSettings.isStreetParkingEnabled = false
        mapSettings.isTrafficEnabled = false
        updateButtonImages()
        notifyListener()
    }

    /**
     * Only the right-hand action changes state; cancelling leaves both flags as they are.
     */
    private fun buildTrafficAlert(context: Context)  {
        MaterialDialog.Builder(context).apply {
            setTitle(context.getString(R.string.Main_Alert_Traffic_Title))
            setMessage(context.getString(R.string.Main_Alert_Traffic_Message))
            setLeftText(context.getString(R.string.cancel))
            setRightText(context.getString(R.string.Main_Alert_Traffic_change))
            setRightAction { applyTrafficOnly() }
            show()
        }
    }

    /**
     * Reuses the traffic alert's title and message strings; only the confirmed action differs.
     */
    private fun buildStreetParkingAlert(context: Context) {
        MaterialDialog.Builder(context).apply {
            setTitle(context.getString(R.string.Main_Alert_Traffic_Title))
            setMessage(context.getString(R.string.Main_Alert_Traffic_Message))
            setLeftText(context.getString(R.string.cancel))
            setRightText(context.getString(R.string.Main_Alert_Traffic_change))
            setRightAction { applyStreetParkingOnly() }
            show()
        }
    }

    /**
     * Only updates the button image; the filter preferences in the repository are not touched.
     */
    fun setFilterActive(active: Boolean) {
        filterActive = active
        mButtonFilter.setImageResource(if (filterActive) R.mipmap.filter_copy_2 else R.mipmap.filter)
    }

    fun updateButtonImages() {

        mButtonTraffic.setImageResource(if (isTrafficEnabled()) R.mipmap.btn_traffic_active else R.mipmap.btn_traffic_off)
        mBtnStreetParking.setImageResource(if (isStreetParkingEnabled()) R.mipmap.on_street_parking_on else R.mipmap.on_street_parking_off)
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        container.removeView(view)
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * The same single page instance is added each time, so getCount is 1.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages[position])
        return pages[position]
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are the views themselves, so identity comparison is enough.
        return `object` === view
    }

    /**
     * When null, changes are still saved to the repository but nobody is told.
     */
    var listener: MapControlsListener? = null

    interface MapControlsListener {
        fun onStreetParkingChanged(streetParkingOn: Boolean)

        fun onTrafficChanged(trafficOn: Boolean)

        fun onFilterClicked()
    }

    inner class MapControlsView(context: Context) : RelativeLayout(context) {
        init {
            // Inflated without a parent and attached to this layout at the end of init.
            val bottomTrafficPin = inflate(context, R.layout.bottom_layer, null)

            val mapStyleButton: DarkerEffectView = bottomTrafficPin.findViewById(R.id.buttonMapStyle)
            mButtonFilter = bottomTrafficPin.findViewById(R.id.buttonFilter)
            mButtonTraffic = bottomTrafficPin.findViewById(R.id.buttonTraffic)
            mBtnStreetParking = bottomTrafficPin.findViewById(R.id.btnStreetParking)

            mButtonTraffic.setImageResource(if (isTrafficEnabled()) R.mipmap.btn_traffic_active else R.mipmap.btn_traffic_off)
            mBtnStreetParking.setImageResource(if (isStreetParkingEnabled()) R.mipmap.on_street_parking_on else R.mipmap.on_street_parking_off)
            mButtonFilter.setImageResource(if (filterActive) R.mipmap.filter_copy_2 else R.mipmap.filter)

            // Street parking on shows the switch dialog; traffic alone on turns everything off;
            // both off turns traffic on alone.
            mButtonTraffic.setOnClickListener {
                when {
                    isStreetParkingEnabled() -> buildTrafficAlert(context)
                    isTrafficEnabled() -> applyNoOverlays()
                    else -> applyTrafficOnly()
                }
            }

            // Mirror of the traffic button: traffic on asks to switch, street parking on turns all
            // off, neither on turns street parking on.
            mBtnStreetParking.setOnClickListener {
                when {
                    isTrafficEnabled() -> buildStreetParkingAlert(context)
                    isStreetParkingEnabled() -> applyNoOverlays()
                    else -> applyStreetParkingOnly()
                }
            }

            mButtonFilter.setOnClickListener {
                listener?.onFilterClicked()
            }

            // throttleFirst drops further clicks for 350 ms after one passes, so a double tap
            // starts the style screen once.
            RxView.clicks(mapStyleButton)
                    .throttleFirst(350, TimeUnit.MILLISECONDS)
                    .subscribe { SelectMapStyleActivity.start(context) }

            addView(bottomTrafficPin)
        }
    }
}
