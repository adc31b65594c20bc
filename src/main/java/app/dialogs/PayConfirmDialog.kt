/*
 * Shows a read-only summary of a `PaymentOrder2` bill and lets the user pay or cancel.
 * `newInstance` stores the order under "parking_record", and `onViewCreated` reads it back.
 * `bindTransaction` then fills each row, hiding any row whose bill field is null or empty. Each
 * button calls its callback with the brand id and order key, then dismisses. Outside taps, cancel
 * and the back key are all blocked, so the buttons are the only way to close the dialog. Callbacks
 * are plain fields, so they must be set before a click and are back to their defaults after the
 * system recreates the fragment.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.PaymentOrder2
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogKeyToPayconfirmBinding
import com.elrifen.util.ParkingSpaceUtil

class PayConfirmDialog : BaseDialogFragment<BasePresenter<BaseView>>() {
    private var _binding: DialogKeyToPayconfirmBinding? = null
    private val binding get() = _binding!!
    /**
     * This stays null when there is no "parking_record" argument. In that case nothing is bound
     * and the buttons get no listeners.
     */
    private var transaction: PaymentOrder2? = null

    /**
     * The default lambdas do nothing, so a click made before a setter is called only dismisses the
     * dialog.
     */
    private var onCancelCallback: (brandId: String, transactionId: String) -> Unit = { id: String, key: String -> }
    private var onPayCallback: (brandId: String, transactionId: String) -> Unit = { id: String, key: String -> }
    private var parkingFeeLabel = "停車費"

    override fun getLayoutResource(): Int = R.layout.dialog_key_to_payconfirm

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter(this)

    fun setOnCancelCallback(callback:(brandId:String, orderId:String)->Unit){
        onCancelCallback = callback
    }
    fun setOnPayCallback(callback:(brandId:String, orderId:String)->Unit){
        onPayCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, rootView: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogKeyToPayconfirmBinding.inflate(inflater,rootView,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // Together with the back-key listener below, this leaves the two buttons as the only way
        // out.
        dialog.setCancelable(false)
        // Swallow the back key so the dialog can only be closed with its buttons
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments?.getSerializable("parking_record") != null) {
            // The cast relies on `newInstance` having stored a `PaymentOrder2` under this key.
            transaction = requireArguments().getSerializable("parking_record") as PaymentOrder2
        }

        if(transaction != null){
            bindTransaction()
        }

    }

    private fun bindTransaction(){
        transaction?.let {

            binding.textPlateNumber.text = transaction?.bill?.plateNumber
            binding.textSlipNumber.text = transaction?.bill?.brandOrderNumber
            if(transaction?.bill?.productName.isNullOrEmpty() == false){
                binding.textTranstionItem.text = transaction?.bill?.productName
                binding.viewTranstionItem.visibility = View.VISIBLE
            }
            else{
                binding.viewTranstionItem.visibility = View.GONE
            }

            if(transaction?.bill?.parkinglotName.isNullOrEmpty() == false){
                binding.textParkinglotName.text = transaction?.bill?.parkinglotName
                binding.viewParkinglotName.visibility = View.VISIBLE
            }
            else{
                binding.viewParkinglotName.visibility = View.GONE
            }

            if(transaction?.bill?.checkedInAt.isNullOrEmpty() == false){
                // The same check-in value feeds two rows: the date here and the time in the next
                // block. The `?: ""` fallback is never reached, because emptiness was checked just
                // above.
                binding.textParkingDate.text = ParkingSpaceUtil.getDate(transaction?.bill?.checkedInAt ?: "")
                binding.viewParkingDate.visibility = View.VISIBLE
            }
            else{
                binding.viewParkingDate.visibility = View.GONE
            }

            if(transaction?.bill?.checkedInAt.isNullOrEmpty() == false){
                binding.textCheckInAt.text = "停車時間(起)"
                binding.textCheckInAt.text = ParkingSpaceUtil.getTime(transaction?.bill?.checkedInAt ?: "")
                binding.llCheckinAt.visibility = View.VISIBLE
            }
            else{
                binding.llCheckinAt.visibility = View.GONE
            }

            var checkedOutAt = ""
            if(transaction?.bill?.checkedOutAt.isNullOrEmpty() == false){
                // `checkedOutAt` keeps the end time so the total-duration block below can tell
                // whether it exists.
                binding.textEstimateAtTitle.text = "停車時間(迄)"
                checkedOutAt = transaction?.bill?.checkedOutAt ?: ""
                binding.textEstimateAt.text = ParkingSpaceUtil.getTime(transaction?.bill?.checkedOutAt ?: "")
                binding.llEstimateAt.visibility = View.VISIBLE
            }
            else{
                binding.llEstimateAt.visibility = View.GONE
            }

            // The total is shown only when both times are present. For example, check-in "1000"
            // and check-out "4725" differ by 3725 s, which gives "01:02:05".
            if(checkedOutAt.isNotEmpty()){
                if (transaction?.bill?.checkedInAt.isNullOrEmpty() == false) {
                    val checkedInAt = transaction?.bill?.checkedInAt ?: ""
                    binding.textParkingTotalTime.text = formatDuration(checkedInAt, checkedOutAt)
                    binding.viewParkingTotalTime.visibility = View.VISIBLE
                } else {
                    // Both the text and its container are hidden, unlike the other rows, which
                    // hide only the container.
                    binding.textParkingTotalTime.visibility = View.GONE
                    binding.viewParkingTotalTime.visibility = View.GONE
                }
            }
            else{
                binding.textParkingTotalTime.visibility = View.GONE
                binding.viewParkingTotalTime.visibility = View.GONE
            }

            // A null amount maps to -1 and hides the amount row, while an amount of 0 is still
            // shown.
            if((transaction?.bill?.amount ?: -1) >= 0){
                binding.textParkingAmount.visibility = View.VISIBLE
                binding.textParkingAmount.text = requireContext().getString(
                    R.string.common_dollarsign_and_value, transaction?.bill?.amount)
                binding.textParkingAmountTitle.visibility = View.VISIBLE
            }
            else{
                binding.textParkingAmount.visibility = View.GONE
                binding.textParkingAmountTitle.visibility = View.GONE
            }

            // The listeners are set only inside this `let`, so without a transaction the buttons
            // do nothing.
            binding.cancelButton.setOnClickListener { onCancelClick(it) }
            binding.payButton.setOnClickListener { onPayClick(it) }
        }
    }

    private fun onCancelClick(v:View){
        transaction?.let {
            // Kotlin turns a null brand id or key into the text "null", so the callback always
            // gets two non-null strings.
            onCancelCallback(transaction?.brand?.id.toString(), transaction?.key.toString())
        }
        // The dialog is dismissed after the callback, whether or not a transaction exists.
        dismiss()
    }
    private fun onPayClick(v:View){
        transaction?.let{
            onPayCallback(transaction?.brand?.id.toString(), transaction?.key.toString())
        }
        dismiss()
    }

    /**
     * Only 0..9 gets a leading zero. For example, 7 becomes "07", while 12 and -5 are returned
     * unchanged.
     */
    private fun twoDigits(n: Int): String {
        return if (n in 0..9) {
            "0$n"
        } else {
            "$n"
        }
    }

    // Start and end are timestamps in seconds; leading zero units are left out
    private fun formatDuration(startTime: String, endTime: String): String {
        // Both strings must parse as `Long`, otherwise `toLong` throws. The difference is taken in
        // milliseconds and then split into units. For example, 90061 s becomes 1 day, 1 h, 1 min
        // and 1 s, giving "01:01:01:01". A difference of 65 s gives "01:05", and 7 s gives
        // "00:07".
        var timeDiff = endTime.toLong() * 1000 - startTime.toLong() * 1000
        val days = timeDiff / (1000 * 60 * 60 * 24)
        val hours = (timeDiff / (1000 * 60 * 60)) - (days * 24)
        val minutes = (timeDiff / (1000 * 60)) - (days * 24 * 60) - (hours * 60)
        val seconds = (timeDiff / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60)
        val duration = if (days > 0) {
            "${twoDigits(days.toInt())}:${twoDigits(hours.toInt())}:${twoDigits(minutes.toInt())}:${twoDigits(seconds.toInt())}"
        } else if (hours > 0) {
            "${twoDigits(hours.toInt())}:${twoDigits(minutes.toInt())}:${twoDigits(seconds.toInt())}"
        } else if (minutes > 0) {
            "${twoDigits(minutes.toInt())}:${twoDigits(seconds.toInt())}"
        } else {
            "00:${twoDigits(seconds.toInt())}"
        }
        return duration
    }

    companion object PayConfirmDialogFactory {
        /**
         * The argument key must match the one `onViewCreated` reads.
         */
        fun newInstance(transaction:PaymentOrder2) = PayConfirmDialog().apply {
            arguments = Bundle().apply {
                putSerializable("parking_record", transaction)
            }
        }
    }
}
