/*
 * Displays a parking operator's maintenance notice. newInstance stores a
 * ParkingSpaceBrandMaintenance as a serializable argument, and onCreate casts it back.
 * onViewCreated fills the period, title and message from its current_maintenance entry. When that
 * entry is null, those views keep the layout's own text. A footer line with a tappable
 * customer-service phrase is set in every case, and a tap on it calls
 * IntentUtil.sendCustomerService.
 */
package com.elrifen.page.self_ticketing_car_park

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elrifen.model.ParkingSpaceBrandMaintenance
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentParkingSpaceInfoViewBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.ParkingSpaceUtil
import app.ui2.makeClickable
import app.ui2.setSpannableText

/**
 * 停車場維護公告顯示
 */
class ParkingSpaceInfoFragment : Fragment() {
    /**
     * Cleared in onDestroyView so the fragment does not hold the old view hierarchy while it has
     * no view.
     */
    private var binding: FragmentParkingSpaceInfoViewBinding? = null
    private val requireBinding get() = binding!!

    private lateinit var maintenance: ParkingSpaceBrandMaintenance

    companion object {
        fun newInstance(maintenanceObj: ParkingSpaceBrandMaintenance): ParkingSpaceInfoFragment {
            val fragment = ParkingSpaceInfoFragment()
            val args = Bundle()
            args.putSerializable("maintenance", maintenanceObj)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is to a non-null type, so a fragment created without newInstance, and so
        // without this argument, fails here in onCreate rather than later in onViewCreated.
        maintenance = arguments?.getSerializable("maintenance") as ParkingSpaceBrandMaintenance
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentParkingSpaceInfoViewBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * 建立含可點擊客服連結的提示文字
     */
    private fun buildContactText(): SpannableString {
        val message = getString(R.string.general_contactus_if_any_question)
        // message is the full sentence, and messageRed is the phrase handed to makeClickable to
        // mark inside it.
        val messageRed = getString(R.string.general_contactus_if_any_question_email_us)

        val spannable = SpannableString(message)
        // When the fragment is detached and has no context, both colours fall back to plain blue.
        val redColor = if (context != null) ContextCompat.getColor(context!!, R.color.pk_blue) else Color.BLUE
        val pressColor = if (context != null) ContextCompat.getColor(context!!, R.color.link_press) else Color.BLUE

        spannable.makeClickable(messageRed, {
            // requireContext is evaluated only at tap time, so it needs the fragment to be
            // attached when the user taps.
            IntentUtil.sendCustomerService(requireContext())
        }, redColor, pressColor)
        return spannable
    }

    /**
     * 顯示目前維護期間、說明與標題，未提供時使用預設文字
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (maintenance.current_maintenance != null) {
            // Start and end timestamps are converted by ParkingSpaceUtil.getDateTime and shown in
            // whatever format the result's toString gives.
            val from = ParkingSpaceUtil.getDateTime(maintenance.current_maintenance.start_at).toString()
            val to = ParkingSpaceUtil.getDateTime(maintenance.current_maintenance.end_at).toString()

            requireBinding.textPeriodStart.text = from
            requireBinding.textPeriodEnd.text = to

            if (maintenance.current_maintenance.description.isEmpty()) {
                requireBinding.textMessage.text = "若維護作業提前完成，服務將提前恢復正常使用。此段期間將無法使用App執行路邊停車繳費服務，造成不便懇請見諒。"
            } else {
                requireBinding.textMessage.text = maintenance.current_maintenance.description
            }

            if (maintenance.current_maintenance.title.isEmpty()) {
                requireBinding.textTitle.text = "配合機關設備維護作業服務暫停"
            } else {
                requireBinding.textTitle.text = maintenance.current_maintenance.title
            }
        }

        // This runs whether or not a current maintenance entry exists, so the contact line always
        // appears.
        requireBinding.textNote.setSpannableText(buildContactText())
    }
}
