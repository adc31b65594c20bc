/*
 * Shows a bottom sheet summarising a payment: lot name, transaction id, terminal, amount, fee,
 * their sum and payment method, with a countdown to five minutes after createdAt. onCreateView
 * inflates the binding and arranges for the sheet to open fully expanded. onViewCreated fills the
 * views and starts the timer, and onDestroyView cancels it. setConfirmListener must be called
 * before onViewCreated, since the listener is read only once, when the confirm button is wired.
 */
package payment

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.SheetPayTaipeiBinding
import com.elrifen.util.ExtensionUtil.toNumberFormat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TaipeiPaySheet constructor(
  private val lotName: String,
  private val transactionId: String,
  private val terminal: String,
  private val amount: Int,
  private val fee: Int,
  private val payment: String,
  private val createdAt: Long
) : BottomSheetDialogFragment() {
  private var binding: SheetPayTaipeiBinding? = null
  private var confirmListener: View.OnClickListener? = null
  /**
   * Formatting remaining milliseconds as a UTC time yields minutes and seconds; for example 125000
   * ms gives 02:05.
   */
  private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
    timeZone = TimeZone.getTimeZone("UTC")
  }
  /**
   * Throws if read before onCreateView assigns binding.
   */
  private val requireBinding: SheetPayTaipeiBinding
    get() = binding!!
  private lateinit var countDownTimer: CountDownTimer

  fun setConfirmListener(listener: View.OnClickListener?) {
    confirmListener = listener
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // In a DialogFragment the dialog already exists when onCreateView runs, and expanding has to
    // wait until the dialog is shown.
    dialog?.setOnShowListener { dialog: DialogInterface ->
      expandSheet(dialog)
    }
    binding = SheetPayTaipeiBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    countDownTimer.cancel()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireBinding.apply {
      tvName.text = lotName
      tvID.text = transactionId
      tvTerminal.text = terminal
      tvAmount.text = getString(R.string.amount_nt, amount.toNumberFormat())
      tvFee.text = getString(R.string.amount_nt, fee.toNumberFormat())
      tvTotalAmount.text = getString(R.string.amount_nt, (amount + fee).toNumberFormat())
      tvPayment.text = payment

      // The deadline is 300000 ms after createdAt; for example, a sheet created 60000 ms ago gives
      // diff = 240000, so the timer starts at 04:00.
      val diff = createdAt + 1000 * 60 * 5 - System.currentTimeMillis()
      countDownTimer = object : CountDownTimer(diff, 1000) {
        override fun onTick(millisUntilFinished: Long) {
          val text = getString(
              R.string.please_complete_payment_within_time,
              timeFormat.format(Date(millisUntilFinished)))

          val spannable = SpannableString(text)
          val fontColor = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.action_orange))
          // Colours the characters at indices 2 to 6 (end 7 exclusive) orange; the range is fixed
          // whatever the resource text says.
          spannable.setSpan(fontColor, 2, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
          binding!!.tvTimer.text = spannable
        }

        override fun onFinish() {}
      }.start()

      btnCancel.setOnClickListener {
        this@TaipeiPaySheet.dismiss()
      }

      // A null listener leaves the confirm button with no click handler.
      btnConfirm.setOnClickListener(confirmListener)
    }
  }

  private fun expandSheet(dialog: DialogInterface) {
    val d = dialog as BottomSheetDialog
    // design_bottom_sheet is the Material container view inside BottomSheetDialog, and its
    // behavior controls expansion.
    val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet) as View
    val behavior = BottomSheetBehavior.from(bottomSheetInternal)
    // Skipping the collapsed state makes a downward drag from expanded hide the sheet rather than
    // stop halfway.
    behavior.setSkipCollapsed(true)
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
  }
}
