/*
 * Runs the checkout screen for a cart of shop products. It shows each item with quantity controls,
 * collects orderer, recipient and address details, an invoice choice, a promotion code and a
 * payment card, and then hands an order to the presenter. The product array arrives through the
 * intent, and quantity clicks change those same objects, so the totals and the order items always
 * read the latest counts. The presenter drives the screen through the ShoppingView callbacks: it
 * supplies payment methods, the saved receipt choice and applied coupons, and it shows or hides
 * the processing dialog. Confirming runs the field checks, then the invoice checks, and then
 * either applies a pending code or opens a summary dialog whose confirmation calls presenter.buy
 * with the form values read at that moment.
 */
package com.elrifen.page.shopping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialogs.MaterialDialog
import app.dialogs.ReferralCodeDialog
import app.dialogs.ShoppingCheckDialog
import views.ShoppingView
import app.shop.model.ShopProduct
import app.shop.model.ShoppingOrder
import app.shop.model.ShoppingOrderParam
import app.validation.LoveCodeValidator
import app.validation.MobileCodeValidator
import app.validation.MoicaCodeValidator
import app.validation.UniformNumberValidator
import com.elrifen.BaseActivity
import com.elrifen.model.CreditCard
import com.elrifen.model.ReceiptInfo
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.network.param.ReceiptRequest
import com.elrifen.page.street_parking_payment.ProcessingDialogFragment
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityShoppingCartBinding
import com.elrifen.util.AnimationUtil
import com.elrifen.util.ExtensionUtil.toNumberFormat
import com.elrifen.util.ExtensionUtil.toStringArray
import com.elrifen.util.FileUtil
import com.elrifen.util.KeyboardUtil
import com.bumptech.glide.Glide
import org.json.JSONObject
import com.elrifen.util.AnimationUtil.shake

class ShoppingCartActivity : BaseActivity<ShoppingPresenter>(), ShoppingView {
    private lateinit var binding: ActivityShoppingCartBinding

    /**
     * These are computed getters: each access rebuilds the value from the current form, so the
     * purchase call reads what is on screen when the user confirms, not what was there earlier.
     */
    private val ordererInfo get() = buildOrdererInfo()

    private val recipientInfo get() = buildRecipientInfo()

    private val goodsList get() = buildGoodsList()

    /**
     * Set from the intent in onCreate before any view setup. The first element also supplies the
     * title, the share texts, the supplier id and the delivery fee.
     */
    private lateinit var goodsArr: Array<ShopProduct>

    /**
     * Id of the chosen payment card. An empty string means no card is selected, and it stays empty
     * when no card is available.
     */
    private var selectedPaymentId = ""

    /**
     * The last coupon received through applyCoupon. It is kept after the code is deleted, so every
     * use first compares its code with the promotion field text.
     */
    private var coupon: ShoppingOrder.ShoppingCouponCode? = null

    private val invoiceRequest get() = buildInvoiceRequest()

