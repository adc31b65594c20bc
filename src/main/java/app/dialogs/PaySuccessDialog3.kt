/*
 * Shows a payment-success dialog fragment built from arguments that the companion factory packs:
 * the bill, a brand name and a vehicle type. onCreate unpacks them, and onViewCreated fills the
 * bound views, derives the discount and attaches clickable spans. The view binding exists only
 * between onCreateView and onDestroyView. The confirm button and each link dismiss the dialog
 * first and then call onDismissCallback.
 */
package app.dialogs

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui2.makeClickable
import app.ui2.setSpannableText
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.model.PayParkingSpaceBills
import com.elrifen.page.coupon.CouponActivity
import com.elrifen.page.payment_record.PaymentRecordActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogPaysuccessBinding

class PaySuccessDialog3 : BaseDialogFragment<BasePresenter<BaseView>>() {
    override fun getLayoutResource(): Int = R.layout.dialog_paysuccess
    private var binding: DialogPaysuccessBinding? = null
    /**
     * Throws if read outside the view lifetime, because binding is null before onCreateView and
     * after onDestroyView.
     */
    private val buildingBinding get() : DialogPaysuccessBinding = binding!!

    companion object {
        /**
         * This factory is the only place the three argument keys are written, and onCreate casts
         * each value back without a null check, so the dialog must be created through it.
         */
        fun create(successBill: PayParkingSpaceBills, brandName: String, vehicleType: String): PaySuccessDialog3 {
            val dialog = PaySuccessDialog3()
            val bundle = Bundle().apply {
                putSerializable(SUCCESS_BILL, successBill)
                putString(BRAND_NAME, brandName)
                putString(VEHICLE_TYPE, vehicleType)
            }
            dialog.arguments = bundle
            return dialog
        }

        private const val SUCCESS_BILL = "success_bill"
        private const val BRAND_NAME = "brand_name"
        private const val VEHICLE_TYPE = "vehicle_type"
    }

    /**
     * Assigned by the caller after create; it runs after dismiss when the confirm button or either
     * link is clicked, and it does nothing by default.
     */
    var onDismissCallback: () -> Unit = {}

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter(this)
    }

    private lateinit var mBill: PayParkingSpaceBills
    /**
     * Replaced in onCreate by the brand name argument.
     */
    private var brandName: String = "路邊停車"
    private var vehicleType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        brandName = requireArguments().getString(BRAND_NAME) as String
        vehicleType = requireArguments().getString(VEHICLE_TYPE) as String
        mBill = requireArguments().getSerializable(SUCCESS_BILL) as PayParkingSpaceBills
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPaysuccessBinding.inflate(inflater, container, false)
        return buildingBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty vehicle type hides the label with INVISIBLE, so the label still keeps its space
        // in the layout.
        if (vehicleType.isNotEmpty()) {
            buildingBinding.textVehicleType.run {
                visibility = View.VISIBLE
                text = vehicleType
            }
        } else {
            buildingBinding.textVehicleType.visibility = View.INVISIBLE
        }
        buildingBinding.textBrandName.text = brandName
        buildingBinding.textPlateNumber.text = mBill.plateNumber
        buildingBinding.textSlipNumber.text = mBill.slipNumber
        buildingBinding.textParkingAmount.text = requireContext().getString(R.string.common_dollarsign_and_value, mBill.parkingAmount)
        buildingBinding.textRealPayAmount.text = requireContext().getString(R.string.common_dollarsign_and_value, mBill.realPayAmount)

        // The discount is the parking amount minus the amount paid: parking 100 and paid 80 give
        // 20, which is shown through the negative-value format string.
        val discountAmt = mBill.parkingAmount - mBill.realPayAmount
        buildingBinding.textDiscountAmount.text = requireContext().getString(R.string.common_dollarsign_and_negativevalue, discountAmt)

        // A zero discount hides the discount row entirely, and so does a paid amount above the
        // parking amount.
        buildingBinding.viewDiscount.visibility = if (discountAmt > 0) View.VISIBLE else View.GONE

        // The date row appears only for a non-null, non-empty parking date.
        mBill.parkingDate?.takeIf { it.isNotEmpty() }?.also {
            buildingBinding.textParkingDate.text = mBill.parkingDate
            buildingBinding.viewParkingDate.visibility = View.VISIBLE
        } ?: run {
            buildingBinding.viewParkingDate.visibility = View.GONE
        }

        with(buildingBinding.successMessage) {
            this.setSpannableText(buildPaidText())
        }

        // When no credits were obtained, the coupon message keeps the visibility set in the
        // layout.
        if (mBill.obtainedParkingCredits) {
            with(buildingBinding.couponMessage) {
                this.setSpannableText(buildCouponText())
            }
            buildingBinding.couponMessage.visibility = View.VISIBLE
        }

        buildingBinding.button.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun buildPaidText(): SpannableString {
        val message = SpannableString("已繳費成功!您可由消費記錄檢視繳費明細")
        // Falls back to Color.BLUE when the fragment has no activity.
        val blueColor = activity?.let { ContextCompat.getColor(it, R.color.pk_blue) } ?: Color.BLUE
        message.makeClickable("已繳費成功!", {}, blueColor, blueColor, false)
        // The second color is left to the helper's default
        message.makeClickable("消費記錄", {
            // Dismisses before launching the record screen, and only then notifies the caller.
            dismiss()
            activity?.startActivity(Intent(this@PaySuccessDialog3.activity, PaymentRecordActivity::class.java))
            onDismissCallback()
        }, blueColor, blueColor, underline = false)
        return message
    }

    private fun buildCouponText(): SpannableString {
        val message = SpannableString("本次繳費產生停車金，請至我的停車金查詢")
        // Unlike buildPaidText, this uses requireContext, which throws if the fragment is not
        // attached.
        val blueColor = ContextCompat.getColor(requireContext(), R.color.pk_blue)
        message.makeClickable("我的停車金", {
            dismiss()
            activity?.startActivity(Intent(this@PaySuccessDialog3.activity, CouponActivity::class.java))
            onDismissCallback()
        }, blueColor, blueColor, underline = false)
        return message
    }

    private fun onConfirmClick() {
        dismiss()
        onDismissCallback()
    }
}
