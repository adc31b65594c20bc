/*
 * Shows a payment confirmation for one ParkingOrder before the user pays. newInstance packs the
 * order, brand name and vehicle type into the arguments bundle. onCreate reads the two strings,
 * and onViewCreated reads the order and, when it has an id, calls updateView to fill the shared
 * dialog_payconfirm layout. The view binding exists only between onCreateView and onDestroyView.
 * Pay and dismiss outcomes reach the caller through the onPayAction and onDismissAction lambdas,
 * not through a returned result.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.ParkingOrder
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogPayconfirmBinding
import com.elrifen.util.ParkingSpaceUtil
import android.content.DialogInterface

/**
 * Confirm-payment dialog for a MiviTix. Its inputs travel in the arguments bundle set by
 * newInstance, so they survive fragment recreation.
 */
class NorviRixConfirmDialog2 : BaseDialogFragment<BasePresenter<BaseView>>() {

    // region properties

    private var _binding: DialogPayconfirmBinding? = null
    /**
     * Non-null accessor for _binding. It throws if used before onCreateView or after
     * onDestroyView, so only view-lifecycle code such as updateView may touch it.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until onViewCreated finds a parking_record argument, and updateView returns early
     * while it is null.
     */
    private var miviTix: ParkingOrder? = null
    private lateinit var mVehicleType: String
    private var brandName: String = "路邊停車"

    /**
     * Runs from onDismiss on every dismissal, including the cancel button. It is private with an
     * empty default, so nothing outside this class can replace it.
     */
    private var onDismissAction: () -> Unit = {}
    /**
     * Invoked by the pay button and set by the caller after newInstance. It is not stored in the
     * arguments, so a recreated instance starts with the empty default.
     */
    var onPayAction: () -> Unit = {}

    override fun getLayoutResource(): Int = R.layout.dialog_payconfirm

    // endregion

    // region factory

    companion object Factory {
        /**
         * Stores the inputs under the keys parking_record, brand_name and vehicle_type.
         * putSerializable relies on ParkingOrder being Serializable.
         */
        fun newInstance(
            record: ParkingOrder,
            brandName: String,
            vehicleType: String
        ): NorviRixConfirmDialog2 {
            val dialog = NorviRixConfirmDialog2()
            val args = Bundle()
            args.putSerializable("parking_record", record)
            args.putString("brand_name", brandName)
            args.putString("vehicle_type", vehicleType)
            dialog.arguments = args
            return dialog
        }
    }

    // endregion

    // region android events

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The as String casts throw when brand_name or vehicle_type is missing, so the dialog must
        // be built by newInstance or have both keys set.
        brandName = requireArguments().getString("brand_name") as String
        mVehicleType = requireArguments().getString("vehicle_type") as String
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        _binding = DialogPayconfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it keeps the fragment from holding destroyed views; binding then throws until
        // the next onCreateView.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's action runs before the base class handles the dismissal.
        onDismissAction()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The record is read here, not in onCreate. Missing arguments leave miviTix null and
        // the layout unfilled.
        if (arguments?.getSerializable("parking_record") != null) {
            miviTix = requireArguments().getSerializable("parking_record") as ParkingOrder
        }

