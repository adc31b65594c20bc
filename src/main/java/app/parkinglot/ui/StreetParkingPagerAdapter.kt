/*
 * Shows one street parking section as a single-page ViewPager. The constructor builds the only
 * InfoView page, and that page's init assigns every lateinit view field. Only after that does
 * bindData fill those fields, so bindData must not run before the InfoView exists. updateData
 * swaps in a new section, space and location and rebinds the same page in place. The share and
 * navigate buttons read the current fields and forward them to the optional Listener. The report
 * button sends a customer-service message built from the section's detail rows.
 */
package app.parkinglot.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.elrifen.custom_view.DarkerEffectView
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil
import com.elrifen.util.TextUtil
import com.google.android.gms.maps.model.LatLng
import streetparking.ParkingSection
import streetparking.ParkingSpace

class StreetParkingPagerAdapter(private val context: Context,
                                private var space: ParkingSpace,
                                private var parkingSection: ParkingSection,
                                private var latLng: LatLng) : PagerAdapter() {
	/**
	 * Callbacks for the share and navigate buttons. The host sets it through listener, and while
	 * it is null those taps do nothing.
	 */
	interface Listener {
		fun onShare(parkingSection: ParkingSection, latLng: LatLng, space: ParkingSpace)
		fun onNavigate(space: ParkingSpace, latLng: LatLng)
	}

	/**
	 * Holds exactly one page, added in init, so getCount is 1. destroyItem only detaches the view,
	 * and the list keeps it so the page can be added again.
	 */
	private val views = mutableListOf<RelativeLayout>()

	private lateinit var btnNavigation: DarkerEffectView
	private lateinit var btnShare: DarkerEffectView
	private lateinit var btnReport: DarkerEffectView

	private lateinit var streetName: TextView
	private lateinit var statusOperation: TextView
	private lateinit var totalNumber: TextView
	private lateinit var chargeTime: TextView
	private lateinit var currentPrice: TextView
	private lateinit var detailStreetPrice: TextView
	private lateinit var detailNoStopTime: TextView
	private lateinit var detailStreetNote: TextView

	var listener: Listener? = null

	init {
		views.add(InfoView(context))
		bindData()
	}

	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		container.removeView(obj as View)
	}

	override fun getCount(): Int = views.size

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		container.addView(views[position])
		return views[position]
	}

	/**
	 * instantiateItem returns the page view itself as the key object, so an identity check is
	 * enough.
	 */
	override fun isViewFromObject(view: View, obj: Any): Boolean = obj === view

	// 街道停車格
	private fun updateStatus(context: Context, parkingSection: ParkingSection?) {
		// Picks the badge text and background from the availability summary. A null section, a
		// null summary or any other value leaves the badge as it was.
		var operation: String
		when (parkingSection?.spaceAvailabilitySummary) {
			"highly_available" -> {
				operation = context.getString(R.string.Parking_Section_Highly_Available_Description)
				statusOperation.text = operation
				statusOperation.visibility = View.VISIBLE
				statusOperation.background = ContextCompat.getDrawable(context, R.drawable.btn_round_street_green)

			}
			"less_available" -> {
				operation = context.getString(R.string.Parking_Section_Less_Available_Description)
				statusOperation.text = operation
				statusOperation.visibility = View.VISIBLE
				statusOperation.background = ContextCompat.getDrawable(context, R.drawable.btn_round_street_blue)

			}
			"almost_full" -> {
				operation = context.getString(R.string.Parking_Section_Almost_Full_Description)
				statusOperation.text = operation
				statusOperation.visibility = View.VISIBLE
				statusOperation.background = ContextCompat.getDrawable(context, R.drawable.btn_round_street_red)

			}
			"unknown" -> {
				operation = context.getString(R.string.no_parking_info)
				statusOperation.text = operation
				statusOperation.visibility = View.VISIBLE
				statusOperation.background = ContextCompat.getDrawable(context,
					R.drawable.btn_round_street_grey)
			}
		}
	}

	/**
	 * Each builder starts with its own no-data text. A row is used only if its first cell contains
	 * one of three markers, and a matching row clears its builder and rewrites it. If several rows
	 * match the same marker, the last one wins.
	 */
	private fun updateDetailInfo() {
		val sbNote = StringBuilder(context.getString(R.string.Street_InfoWindow_Label_Note_No_Data))
		val sbNoStop = StringBuilder(context.getString(R.string.ParkingLot_InfoWindow_Label_Nostop_No_Data))
		val sbPrice = StringBuilder(context.getString(R.string.Street_InfoWindow_Label_Detail_No_Data))
		for (item in parkingSection.detailInfo) {
			if (item.size < 1) {
				continue
			}
			if (item[0].contains("禁停時段")) {
				sbNoStop.clear()
				// The cells are joined with line breaks, and a full-width semicolon inside a cell
				// also becomes a line break. The break check looks at the cell before that
				// replacement. For example, ["X", "a；b", "c"] becomes "X\na\nb\nc".
				for (s in item) {
					if (sbNoStop.isNotEmpty()) {
						if (!s.contains('\n')) {
							sbNoStop.appendLine()
						}
					}
					sbNoStop.append(s.replace('；', '\n'))
				}
			} else if (item[0].contains("收費時段")) {
				sbPrice.clear()
				for (s in item) {
					if (sbPrice.isNotEmpty()) {
						if (!s.contains('\n')) {
							sbPrice.appendLine()
						}
					}
					sbPrice.append(s.replace('；', '\n'))
				}
			} else if (item[0].contains("備註")) {
				sbNote.clear()
				for (s in item) {
					if (sbNote.isNotEmpty()) {
						if (!s.contains('\n')) {
							sbNote.appendLine()
						}
					}
					sbNote.append(s.replace('；', '\n'))
				}
			}
		}
		// These assignments run last in bindData, so they replace the earlier texts bindData put
		// in these three views.
		detailStreetNote.text = sbNote.toString()
		detailNoStopTime.text = sbNoStop.toString()
		detailStreetPrice.text = sbPrice.toString()
	}

	/**
	 * Flattens the detail rows for the report message. The cells of each row are joined with
	 * nothing between them, and each row ends with a newline, so [["A","B"],["C"]] gives
	 * "AB\nC\n".
	 */
	private fun buildDetailText(): String {
		val builder = StringBuilder()
		for(i in parkingSection.detailInfo.indices) {
			for(j in parkingSection.detailInfo[i].indices) {
				builder.append(parkingSection.detailInfo[i][j])
				if(j == parkingSection.detailInfo[i].size -1) {
					builder.append("\n")
				}else {
					builder.append("")
				}
			}
		}
		return builder.toString()
	}

	private fun bindData() {
		streetName.text = parkingSection.name
		detailStreetNote.text = context.getString(R.string.Street_InfoWindow_Label_Note_No_Data)

		// A count of zero or less is shown as no data rather than as a number.
		if (parkingSection.totalLots <= 0) {
			totalNumber.text = context.getString(R.string.ParkingLot_InfoWindow_Label_No_Data)
		} else {
			totalNumber.text = parkingSection.totalLots.toString()
		}

		var firstHourPrice = ""
		if (parkingSection.isAllDayFree) {
			chargeTime.text = context.getString(R.string.street_parking_infowindow_text_free)
		} else {
			val priceInfo = parkingSection.currentPrice
			if (priceInfo != null && priceInfo.period != null) {
				chargeTime.text = priceInfo.period
			} else {
				chargeTime.text = context.getString(R.string.street_parking_infowindow_text_free)
			}
		}

		// Looks for a row whose first cell contains the current-price label and takes its second
		// cell. If several rows match, the last one wins. If the second cell is missing, the
		// earlier value is kept.
		if (parkingSection.detailInfo != null && parkingSection.detailInfo!!.size > 0) {
			for (i in 0 until parkingSection.detailInfo!!.size) {
				val data = parkingSection.detailInfo!![i].getOrNull(0) ?: continue
				if (data.contains(context.getString(R.string.add_parkinglot_item_title_current_price))) {
					firstHourPrice = parkingSection.detailInfo!![i].getOrNull(1) ?: firstHourPrice
				}
			}
		}

		val priceInfo = parkingSection.currentPrice
		// The value from the detail rows is used first. currentPrice.firstHourPrice is used only
		// when no row supplied a non-empty value.
		if (TextUtil.isEmpty(firstHourPrice) && priceInfo != null && priceInfo.firstHourPrice != null) {
			currentPrice.text = priceInfo.firstHourPrice
		} else {
			currentPrice.text = firstHourPrice
		}

		streetName.text = parkingSection.name
		detailStreetPrice.text = parkingSection.getPriceText()
		detailStreetNote.text = parkingSection.detailInfo.toString()
		updateStatus(context, parkingSection)
		updateDetailInfo()
	}

	/**
	 * Replaces all three inputs before rebinding, so the button callbacks, which read these fields
	 * when tapped, also see the new values.
	 */
	fun updateData(space: ParkingSpace, parkingSection: ParkingSection, latLng: LatLng) {
		this.parkingSection = parkingSection
		this.space = space
		this.latLng = latLng
		bindData()
	}

	/**
	 * Inner class so its init can assign the adapter's lateinit view fields and its click handlers
	 * can read the adapter's current section, space and location.
	 */
	inner class InfoView(context: Context) : RelativeLayout(context) {
		init {
			val v = View.inflate(context, R.layout.bottom_street_parking_info, null)

			btnNavigation = v.findViewById(R.id.street_navigation)
			btnReport = v.findViewById(R.id.street_feedback)
			btnShare = v.findViewById(R.id.street_share)

			streetName = v.findViewById(R.id.streetName)
			statusOperation = v.findViewById(R.id.status_operation)
			totalNumber = v.findViewById(R.id.total_number)
			chargeTime = v.findViewById(R.id.charge_time)
			currentPrice = v.findViewById(R.id.current_price)

			btnReport.setOnClickListener {
				val title = this@StreetParkingPagerAdapter.context.getString(R.string.street_parking_info_dialog_button_report)
				// The message is the report content string and the flattened detail rows, placed
				// between two "---" lines; trimIndent removes the shared leading spaces.
				val content = """
         ${this@StreetParkingPagerAdapter.context.getString(R.string.ParkingSection_InfoWindow_Report_Email_Content)}
    
         ---
         ${buildDetailText()}
         ---
    
         """.trimIndent()
				IntentUtil.sendCustomerService(context, title, content)
			}

			btnShare.setOnClickListener {
				listener?.onShare(parkingSection, latLng, space)
			}

			btnNavigation.setOnClickListener {
				listener?.onNavigate(space, latLng)
			}

			detailStreetPrice = v.findViewById(R.id.street_price)
			detailNoStopTime = v.findViewById(R.id.street_nostop_time)
			detailStreetNote = v.findViewById(R.id.street_note)

			addView(v)
		}
	}

}
