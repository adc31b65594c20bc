/*
 * Shows a QR-code charging payment screen. The launcher passes the scanned code and an optional
 * state string as extras, and onStart asks the presenter to load the transaction for that code.
 * The presenter calls back showTransactionReady to fill the screen, and showLinePaySuccess or
 * showLinePayError to show the outcome. Tapping confirm opens a consent dialog, and agreeing
 * starts authentication. A result under request code 111 decides whether submitQrTransaction gets
 * true or false, and every view reads the presenter's transaction as shared state.
 */
package com.elrifen.page.element_pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialogs.MaterialDialog
import app.qrpayment.QrPaymentPresenter
import app.qrpayment.QrPaymentView
import com.elrifen.BaseActivity
import com.elrifen.model.PaymentOrder2
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityElementPaymentBinding
import com.elrifen.util.enable
import com.elrifen.util.listenClick
import com.elrifen.util.show

class ElementPayActivity : BaseActivity<QrPaymentPresenter>(), QrPaymentView {

    companion object {
        /**
         * A null state is stored as an empty string, which the screen later treats as a payable
         * code.
         */
        fun start(context: Context, uri: String, state: String?) {
            val mIntent = Intent(context, ElementPayActivity::class.java).apply {
                putExtra("code", uri)
                putExtra("state", state ?: "")
            }
            context.startActivity(mIntent)
        }
    }

    private lateinit var binding: ActivityElementPaymentBinding

    /**
     * Empty means the code can be paid, and any other value marks the service as unsupported.
     */
    private var state: String = ""

    override fun createPresenter() = QrPaymentPresenter(this)

    /**
     * Disables the confirm button so a finished payment cannot be started again, while the error
     * view leaves the button as it was.
     */
    override fun showLinePaySuccess() {
        show(binding.clSuccess, true)
        show(binding.clFail, false)
        enable(binding.btnConfirm, false)
    }

    override fun showLinePayError() {
        show(binding.clSuccess, false)
        show(binding.clFail, true)
    }

    override fun showTransactionReady() {
        binding.apply {
            state = intent.extras?.getString("state", "") ?: ""

            // For example, a state of "x" shows the error text and a gray, disabled button with
            // the no-support label, while an empty state hides the text and enables a blue button.
            tvErrorMsg.visibility = if (state == "") View.GONE else View.VISIBLE

            btnConfirm.apply {
                background = getDrawable(if (state == "") R.drawable.btn_blue_round_background else R.drawable.btn_gray_round_background)
                text = getString(if (state == "") R.string.element_service else R.string.element_no_support_service)
                enable(this, state == "")
            }

            val transaction = presenter.transaction
            tvPrice.text = "${transaction?.pricing?.unit_price}"
            tvTimeUnit.text = transaction?.pricing?.pricingUnit ?: ""
            tvW.text = "${transaction?.service_description?.charger_power}${transaction?.service_description?.charger_unit ?: ""}"
            tvElementUnit.text = transaction?.service_description?.chargerType
            tvType.text = transaction?.service_description?.connectorType?.name ?: ""
            transaction?.service_description?.connectorType?.res?.let { imgType.setImageResource(it) }
            tvPlace.text = "${transaction?.merchant?.name ?: ""}${transaction?.terminal?.name ?: ""} - ${transaction?.terminal?.id ?: ""}"
            tvNote.text = transaction?.brand?.paymentDescription
            tvSuccessNote.text = transaction?.brand?.paymentDescription
        }
        // A code already paid shows its payment as done.
        if (presenter.transaction?.state == PaymentOrder2.STATE_SUCCEED) showLinePaySuccess()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 111 is handled here, and a result other than RESULT_OK still reports
        // false to the presenter.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                showLoading()
                presenter.submitQrTransaction(true)
            } else {
                presenter.submitQrTransaction(false)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityElementPaymentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.btnConfirm.listenClick {
            MaterialDialog.Builder(this@ElementPayActivity).run {
                setIconRes(R.mipmap.icon_info)
                setMessage("我們將會透過您已設定為「使用中」的支付方式，" +
                        "預取授權${presenter.transaction?.amount ?: 0}元成功後，為您啟用本次充電服務。如同意，請點選「確認」繼續。")
                setRightText(getString(R.string.ok))
                setRightAction {
                    AuthenticationActivity.start(this@ElementPayActivity)
                }
                setLeftText(getString(R.string.cancel))
                // Declining the dialog submits the transaction as not approved.
                setLeftAction { presenter.submitQrTransaction(false) }
                show()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Skips reloading when a transaction is already held, for example when onStart runs again
        // after returning from authentication.
        if (presenter.transaction == null) {
            intent?.extras?.getString("code")?.let { presenter.loadQrPayment(it) }
        }
    }
}