        // An order without an id leaves every view at its layout defaults, and neither button gets
        // a listener.
        if (miviTix?.id != null) {
            updateView()
        }
    }

    // endregion

    // region methods

    private fun updateView() {
        val record = miviTix ?: return

        binding.leftButton.text =
            "請確認您即將繳費金額，並請在確認後，按「確認繳費」結束計時並完成繳費。"

        // INVISIBLE rather than GONE keeps the vehicle type's space in the layout when the type is
        // an empty string.
        if (mVehicleType.isNotEmpty()) {
            binding.textVehicleType.visibility = View.VISIBLE
            binding.textVehicleType.text = mVehicleType
        } else {
            binding.textVehicleType.visibility = View.INVISIBLE
        }

        val sectionSpace = record.parkinglot?.parkingSectionSpace
        // The section label hides only when both area and section_name are null or empty. With
        // area "A" and section_name null the label shows "A". With area null and section_name "B3"
        // it shows "B3".
        if (sectionSpace?.area.isNullOrEmpty() && sectionSpace?.section_name.isNullOrEmpty()) {
            binding.textBrandName.text = "路邊停車自助計費"
            binding.textBrandName.visibility = View.GONE
        } else {
            binding.textBrandName.text =
                "${record.parkinglot?.parkingSectionSpace?.area ?: ""}${record.parkinglot?.parkingSectionSpace?.section_name ?: ""}"
            binding.textBrandName.visibility = View.VISIBLE
        }

        binding.textPlateNumber.text = record.plate_number
        binding.textSlipNumber.text = record.slip_number

        // Both rows are forced visible here. The title and value pairs inside them are then hidden
        // one by one below when their times are missing.
        binding.llEstimateAt.visibility = View.VISIBLE
        binding.llEstimateCheckedOutAt.visibility = View.VISIBLE

        // checkedInAt feeds two rows: its date goes to the parking date here and its time goes to
        // the start-time row below. Both rows hide together when it is null or empty.
        if (!record.checkedInAt.isNullOrEmpty()) {
            binding.textParkingDate.text = ParkingSpaceUtil.getDate(record.checkedInAt)
            binding.viewParkingDate.visibility = View.VISIBLE
        } else {
            binding.viewParkingDate.visibility = View.GONE
        }

        // region due date

        if (!record.checkedInAt.isNullOrEmpty()) {
            binding.textDueDateTitle.text = "停車時間(起)"
            binding.textDueDate.text = ParkingSpaceUtil.getTime(record.checkedInAt)
            binding.textDueDateTitle.visibility = View.VISIBLE
            binding.textDueDate.visibility = View.VISIBLE
        } else {
            binding.textDueDateTitle.visibility = View.GONE
            binding.textDueDate.visibility = View.GONE
        }

        // endregion

        // region estimate at

        if (!record.estimateAt.isNullOrEmpty()) {
            binding.textEstimateAtTitle.text = "停車時間(迄)"
            binding.textEstimateAt.text = ParkingSpaceUtil.getTime(record.estimateAt)
            binding.textEstimateAtTitle.visibility = View.VISIBLE
            binding.textEstimateAt.visibility = View.VISIBLE
        } else {
            binding.textEstimateAtTitle.visibility = View.GONE
            binding.textEstimateAt.visibility = View.GONE
        }

        // endregion

        // region estimate checked out at

        if (!record.estimateCheckedOutAt.isNullOrEmpty()) {
            // Third time row, filled and hidden the same way from estimateCheckedOutAt.
            binding.textEstimateCheckedOutAtTitle.text = "繳費金額有效至"
            binding.textEstimateCheckedOutAt.text =
                ParkingSpaceUtil.getTime(record.estimateCheckedOutAt)
            binding.textEstimateCheckedOutAtTitle.visibility = View.VISIBLE
            binding.textEstimateCheckedOutAt.visibility = View.VISIBLE
        } else {
            binding.textEstimateCheckedOutAtTitle.visibility = View.GONE
            binding.textEstimateCheckedOutAt.visibility = View.GONE
        }

        // endregion

        // region parking amount

        if (record.amount >= 0) {
            // Zero still shows the amount and its title; only a negative amount hides both. The
            // value is formatted through the common_dollarsign_and_value string resource.
            binding.textParkingAmount.visibility = View.VISIBLE
            binding.textTitleParkingAmount.visibility = View.VISIBLE
            binding.textParkingAmount.text = requireContext().getString(
                R.string.common_dollarsign_and_value,
                record.amount
            )
        } else {
            binding.textParkingAmount.visibility = View.GONE
            binding.textTitleParkingAmount.visibility = View.GONE
        }

        // endregion

        binding.cancelButton.setOnClickListener { dismiss() }
        // Cancel only dismisses, which reaches onDismissAction through onDismiss. Pay only calls
        // onPayAction, so the dialog stays open unless that action closes it.
        binding.payButton.setOnClickListener { onPayAction() }

        // The total-price and discount rows of the shared layout are always hidden. Only the
        // self-ticket promo row depends on the order, through showSelfTicket30Promo.
        binding.viewTotalPrice.visibility = View.GONE
        binding.viewDiscount.visibility = View.GONE
        if (record.showSelfTicket30Promo()) {
            binding.llSelfTicketPromo.visibility = View.VISIBLE
        } else {
            binding.llSelfTicketPromo.visibility = View.GONE
        }
    }

    // endregion
}
