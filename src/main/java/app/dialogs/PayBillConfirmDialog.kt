/*
 * Shows the shared dialog_payconfirm layout for a ParkingSpaceBill instead of an order.
 * newInstance stores the bill, brand name and vehicle type as arguments, onCreate reads all three,
 * and onViewCreated fills the views straight from the bill. Unlike the order dialog, the cancel
 * button has its own onCancelAction in addition to onDismissAction. All three callbacks are
 * public, so the caller assigns them.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogPayconfirmBinding

/**
 * Uses the same layout as NorviRixConfirmDialog2 but is filled from a ParkingSpaceBills passed
 * through the arguments.
 */
class PayBillConfirmDialog : BaseDialogFragment<BasePresenter<BaseView>>() {

    // region properties

    var onDismissAction: () -> Unit = {}
    /**
     * Runs only for the cancel button, while onDismissAction runs on every dismissal, so one
     * cancel tap triggers both.
     */
    var onCancelAction: () -> Unit = {}
    var onPayAction: () -> Unit = {}

    private var _binding: DialogPayconfirmBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onViewCreated reads it.
     */
    private lateinit var mBill: ParkingSpaceBill
    private var brandName: String = "路邊停車"
    private lateinit var mVehicleType: String

    override fun getLayoutResource(): Int = R.layout.dialog_payconfirm

    // endregion

    // region factory

    companion object Factory {
        fun newInstance(bill: ParkingSpaceBill, brandName: String, vehicleType: String): PayBillConfirmDialog {
            val dialog = PayBillConfirmDialog()
            val args = Bundle()
            args.putSerializable("pay_bill", bill)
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

        brandName = requireArguments().getString("brand_name") as String
        mVehicleType = requireArguments().getString("vehicle_type") as String
        // Each cast throws when its key is missing, so a dialog built without newInstance fails
        // here.
        mBill = requireArguments().getSerializable("pay_bill") as ParkingSpaceBill
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogPayconfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissAction()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mVehicleType.isNotEmpty()) {
            binding.textVehicleType.visibility = View.VISIBLE
            binding.textVehicleType.text = mVehicleType
        } else {
            binding.textVehicleType.visibility = View.INVISIBLE
        }

        // parkingDate is shown as stored, with no date formatting. It is the only bill field
        // checked for null or empty.
        if (!mBill.parkingDate.isNullOrEmpty()) {
            binding.textParkingDate.text = mBill.parkingDate
            binding.viewParkingDate.visibility = View.VISIBLE
        } else {
            binding.viewParkingDate.visibility = View.GONE
        }

        // These four values are set unconditionally, so their rows keep the visibility the layout
        // gives them even when a value is empty.
        binding.textDueDate.text = mBill.dueDate
        binding.textPlateNumber.text = mBill.plateNumber
        binding.textSlipNumber.text = mBill.slipNumber
        binding.textParkingAmount.text = requireContext().getString(R.string.common_dollarsign_and_value, mBill.parkingAmount)

        binding.cancelButton.setOnClickListener {
            dismiss()
            onCancelAction()
        }
        // Only calls onPayAction and does not dismiss the dialog itself.
        binding.payButton.setOnClickListener { onPayAction() }

        // As in the order dialog, the total-price and discount rows are always hidden.
        binding.viewTotalPrice.visibility = View.GONE
        binding.viewDiscount.visibility = View.GONE
    }

    // endregion
}
