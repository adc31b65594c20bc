/*
 * Dialog fragment that confirms payment for a parking ticket. The create factory puts the ticket
 * and vehicle type into fragment arguments, and onCreate reads the vehicle type. onViewCreated
 * restores the ticket and, only when it has an id, fills in plate, slip number, check-in date and
 * time, the current time as end time, the elapsed duration and the amount. The pay and cancel
 * listeners are set only on that binding path. Callers supply payAction and onDismissAction, and
 * the dialog itself only dismisses on cancel.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BasePresenter
import com.elrifen.BaseDialogFragment
import com.elrifen.BaseView
import com.elrifen.model.MiviTix
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReservablePayconfirmBinding
import com.elrifen.util.ParkingSpaceUtil

class NorviRixConfirmDialog : BaseDialogFragment<BasePresenter<BaseView>>() {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var mVehicleType: String
    private var _binding: DialogReservablePayconfirmBinding? = null
    private val binding get() = _binding!!

    var onDismissAction: () -> Unit = {}
    var payAction: () -> Unit = {}

    private var miviTix: MiviTix? = null

    override fun getLayoutResource(): Int = R.layout.dialog_reservable_payconfirm

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter<BaseView>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws when the argument is absent, so the dialog has to be built through
        // create.
        mVehicleType = requireArguments().getString(ARG_VEHICLE_TYPE) as String
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = DialogReservablePayconfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs before the framework handles the dismiss.
        onDismissAction()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ticket is read from arguments each time the view is created, so it survives fragment
        // recreation like the vehicle type does.
        if (arguments?.getSerializable(ARG_PARKING_RECORD) != null) {
            miviTix = arguments?.getSerializable(ARG_PARKING_RECORD) as MiviTix
        }
        // Without an id nothing is bound, including the button listeners.
        if (miviTix?.id != null) {
            bindMiviTix()
        }
    }

    private fun bindMiviTix() {
        // The local val allows smart-cast access to the nullable field.
        val miviTix = this.miviTix ?: return

        // 如果多載到車型，就顯示
        val vehicleTypeText = mVehicleType
        // An empty vehicle type uses INVISIBLE, which keeps the view's space in the layout instead
        // of collapsing it.
        if (vehicleTypeText.isNotEmpty()) {
            binding.textVehicleType.visibility = View.VISIBLE
            binding.textVehicleType.text = vehicleTypeText
        } else {
            binding.textVehicleType.visibility = View.INVISIBLE
        }

        binding.textPlateNumber.text = miviTix.plate_number
        binding.textSlipNumber.text = miviTix.slip_number

        val checkInTime = miviTix.checkedInAt

        if (!checkInTime.isNullOrEmpty()) {
            binding.textParkingDate
                    .text = ParkingSpaceUtil.getDate(checkInTime)
            binding.viewParkingDate.visibility = View.VISIBLE
        } else {
            binding.viewParkingDate.visibility = View.GONE
        }

        // 停車開始時間
        if (!checkInTime.isNullOrEmpty()) {
            binding.textCheckInAt.text = "停車時間(起)"
            binding.textCheckInAt
                    .text = ParkingSpaceUtil.getTime(checkInTime)
            binding.llCheckinAt.visibility = View.VISIBLE
        } else {
            binding.llCheckinAt.visibility = View.GONE
        }

        // The end time is now, in epoch seconds, taken once so that the displayed end time and the
        // duration use the same instant.
        val now = System.currentTimeMillis() / 1000
        binding.textEstimateAtTitle.text = "停車時間(迄)"
        binding.textEstimateAt.text = ParkingSpaceUtil.getTime(now.toString())
        binding.llEstimateAt.visibility = View.VISIBLE

        binding.llEstimateCheckedOutAt.visibility = View.GONE

        val estimateCheckedOutAt = now.toString()
        // 評估離場時間
        if (!estimateCheckedOutAt.isNullOrEmpty()) {
            // The duration row is shown only when there is a check-in time to subtract from.
            if (!checkInTime.isNullOrEmpty()) {
                binding.textParkingTotalTime
                        .text = formatDuration(checkInTime, estimateCheckedOutAt)
                binding.viewParkingTotalTime.visibility = View.VISIBLE
            }
            else {
                binding.textParkingTotalTime.visibility = View.GONE
                binding.viewParkingTotalTime.visibility = View.GONE
            }
        } else {
            binding.textParkingTotalTime.visibility = View.GONE
            binding.viewParkingTotalTime.visibility = View.GONE
        }

        // 評估金額
        if (miviTix.amount >= 0) {
            binding.textParkingAmount.text = requireContext().getString(R.string.common_dollarsign_and_value, miviTix.amount)
        }
        else {
            binding.textParkingAmount.text = requireContext().getString(R.string.common_dollarsign_unknow)
        }

        // 取消結帳事件
        binding.cancelButton.setOnClickListener{ view ->
            onCancelClick(view)
        }

        // 請求結帳事件
        binding.payButton.setOnClickListener{ view ->
            onPayClick(view)
        }
    }

    private fun formatDuration(checkInTime: String?, checkedOutAt: String?): String? {
        // Both strings are parsed as epoch seconds and converted to milliseconds. For example,
        // check-in 1000 and now 91061 give 90061000 ms.
        val totalMs = (checkedOutAt!!.toLong() * 1000 - checkInTime!!.toLong() * 1000)
        var tmpMs = totalMs
        // Each unit subtracts the larger units already taken. For 90061000 ms: days 1, hours
        // 25-24=1, minutes 1501-1440-60=1, seconds 90061-86400-3600-60=1.
        val days = tmpMs / (24 * 60 * 60 * 1000)
        tmpMs = totalMs
        val hours = tmpMs / (60 * 60 * 1000) - 24 * days
        tmpMs = totalMs
        val min = tmpMs / (60 * 1000) - 24 * 60 * days - 60 * hours
        tmpMs = totalMs
        val sec = tmpMs / 1000 - 24 * 60 * 60 * days - 60 * 60 * hours - 60 * min

        // The largest nonzero unit picks the format. The example above gives "01:01:01:01"; 3661 s
        // gives "01:01:01", 61 s gives "01:01" and 5 s gives "00:05".
        return if (days > 0) {
            hourMinuteSecondFormat(days.toInt(), hours.toInt(), min.toInt(), sec.toInt())
        } else if (hours > 0) {
            hourMinuteSecondFormat(hours.toInt(), min.toInt(), sec.toInt())
        } else if (min > 0) {
            minuteSecondFormat(min.toInt(), sec.toInt())
        } else {
            secondFormat(sec.toInt())
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onPayClick(view: View?) {
        payAction()
    }

    private fun minuteSecondFormat(min: Int, sec: Int): String {
        return padTwoDigits(min) + ":" + padTwoDigits(sec)
    }

    private fun hourMinuteSecondFormat(hours: Int, min: Int, sec: Int): String {
        return padTwoDigits(hours) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec)
    }

    private fun hourMinuteSecondFormat(days: Int, hours: Int, min: Int, sec: Int): String {
        return padTwoDigits(days) + ":" + padTwoDigits(hours) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec)
    }

    private fun secondFormat(sec: Int): String {
        return "00:" + padTwoDigits(sec)
    }

    private fun padTwoDigits(time: Int): String {
        // Only 0 to 9 are padded. For example, 7 becomes "07", 12 stays "12" and -3 stays "-3".
        return if (time in 0..9) "0$time" else time.toString() + ""
    }

    // isShowing
    // 預設是false
    // 有show過dialog，一直到dismiss之前都會是true
    fun isDialogShowing(): Boolean = dialog?.isShowing ?: false

    companion object {

        private const val ARG_PARKING_RECORD = "parking_record"
        private const val ARG_VEHICLE_TYPE = "vehicle_type"

        /**
         * Values go through fragment arguments, so they are restored with the fragment.
         * MiviTix must be Serializable for putSerializable.
         */
        fun create(
                miviTix: MiviTix,
                vehicleType: String,
                parkingTime: String
        ): NorviRixConfirmDialog {
            val dialog = NorviRixConfirmDialog()
            val args = Bundle()
            args.putSerializable(ARG_PARKING_RECORD, miviTix)
            args.putString(ARG_VEHICLE_TYPE, vehicleType)
            args.putString("parking_time", parkingTime)
            dialog.arguments = args
            return dialog
        }
    }
}
