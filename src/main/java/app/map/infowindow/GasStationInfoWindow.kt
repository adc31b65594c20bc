/*
 * Builds and shows a map popup for one gas station, with its name, opening status and hours, the
 * price for the stored fuel type, a label, and a driving-time estimate. bindStation has to run
 * first: it stores the station and parent view, fills the views, sets up the inherited popupWindow
 * and shows it. showDistanceEstimate and updatePriceText read the stored station afterwards. The
 * distance request runs on an IO thread and writes its result back on the main thread. A click on
 * the window passes the stored station to the listener, and dismissal runs dismissCallback.
 */
package app.map.infowindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.api.ApiClientProvider
import app.model.card.Bank
import app.model.card.CardInfo
import app.model.card.CreditCardCategory
import com.elrifen.model.poi.GasStationPoi
import com.elrifen.network.response.DistanceMatrixResponse
import com.elrifen.parkinglot.R
import com.elrifen.repositories.AppRepository
import com.elrifen.repositories.PoiRepository
import com.elrifen.util.ImageUtil
import com.elrifen.util.LayoutUtil
import com.elrifen.util.TextUtil
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GasStationInfoWindow(
        context: Context,
        private val onWindowInfoClickListener: InfoWindowListener
) : InfoWindowPopup(context) {
    /**
     * getApi() on this provider supplies the distance-matrix request used by showDistanceEstimate.
     */
    private val distanceMatrixApi = ApiClientProvider(context)
    /**
     * Answers both the authorization check and the stored fuel type read by updatePriceText.
     */
    private val gasStationRepository = PoiRepository(context)
    private val openingTimeView: TextView
    private val openingStatusView: TextView
    private val nameView: TextView
    private val priceView: TextView
    private val estimateTimeView: TextView
    private val labelView: TextView
    /**
     * Stays null until bindStation; updatePriceText turns a null station into the no-information
     * text.
     */
    private var gasStation: GasStationPoi? = null
    /**
     * Runs from the dismiss listener that bindStation installs, so assigning it after binding
     * still takes effect; the default does nothing.
     */
    var dismissCallback: () -> Unit = {}

    override val layoutId: Int
        get() = R.layout.gas_station_window

    /**
     * The views are looked up once here so the non-null vals are assigned before any bind; this
     * needs windowView to exist when this init block runs.
     */
    init {
        openingStatusView = windowView.findViewById(R.id.txtOpeningStatus)
        openingTimeView = windowView.findViewById(R.id.txtOpeningTime)
        nameView = windowView.findViewById(R.id.txtName)
        priceView = windowView.findViewById(R.id.txtPrice)
        estimateTimeView = windowView.findViewById(R.id.txtEstimateTime)
        labelView = windowView.findViewById(R.id.txtLabel)
    }

    /**
     * Decides the label in updateBankLabel: an authorized station gets the payment label instead
     * of bank names.
     */
    private fun isGasStationAuthorized(): Boolean {
        return gasStationRepository.isAuthorized(gasStation)
    }

    /**
     * A placeholder is shown first, and each "lat,lng" string is built from the doubles, so an
     * origin of 25.03, 121.56 becomes "25.03,121.56". Every outcome of the request replaces the
     * placeholder: a duration, or the unknown-time text for a non-OK status, a missing duration or
     * an error.
     */
    fun showDistanceEstimate(originLatLng: LatLng) {
        estimateTimeView.text = context.getString(R.string.InfoWindow_Label_GoogleAssess)
        val originParam = originLatLng.latitude.toString() + "," + originLatLng.longitude
        val destinationParam = gasStation?.lat.toString() + "," + gasStation?.lng.toString()
        distanceMatrixApi.getApi().getDistanceMatrix(originParam, destinationParam)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ distanceMatrixResponse: DistanceMatrixResponse ->
                if ("OK" == distanceMatrixResponse.status) {
                    // extractDuration returns -1 when the response holds no usable duration.
                    val duration = extractDuration(distanceMatrixResponse)
                    estimateTimeView.text = if (duration == -1) context.getString(R.string.parking_section_estimate_time_unknown) else formatEstimateTime(duration)
                } else {
                    estimateTimeView.text = context.getString(R.string.parking_section_estimate_time_unknown)
                }
            }, { _: Throwable ->
                estimateTimeView.text = context.getString(R.string.parking_section_estimate_time_unknown)
            })
    }

    /**
     * Overwrites whatever estimate is shown; a showDistanceEstimate request still in flight will
     * overwrite this text in turn when it finishes.
     */
    fun setEstimateText(text: String?) {
        estimateTimeView.text = text
    }

    /**
     * Order matters: gasStation must be set before updateBankLabel and updatePriceText read it,
     * and showAbove runs last, after the popup is configured.
     */
    fun bindStation(station: GasStationPoi, parentView: View) {
        this.parentView = parentView
        gasStation = station
        updateBankLabel()
        // The listener reads gasStation at click time, so it reports the most recently bound
        // station.
        windowView.setOnClickListener { onWindowInfoClickListener.onInfoClick(gasStation) }
        nameView.text = station.name
        // Color.parseColor throws IllegalArgumentException if the colour string is not in a
        // recognised format such as "#RRGGBB".
        val statusColor = Color.parseColor(station.openingState.description.color)
        openingStatusView.setTextColor(statusColor)
        openingStatusView.text = station.openingState.description.content
        TextUtil.setFonts(openingTimeView, lightTypeface)
        openingTimeView.text = station.todayServiceTime
        updatePriceText()
        TextUtil.setFontsBold(priceView, mediumTypeface)
        // The popup is sized to its content on a transparent background, so only the layout's own
        // drawing shows.
        popupWindow.width = WRAP_CONTENT
        popupWindow.height = WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = false
        popupWindow.animationStyle = R.style.pop_anim
        // The lambda calls whatever dismissCallback holds at the moment of dismissal.
        popupWindow.setOnDismissListener { dismissCallback() }
        // A negative y lifts the popup above the centre by the parent's height, in pixels.
        showAbove(parentView.height)
    }

    /**
     * Exactly one of three labels is shown: payment, bank names, or read-more. The !! on
     * gasStation relies on bindStation having stored the station first.
     */
    private fun updateBankLabel() {
        if (isGasStationAuthorized()) {
            showPayLabel()
        } else {
            val appRepository = AppRepository(context)
            val creditCard = appRepository.getCreditCardDiscount(gasStation!!.parkingLotCollectionIds)
            // blockingGet does not wait on another thread, because fromIterable emits
            // synchronously and no scheduler is set. For example, cards from banks A, A, B and C
            // give "A B".
            if (creditCard.size > 0) {
                // Up to two distinct bank short names, joined by spaces
                val s = Observable.fromIterable(creditCard)
                    .map { obj: CardInfo -> obj.creditCardCategory }
                    .map { obj: CreditCardCategory -> obj.bank }
                    .map { obj: Bank -> obj.shortName }
                    .distinct()
                    .take(2)
                    .toList()
                    .map { strings -> TextUtils.join(" ", strings) }
                    .blockingGet()
                showLabelText(s)
            } else {
                showReadMoreLabel()
            }
        }
    }

    /**
     * The fuel type is read on every call, so calling again after it changes refreshes the price.
     * Any value other than diesel, 95 or 98 falls back to 92. For example, gasoline95 priced 30.1
     * gives the price prefix + "30.1(95)". A null price, no pricing or no station gives the
     * no-information text.
     */
    fun updatePriceText() {
        val fuelType = gasStationRepository.fetchGasType()
        val gasPrices = gasStation?.run {
            if (hasPricing()) {
                when (fuelType) {
                    "diesel" -> pricing.diesel?.let { context.getString(R.string.gas_station_infowindow_text_price) + pricing.diesel + "(" + context.getString(R.string.gas_station_button_select_diesel) + ")" } ?: context.getString(R.string.gas_station_info_window_label_no_infomation)
                    "gasoline95" ->  pricing.gasoline95?.let { context.getString(R.string.gas_station_infowindow_text_price) + pricing.gasoline95 + "(95)" } ?: context.getString(R.string.gas_station_info_window_label_no_infomation)
                    "gasoline98" -> pricing.gasoline98?.let { context.getString(R.string.gas_station_infowindow_text_price) + pricing.gasoline98 + "(98)" } ?: context.getString(R.string.gas_station_info_window_label_no_infomation)
                    else -> pricing.gasoline92?.let { context.getString(R.string.gas_station_infowindow_text_price) + pricing.gasoline92 + "(92)" } ?: context.getString(R.string.gas_station_info_window_label_no_infomation)
                }
            } else {
                context.getString(R.string.gas_station_info_window_label_no_infomation)
            }
        } ?: context.getString(R.string.gas_station_info_window_label_no_infomation)

        // The text fades in over 800 ms only when it changes; unchanged text is set again without
        // animation, so repeated refreshes don't flicker.
        if (gasPrices != priceView.text.toString()) {
            priceView.alpha = 0f
            priceView.text = gasPrices
            priceView.animate().setDuration(800).alpha(1f).start()
        } else {
            priceView.text = gasPrices
        }
    }

    /**
     * This clears any drawable left by the other label styles and uses larger text with the larger
     * vertical padding.
     */
    private fun showLabelText(text: CharSequence?) {
        labelView.text = text
        labelView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        val paddingHorizontal = context.resources.getDimensionPixelOffset(R.dimen.map_info_window_label_horizontal_padding)
        val paddingVertical = context.resources.getDimensionPixelOffset(R.dimen.map_info_window_label_vertical_padding_large_text)
        labelView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * A white-tinted icon is placed at the end of the text, 2 dp from it, with 14 dp text and the
     * small-text padding.
     */
    private fun showReadMoreLabel() {
        labelView.text = context.getText(R.string.parkinglot_infowindow_label_read_more)
        val icon = ContextCompat.getDrawable(context, R.mipmap.info_window_more_icon_blue)
        ImageUtil.setTint(icon!!, ContextCompat.getColor(context, android.R.color.white))
        labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        labelView.compoundDrawablePadding = LayoutUtil.dp2px(2f).toInt()
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        val paddingHorizontal = context.resources.getDimensionPixelOffset(R.dimen.map_info_window_label_horizontal_padding)
        val paddingVertical = context.resources.getDimensionPixelOffset(R.dimen.map_info_window_label_vertical_padding_samll_text)
        labelView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * The existing background drawable is tinted red in place and then set again as the
     * background.
     */
    private fun showPayLabel() {
        val background = labelView.background
        ImageUtil.setTint(background, ContextCompat.getColor(context, R.color.online_paying_red))
        labelView.text = context.getText(R.string.gas_station_infowindow_text_support_payment)
        labelView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        labelView.background = background
        labelView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.info_window_pay_icon), null)
        labelView.compoundDrawablePadding = LayoutUtil.dp2px(2f).toInt()
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val paddingHorizontal = context.resources.getDimensionPixelOffset(R.dimen.map_info_window_label_horizontal_padding)
        val paddingVertical = context.resources.getDimensionPixelOffset(R.dimen.map_info_window_label_vertical_padding_samll_text)
        labelView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    }

    /**
     * showAtLocation uses parentView only for its window; with Gravity.CENTER the offsets are
     * measured from that window's centre.
     */
    private fun showAbove(offset: Int) {
        popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, -offset)
    }

    /**
     * Leftover seconds are dropped. For example, 5400 gives 1 hour 30 minutes, 3599 gives 59
     * minutes, and anything under 60 gives 0 minutes. The hour format takes integers, while the
     * minute-only format receives a string.
     */
    private fun formatEstimateTime(seconds: Int): String = if (seconds >= 3600) {
        val hour = seconds / 3600
        val minute = seconds % 3600 / 60
        context.getString(R.string.street_parking_infowindow_text_estimate_time_after_hour_minute,
            hour,
            minute)
    } else {
        val minute = seconds / 60
        context.getString(R.string.street_parking_infowindow_text_estimate_time_after_minute,
            minute.toString())
    }

    /**
     * Only the first row's first element is read. Any exception, such as an empty list or a null
     * duration, leaves -1, which the caller shows as the unknown-time text.
     */
    private fun extractDuration(distanceMatrixResponse: DistanceMatrixResponse): Int {
        var duration = -1

        try {
            duration = distanceMatrixResponse.rows[0].elements[0].duration.value
        } catch (e: Exception) {
        }
        return duration
    }

    /**
     * The parameter is nullable because the click handler passes gasStation as it is stored.
     */
    interface InfoWindowListener {
        fun onInfoClick(gasStation: GasStationPoi?)
    }
}
