/*
 * Runs a refund form for one shopping order. It lists the ordered goods, offers a choice of refund
 * reasons, shows the recipient details prefilled from the order, with city and district spinners
 * filled from a bundled JSON asset, and shows the last payment method. The order must be read from
 * the intent in onCreate before bindOrderData builds any views from it. The address fields stay
 * locked until tvEdit is tapped, which clears and unlocks them. Confirm checks the fields in a
 * fixed order and, once all pass, sends the order id, reason and recipient form to
 * RefundPresenter. The presenter's answer comes back through the two RefundView callbacks.
 */
package com.elrifen.page.payment_record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dialogs.MaterialDialog
import app.shop.model.ShoppingOrder
import app.shop.model.ShoppingOrderParam
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityShoppingRefundBinding
import com.elrifen.util.AnimationUtil
import com.elrifen.util.ExtensionUtil.toNumberFormat
import com.elrifen.util.ExtensionUtil.toStringArray
import com.elrifen.util.FileUtil
import com.elrifen.util.KeyboardUtil
import com.elrifen.util.LayoutUtil
import com.bumptech.glide.Glide
import mivitix.RefundPresenter
import mivitix.RefundView
import java.util.Locale
import org.json.JSONObject
import com.elrifen.util.AnimationUtil.shake

class ShoppingRefundActivity : BaseActivity<RefundPresenter>(), RefundView {
    companion object Launcher {
        /**
         * Passes the order as a Serializable extra under the same key onCreate reads, and starts
         * for a result with request code 201. The caller only receives RESULT_OK after the success
         * dialog is dismissed.
         */
        fun start(activity: Activity, order: ShoppingOrder) {
            val intent = Intent(activity, ShoppingRefundActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("SHOPPING_ORDER", order)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 201)
        }
    }

    private lateinit var binding: ActivityShoppingRefundBinding
    /**
     * Assigned in onCreate from the launch extras; every setup method reads it, so it must be set
     * first.
     */
    private lateinit var order: ShoppingOrder
    /**
     * Maps each city name (its keys) to a JSON array of district names. It is loaded in
     * setupCitySpinner and read by setupDistrictSpinner on every city change.
     */
    private lateinit var cityDistrictObject: JSONObject
    /**
     * Empty means no reason has been picked; confirm refuses to submit while this is blank.
     */
    private var refundReason = ""

    override fun createPresenter(): RefundPresenter {
        return RefundPresenter(this)
    }
    
    /**
     * Reads the form as it currently stands. Both spinners keep a placeholder at position 0, so a
     * district position below 1 becomes an empty district.
     */
    private fun buildRefundForm(): ShoppingOrderParam.Consignee {
        val name = binding.edRecipientName.text.toString()

        val phone = binding.edRecipientPhone.text.toString()

        val email = binding.edRecipientPhone.text.toString()

        val postCode = binding.edPostalCode.text.toString()

        val city = binding.spinnerCity.adapter.getItem(binding.spinnerCity.selectedItemPosition) as String

        val district = if (binding.spinnerDistrict.selectedItemPosition < 1) {
            ""
        } else {
            binding.spinnerDistrict.adapter.getItem(binding.spinnerDistrict.selectedItemPosition) as String
        }

        val address: String
        // A visible tvEdit means edit mode was never entered, so the prefilled order address is
        // sent as is. In edit mode, city, district and the street text are joined without
        // separators, e.g. city "A", district "B" and "No. 5" give "ABNo. 5".
        if (binding.tvEdit.visibility == View.VISIBLE) {
            address = binding.edAddress.text.toString()
        } else {
            address = "${binding.spinnerCity.adapter.getItem(binding.spinnerCity.selectedItemPosition)}" +
                      "${binding.spinnerDistrict.adapter.getItem(binding.spinnerDistrict.selectedItemPosition)}" +
                      "${binding.edAddress.text}"
        }

        return ShoppingOrderParam.Consignee(
            name,
            phone,
            email,
            postCode,
            city,
            district,
            address,
            ""
        )
    }
    
