/*
 * Shows a maintenance notice built from a ParkingSpaceBrandMaintenance object that create()
 * serializes into the fragment arguments and onCreate reads back. onCreateView inflates the view
 * binding, onViewCreated fills the title, message, time range and a clickable contact note, and
 * onDestroyView drops the binding again. The time range comes from the first entry of
 * maintenancePeriods when that list has entries, and otherwise from current_maintenance.
 */
package com.elrifen.page.street_parking_payment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elrifen.model.BrandMaintenancePeriod
import com.elrifen.model.ParkingSpaceBrandMaintenance
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentParkingSpaceInfoViewBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.ParkingSpaceUtil
import app.ui2.makeClickable
import app.ui2.setSpannableText

class ParkingMaintenanceFragment : Fragment() {
    private var binding: FragmentParkingSpaceInfoViewBinding? = null
    private fun getBinding(): FragmentParkingSpaceInfoViewBinding {
        // Throws if called before onCreateView or after onDestroyView, because binding is only
        // non-null between those two callbacks.
        return binding!!
    }

    private lateinit var mBrandMaintenance: ParkingSpaceBrandMaintenance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast relies on create() having stored this object under MAINTENANCE, and
        // requireArguments throws if no arguments were set.
        mBrandMaintenance =
            requireArguments().getSerializable(MAINTENANCE) as ParkingSpaceBrandMaintenance
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentParkingSpaceInfoViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().textTitle.setText(mBrandMaintenance.current_maintenance.title)

        // An empty description falls back to the fixed default message below, so the text view is
        // never left blank.
        if (mBrandMaintenance.current_maintenance.description.isNotEmpty())
            getBinding().textMessage.setText(mBrandMaintenance.current_maintenance.description)
        else
            getBinding().textMessage.setText("若維護作業提前完成，服務將提前恢復正常使用。此段期間將無法使用App執行路邊停車繳費服務，造成不便懇請見諒。")

        // Only the first period is shown, even when the list holds several, and the cast throws if
        // that element is not a BrandMaintenancePeriod.
        if (mBrandMaintenance.maintenancePeriods.isNotEmpty()) {
            val start = ParkingSpaceUtil
                .getDateTime((mBrandMaintenance.maintenancePeriods[0] as BrandMaintenancePeriod).start_at)
                .toString()
            val end = ParkingSpaceUtil
                .getDateTime((mBrandMaintenance.maintenancePeriods[0] as BrandMaintenancePeriod).end_at)
                .toString()
            getBinding().textPeriodStart.text = start
            getBinding().textPeriodEnd.text = end
        } else {
            // With no listed periods, the start and end of current_maintenance are used instead.
            val start = ParkingSpaceUtil.getDateTime(mBrandMaintenance.current_maintenance.start_at)
                .toString()
            val end = ParkingSpaceUtil.getDateTime(mBrandMaintenance.current_maintenance.end_at).toString()
            getBinding().textPeriodStart.text = start
            getBinding().textPeriodEnd.text = end
        }
        // The note text is built here and not in onCreateView, because buildContactText needs the
        // fragment's resources and context.
        val contactText = buildContactText()
        getBinding().textNote.setSpannableText(contactText)
    }

    private fun buildContactText(): SpannableString {
        // Wraps the general contact string so that spans can be placed on part of it.
        val string = SpannableString(getString(R.string.general_contactus))
        // Falls back to Color.BLUE when the fragment has no context, for example once it is
        // detached.
        val spanColor =
            context?.let { ContextCompat.getColor(it, R.color.pk_blue) } ?: Color.BLUE
        val textClickColor =
            context?.let { ContextCompat.getColor(it, R.color.link_press) } ?: Color.BLUE
        // Hands the clickable text, the click action and the normal and pressed colors to
        // makeClickable, and tapping calls sendCustomerService.
        string.makeClickable(
            getString(R.string.general_contactus_if_any_question_email_us),
            { sendCustomerService() },
            spanColor,
            textClickColor
        )
        return string
    }

    private fun sendCustomerService() {
        // requireContext throws if a tap arrives after the fragment has detached.
        IntentUtil.sendCustomerService(requireContext())
    }

    companion object {
        private const val MAINTENANCE = "maintenance"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        fun create(maintenanceObj: ParkingSpaceBrandMaintenance): ParkingMaintenanceFragment {
            val fragment = ParkingMaintenanceFragment()
            val bundle = Bundle()
            // The key must match the one onCreate reads, and the model must be Serializable for
            // putSerializable to accept it.
            bundle.putSerializable(MAINTENANCE, maintenanceObj)
            fragment.arguments = bundle
            return fragment
        }
    }
}
