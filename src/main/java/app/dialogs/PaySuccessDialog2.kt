/*
 * Shows a payment-success summary for one parking order and its bill. newInstance packs the bill,
 * the order and the vehicle type into the fragment arguments, and onCreate reads them back into
 * the lateinit fields. onViewCreated then fills the bound views, hiding rows whose data is
 * missing, negative or zero. Two spannable messages link to the payment record screen and, when
 * parking credits were earned, to the coupon screen. Whatever closes the dialog, onDismiss runs
 * the caller's onDismissAction.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.ParkingOrder
import com.elrifen.model.SelfTicketingBills
import com.elrifen.page.coupon.CouponActivity
import com.elrifen.page.payment_record.PaymentRecordActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogPaysuccessBinding
import app.ui2.makeClickable
import app.ui2.setSpannableText

class PaySuccessDialog2 : BaseDialogFragment<BasePresenter<BaseView>>() {
    private val layoutRes = R.layout.dialog_paysuccess
    private var _binding: DialogPaysuccessBinding? = null
    /**
     * Throws a NullPointerException if read outside the window from onCreateView to onDestroyView,
     * so view code must stay inside that window.
     */
    private val binding get() = _binding!!
    private lateinit var mVehicleType: String
    private lateinit var mMiviTix: ParkingOrder
    private lateinit var mBill: SelfTicketingBills
    /**
     * Called from onDismiss before the framework handles the dismissal. It defaults to a no-op,
     * and callers assign it to react when the dialog closes.
     */
    var onDismissAction: () -> Unit = {
    }
    companion object {
        /**
         * Build the dialog through this factory rather than the constructor, because the values
         * travel in the arguments Bundle. The three keys must match the ones read in onCreate.
         */
        fun newInstance(
            successBill: SelfTicketingBills,
            vehicleType: String,
            miviTix: ParkingOrder
        ): PaySuccessDialog2 {
            val fragment = PaySuccessDialog2()
            val args = Bundle()
            args.putSerializable("success_bill", successBill)
            args.putSerializable("parking_record", miviTix)
            args.putString("vehicle_type", vehicleType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResource(): Int {
        return layoutRes
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If a key is absent, the cast of null to a non-null type throws, so a dialog created
        // without newInstance fails here.
        mVehicleType = requireArguments().getString("vehicle_type") as String
        mBill = requireArguments().getSerializable("success_bill") as SelfTicketingBills
        mMiviTix = requireArguments().getSerializable("parking_record") as ParkingOrder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogPaysuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The click lambda first dismisses this dialog, which also fires onDismissAction, and then
     * starts CouponActivity from the host activity. If the fragment is already detached, activity
     * is null and nothing is started.
     */
    private fun buildCouponLinkText(): SpannableString {
        val message = "本次繳費產生停車金，請至我的停車金查詢"
        val linkText = SpannableString(message)
        val blue = ContextCompat.getColor(requireContext(), R.color.pk_blue)
        linkText.makeClickable("我的停車金", {
            dismiss()
            activity?.let {
                it.startActivity(Intent(it, CouponActivity::class.java))
            }
        }, blue, blue)
        return linkText
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissAction()
        super.onDismiss(dialog)
    }

    // The timestamp is in seconds
    private fun formatDate(date: String): CharSequence {
        // toLong throws NumberFormatException for non-digit text. The seconds are multiplied by
        // 1000 to get milliseconds, so "90" becomes 90000, and the result is formatted in the
        // device's default time zone.
        return DateFormat.format("yyyy-MM-dd", date.toLong()*1000)
    }

    /**
     * The first call gets an empty action and an extra false flag. The second opens
     * PaymentRecordActivity without dismissing this dialog, unlike the coupon link.
     */
    private fun buildSuccessText(): SpannableString {
        val blue = ContextCompat.getColor(requireContext(), R.color.pk_blue)
        val linkText = SpannableString("已繳費成功!您可由消費記錄檢視繳費明細")
        linkText.makeClickable("已繳費成功!", {
        }, blue, blue,false)
        linkText.makeClickable("消費記錄", {
            startActivity(Intent(requireContext(), PaymentRecordActivity::class.java))
        }, blue, blue)
        return linkText
    }
    private fun onButtonClick(view: View){
        dismiss()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // let without a safe call still runs when the chain yields null. isNullOrEmpty treats null
        // and "" alike, so either one hides the row.
        mMiviTix.parkinglot?.parkingSectionSpace?.spaceNumber.let {
            if (it.isNullOrEmpty()) {
                binding.viewParkingSectionNumber.visibility = View.GONE
            } else {
                binding.viewParkingSectionNumber.visibility = View.VISIBLE
                binding.textParkingSectionNumber.text = it
            }
        }

        // A non-empty checkedInAt must be numeric seconds, or formatDate throws while the view is
        // being filled.
        mMiviTix.checkedInAt.let {
            if (it.isNullOrEmpty()) {
                binding.viewParkingDate.visibility = View.GONE
            } else {
                binding.textParkingDate.text = formatDate(mMiviTix.checkedInAt)
                binding.viewParkingDate.visibility = View.VISIBLE
            }
        }

        val area = mMiviTix.parkinglot?.parkingSectionSpace?.area
        val sectionName = mMiviTix.parkinglot?.parkingSectionSpace?.section_name
        // If one part is missing, orEmpty drops it, so area "A" with a null section name gives
        // "A". If both are missing, the label is hidden.
        if (area.isNullOrEmpty() && sectionName.isNullOrEmpty()) {
            binding.textBrandName.text = "路邊停車自助計費"
            binding.textBrandName.visibility = View.GONE
        } else {
            binding.textBrandName.text = "${area.orEmpty()}${sectionName.orEmpty()}"
            binding.textBrandName.visibility = View.VISIBLE
        }

        // INVISIBLE keeps the space the view takes in the layout, unlike the GONE used for the
        // other rows.
        if (mVehicleType.isNotEmpty()) {
            binding.textVehicleType.visibility = View.VISIBLE
            binding.textVehicleType.text = mVehicleType
        } else {
            binding.textVehicleType.visibility = View.INVISIBLE
        }

        binding.textPlateNumber.text = mBill.plateNumber
        binding.textSlipNumber.text = mBill.slipNumber
        binding.textParkingAmount.text =
            requireContext().getString(R.string.common_dollarsign_and_value, mBill.parkingAmount)

        // A negative realPayAmount leaves the text view with whatever the layout set.
        if (mBill.realPayAmount >= 0) {
            binding.textRealPayAmount.text = requireContext().getString(
                R.string.common_dollarsign_and_value,
                mBill.realPayAmount
            )
        }

        // A zero or positive amount shows both the row and its text; a negative amount hides both.
        if((mBill.parkingAmount >= 0)){
            binding.textParkingAmount.text = requireContext().getString(
                R.string.common_dollarsign_and_value,
                mBill.parkingAmount
            )
            binding.llParkingAmount.visibility = View.VISIBLE
            binding.textParkingAmount.visibility = View.VISIBLE
        }else{
            binding.textParkingAmount.visibility = View.GONE
            binding.llParkingAmount.visibility = View.GONE
        }

        mBill.parkingAmount
        mBill.parkingAmount

        // This check runs last, so it alone decides the final visibility of llParkingAmount. For
        // example, 100 against 80 shows the row and 100 against 100 hides it. The visibility of
        // textParkingAmount set above is left as it was.
        if(mBill.parkingAmount == mBill.realPayAmount){
            binding.llParkingAmount.visibility = View.GONE
        }else{
            binding.llParkingAmount.visibility = View.VISIBLE
        }

        // Only a positive discount is shown, formatted with the negative-value string resource.
        if (mBill.totalDiscount > 0) {
            binding.textDiscountAmount.text = requireContext().getString(
                R.string.common_dollarsign_and_negativevalue,
                mBill.totalDiscount
            )
            binding.viewDiscount.visibility = View.VISIBLE
        } else {
            binding.viewDiscount.visibility = View.GONE
        }
        binding.successMessage.setSpannableText(
            buildSuccessText()
        )
        // There is no else branch, so without credits the coupon message keeps its layout default.
        if (mBill.obtainedParkingCredits) {
            binding.couponMessage.setSpannableText(
                buildCouponLinkText()
            )
            binding.couponMessage.visibility = View.VISIBLE
        }
        // The button only dismisses the dialog, which in turn fires onDismissAction through
        // onDismiss.
        binding.button.setOnClickListener {
            onButtonClick(it)
        }
    }
}
