/*
 * Shows the details of one parking bill in a dialog. The bill, a brand name and a vehicle type go
 * into the argument bundle built by newInstance, are read back in onCreate, and are bound into the
 * inflated layout in onViewCreated. The vehicle type, total price and discount rows appear only
 * when their strings are non-empty. The caller can set onDismissClicked to learn when the dialog
 * closes.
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
import com.elrifen.parkinglot.databinding.DialogBillDetailBinding

class BillDetailDialogFragment: BaseDialogFragment<BasePresenter<BaseView>>() {

    companion object {
        /**
         * All three arguments are needed later, because onCreate casts each one to a non-null
         * type; a fragment created without these keys fails at that cast.
         */
        fun newInstance(it: ParkingSpaceBill, brandName: String, vehicleType: String): BillDetailDialogFragment {
            val fragment = BillDetailDialogFragment()
            val args = Bundle()
            args.putSerializable("pay_bill", it)
            args.putString("brand_name", brandName)
            args.putString("vehicle_type", vehicleType)
            fragment.arguments = args
            return fragment
        }
    }

    private var brandName = "路邊停車"
    private lateinit var mVehicleType: String
    private lateinit var mBill: ParkingSpaceBill

    var onDismissClicked: () -> Unit = {}

    private var onCancelClicked: () -> Unit = {}

    override fun getLayoutResource() = R.layout.dialog_bill_detail

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    private var _binding: DialogBillDetailBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brandName = requireArguments().getString("brand_name") as String
        mVehicleType = requireArguments().getString("vehicle_type") as String
        mBill = requireArguments().getSerializable("pay_bill") as ParkingSpaceBill
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogBillDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment itself may
        // outlive it.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass handling, and also fires when the cancel button calls
        // dismiss().
        onDismissClicked()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mVehicleType.isNotEmpty()) {
            binding.textVehicleType.visibility = View.VISIBLE
            binding.textVehicleType.text = mVehicleType
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the price
            // rows below.
            binding.textVehicleType.visibility = View.INVISIBLE
        }
        binding.textDueDate.text = mBill.dueDate
        binding.textPlateNumber.text = mBill.plateNumber
        binding.textSlipNumber.text = mBill.slipNumber
        binding.textParkingAmount.text = requireContext().getString(R.string.common_dollarsign_and_value, mBill.parkingAmount)
        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        if (mBill.originalAmount.isNotEmpty()) {
            binding.textTotalPrice.text = mBill.originalAmount
            binding.viewTotalPrice.visibility = View.VISIBLE
        } else {
            binding.viewTotalPrice.visibility = View.GONE
        }

        if (mBill.promotionAmount.isNotEmpty()) {
            binding.textDiscountAmount.text = mBill.promotionAmount
            binding.viewDiscount.visibility = View.VISIBLE
        } else {
            binding.viewDiscount.visibility = View.GONE
        }

        // brandName is passed twice because the message string takes it in two placeholders.
        binding.textMessage.text = getString(R.string.bill_detail_message, brandName, brandName)
    }
}
