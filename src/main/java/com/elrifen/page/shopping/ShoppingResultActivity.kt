/*
 * Shows the outcome of a purchase as either a success or a failure screen. start passes the order
 * and product as Serializable extras, which leads to the success layout. startWithError passes
 * only an error message, with request code 100, which leads to the failure layout. onCreate picks
 * the branch by whether both the order and goods extras can be read. On success, back navigation,
 * including the toolbar's, goes to the main activity instead of the previous screen. The presenter
 * is a plain BasePresenter with no screen-specific logic.
 */
package com.elrifen.page.shopping

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.dialogs.ReferralCodeDialog
import app.shop.model.ShopProduct
import app.shop.model.ShoppingOrder
import com.elrifen.BasePresenter
import com.elrifen.BaseActivity
import com.elrifen.BaseView
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityShoppingResultBinding
import com.elrifen.util.ExtensionUtil.toDate
import com.elrifen.util.ExtensionUtil.toNumberFormat
import com.elrifen.util.IntentUtil
import java.util.Locale

class ShoppingResultActivity : BaseActivity<BasePresenter<BaseView>>() {

    companion object {
        /**
         * No order extra is set here, so onCreate takes the failure branch and back simply pops
         * this screen.
         */
        fun startWithError(activity: Activity, errorMsg: String) {
            val intent = Intent(activity, ShoppingResultActivity::class.java)
            intent.putExtra("SHOPPING_ERROR", errorMsg)
            activity.startActivityForResult(intent, 100)
        }

        /**
         * Both extras must be present for the success branch. If either is missing, the failure
         * layout is shown.
         */
        fun start(context: Context, order: ShoppingOrder, goods: ShopProduct) {
            val intent = Intent(context, ShoppingResultActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("SHOPPING_ORDER", order)
            bundle.putSerializable("SHOPPING_GOODS", goods)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityShoppingResultBinding

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onShareClicked(p: ShopProduct, view: View) {
        ReferralCodeDialog(
            this,
            p.shareTitle!!,
            p.shareContent!!,
            p.copyText!!
        ).showDialog(supportFragmentManager)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        // BaseActivity requires a presenter, and this screen needs no custom one.
        return BasePresenter<BaseView>(this)
    }

    /**
     * Only the order extra decides the route. With an order, back leaves through IntentUtil to the
     * main activity, so the purchase flow is not reopened.
     */
    override fun onBackPressed() {
        val order = intent.extras?.getSerializable("SHOPPING_ORDER")
        if (order != null) {
            IntentUtil.directToMainActivity(this)
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShoppingResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar arrow goes through the onBackPressed override, so it follows the same
        // routing.
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }

        // If either extra is missing, the else branch runs, and tvMsg becomes null when
        // SHOPPING_ERROR was not sent either.
        val order = intent.extras?.getSerializable("SHOPPING_ORDER") as ShoppingOrder?
        val goods = intent.extras?.getSerializable("SHOPPING_GOODS") as ShopProduct?
        if (order != null && goods != null) {
            binding.imgShare.visibility = if (goods.isAllowShare) View.VISIBLE else View.GONE
            binding.imgShare.setOnClickListener { onShareClicked(goods, it) }

            binding.tvTitle.text = getString(R.string.payment_completed)
            binding.tvResult.text = getString(R.string.payment_completed)

            binding.tvMsg.text = SpannableStringBuilder(getString(R.string.thank_you_for_your_order)).apply {
                // Characters 9 to 13 (end exclusive) of the localized string are bolded. setSpan
                // throws if the string is shorter than 13 characters.
                setSpan(StyleSpan(Typeface.BOLD), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.tvMsg2.text = getString(R.string.expect_shipped_days)

            binding.tvOrderID.text = order.displayOrderNumber
            binding.tvDate.text = order.createdAt.toDate("yyyy-MM-dd HH:mm")

            // If there is no last payment method, neither the payment image nor tvPayment is set.
            order.lastPaymentMethod?.run {
                binding.imgPayment.setImageResource(
                    if (paymentGatewayType == "LINE_PAY") {
                        R.drawable.ic_linepay
                    } else {
                        binding.tvPayment.text =
                            "${bankShortName} ${getString(R.string.card_last_four_code, lastFourCode)}"
                        // The card type is lowercased first, so "VISA" maps to the visa logo. A
                        // null or unknown type gives a transparent image.
                        when (cardType?.lowercase(Locale.ROOT)) {
                            "mastercard" -> R.mipmap.creditcard_logo_mastercard
                            "jcb" -> R.mipmap.creditcard_logo_jcb
                            "amex" -> R.mipmap.creditcard_logo_ames
                            "visa" -> R.mipmap.creditcard_logo_visa
                            else -> android.R.color.transparent
                        }
                    }
                )
            }

            binding.tvRealPayAmount.text = getString(
                R.string.amount_nt, order.realPayAmount.toNumberFormat()
            )

            // The info block is made visible only on the success branch.
            binding.clInfo.visibility = View.VISIBLE
        } else {
            binding.tvTitle.text = getString(R.string.payment_failed)
            binding.tvResult.text = getString(R.string.payment_failed)
            binding.tvResult.setTextColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.holo_red_light
                )
            )

            binding.tvMsg.text = intent.getStringExtra("SHOPPING_ERROR")

            val span: Spannable = SpannableString(getString(R.string.general_contactus))
            // Characters 9 to 13 of the contact text become a link. It opens customer service with
            // a subject built from the app display name and the shopping subject string.
            span.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    IntentUtil.sendCustomerService(
                        this@ShoppingResultActivity,
                        "[${getString(R.string.CFBundleDisplayName)}]${getString(R.string.Shopping_Email_Subject)}",
                        getString(R.string.AboutUs_Email_Message)                    )
                }

                // Recolours the link text after the default link styling is applied.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        this@ShoppingResultActivity,
                        R.color.pk_blue2
                    )
                }
            }, 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvMsg2.text = span
            // 設置成可被點選
            binding.tvMsg2.movementMethod = LinkMovementMethod.getInstance()

        }


    }
}