    /**
     * The city list is the JSON object's keys with a placeholder inserted at index 0, so every
     * real city sits one position later than its key order.
     */
    private fun setupCitySpinner() {
        cityDistrictObject = FileUtil.loadJSONFromAsset(this, "city_district.json")
        val cityList = cityDistrictObject.keys().asSequence().toMutableList()

        cityList.add(0, getString(R.string.please_select_city))

        val cityAdapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cityList) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val v = super.getView(position, convertView, parent)
                val textView = v as TextView
                textView.setPadding(0, 0, 0, 0)
                textView.textSize = 12f

                // The placeholder row is drawn grey and real cities black, and each row gets the
                // expand arrow.
                textView.setTextColor(ContextCompat.getColor(this@ShoppingRefundActivity, if (position == 0) android.R.color.tab_indicator_text else android.R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@ShoppingRefundActivity.context(), R.mipmap.icon_arrow_expand), null)
                return textView
            }
        }

        // A real city rebuilds the district spinner for that city; the placeholder removes the
        // district adapter entirely.
        binding.spinnerCity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != 0) {
                    setupDistrictSpinner(binding.spinnerCity.adapter.getItem(position) as String)
                } else {
                    binding.spinnerDistrict.adapter = null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // The listener is attached before the adapter and selection are set, so the preselected
        // city also builds its district list.
        binding.spinnerCity.adapter = cityAdapter
        // Preselects the city stored on the order.
        val position = cityList.indexOfFirst { it == order.consignee.city }
        binding.spinnerCity.setSelection(position)
    }

    /**
     * Looks up the selected city's district array and prepends a placeholder, e.g. ["X","Y"]
     * becomes [placeholder,"X","Y"] with "Y" at position 2.
     */
    private fun setupDistrictSpinner(selectedCity: String) {
        val districtArray = cityDistrictObject.getJSONArray(selectedCity)

        val districtList = arrayOf(getString(R.string.please_select_district)) + districtArray.toStringArray()

        val districtAdapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, districtList) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val v = super.getView(position, convertView, parent)
                val textView = v as TextView
                textView.textSize = 12f

                textView.setTextColor(ContextCompat.getColor(this@ShoppingRefundActivity, if (position == 0) android.R.color.tab_indicator_text else android.R.color.black))
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@ShoppingRefundActivity.context(), R.mipmap.icon_arrow_expand), null)
                return textView
            }
        }

        binding.spinnerDistrict.adapter = districtAdapter
        val position = districtList.indexOfFirst { it == order.consignee.district }
        // Falls back to the placeholder when the order's district is not in this city's list, as
        // happens after the user picks another city.
        binding.spinnerDistrict.setSelection(if (position >= 0) position else 0)
    }
    
    /**
     * Adds one clickable row per string in the refundReasons array. The last entry is treated as a
     * free-text reason using the row's edOther field.
     */
    private fun setupRefundReasons() {
        val reasonArray = resources.getStringArray(R.array.refundReasons)

        for (i in reasonArray.indices) {
            val view = View.inflate(this, R.layout.item_choice, null)
            val imgCheckBox = view.findViewById<ImageView>(R.id.imgCheckBox)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val edOther = view.findViewById<EditText>(R.id.edOther)
            tvTitle.text = reasonArray[i]

            // Typing keeps refundReason in step with the free-text field.
            edOther.addAfterTextChangedListener {
                refundReason = edOther.text.toString()
            }
            // Clicking a row clears the other marks, marks this one, then either opens the
            // free-text field with the keyboard (last row) or hides the keyboard. It stores either
            // the fixed reason text or whatever is already typed.
            view.setOnClickListener {
                resetRefundReasonChecks()
                imgCheckBox.setImageResource(R.mipmap.radiobutton_on_orange)

                if (i == (reasonArray.size - 1)) {
                    edOther.visibility = View.VISIBLE
                    KeyboardUtil.showKeyboard(edOther)
                } else {
                    KeyboardUtil.hideKeyboard(edOther)
                }

                refundReason = if (i != (reasonArray.size - 1)) {
                    reasonArray[i]
                } else {
                    edOther.text.toString()
                }
            }

            binding.llRefund.addView(view)
        }
    }

    private fun resetRefundReasonChecks() {
        // 略過第0項
        val childCount = binding.llRefund.childCount
        // Resets each row from index 1 onward to the unchecked icon and hides its free-text field.
        for (i in 1 until childCount) {
            val view = binding.llRefund.getChildAt(i)
            val imgCheckBox = view.findViewById<ImageView>(R.id.imgCheckBox)
            val edOther = view.findViewById<EditText>(R.id.edOther)
            imgCheckBox.setImageResource(R.mipmap.radiobutton_default)
            edOther.visibility = View.GONE
        }
    }

    /**
     * Adds one product row per order item to llGoods. The bottom margin is eight times the pixel
     * size of 1dp, i.e. 8dp.
     */
    private fun setupOrderItems() {
        val padding = LayoutUtil.dp2px(1.0f).toInt()
        order.orderItems.forEach {
            val view = View.inflate(this, R.layout.item_good2, null)
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, padding * 8)
            view.layoutParams = layoutParams
            val imgProduct = view.findViewById<ImageView>(R.id.img)
            val tvProductName = view.findViewById<TextView>(R.id.tvSubTitle)
            val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
            val tvNumber = view.findViewById<TextView>(R.id.tvNumber)
            Glide.with(imgProduct).load(it.picture.large).into(imgProduct)
            tvProductName.text = it.name
            // The unit price is formatted with toNumberFormat and placed into the amount_nt
            // string; the quantity goes into the number_of string.
            tvPrice.text = getString(R.string.amount_nt, it.unitPrice.toNumberFormat())
            tvNumber.text = getString(R.string.number_of, it.quantity)
            binding.llGoods.addView(view)
        }
    }
    
    private fun bindOrderData() {
        setupOrderItems()
        setupRefundReasons()
        // Must run after the order is set, since it preselects the order's city and district.
        setupCitySpinner()
        // 收件人
        binding.edRecipientName.setText(order.consignee.name)
        // 收件人電話
        binding.edRecipientPhone.setText(order.consignee.contactPhone)
        // 郵遞區號
        binding.edPostalCode.setText(order.consignee.postalCode)
        // 收件人地址
        binding.edAddress.setText(order.consignee.address)
        // 實付金額
        binding.tvRealPayAmount.text = order.realPayAmount.toNumberFormat()
        // 退款金額
        binding.tvRefundAmount.text = order.getRefundAmount().toNumberFormat()

        // Shown only when the order has a last payment method. LINE_PAY gets its icon and leaves
        // tvPayment untouched. Other methods show the bank short name plus the last four digits,
        // and an icon picked by card type.
        order.lastPaymentMethod?.let { lastPaymentMethod ->
            binding.imgPayment.setImageResource(when {
                lastPaymentMethod.paymentGatewayType == "LINE_PAY" -> {
                    R.drawable.ic_linepay
                }
                else -> {
                    binding.tvPayment.text = "${lastPaymentMethod.bankShortName} " +
                                             getString(R.string.card_last_four_code, lastPaymentMethod.lastFourCode)

                    // Locale.ROOT keeps the lowercasing independent of the device language.
                    // Unknown or missing card types map to a transparent color, leaving the icon
                    // blank.
                    when (lastPaymentMethod.cardType?.lowercase(Locale.ROOT)) {
                        "mastercard" -> R.mipmap.creditcard_logo_mastercard
                        "jcb" -> R.mipmap.creditcard_logo_jcb
                        "amex" -> R.mipmap.creditcard_logo_ames
                        "visa" -> R.mipmap.creditcard_logo_visa
                        else -> android.R.color.transparent
                    }
                }
            })
        }

        // The spinners stay locked until edit mode is entered.
        binding.spinnerCity.isEnabled = false
        binding.spinnerDistrict.isEnabled = false

        // Entering edit mode hides tvEdit, which buildRefundForm checks to choose the address
        // format. It swaps in the editable backgrounds, clears the postal code and address, resets
        // both spinners to their placeholders and then enables every field.
        binding.tvEdit.setOnClickListener {
            binding.tvEdit.visibility = View.GONE
            binding.edRecipientName.setBackgroundResource(R.drawable.back_rounded_gray_2px)
            binding.edRecipientPhone.setBackgroundResource(R.drawable.back_rounded_gray_2px)
            binding.edPostalCode.setBackgroundResource(R.drawable.back_rounded_gray_2px)
            binding.spinnerCity.setBackgroundResource(R.drawable.back_rounded_gray_2px)
            binding.spinnerDistrict.setBackgroundResource(R.drawable.back_rounded_gray_2px)
            binding.edAddress.setBackgroundResource(R.drawable.back_rounded_gray_2px)
            // 清空地址資訊
            binding.edPostalCode.setText("")
            // Choosing the city placeholder fires the city listener, which removes the district
            // adapter.
            binding.spinnerCity.setSelection(0)
            binding.spinnerDistrict.setSelection(0)
            binding.edAddress.setText("")
            
            binding.edRecipientName.isEnabled = true
            binding.edRecipientPhone.isEnabled = true
            binding.edPostalCode.isEnabled = true
            binding.spinnerCity.isEnabled = true
            binding.spinnerDistrict.isEnabled = true
            binding.edAddress.isEnabled = true
        }

        // The checks run top to bottom, and only the first failing view shakes. The postal code
        // needs at least three characters, so "10" fails. The district is only required while its
        // spinner is enabled.
        binding.btnConfirm.setOnClickListener {
            when {
                refundReason.isBlank() -> {
                    binding.llRefund.shake()
                }
                binding.edRecipientName.text.isBlank() -> {
                    binding.edRecipientName.shake()
                }
                binding.edRecipientPhone.text.isBlank() -> {
                    binding.edRecipientPhone.shake()
                }
                binding.edPostalCode.length() < 3 || binding.edPostalCode.text.isBlank() -> {
                    binding.edPostalCode.shake()
                }
                binding.spinnerCity.selectedItemPosition < 1 -> {
                    binding.spinnerCity.shake()
                }
                binding.spinnerDistrict.selectedItemPosition < 1 && binding.spinnerDistrict.isEnabled -> {
                    binding.spinnerDistrict.shake()
                }
                binding.edAddress.text.isBlank() -> {
                    binding.edAddress.shake()
                }
                else -> {
                    // Reached only when every check passes; the presenter later answers through
                    // showRefundSuccess or showRefundFailure.
                    presenter.refundOrder(order.id, refundReason, buildRefundForm())
                }
            }
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast assumes the extra was put there by Launcher.start.
        order = intent.extras?.getSerializable("SHOPPING_ORDER") as ShoppingOrder
        // The toolbar's back arrow behaves like the system back action.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        bindOrderData()
    }
    
    /**
     * On failure the dialog only informs the user; the activity stays open so they can try again.
     */
    override fun showRefundFailure() {
        MaterialDialog.Builder(this).run {
            setIconRes(R.mipmap.icon_not_started_coupon)
            setMessage(getString(R.string.cancel_order_failed))
            setCenterText(getString(R.string.understood))
            show()
        }
    }

    /**
     * The RESULT_OK result and finish happen only when the success dialog is dismissed, not when
     * it is shown.
     */
    override fun showRefundSuccess() {
        MaterialDialog.Builder(this).run {
            setIconRes(R.mipmap.icon_use_coupon_ok)
            setMessage(getString(R.string.refund_note2))
            setCenterText(getString(R.string.understood))
            setDismissAction {
                setResult(Activity.RESULT_OK)
                finish()
            }
            show()
        }
    }
}