    /**
     * Maps city names to district arrays and is loaded in setupCitySpinner. applyCity reads it, so
     * the spinner setup must run first.
     */
    private lateinit var cityDistrictObject : JSONObject


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }

        // The cast is unchecked. The array must hold at least one product, because index 0 is read
        // right below and in many later methods.
        goodsArr = intent.extras?.getSerializable(KEY_GOODS) as Array<ShopProduct>
        binding.tvTitle.text = goodsArr[0].name
        binding.imgShare.visibility = if (goodsArr[0].isAllowShare) View.VISIBLE else View.GONE
        binding.imgShare.setOnClickListener {
            onShareClicked(it)
        }

        setupViews()

        // Both phone fields start with the cached user id. The presenter is asked for payment
        // availability and the saved receipt only after the views exist, because its callbacks
        // fill those views.
        binding.edOrdererPhone.setText(presenter.getCachedUserId())
        binding.edRecipientPhone.setText(presenter.getCachedUserId())
        presenter.checkPaymentMethodAvailable()
        presenter.fetchReceipt()
    }

    companion object Launcher {

        /**
         * Passes the products as one serializable array, together with the optional promotion
         * code. A null code leaves the promotion field empty and skips the automatic apply in
         * setupViews.
         */
        fun start(context: Context, goods: Array<ShopProduct>, promotion: String?) {
            context.startActivity(
                Intent(context, ShoppingCartActivity::class.java).also {
                    it.putExtra(KEY_PROMOTION_CODE, promotion)
                    it.putExtras(Bundle().apply { putSerializable(KEY_GOODS, goods) })
                }
            )
        }


    }

    override fun createPresenter(): ShoppingPresenter = ShoppingPresenter(this)

    /**
     * Recomputes every price label from the item counts, the first product's delivery fee and the
     * coupon discount. Example: 2 items at 150 and 1 at 300 give 600; with a delivery fee of 60
     * and a matching coupon worth 50, the payable total is 610.
     */
    private fun updateAmounts() = with(binding) {
        // The discount only counts while the entered code is the one that was applied
        val currentCoupon = coupon
        val discounted =
            if (currentCoupon?.coupon?.code == edPromotion.text.toString() && currentCoupon != null) currentCoupon.discountAmount
            else 0

        val amount = goodsArr.sumOf {
            it.count * it.sellingAmount
        }

        tvAmount.text = getString(R.string.amount_nt, amount.toNumberFormat())
        this.tvAmount2.text = amount.toNumberFormat()
        // Shows -0 when no coupon applies.
        tvPromotionAmount.text = "-$discounted"
        tvRealPayAmount.text = getString(
            R.string.amount_nt,
            (amount + goodsArr[0].supplier.delivery.amount - discounted).toNumberFormat()
        )
    }

    /**
     * Checks only the fields of the invoice option that is currently selected. Each failure marks
     * the field, shows the validator's message, and ends the method through the Unit that
     * showToast returns.
     */
    private fun checkInputs(): Unit = with(binding) {
        when (this.rgReceiptType.checkedRadioButtonId) {
            R.id.rb_receipt_donate -> {
                // The preset charity buttons need no check; only a code the user types in is
                // validated.
                if (rgReceiptDonateType.checkedRadioButtonId == R.id.rb_donate_other) {
                    val validator = LoveCodeValidator()
                    if (!validator.validate(rbDonateContent.text.toString())) {
                        showFieldError(rbDonateContent)
                        return showToast(getString(validator.errorResId))
                    }
                }
            }
            R.id.rb_receipt_three_way -> {
                val uniformNumberValidator = UniformNumberValidator()

                if (!uniformNumberValidator.validate(threeWayUniNumContent.text.toString())) {
                    showFieldError(threeWayUniNumContent)

                    return showToast(getString(uniformNumberValidator.errorResId))
                }

                if (threeWayTitleContent.text.toString().isBlank()) {
                    showFieldError(this.threeWayTitleContent)

                    return showToast(R.string.please_fill_the_invoice_header)
                }
            }
            R.id.rb_receipt_two_way -> {

                // The member option has no input, so it passes without a check.
                when (rgReceiptTwoWayType.checkedRadioButtonId) {
                    R.id.rb_two_way_card -> {
                        val moica = MoicaCodeValidator()
                        if (!moica.validate(this.twoWayCardContent.text.toString())) {
                            showFieldError(this.twoWayCardContent)
                            return showToast(getString(moica.errorResId))
                        }
                    }
                    R.id.rb_two_way_mobile -> {
                        val mobile = MobileCodeValidator()
                        if (!mobile.validate(this.twoWayMobileContent.text.toString())) {
                            showFieldError(this.twoWayMobileContent)
                            return showToast(getString(mobile.errorResId))
                        }
                    }
                }

            }
        }

        // The keyboard is hidden only after every invoice check has passed.
        KeyboardUtil.hideKeyboard(this@ShoppingCartActivity)

        // A code that was typed but never applied, so the status text is still empty, is sent to
        // the presenter first. Otherwise the summary dialog opens directly.
        if (tvPromotion.length() == 0 && edPromotion.length() > 0) presenter.applyCoupon(
            edPromotion.text.toString(), goodsArr[0].supplier.id, true
        )
        else submitOrder()
    }

    private fun buildOrdererInfo(): ShoppingOrderParam.Buyer {
        val name = this.binding.edOrdererName.text.toString()
        val phone = this.binding.edOrdererPhone.text.toString()
        return ShoppingOrderParam.Buyer(name, phone)
    }

    /**
     * Reads the spinner items at their selected positions. It relies on onConfirmClicked having
     * already rejected the prompt at index 0 in both spinners.
     */
    private fun buildRecipientInfo(): ShoppingOrderParam.Consignee {
        val name = this.binding.edRecipientName.text.toString()
        val cell = this.binding.edRecipientPhone.text.toString()
        val tel = this.binding.edRecipientPhone.text.toString()
        val postal = this.binding.edPostalCode.text.toString()
        val city = this.binding.spinnerCity.adapter.getItem(binding.spinnerCity.selectedItemPosition) as String
        val district = this.binding.spinnerDistrict.adapter.getItem(binding.spinnerDistrict.selectedItemPosition) as String
        // The full address joins the city, district and street text with no separator: CityA,
        // DistB and No. 1 become CityADistBNo. 1.
        val address = "" + binding.spinnerCity.adapter.getItem(binding.spinnerCity.selectedItemPosition) +
                binding.spinnerDistrict.adapter.getItem(binding.spinnerDistrict.selectedItemPosition) +
                this.binding.edAddress.text
        val memo = this.binding.edMemo.text.toString()
        return ShoppingOrderParam.Consignee(name, cell, tel, postal, city, district, address, memo)
    }

    /**
     * Reads each count at call time, so the list reflects the latest plus and minus clicks.
     */
    private fun buildGoodsList(): List<ShoppingOrderParam.OrderItem> {
        val goodsList = mutableListOf<ShoppingOrderParam.OrderItem>()

        goodsArr.forEach {
            goodsList.add(ShoppingOrderParam.OrderItem(it.id, it.count))
        }

        return goodsList
    }

    /**
     * Maps the selected invoice option to a request whose type string matches the ones
     * restoreReceiptSelection reads back. Every variant carries the recipient name, the street
     * text and the orderer phone.
     */
    private fun buildInvoiceRequest(): ReceiptRequest = with(binding) {
        val receiptName = edRecipientName.text.toString()
        val shippingAddress = edAddress.text.toString()
        val cellPhone = edOrdererPhone.text.toString()

        val invoiceRequest = ReceiptRequest()

        return when (rgReceiptType.checkedRadioButtonId) {
            R.id.rb_receipt_donate -> {
                when (rgReceiptDonateType.checkedRadioButtonId) {
                    // Each preset charity button sends the fixed code written in its branch;
                    // restoreReceiptSelection matches the same codes.
                    R.id.rb_donate_5299 -> {
                        ReceiptRequest("donate", receiptName, shippingAddress, cellPhone, "5299", 0)
                    }

                    R.id.rb_donate_885521 -> {
                        ReceiptRequest("donate", receiptName, shippingAddress, cellPhone, "885521", 0)
                    }

                    R.id.rb_donate_8957282 -> {
                        ReceiptRequest(
                            "donate", receiptName, shippingAddress, cellPhone, "8957282", 0
                        )
                    }

                    R.id.rb_donate_other -> {
                        // The other option sends the typed code that checkInputs checked with
                        // LoveCodeValidator.
                        ReceiptRequest(
                            "donate",
                            receiptName,
                            shippingAddress,
                            cellPhone,
                            rbDonateContent.text.toString(),
                            0
                        )
                    }

                    else -> invoiceRequest
                }
            }
            // Three-way invoices carry the uniform number and the header title, both checked in
            // checkInputs.
            R.id.rb_receipt_three_way -> {
                ReceiptRequest(
                    "three",
                    receiptName,
                    shippingAddress,
                    cellPhone,
                    threeWayUniNumContent.text.toString(),
                    threeWayTitleContent.text.toString()
                )
            }
            R.id.rb_receipt_two_way -> {
                when (rgReceiptTwoWayType.checkedRadioButtonId) {
                    R.id.rb_two_way_card -> {
                        ReceiptRequest(
                            "two_moica",
                            receiptName,
                            shippingAddress,
                            cellPhone,
                            twoWayCardContent.text.toString()
                        )
                    }
                    R.id.rb_two_way_mobile -> {
                        ReceiptRequest(
                            "two_mobile",
                            receiptName,
                            shippingAddress,
                            cellPhone,
                            twoWayMobileContent.text.toString()
                        )
                    }
                    // The member option sends an empty carrier value.
                    R.id.rb_two_way_member -> ReceiptRequest(
                        "two",
                        receiptName,
                        shippingAddress,
                        cellPhone,
                        ""
                    )
                    else -> invoiceRequest
                }
            }
            else -> invoiceRequest
        }
    }

    private fun setupCitySpinner() {

        // The asset's top-level keys become the city list. A prompt is inserted at index 0, so no
        // real city is preselected.
        cityDistrictObject = FileUtil.loadJSONFromAsset(this, "city_district.json")
        var array = this.cityDistrictObject.keys().asSequence().toMutableList()
        array.add(0, getString(R.string.please_select_city))

        val cityAdapter = object : ArrayAdapter<String>(
            this, android.R.layout.simple_list_item_1, array
        ) {

            // Index 0, the prompt, is drawn in a different color from the black real entries, and
            // every entry gets the expand arrow on its right.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

                val view = super.getView(position, convertView, parent) as TextView
                view.textSize = 14F
                view.setTextColor(
                    ContextCompat.getColor(
                        this@ShoppingCartActivity,
                        if (position == 0) android.R.color.tab_indicator_text else android.R.color.black
                    )
                )
                view.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context(), R.mipmap.icon_arrow_expand),
                    null
                )

                return view
            }
        }


        binding.spinnerCity.onItemSelectedListener = object: android.widget.AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: android.widget.AdapterView<*>?,
                v: View?,
                position: Int,
                id: Long
            ) {
                // Choosing a real city rebuilds the district list. Going back to the prompt
                // removes the district adapter, so the district spinner reports no selection and
                // fails the check in onConfirmClicked.
                if(position != 0){


                    applyCity(binding.spinnerCity.adapter.getItem(position) as String)
                }else{
                    binding.spinnerDistrict.adapter  = null
                }
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {

            }


        }

        binding.spinnerCity.adapter = cityAdapter

    }

    private fun applyCity(cityName: String){
        // The name always comes from this object's own keys, so the lookup finds an array. Its
        // strings are placed after a district prompt at index 0.
        var districts = cityDistrictObject.getJSONArray(cityName)
        var secondaryItems = arrayOf<String>(getString(R.string.please_select_district))
        secondaryItems += districts.toStringArray()


        val districtAdapter = object : ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, secondaryItems){
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

                val view = super.getView(position, convertView, parent) as TextView
                view.textSize = 14F
                view.setTextColor(
                    ContextCompat.getColor(
                        this@ShoppingCartActivity,
                        if (position == 0) android.R.color.tab_indicator_text else android.R.color.black
                    )
                )
                view.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context(), R.mipmap.icon_arrow_expand),
                    null
                )

                return view
            }
        }
        binding.spinnerDistrict.adapter = districtAdapter

        // Resets to the prompt, so a district from the previously chosen city is never kept.
        binding.spinnerDistrict.setSelection(0)


    }


    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * The share button is shown only when isAllowShare is true. The three share strings are
     * asserted non-null.
     */
    private fun onShareClicked(view: View) {
        ReferralCodeDialog(
            this, goodsArr[0].shareTitle!!, goodsArr[0].shareContent!!, goodsArr[0].copyText!!
        ).showDialog(this.supportFragmentManager)
    }

    /**
     * Resets the check image in every payment row. onPaymentSelected calls this before marking the
     * chosen row.
     */
    private fun clearPaymentSelection() = with(binding) {
        for (i in 0 until llPayment.childCount) {
            llPayment.getChildAt(i).findViewById<ImageView>(R.id.imgCheckBox)
                .setImageResource(R.mipmap.radiobutton_default)
        }
    }

    /**
     * The field shakes only after the user dismisses the warning, which points to the field that
     * failed.
     */
    private fun showFieldError(view: View) {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.drawable.ic_warning)

            setMessage(getString(R.string.shopping_field_warning))

            setCenterText(getString(R.string.understood))

            setDismissAction {
                view.shake()
            }
        }.show()
    }

    /**
     * Dismissing this warning closes the checkout screen.
     */
    override fun showNoPaymentMethodDialog() {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.drawable.ic_warning)

            setMessage(getString(R.string.no_valid_payment_method))

            setCenterText(getString(R.string.understood))

            setDismissAction {
                finish()
            }
        }.show()
    }

    /**
     * Each product row is inserted before the last existing child of llGoods, so the rows keep
     * array order ahead of the view that ends that container.
     */
    private fun populateGoodsList() {
        goodsArr.forEach {
            val root = View.inflate(this, R.layout.item_good, null)

            val img = root.findViewById<ImageView>(R.id.img)
            val subTitle = root.findViewById<TextView>(R.id.tvSubTitle)
            val price = root.findViewById<TextView>(R.id.tvPrice)
            val quantitySub = root.findViewById<TextView>(R.id.tvLess)
            val quantity = root.findViewById<TextView>(R.id.tvNumber)
            val quantityAdd = root.findViewById<TextView>(R.id.tvPlus)

            Glide.with(img).load(it.picture.large).into(img)
            subTitle.text = it.fullName
            price.text = getString(R.string.amount_nt, it.sellingAmount.toString())
            // The listeners capture the product object itself, so clicks change the same instance
            // that goodsArr holds.
            quantitySub.setOnClickListener { view ->
                onDecreaseClicked(it, quantity, view)
            }
            quantityAdd.setOnClickListener { view ->
                onIncreaseClicked(it, quantity, view)
            }

            binding.llGoods.addView(root, binding.llGoods.childCount - 1)
        }
    }

    /**
     * The count never drops below 1: a click at 1 leaves it at 1 but still refreshes the labels.
     */
    private fun onDecreaseClicked(goods: ShopProduct, quantity: TextView, view: View) {
        if (goods.count > 1) {
            goods.count--
        }

        quantity.text = goods.count.toString()

        updateAmounts()
    }

    /**
     * There is no upper limit on the count.
     */
    private fun onIncreaseClicked(goods: ShopProduct, quantity: TextView, view: View) {
        goods.count++

        quantity.text = goods.count.toString()

        updateAmounts()
    }

    /**
     * Only cards flagged isLastAvailable can be selected. Clicking any other card keeps the
     * current selection and shows a warning.
     */
    private fun onPaymentSelected(creditCard: CreditCard, radioButton: ImageView, view: View) {
        if (creditCard.isLastAvailable) {
            selectedPaymentId = creditCard.id
            clearPaymentSelection()
            radioButton.setImageResource(R.mipmap.radiobutton_on_orange)
        } else {
            showPaymentMethodWarning()
        }
    }

    private fun showPaymentMethodWarning() {
        // The chosen payment method is not available.
        MaterialDialog.Builder(this).apply {
            setIconRes(R.drawable.ic_warning)

            setMessage(getString(R.string.payment_method_warning))

            setCenterText(getString(R.string.understood))
        }.show()
    }

    /**
     * Rebuilds the list and clears the selection, then preselects the first available card in list
     * order. If no card is available, selectedPaymentId stays empty.
     */
    override fun showPaymentMethods(paymentMethods: List<CreditCard>) = with(binding) {
        llPayment.removeAllViews()
        selectedPaymentId = ""
        paymentMethods.forEach { paymentMethod ->
            val root = View.inflate(this@ShoppingCartActivity, R.layout.item_payment, null)
            val radioBtn = root.findViewById<ImageView>(R.id.imgCheckBox)
            val warning = root.findViewById<ImageView>(R.id.imgWarning)
            val creditCardName = root.findViewById<TextView>(R.id.tvName)
            val creditCardNumberLabel = root.findViewById<TextView>(R.id.tvNumber)

            warning.visibility = if (paymentMethod.isLastAvailable) View.GONE else View.VISIBLE

            if (selectedPaymentId == "" && paymentMethod.isLastAvailable) {
                selectedPaymentId = paymentMethod.id
                radioBtn.setImageResource(R.mipmap.radiobutton_on_orange)
            }

            root.setOnClickListener {
                onPaymentSelected(
                    paymentMethod, radioBtn, it
                )
            }

            creditCardName.text = paymentMethod.bankShortName

            // The label shows the first eight digits when the prefix has more than seven
            // characters, or the first six when it has six or seven, split as four plus the rest.
            // For example, 12345678 gives 1234 and 5678, and 123456 gives 1234 and 56. Shorter
            // prefixes leave the label as the layout sets it.
            if (!paymentMethod.prefix.isNullOrEmpty()) {
                if (paymentMethod.prefix.length > 7) {
                    val creditCard = mutableListOf<String>()
                    creditCard.add(paymentMethod.prefix.take(4))
                    creditCard.add(paymentMethod.prefix.drop(4).take(4))

                    // 信用卡前八碼
                    creditCardNumberLabel.text = getString(
                        R.string.first_eight_digits_of_the_credit_card, *creditCard.toTypedArray()
                    )
                    creditCardNumberLabel.visibility = View.VISIBLE
                } else if (paymentMethod.prefix.length > 5) {
                    val creditCard = mutableListOf<String>()
                    creditCard.add(paymentMethod.prefix.take(4))
                    creditCard.add(paymentMethod.prefix.drop(4).take(2))

                    // 信用卡前六碼
                    creditCardNumberLabel.text = getString(
                        R.string.first_six_digits_of_the_credit_card, *creditCard.toTypedArray()
                    )
                    creditCardNumberLabel.visibility = View.VISIBLE
                }
            }

            llPayment.addView(root)
        }
    }

    /**
     * The goods rows and the city list are built before the first total is computed. A code from
     * the intent is then applied through the same click handler the user would use.
     */
    private fun setupViews() = with(binding) {
        populateGoodsList()


        setupCitySpinner()


        tvFare.text = goodsArr[0].supplier.delivery.amount.toNumberFormat()
        edPromotion.setText(intent.getStringExtra(KEY_PROMOTION_CODE))
        tvApply.setOnClickListener {
            onApplyPromotion(it)
        }


        btnConfirm.setOnClickListener {
            onConfirmClicked(it)
        }

        updateAmounts()

        if (binding.edPromotion.length() > 0) binding.tvApply.callOnClick()
    }

    /**
     * The field is enabled while no coupon is locked in, and then a click applies the code. While
     * the field is disabled, the button acts as delete.
     */
    private fun onApplyPromotion(view: View): Unit = with(binding) {
        if (edPromotion.isEnabled) {
            if (edPromotion.text.isBlank()) {
                showFieldError(edPromotion)
                return
            }
            // A code equal to the stored coupon's code is reapplied locally without asking the
            // presenter, for example after the user deletes and retypes the same code.
            if (coupon?.coupon?.code != edPromotion.text.toString()) presenter.applyCoupon(
                edPromotion.text.toString(),
                goodsArr[0].supplier.id
            )
            else applyCoupon(coupon!!)
        } else {
            // Deleting clears the text but keeps the coupon field. updateAmounts then finds that
            // the code no longer matches and shows no discount.
            tvPromotion.text = ""
            edPromotion.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            edPromotion.setText("")
            edPromotion.isEnabled = true
            tvApply.text = getString(R.string.apply)

            updateAmounts()
        }
    }

    /**
     * The checks run in form order and stop at the first failure, so each click shows at most one
     * warning. checkInputs runs only after all of them pass.
     */
    private fun onConfirmClicked(view: View) {
        if (binding.edOrdererName.text.isBlank()) {
            showFieldError(binding.edOrdererName)

            return
        }
        if (binding.edOrdererPhone.text.isBlank()) {
            showFieldError(binding.edOrdererPhone)

            return
        }
        if (binding.edRecipientName.text.isBlank()) {
            showFieldError(binding.edRecipientName)

            return
        }
        if (binding.edRecipientPhone.text.isBlank()) {
            showFieldError(binding.edRecipientPhone)

            return
        }
        // Postal codes shorter than three characters are rejected.
        if (binding.edPostalCode.length() < 3 || binding.edPostalCode.text.isBlank()) {
            showFieldError(binding.edPostalCode)

            return
        }
        // Index 0 is the prompt entry. A district spinner with no adapter reports a negative
        // position, which also fails this check.
        if(binding.spinnerCity.selectedItemPosition < 1){
            showFieldError(binding.spinnerCity)

            return
        }

        if(binding.spinnerDistrict.selectedItemPosition < 1){
            showFieldError(binding.spinnerDistrict)

            return
        }
        if (binding.edAddress.text.isBlank()) {
            showFieldError(binding.edAddress)

            return
        }
        checkInputs()
    }

    /**
     * Shows only the input section of the chosen invoice type and checks a default sub-option: the
     * member option for two-way, or the first preset charity for donation.
     */
    private fun onReceiptTypeChanged(group: RadioGroup, checkedId: Int) = with(binding) {
        when (checkedId) {
            R.id.rb_receipt_two_way -> {
                rbTwoWayMember.isChecked = true
                rbReceiptTwoWaySession.visibility = View.VISIBLE
                rbReceiptThreeWaySession.visibility = View.GONE
                rbReceiptDonateSession.visibility = View.GONE
            }
            R.id.rb_receipt_three_way -> {
                rbReceiptTwoWaySession.visibility = View.GONE
                rbReceiptThreeWaySession.visibility = View.VISIBLE
                rbReceiptDonateSession.visibility = View.GONE
            }
            R.id.rb_receipt_donate -> {
                rbDonate5299.isChecked = true
                rbReceiptTwoWaySession.visibility = View.GONE
                rbReceiptThreeWaySession.visibility = View.GONE
                rbReceiptDonateSession.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The radio-group listener is attached here, before any button is checked, so each check below
     * also runs onReceiptTypeChanged and shows the right section. A sub-option checked after the
     * type overrides the default that the listener sets, so two_mobile ends with the mobile option
     * checked.
     */
    override fun restoreReceiptSelection(receipt: ReceiptInfo) = with(binding) {
        rgReceiptType.setOnCheckedChangeListener { _, checkedId ->
            onReceiptTypeChanged(rgReceiptType, checkedId)
        }

        // Unknown types fall back to two-way with the member option.
        when (receipt.receiptType) {
            "donate" -> {
                rbReceiptDonate.isChecked = true
            }
            "two" -> {
                rbReceiptTwoWay.isChecked = true
                rbTwoWayMember.isChecked = true
            }
            "three" -> {
                rbReceiptThreeWay.isChecked = true
                threeWayUniNumContent.setText(receipt.receiptUniformSerialNumber)
                threeWayTitleContent.setText(receipt.receiptTitle)
            }
            "two_mobile" -> {
                rbReceiptTwoWay.isChecked = true
                rbTwoWayMobile.isChecked = true

                if (receipt.receiptCarrierNumber != null) {
                    twoWayMobileContent.setText(receipt.receiptCarrierNumber)
                }
            }
            "two_moica" -> {
                rbReceiptTwoWay.isChecked = true
                rbTwoWayCard.isChecked = true

                if (receipt.receiptCarrierNumber != null) {
                    twoWayCardContent.setText(receipt.receiptCarrierNumber)
                }
            }
            else -> {
                rbReceiptTwoWay.isChecked = true
                rbTwoWayMember.isChecked = true
            }
        }

        // This runs for every receipt type, so the donation choice is preset even when another
        // type is active. Any code that is not one of the three presets goes into the text field.
        when (receipt.receiptLoveCode) {
            "5299" -> {
                rbDonate5299.isChecked = true
            }
            "8957282" -> {
                rbDonate8957282.isChecked = true
            }
            "885521" -> {
                rbDonate885521.isChecked = true
            }
            else -> {
                rbDonateOther.isChecked = true
                rbDonateContent.setText(receipt.receiptLoveCode)
            }
        }
    }

    /**
     * The summary dialog gets the coupon only while the promotion text still equals its code. The
     * order values are read when the user confirms, and a pin code is sent only for a CouponUsage
     * coupon whose code still matches.
     */
    override fun submitOrder() {
        // The coupon is only passed on while the entered code is the applied one
        ShoppingCheckDialog(
            this.supportFragmentManager,
            goodsArr,
            if (coupon?.coupon?.code != binding.edPromotion.text.toString()) null else coupon
        ).setOnConfirm {
            presenter.buy(
                goodsList,
                ordererInfo,
                recipientInfo,
                invoiceRequest,
                selectedPaymentId,
                if (coupon is CouponUsage && coupon?.coupon?.code == binding.edPromotion.text.toString()) (coupon as CouponUsage).pinCode ?: "" else "",
                goodsArr[0]
            )
        }
    }

    /**
     * Stores the coupon and shows its description. It then locks the promotion field with a check
     * mark, which switches the apply button to delete.
     */
    override fun applyCoupon(coupon: ShoppingOrder.ShoppingCouponCode) {
        this.coupon = coupon
        binding.tvPromotion.text = coupon.description
        binding.tvPromotion.setTextColor(ContextCompat.getColor(this, R.color.pk_blue2))
        val checkDrawable = ContextCompat.getDrawable(context(), R.mipmap.checked)
        binding.edPromotion.setCompoundDrawablesWithIntrinsicBounds(null, null, checkDrawable, null)
        binding.edPromotion.isEnabled = false
        binding.tvApply.text = getString(R.string.delete)

        updateAmounts()
    }

    /**
     * The error text replaces the status line, and the field stays enabled, so the code can be
     * edited and applied again.
     */
    override fun showPromotionError(messageResId: Int) {
        binding.tvPromotion.text = getString(messageResId)
        binding.tvPromotion.setTextColor(
            ContextCompat.getColor(
                this, android.R.color.holo_red_dark
            )
        )
    }

    /**
     * Uses the tag that dismissProcessingDialog looks up.
     */
    override fun showProcessingDialog() {
        ProcessingDialogFragment().show(supportFragmentManager, "processingDialog")
    }

    override fun dismissProcessingDialog() {
        val dialog = supportFragmentManager.findFragmentByTag("processingDialog")
        // Nothing happens if no dialog with that tag is attached.
        if (dialog is ProcessingDialogFragment) {
            dialog.dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result for request code 100 triggers a new fetch of payment methods.
        if (requestCode == 100) {
            presenter.fetchPaymentMethod()
        }
    }
}

/**
 * Intent extra keys shared by Launcher.start, onCreate and setupViews.
 */
const val KEY_PROMOTION_CODE = "PROMOTION_CODE"
const val KEY_GOODS = "KEY_GOODS"
