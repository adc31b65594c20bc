/*
 * Shows the receipt for a successful parking payment. The bill, the parking record and the vehicle
 * type travel as fragment arguments through create and are read back in onCreate. onViewCreated
 * binds them to the layout, showing or hiding each row by whether its value is present or
 * non-negative, and works out the parked duration. The view binding exists only between
 * onCreateView and onDestroyView. Closing through the button or any other dismissal runs onCancel.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.MiviTix
import com.elrifen.model.SelfTicketingBills
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReservablePaySuccessBinding
import com.elrifen.util.ParkingSpaceUtil

class PaySuccessDialog : BaseDialogFragment<BasePresenter<BaseView>>() {

    private var binding: DialogReservablePaySuccessBinding? = null

    private lateinit var mVehicleType: String
    private lateinit var mBill: SelfTicketingBills
    private lateinit var mMiviTix: MiviTix
    /**
     * Defaults to a no-op, and no code here assigns another callback. Both onCancelClick and
     * onDismiss invoke it.
     */
    private var onCancel: () -> Unit = {}

    companion object {
        /**
         * The arguments are the only way state reaches the dialog, so a fragment recreated by the
         * system still finds the bill, the record and the vehicle type. The keys must match those
         * read in onCreate.
         */
        fun create(
            successBill: SelfTicketingBills,
            vehicleType: String,
            miviTix: MiviTix
        ): PaySuccessDialog {
            val fragment = PaySuccessDialog()
            val args = Bundle().apply {
                putSerializable("success_bill", successBill)
                putSerializable("parking_record", miviTix)
                putString("vehicle_type", vehicleType)
            }
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that span throws
     * because binding is null.
     */
    private val requireBinding: DialogReservablePaySuccessBinding get() = binding!!

    override fun getLayoutResource(): Int = R.layout.dialog_reservable_pay_success

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

    /**
     * Treats the input as a numeric string of epoch seconds and scales it to milliseconds for
     * DateFormat. Text that is not a number makes toLong throw NumberFormatException.
     */
    private fun getTimeFormatString(timeFormat: String): CharSequence {
        return DateFormat.format("yyyy-MM-dd", timeFormat.toLong() * 1000)
    }

    private fun onCancelClick(v: View) {
        dismiss()
        onCancel.invoke()
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes "07". Larger values, such as 120 days, and
     * negative values are printed as they are.
     */
    private fun twoDigitString(n: Int): String = if (n in 0..9) "0$n" else n.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The casts assume create supplied all three values, so a missing key makes a cast fail
        // here.
        mVehicleType = requireArguments().getString("vehicle_type") as String
        mBill = requireArguments().getSerializable("success_bill") as SelfTicketingBills
        mMiviTix = requireArguments().getSerializable("parking_record") as MiviTix
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReservablePaySuccessBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held after the view is gone. requireBinding fails
        // from this point on.
        binding = null
    }

    /**
     * Runs the callback whenever the dialog goes away, not only from the cancel button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onCancel.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The slip-number row is always hidden, even though textSlipNumber is still filled below.
        val _viewSlipNumber = view.findViewById<View>(R.id.viewSlipNumber) as LinearLayout
        _viewSlipNumber.visibility = View.GONE
        // The check-in date row appears only when the record has a non-empty timestamp string,
        // read as seconds.
        if (mMiviTix.checkedInAt != "" && mMiviTix.checkedInAt != null) {
            requireBinding.textParkingDate.setText(getTimeFormatString(mMiviTix.checkedInAt))
            requireBinding.viewParkingDate.visibility = View.VISIBLE
        } else {
            requireBinding.viewParkingDate.visibility = View.GONE
        }
        // INVISIBLE rather than GONE keeps the vehicle type's space in the layout when the type is
        // empty.
        if (mVehicleType.length > 0) {
            requireBinding.textVehicleType.visibility = View.VISIBLE
            requireBinding.textVehicleType.setText(mVehicleType)
        } else {
            requireBinding.textVehicleType.visibility = View.INVISIBLE
        }
        requireBinding.textPlateNumber.setText(mBill.plateNumber)
        requireBinding.textSlipNumber.setText(mBill.slipNumber)
        requireBinding.textParkingAmount.setText(
            requireContext().getString(
                R.string.common_dollarsign_and_value,
                mBill.parkingAmount
            )
        )
        if (mBill.realPayAmount >= 0) {
            requireBinding.textRealPayAmount.setText(
                requireContext().getString(
                    R.string.common_dollarsign_and_value,
                    mBill.realPayAmount
                )
            )
        }
        // A negative amount hides the parking amount row, while zero still shows it.
        if (mBill.parkingAmount >= 0) {
            requireBinding.textParkingAmount.setText(
                requireContext().getString(
                    R.string.common_dollarsign_and_value,
                    mBill.parkingAmount
                )
            )
            requireBinding.llParkingAmount.visibility = View.VISIBLE
            requireBinding.textParkingAmount.visibility = View.VISIBLE
        } else {
            requireBinding.textParkingAmount.visibility = View.GONE
            requireBinding.llParkingAmount.visibility = View.GONE
        }
        // A negative totalDiscount hides the discount row. Zero and above are shown through the
        // negative-value format string.
        if (mBill.totalDiscount >= 0) {
            requireBinding.textDiscountAmount.setText(
                requireContext().getString(
                    R.string.common_dollarsign_and_negativevalue,
                    mBill.totalDiscount
                )
            )
            requireBinding.viewDiscount.visibility = View.VISIBLE
        } else {
            requireBinding.viewDiscount.visibility = View.GONE
        }
        // Each time row depends only on the string form of its timestamp being non-empty. That
        // same text is passed to ParkingSpaceUtil.getTime.
        if (mBill.checkedInAt.toString().length > 0) {
            requireBinding.textCheckInAt.setText(
                ParkingSpaceUtil.getTime(
                    mBill.checkedInAt.toString()
                )
            )
            requireBinding.llCheckinAt.visibility = View.VISIBLE
        } else {
            requireBinding.llCheckinAt.visibility = View.GONE
        }
        if (mBill.checkedOutAt.toString().length > 0) {
            requireBinding.textEstimateAt.setText(
                ParkingSpaceUtil.getTime(
                    mBill.checkedOutAt.toString()
                )
            )
            requireBinding.llEstimateAt.visibility = View.VISIBLE
        } else {
            requireBinding.llEstimateAt.visibility = View.GONE
        }
        // The duration is shown only when both timestamps exist, and both strings must parse as
        // Long seconds.
        if (mBill.checkedInAt.toString().length > 0) {
            if (mBill.checkedOutAt.toString().length > 0) {
                // Timestamps are in seconds; split the parked duration into d:h:m:s
                val checkInTime = mBill.checkedInAt.toString().toLong()
                val checkOutTime = mBill.checkedOutAt.toString().toLong()
                val time = checkOutTime * 1000 - checkInTime * 1000
                // Each unit subtracts the larger units already counted. For 93784 s parked: days =
                // 1, hours = 26 - 24 = 2, min = 1563 - 1440 - 120 = 3, and s = 93784 - 86400 -
                // 7200 - 180 = 4.
                val days = time / (1000 * 60 * 60 * 24)
                val hours = time / (1000 * 60 * 60) - days * 24
                val min = time / (1000 * 60) - days * 24 * 60 - hours * 60
                val s = time / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 -
                        min * 60
                // Leading zero units are dropped. The example above gives "01:02:03:04", 125 s
                // gives "02:05", and 7 s gives "00:07".
                if (days > 0) {
                    requireBinding.textParkingTotalTime.setText(
                        twoDigitString(days.toInt()) + ":" + twoDigitString(
                            hours.toInt()
                        ) + ":" + twoDigitString(min.toInt()) + ":" + twoDigitString(s.toInt())
                    )
                } else if (hours > 0) {
                    requireBinding.textParkingTotalTime.setText(
                        twoDigitString(hours.toInt()) + ":" + twoDigitString(
                            min.toInt()
                        ) + ":" + twoDigitString(s.toInt())
                    )
                } else if (min > 0) {
                    requireBinding.textParkingTotalTime.setText(
                        twoDigitString(min.toInt()) + ":" + twoDigitString(s.toInt())
                    )
                } else {
                    requireBinding.textParkingTotalTime.setText("00:" + twoDigitString(s.toInt()))
                }
                requireBinding.viewParkingTotalTime.visibility = View.VISIBLE
            } else {
                requireBinding.viewParkingTotalTime.visibility = View.GONE
            }
        } else {
            requireBinding.viewParkingTotalTime.visibility = View.GONE
        }
        // The button dismisses the dialog first and then calls the callback.
        requireBinding.cancelButton.setOnClickListener { v -> onCancelClick(v) }
    }

}
