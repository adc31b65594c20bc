/*
 * Shows an estimate for a parking session: vehicle type, plate, amount, check-in date and time,
 * estimated check-out time and elapsed duration. newInstance stores a ParkingOrder and two strings
 * in the arguments, onCreate restores them, and onViewCreated fills the binding from them. Time
 * fields are strings of epoch seconds. When the order has no estimate time, the current time is
 * used, so the duration then runs up to the moment the view is built. formatElapsed turns the gap
 * into a colon-separated string, and the close button dismisses.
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
import com.elrifen.model.ParkingOrder
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReservableEstimatedBinding
import com.elrifen.util.ParkingSpaceUtil

class ParkingEstimateDialog: BaseDialogFragment<BasePresenter<BaseView>>() {
    private var binding: DialogReservableEstimatedBinding? = null
    private lateinit var mBill: ParkingOrder
    private lateinit var mVehicleType: String
    private lateinit var parkingTime: String
    private var onDismissAction: () -> Unit = {}

    override fun getLayoutResource(): Int = R.layout.dialog_reservable_estimated

    override fun createPresenter() = BasePresenter<BaseView>(this)

    private fun requireBinding(): DialogReservableEstimatedBinding = binding!!

    private fun onCloseClick(view: View) = dismiss()

    /**
     * Both arguments are epoch-second strings, and toLong throws NumberFormatException on anything
     * non-numeric. Each unit is what remains after removing the larger units. For checkedInAt 1000
     * and estimateAt 4725, the duration is 3725000 ms, which gives days 0, hours 1, minutes 2 and
     * seconds 5.
     */
    private fun formatElapsed(checkedInAt: String, estimateAt: String): String {
        val millis: Long = 1000L
        val duration: Long = estimateAt.toLong() * millis - checkedInAt.toLong() * millis
        val days: Long = duration / (24 * 3600 * millis)
        val hours: Long = duration / (3600 * millis) - days * 24
        val minutes: Long = duration / (60 * millis) - days * 24 * 60 - hours * 60
        val seconds: Long = duration / millis - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60

        // Leading zero units are dropped. The example above gives "01:02:05", 45 seconds gives
        // "00:45", and 86407 seconds gives "01:00:00:07".
        if (days > 0) {
            return "${days.toInt().twoDigitString()}:${hours.toInt().twoDigitString()}:${minutes.toInt().twoDigitString()}:${seconds.toInt().twoDigitString()}"
        } else {
            if (hours > 0) {
                return "${hours.toInt().twoDigitString()}:${minutes.toInt().twoDigitString()}:${seconds.toInt().twoDigitString()}"
            } else {
                if (minutes > 0) {
                    return "${minutes.toInt().twoDigitString()}:${seconds.toInt().twoDigitString()}"
                } else {
                    return "00:${seconds.toInt().twoDigitString()}"
                }
            }

        }
    }

    private fun Int.twoDigitString(): String {
        // Pads 0 to 9 with one zero, so 7 becomes "07" and 12 stays "12".
        return if (this in 0..9) {
            "0$this"
        } else {
            "$this"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each cast throws if its argument is missing, so the dialog must be built through
        // newInstance, and these keys must match the ones written there.
        mVehicleType = requireArguments().getString("vehicle_type") as String
        parkingTime = requireArguments().getString("pakring_time") as String
        mBill = requireArguments().getSerializable("success_bill") as ParkingOrder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReservableEstimatedBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; requireBinding throws after this point.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissAction()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Vehicle Type
        if (mVehicleType.isNotEmpty()) {
            requireBinding().textVehicleType.visibility = View.VISIBLE
            requireBinding().textVehicleType.text = mVehicleType
        } else {
            requireBinding().textVehicleType.visibility = View.INVISIBLE
        }

        // Plate Number
        requireBinding().textPlateNumber.text = mBill.plate_number

        // Parking Amount
        if (mBill.amount >= 0) {
            requireBinding().textParkingAmount.text = requireContext().getString(R.string.common_dollarsign_and_value, mBill.amount)
        } else {
            requireBinding().textParkingAmount.text = requireContext().getString(R.string.common_dollarsign_unknow)
        }

        // Parking Date
        if (! mBill.checkedInAt.isNullOrEmpty()) {
            // The check-in date and time are both derived from the same epoch-second string
            // through ParkingSpaceUtil.
            requireBinding().textParkingDate.text = ParkingSpaceUtil.getDate(mBill.checkedInAt)
            requireBinding().viewParkingDate.visibility = View.VISIBLE
        } else {
            requireBinding().viewParkingDate.visibility = View.GONE
        }

        // Parking CheckIn Time
        if (! mBill.checkedInAt.isNullOrEmpty()) {
            requireBinding().textCheckInAt.text = ParkingSpaceUtil.getTime(mBill.checkedInAt)
            requireBinding().viewParkingDate.visibility = View.VISIBLE
        } else {
            requireBinding().llParkingCheckIn.visibility = View.GONE
        }

        // Estimate CheckOut Time (falls back to the current time in seconds)
        val estimateCheckOut: String
        if (! mBill.estimateAt.isNullOrEmpty()) {
            estimateCheckOut = mBill.estimateAt
            requireBinding().textEstimateCheckedOutAt.text = ParkingSpaceUtil.getTime(mBill.estimateAt)
            requireBinding().llParkingCheckOut.visibility = View.VISIBLE
        } else {
            // The current time is converted to epoch seconds, the same unit as the stored check-in
            // and estimate fields.
            estimateCheckOut = (System.currentTimeMillis() / 1000).toString()
            requireBinding().textEstimateCheckedOutAt.text = ParkingSpaceUtil.getTime(estimateCheckOut)
            requireBinding().llParkingCheckOut.visibility = View.VISIBLE
        }

        // Estimate Parking Time
        if (estimateCheckOut.isNotEmpty() && ! mBill.checkedInAt.isNullOrEmpty()) {
            // The duration row is hidden when the order has no check-in time.
            requireBinding().textParkingTime.text = formatElapsed(mBill.checkedInAt, estimateCheckOut)
            requireBinding().llParkingTime.visibility = View.VISIBLE
        } else {
            requireBinding().llParkingTime.visibility = View.GONE
        }

        // Helper Text
        requireBinding().successMessage.text = requireContext().getText(R.string.uspace_estimated_notice)

        // Close button
        requireBinding().button.setOnClickListener { onCloseClick(it) }
    }

    companion object {
        /**
         * The order is stored as Serializable, and the keys written here must match those read in
         * onCreate.
         */
        fun newInstance(successBill: ParkingOrder, vehicleType: String, pakringTime: String): ParkingEstimateDialog = ParkingEstimateDialog().apply {
            arguments = Bundle().apply {
                putSerializable("success_bill", successBill)
                putString("vehicle_type", vehicleType)
                putString("pakring_time", pakringTime)
            }
        }
    }
}
