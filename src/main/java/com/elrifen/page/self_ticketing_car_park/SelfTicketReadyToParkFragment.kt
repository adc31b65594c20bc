/*
 * Shows a chosen street parking space before parking starts. newInstance stores the ParkingSpace
 * and section name as arguments, and onCreate reads them back. onViewCreated shows the space
 * number and today's date, a notice with a highlighted phrase, and a promotion row whose
 * visibility depends on the current time. Both buttons delegate to the host activity, which must
 * be SelfTicketParkingSpaceListActivity because onViewCreated casts to it. The map link asks the
 * activity to open the space's coordinates, and the start button passes the coordinates, section
 * name and space to confirmParkingSpace.
 */
package com.elrifen.page.self_ticketing_car_park

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elrifen.BaseFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentSelfTicketReadyToParkContainerBinding
import streetparking.ParkingSpace
import app.ui2.makeClickable
import app.ui2.setSpannableText
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class SelfTicketReadyToParkFragment : BaseFragment<BasePresenter<BaseView>>(), Serializable {
    private var binding: FragmentSelfTicketReadyToParkContainerBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Both fields are set in onCreate and read later by the click handlers through the fragment
     * reference passed to them.
     */
    private lateinit var parkingSpace: ParkingSpace
    private lateinit var parkingSectionName: String

    companion object {
        private val logTag = RalnoRoSpaceBillsFragment::class.java.simpleName

        fun getLogTag() = logTag

        fun newInstance(space: ParkingSpace, section_name: String): SelfTicketReadyToParkFragment {
            val fragment = SelfTicketReadyToParkFragment()
            val args = Bundle()
            // These keys must match the ones read back in onCreate.
            args.putSerializable("parking_sections", space)
            args.putString("parking_section_name", section_name)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parkingSpace = requireArguments().getSerializable("parking_sections") as ParkingSpace
        // A missing section name becomes an empty string, while the ParkingSpace cast on the line
        // above has no fallback and throws if the argument is absent.
        parkingSectionName = requireArguments().getString("parking_section_name") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelfTicketReadyToParkContainerBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    /**
     * Parses a fixed cutoff day as midnight in the device's default time zone and compares it with
     * now. Example: one hour before that midnight the row is VISIBLE, and one minute after it the
     * row is GONE.
     */
    private fun updatePromotionVisibility() {
        val currentDate = Date()
        val targetDate = "2019-12-31"
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val cash = dateFormat.parse(targetDate)

        if (cash.time >= currentDate.time) {
            requireBinding.llPromotioninfo.visibility = View.VISIBLE
        } else {
            requireBinding.llPromotioninfo.visibility = View.GONE
        }
    }

    private fun buildNoticeText(): SpannableString {
        // When the fragment is detached, the colours fall back to plain red and gray.
        val redColor = if (context != null) ContextCompat.getColor(context!!, R.color.alfred_red) else Color.RED
        val linkColor = if (context != null) ContextCompat.getColor(context!!, R.color.alfred_txt_gray) else Color.GRAY

        val message = getString(R.string.self_parking_space_start_to_park_notice)
        val messageRed = getString(R.string.self_parking_space_bills_notice_red_msg)

        val spannable = SpannableString(message)

        // The action is empty, so tapping the highlighted phrase triggers nothing from this
        // fragment.
        spannable.makeClickable(messageRed, {}, redColor, linkColor, false)
        return spannable
    }

    /**
     * 初始化車格資訊、提示文字與按鈕
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException under any other host activity. The cast result is captured
        // once so both click listeners reuse it.
        val activity = activity as SelfTicketParkingSpaceListActivity

        requireBinding.txtSpaceNumber.text = parkingSpace.spaceNumber

        val currentDateTime = Date()

        // Formatted with the default locale and time zone, so it shows the device's current
        // calendar day as year-month-day.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = dateFormat.format(currentDateTime)

        requireBinding.textParkingDate.text = currentDate

        requireBinding.textOpenMap.setOnClickListener { twoWayListener ->
            onOpenMapClick(activity, this, twoWayListener)
        }

        requireBinding.txtNotice.setSpannableText(buildNoticeText())

        requireBinding.btnStartRalnoRo.setOnClickListener { twoWayListener ->
            onStartRalnoRoClick(activity, this, twoWayListener)
        }

        updatePromotionVisibility()
    }

    private fun onStartRalnoRoClick(activity: SelfTicketParkingSpaceListActivity,
                                        fragment: SelfTicketReadyToParkFragment,
                                        view: View
    ) {
        // Latitude and longitude are passed separately, together with the whole space object and
        // the section name read in onCreate.
        activity.confirmParkingSpace(fragment.parkingSpace.lat, fragment.parkingSpace.lng, fragment.parkingSectionName, fragment.parkingSpace)
    }

    private fun onOpenMapClick(
            activity: SelfTicketParkingSpaceListActivity,
            fragment: SelfTicketReadyToParkFragment,
            view: View
    ) {
        // Only the space's coordinates are passed here, together with the two fixed flags. The
        // section name is not used by this action.
        activity.launchFetchAddressAt(false, true, fragment.parkingSpace.lat, fragment.parkingSpace.lng)
    }
}
