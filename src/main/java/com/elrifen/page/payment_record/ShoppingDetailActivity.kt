/*
 * Shows one shopping order's details and lets the user cancel it, go to a refund, request a
 * receipt copy or email customer service. The order comes in serialized in the launching intent.
 * onCreate reads it, and bindOrderDetails fills every view from that in-memory copy, ending with
 * bindGoodsList rebuilding the item rows. Cancelling goes through a confirm dialog, then a reason
 * chooser, then the presenter, which calls back showOrderSuccess or showOrderError. Each
 * successful change edits the local order, rebinds the views and calls setResult(RESULT_OK) so the
 * caller learns the order changed.
 */
package com.elrifen.page.payment_record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityShoppingDetailBinding
import com.elrifen.util.ExtensionUtil
import com.elrifen.util.IntentUtil
import com.elrifen.util.LayoutUtil
import com.bumptech.glide.Glide
import app.dialogs.ChoiceDialog
import app.dialogs.MaterialDialog
import mivitix.OrderActionPresenter
import mivitix.OrderActionView
import app.shop.model.Refund
import app.shop.model.ShoppingOrder
import java.util.Locale
import com.elrifen.util.ExtensionUtil.toDate
import com.elrifen.util.ExtensionUtil.toNumberFormat

class ShoppingDetailActivity : BaseActivity<OrderActionPresenter>(),
    OrderActionView {

    companion object {
        private const val SHOPPING_ORDER = "SHOPPING_ORDER"
        private const val CANCEL_REQUEST_CODE = 201

        /**
         * Starts the screen through the fragment's startActivityForResult, so the RESULT_OK set
         * here goes back to that fragment; ShoppingOrder must be Serializable to travel in the
         * bundle.
         */
        fun start(fragment: Fragment, order: ShoppingOrder) {
            val intent = Intent(fragment.context, ShoppingDetailActivity::class.java)
            val bundle = Bundle().apply {
                putSerializable(SHOPPING_ORDER, order)
            }
            intent.putExtras(bundle)

            fragment.startActivityForResult(intent, CANCEL_REQUEST_CODE)
        }
    }

    private lateinit var binding: ActivityShoppingDetailBinding

    private lateinit var order: ShoppingOrder

    override fun createPresenter(): OrderActionPresenter = OrderActionPresenter(this)

    /**
     * The order is not reloaded here; only fields read by bindOrderDetails are changed so the
     * screen matches the new refund state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CANCEL_REQUEST_CODE && resultCode == RESULT_OK) {
            // With both isCancellable false and refundable null, tvRefund is hidden.
            // "to_be_refunded" gives a red status and makes the shipped-days line show the
            // refund-days text.
            order.state = "to_be_refunded"
            order.isCancellable = false
            order.refundable = null
            bindOrderDetails()

            setResult(RESULT_OK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShoppingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast has no null check, so opening the screen without this extra throws.
        order = intent.extras?.getSerializable(SHOPPING_ORDER) as ShoppingOrder

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.tvSendEmail.setOnClickListener {
            // The subject is the app name in square brackets followed by the subject string
            // formatted with the display order number.
            val title =
                "[${getString(R.string.CFBundleDisplayName)}]${getString(R.string.Shopping_Email_Subject, order.displayOrderNumber)}"
            IntentUtil.sendCustomerService(
                this,
                title,
                getString(R.string.AboutUs_Email_Message)
            )
        }

        // The first bind; it runs again after each local change to the order.
        bindOrderDetails()
    }

    /**
     * Reads only the in-memory order and sets every listener again, so it can run any number of
     * times.
     */
    private fun bindOrderDetails() {
        binding.tvOrderID.text = order.displayOrderNumber
        binding.tvDate.text = order.createdAt.toDate("yyyy-MM-dd HH:mm")

        // When lastPaymentMethod is null, the payment logo and text stay as the layout set them.
        order.lastPaymentMethod?.let {
            // For LINE_PAY only the logo is set and tvPayment is left alone. The else branch
            // writes the bank and card text as a side effect before yielding the card logo.
            binding.imgPayment.setImageResource(
                if (it.paymentGatewayType == "LINE_PAY") R.drawable.ic_linepay
                else {
                    binding.tvPayment.text = "${it.bankShortName} ${
                        getString(
                            R.string.card_last_four_code,
                            it.lastFourCode
                        )
                    }"
                    // A null or unrecognised card type gets a transparent image instead of a logo.
                    when (it.cardType?.lowercase(Locale.ROOT)) {
                        "mastercard" -> R.mipmap.creditcard_logo_mastercard
                        "jcb" -> R.mipmap.creditcard_logo_jcb
                        "amex" -> R.mipmap.creditcard_logo_ames
                        "visa" -> R.mipmap.creditcard_logo_visa
                        else -> android.R.color.transparent
                    }
                }
            )
        }

        binding.tvReceiptID.text = order.invoice?.invoiceNumber

        // Any receipt type other than "donate", including a null invoice, shows the request-copy
        // text. A donation shows the love code, and a null code becomes the text "null".
        if (order.invoice?.receiptType != "donate") {
            binding.tvReceipt.text = getString(R.string.request_copy_of_receipt)
        } else {
            binding.tvReceipt.text =
                getString(R.string.shopping_donate_love_code, order.invoice?.receiptLoveCode.toString())
        }
        binding.tvReceipt.setOnClickListener {
            // Only non-donation receipts send a copy request; the !! throws if the invoice or its
            // id is null.
            if (order.invoice?.receiptType != "donate") {
                presenter.receiptsCopy(order.invoice?.id!!)
            }
        }

        binding.tvStatus.setTextColor(
            ContextCompat.getColor(
                this, when (order.state) {
                    "to_be_shipped",
                    "shipped",
                    "completed",
                    "arrived",
                    "init" -> {
                        R.color.pk_blue2
                    }
                    else -> {
                        android.R.color.holo_red_dark
                    }
                }
            )
        )
        // "arrived" and "completed" share one label. Unknown states fall back to the init label
        // but are still coloured red by the block above.
        binding.tvStatus.text = when (order.state) {
            "init" -> getString(R.string.order_init)
            "shipped" -> getString(R.string.order_shipped)
            "to_be_shipped" -> getString(R.string.order_to_be_shipped)
            "arrived" -> getString(R.string.shopping_completed)
            "completed" -> getString(R.string.shopping_completed)
            "cancelled" -> getString(R.string.cancelled)
            "refunded" -> getString(R.string.refunded)
            "to_be_refunded" -> getString(R.string.to_be_refunded)
            else -> getString(R.string.order_init)
        }
        binding.tvStatus.setOnClickListener {
            startActivity(Intent(this, ShoppingStatusActivity::class.java))
        }

        binding.tvShippedDays.text =
            getString(
                if (order.state == "to_be_shipped" || order.state == "init" || order.state == "shipped") {
                    R.string.expect_shipped_days
                } else {
                    R.string.expect_refund_days
                }
            )
        binding.tvShippedDays.isVisible =
            order.state == "to_be_shipped" || order.state == "to_be_refunded" || order.state == "init" || order.state == "shipped"

        binding.tvOrdererName.text = order.buyer.name
        binding.tvOrdererPhone.text = order.buyer.contactPhone

        binding.tvRecipientName.text = order.consignee.name
        binding.tvRecipientPhone.text = order.consignee.contactPhone

        binding.tvPostalCode.text = order.consignee.postalCode
        binding.tvAddress.text = order.consignee.address
        binding.tvMemo.text = order.consignee.memo

        binding.tvPromotionCode.text = order.couponCode?.coupon?.code

        // The subtotal is the sum of each item's price field, not unitPrice times quantity.
        binding.tvAmount.text = calculateOrderTotal().toNumberFormat()
        binding.tvFare.text = order.delivery.price.toNumberFormat()
        // With no coupon the discount is 0 and still shows a leading minus sign.
        binding.tvPromotion.text = "-" + (order.couponCode?.discountAmount ?: 0).toNumberFormat()
        binding.tvRealPayAmount.text =
            getString(R.string.amount_nt, order.realPayAmount.toNumberFormat())
        binding.tvRefundAmount.text =
            getString(R.string.amount_nt, (order.refund?.amount ?: 0).toNumberFormat())

        // The button label and its click action both depend only on isCancellable.
        binding.tvRefund.text = getString(
            if (order.isCancellable) R.string.cancel_order else R.string.refund
        )
        // Same as isCancellable || refundable != null: the button is hidden only when the order
        // can neither be cancelled nor refunded.
        binding.tvRefund.isVisible =
            (order.isCancellable) || (!order.isCancellable && order.refundable != null)
        binding.tvRefund.setOnClickListener {
            if (order.isCancellable) {
                showCancelOrderDialog()
            } else {
                showRefundPolicyDialog()
            }
        }

        binding.tvReceiptTitle.isVisible = order.invoice != null
        binding.tvReceiptID.isVisible = order.invoice != null
        binding.tvReceipt.isVisible = order.isInvoiceReady()

        // The refund rows appear once a cancel reason or refund exists. showOrderSuccess sets
        // refund, which makes them show after a cancel.
        binding.tvRefundTitle.isVisible = (order.cancelledReason != null) || (order.refund != null)
        binding.tvRefundAmount.isVisible = (order.cancelledReason != null) || (order.refund != null)

        bindGoodsList()
    }

    private fun bindGoodsList() {
        // Clears old rows first so rebinding does not add the items twice.
        binding.llGoods.removeAllViews()

        // The int is truncated before multiplying. At density 2.625, 1dp becomes 2px, giving 16px
        // instead of 21.
        val margin8 = LayoutUtil.dp2px(1f).toInt() * 8
        for (it in order.orderItems) {
            val view = View.inflate(this, R.layout.item_good2, null)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; only the bottom margin
            // separates the rows.
            view.layoutParams = ConstraintLayout.LayoutParams(-1, -2).apply {
                setMargins(0, 0, 0, margin8)
            }
            val img = view.findViewById<ImageView>(R.id.img)
            val subTitle = view.findViewById<TextView>(R.id.tvSubTitle)
            val price = view.findViewById<TextView>(R.id.tvPrice)
            val number = view.findViewById<TextView>(R.id.tvNumber)

            Glide.with(img).load(it.picture.large).into(img)

            subTitle.text = it.fullName
            price.text =
                getString(R.string.amount_nt, it.unitPrice.toNumberFormat())
            number.text = getString(R.string.number_of, it.quantity)
            binding.llGoods.addView(view)
        }
    }

    /**
     * An empty item list gives 0.
     */
    private fun calculateOrderTotal(): Int {
        return order.orderItems.sumBy {
            it.price
        }
    }

    /**
     * First step of cancelling: confirming opens the reason chooser.
     */
    private fun showCancelOrderDialog() {
        MaterialDialog.Builder(this).apply {
            setTitle(getString(R.string.cancel_order))
            setMessage(getString(R.string.cancel_order_note))
            setLeftText(getString(R.string.close))
            setRightText(getString(R.string.ok))
            setRightAction {
                showCancelReasonDialog()
            }
        }.show()
    }

    /**
     * Confirming the refund policy hands the order to ShoppingRefundActivity.
     */
    private fun showRefundPolicyDialog() {
        MaterialDialog.Builder(this).apply {
            setTitle(getString(R.string.refund_policy))
            setMessage(getString(R.string.refund_note))
            setLeftText(getString(R.string.close))
            setRightText(getString(R.string.ok))
            setRightAction {
                ShoppingRefundActivity.start(this@ShoppingDetailActivity, order)
            }
        }.show()
    }

    /**
     * The selected reason goes to presenter.cancelOrder with the order id. The presenter's answer
     * comes back as showOrderSuccess or showOrderError.
     */
    private fun showCancelReasonDialog() {
        ChoiceDialog(
            supportFragmentManager,
            getString(R.string.select_cancel_reason),
            resources.getStringArray(R.array.cancelReasons)
        )
            .onItemSelected = {
                presenter.cancelOrder(order.id, it)
            }
    }

    /**
     * The order is updated only when the dialog is dismissed, so the screen keeps its old state
     * until then.
     */
    override fun showOrderSuccess() {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_use_coupon_ok)
            setMessage(getString(R.string.order_cancelled_successfully))
            setCenterText(getString(R.string.understood))
            setDismissAction {
                order.apply {
                    state = "cancelled"
                    isCancellable = false
                    refundable = null
                    // The refund is set to the full paid amount, which shows the refund rows with
                    // that number.
                    refund = Refund(amount = realPayAmount)
                }
                bindOrderDetails()

                setResult(RESULT_OK)
            }
        }.show()
    }

    /**
     * On failure only a message is shown; the order and the activity result stay unchanged.
     */
    override fun showOrderError() {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_not_started_coupon)
            setMessage(getString(R.string.order_cancelled_failed))
            setCenterText(getString(R.string.understood))
        }.show()
    }

}
