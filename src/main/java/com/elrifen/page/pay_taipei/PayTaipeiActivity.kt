/*
 * Runs one payment to a merchant terminal: bill data arrives through showResult and the card list
 * through showPaymentMethods, and the confirm button opens a TaipeiPaySheet summary. Confirming
 * the sheet starts authentication, whose result comes back in onActivityResult, which then asks
 * the presenter to pay. The presenter answers through showPayResult or showError, and each of
 * those opens the result page on dismissal when a bill is known. A five-minute window counted from
 * startTime bounds the flow: the countdown runs between onStart and onStop and stops for good once
 * authentication succeeds.
 */
package com.elrifen.page.pay_taipei

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.dialogs.MaterialDialog

import com.elrifen.BaseActivity
import com.elrifen.model.CreditCard
import com.elrifen.model.PayTaipeiBills
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.page.street_parking_payment.ProcessingDialogFragment
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityPayTaipeiBinding
import com.elrifen.util.ExtensionUtil
import com.elrifen.util.KeyboardUtil

import payment.PaymentView
import payment.PaymentPresenter
import payment.TaipeiPaySheet

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.elrifen.util.ExtensionUtil.toNumberFormat

/**
 * 台北市繳費頁：選擇付款方式、確認金額，經身分驗證後送出付款，須於倒數時間內完成。
 */
class PayTaipeiActivity : BaseActivity<PaymentPresenter>(), PaymentView {
    private lateinit var binding: ActivityPayTaipeiBinding

    /** 入口類型；有 token 時為 1，否則為 intent 帶入的 type */
    private var paymentType: Int? = null

    /** 目前選中的信用卡；初始由 [onSetPaymentMethods] 指到第一張可用卡 */
    private var selectedPaymentMethod: CreditCard? = null

    /** 上游回來的帳單資訊，由 [onEnablePay] 設定 */
    private var bill: PayTaipeiBills? = null

    /**
     * Recreated by every startCountdown and cancelled in onStop, so a stopped page leaves no ticks
     * running.
     */
    private var timer: CountDownTimer? = null

    /** 身分驗證成功後設 true，之後不再重新開始倒數 */
    private var paymentDone = false

    /** 進入繳費流程的時間，用於計算付款剩餘時間 */
    private val startTime: Long = System.currentTimeMillis()

    /**
     * Formats a remaining duration, not a clock time: UTC keeps the local offset out, so 125000 ms
     * prints as 02:05; minutes would wrap past 59, which the five-minute window never reaches.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    companion object {
        /**
         * Packs the fields into extras; onCreate reads back only "type" itself and passes the
         * whole intent to presenter.handleIntent, so the key names must stay in step with whatever
         * reads them.
         */
        fun launch(
            context: Context,
            type: Int,
            storeCode: String,
            terminalCode: String,
            amount: Int,
            customID: String,
        ) {
            val intent = Intent(context, PayTaipeiActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("storeCode", storeCode)
            intent.putExtra("terminalCode", terminalCode)
            intent.putExtra("amount", amount)
            intent.putExtra("customID", customID)
            context.startActivity(intent)
        }

        /** 以 token 開啟繳費頁 */
        fun launchWithToken(context: Context, token: String) {
            // With a token and no type extra, onCreate sets paymentType to 1, and onActivityResult
            // prefers this token over the bill's own when paying.
            val intent = Intent(context, PayTaipeiActivity::class.java)
            intent.putExtra("token", token)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayTaipeiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.apply {
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
        // The loading indicator stays up until finish hides it; nothing else in this class calls
        // hideLoading.
        showLoading()
        presenter.handleIntent(intent)

        val token = intent?.extras?.getString("token", "").orEmpty()
        // A non-empty token forces 1; otherwise a missing type key or missing extras both give 0,
        // which showResult treats as the user-entered amount case.
        paymentType = if (token.isNotEmpty()) 1
        else intent?.extras?.getInt("type") ?: 0
    }

    override fun onDestroy() {
        // Drops the card rows added by showPaymentMethods, whose click listeners refer to this
        // activity.
        binding.llPayment.removeAllViews()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Resumes the countdown each time the page becomes visible, with the time left recomputed
        // in startCountdown.
        startCountdown()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the timer while hidden keeps onFinish from raising the timeout dialog in the
        // background; the next onStart recomputes what is left.
        timer?.cancel()
    }

    override fun finish() {
        // The back button and every dialog dismissal leave through finish, so each exit path
        // clears the loading indicator.
        hideLoading()
        super.finish()
    }

    override fun createPresenter(): PaymentPresenter = PaymentPresenter(this)

    override fun showResult(bill: PayTaipeiBills) {
        this.bill = bill
        binding.tvName.text = getString(R.string.pay_taipei_store_name, bill.terminal.storeName)
        binding.tvID.text = getString(R.string.pay_taipei_store_id, bill.terminal.storeCode)
        binding.tvTerminal.text =
            getString(R.string.pay_taipei_store_terminal, bill.terminal.terminalCode, bill.terminal.terminalName)

        // A nonzero type means the bill carries a fixed amount: amount, fee and their sum are
        // shown read-only, e.g. amount 100 and fee 15 show a total of 115, and confirm is enabled
        // at once.
        if (paymentType != 0) {
            binding.apply {
                tvAmount.text = getString(
                    R.string.amount_nt,
                    bill.totalAmount.toNumberFormat()
                )
                tvFee.text = getString(
                    R.string.amount_nt,
                    bill.totalFee.toNumberFormat()
                )
                tvTotalAmount.text = getString(
                    R.string.amount_nt,
                    (bill.totalFee + bill.totalAmount).toNumberFormat()
                )

                tvAmountTitle.visibility = View.VISIBLE
                tvAmount.visibility = View.VISIBLE
                tvFeeTitle.visibility = View.VISIBLE
                tvFee.visibility = View.VISIBLE
                tvTotalAmountTitle.visibility = View.VISIBLE
                tvTotalAmount.visibility = View.VISIBLE
                btnConfirm.setBackgroundColor(ContextCompat.getColor(context(), R.color.pk_blue2))
                btnConfirm.isEnabled = true
            }
        } else {
            // Type 0: the user enters the amount, and tapping the amount row only raises the
            // keyboard for edAmount.
            binding.llAmount.setOnClickListener {
                KeyboardUtil.showKeyboard(binding.edAmount)
            }

            binding.edAmount.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // no-op
                }

                override fun afterTextChanged(s: Editable?) {
                    // The watcher detaches itself before setText, since rewriting the text would
                    // otherwise call afterTextChanged again without end; it reattaches after
                    // moving the cursor.
                    binding.edAmount.removeTextChangedListener(this)
                    // Going through Int strips leading zeros and turns an empty field into "0":
                    // typing "05" leaves "5", and with fee 15 the second total shows 20.
                    val amount = if (binding.edAmount.length() > 0) {
                        binding.edAmount.text.toString().toInt()
                    } else {
                        0
                    }
                    binding.edAmount.setText(amount.toString())
                    binding.tvTotalAmount2.text = getString(
                        R.string.amount_nt,
                        (bill.totalFee + amount).toNumberFormat()
                    )
                    binding.edAmount.setSelection(binding.edAmount.length())
                    binding.edAmount.addTextChangedListener(this)
                    // Confirm stays gray and disabled until the typed amount is above zero.
                    binding.btnConfirm.setBackgroundColor(ContextCompat.getColor(context(),
                        if (amount > 0) R.color.pk_blue2 else R.color.payment_btn_bg_gray))
                    binding.btnConfirm.isEnabled = amount > 0
                }
            })
            binding.edAmount.setSelection(binding.edAmount.length())

            // Before any typing the amount counts as 0, so fee and total both start at the fee
            // alone.
            binding.tvFee2.text = getString(
                R.string.amount_nt,
                bill.totalFee.toNumberFormat()
            )
            binding.tvTotalAmount2.text = getString(
                R.string.amount_nt,
                bill.totalFee.toNumberFormat()
            )
            binding.llCustomAmount.visibility = View.VISIBLE
        }

        // Attached after the branch, so both the fixed-amount and the entered-amount cases go
        // through confirmPayment.
        binding.btnConfirm.setOnClickListener {
            confirmPayment()
        }
    }

    /**
     * Shown when a card without isLastAvailable is tapped and when confirm is pressed with no card
     * selected; it only informs and changes no state.
     */
    private fun onDisablePay() {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.drawable.ic_warning)
            setMessage(getString(R.string.payment_method_warning))
            setCenterText(getString(R.string.understood))
            show()
        }
    }

    override fun showPaymentMethods(paymentMethods: List<CreditCard>) {
        for (it in paymentMethods) {
            val itemGo = View.inflate(this, R.layout.item_payment, null)
            val imgCheckBox: ImageView = itemGo.findViewById(R.id.imgCheckBox)
            val imgWarning: ImageView = itemGo.findViewById(R.id.imgWarning)
            val tvName: TextView = itemGo.findViewById(R.id.tvName)
            val tvNumber: TextView = itemGo.findViewById(R.id.tvNumber)

            // Cards with isLastAvailable false get a warning icon and can never become selected,
            // because their click handler only shows the warning.
            imgWarning.visibility = if (it.isLastAvailable) View.GONE else View.VISIBLE
            // Only the first usable card is preselected, and only while no card has been chosen,
            // so a later call keeps the current choice.
            if (selectedPaymentMethod == null && it.isLastAvailable) {
                selectedPaymentMethod = it
                imgCheckBox.setImageResource(R.mipmap.radiobutton_on_orange)
            }
            itemGo.setOnClickListener { _ ->
                if (it.isLastAvailable) {
                    selectedPaymentMethod = it
                    // Every row's check icon is reset first and then this row's is set, so after a
                    // click exactly one row shows as checked.
                    clearPaymentSelection()
                    imgCheckBox.setImageResource(R.mipmap.radiobutton_on_orange)
                } else {
                    onDisablePay()
                }
            }
            tvName.text = it.bankShortName
            // Prefixes of 8 or more characters show as two groups of 4 from the first 8, e.g.
            // "12345678" gives 1234 and 5678; 6 or 7 give groups of 4 and 2, e.g. "123456" gives
            // 1234 and 56; shorter prefixes leave tvNumber as laid out.
            if (!it.prefix.isNullOrEmpty()) {
                it.prefix?.let { prefix ->
                    if (prefix.length > 7) {
                        tvNumber.text = getString(
                            R.string.first_eight_digits_of_the_credit_card,
                            prefix.take(4),
                            prefix.drop(4).take(4)
                        )
                        tvNumber.visibility = View.VISIBLE
                    } else if (prefix.length > 5) {
                        tvNumber.text = getString(
                            R.string.first_six_digits_of_the_credit_card,
                            prefix.take(4),
                            prefix.drop(4).take(2)
                        )
                        tvNumber.visibility = View.VISIBLE
                    }
                }
            }
            binding.llPayment.addView(itemGo)
        }
    }

    private fun clearPaymentSelection() {
        // Every child of llPayment is taken to be an item_payment row with imgCheckBox, which
        // holds because only showPaymentMethods adds children.
        for (i in 0 until binding.llPayment.childCount) {
            val view = binding.llPayment.getChildAt(i)
            val imgCheck = view.findViewById<ImageView>(R.id.imgCheckBox)
            imgCheck.setImageResource(R.mipmap.radiobutton_default)
        }
    }

    override fun showPaymentLoading() {
        // Show and hide find the dialog through the same "processingDialog" tag; hiding when no
        // such fragment exists does nothing.
        ProcessingDialogFragment().show(supportFragmentManager, "processingDialog")
    }

    override fun hidePaymentLoading() {
        val dialog = supportFragmentManager.findFragmentByTag("processingDialog")
        if (dialog is ProcessingDialogFragment) {
            dialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed authentication leaves paymentDone false, so the onStart that
        // follows the return resumes the countdown.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            paymentDone = true  //驗證成功，停止倒數
            timer?.cancel()

            //僅在付款時限內送出付款
            if (startTime + 300000L - System.currentTimeMillis() > 0L)
                // 300000 ms is the same five-minute window the countdown uses; once it has passed,
                // the pay call is skipped. A token from the launch intent wins over the bill's
                // token, and the amount comes from resolveAmount.
                presenter.payBill(intent?.extras?.getString("token") ?: bill!!.token,
                    selectedPaymentMethod!!.id, resolveAmount())
        }
    }

    /**
     * 送出繳費時的金額：
     * - bill.totalAmount > 0 → 用帳單的 totalAmount
     * - 否則 → 用使用者在 edAmount 輸入的值
     */
    private fun resolveAmount(): Int =
        if (bill!!.totalAmount > 0) bill!!.totalAmount
        else binding.edAmount.text.toString().toIntOrNull() ?: 0

    /**
     * 組出付款方式文字：
     * - 標題：bank 簡稱
     * - 有 prefix 時，下一行為信用卡號碼前幾碼（prefix 長度 <= 5 則為空字串）
     */
    private fun buildPaymentLabel(): String {
        // With no selected card the label is empty rather than an error.
        val method = selectedPaymentMethod ?: return ""
        return if (method.prefix != null) {
            val numberText = when {
                // Uses the same digit grouping as the rows in showPaymentMethods, so the sheet and
                // the result page show the card as the list did.
                method.prefix.length > 7 -> getString(
                    R.string.first_eight_digits_of_the_credit_card,
                    method.prefix.take(4),
                    method.prefix.drop(4).take(4),
                )
                method.prefix.length > 5 -> getString(
                    R.string.first_six_digits_of_the_credit_card,
                    method.prefix.take(4),
                    method.prefix.drop(4).take(2),
                )
                else -> ""
            }
            "${method.bankShortName}\n$numberText"
        } else {
            method.bankShortName
        }
    }

    private fun confirmPayment() {
        if (selectedPaymentMethod == null) {
            onDisablePay()
            return
        }
        // These reuse the formatted strings showResult already put on screen, so the sheet
        // receives display text rather than raw codes.
        val merchantName = binding.tvName.text.toString()
        val merchantId = binding.tvID.text.toString()
        val terminalId = binding.tvTerminal.text.toString()
        val amount = resolveAmount()
        val totalFee = bill!!.totalFee
        val paymentMethod = buildPaymentLabel()
        // The sheet receives the same start time that drives this page's countdown.
        val paymentStartTime = startTime

        val dialog = TaipeiPaySheet(
            merchantName,
            merchantId,
            terminalId,
            amount,
            totalFee,
            paymentMethod,
            paymentStartTime,
        )
        dialog.setConfirmListener {
            dialog.dismiss()
            AuthenticationActivity.start(this)//驗證結果回到 onActivityResult 的 requestCode == 111
        }
        dialog.show(supportFragmentManager, TaipeiPaySheet::class.java.simpleName)
    }

    override fun showPayResult(bill: PayTaipeiBills) {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_use_coupon_ok)
            setMessage(getString(R.string.pay_taipei_payment_completed))
            setCenterText(getString(R.string.ok))
            // Amount and label are read again at dismissal, from the fixed bill amount or from the
            // current edAmount text and card selection.
            setDismissAction {
                // 開啟結果頁並關閉本頁
                PayTaipeiResultActivity.start(
                    this@PayTaipeiActivity,
                    paymentType ?: 0,
                    bill,
                    resolveAmount(),
                    buildPaymentLabel(),
                )
                finish()
            }
            show()
        }
    }

    override fun showError(error: String) {
        // A null bill means the error came before any bill was shown, so dismissal only finishes:
        // the bill?.let inside is skipped.
        if (bill == null) {
            MaterialDialog.Builder(this).apply {
                setIconRes(R.mipmap.icon_use_coupon_fail)
                setMessage(getString(R.string.pay_taipei_failed, error))
                setCenterText(getString(R.string.ok))
                setDismissAction {
                    bill?.let { b ->
                        PayTaipeiResultActivity.start(
                            this@PayTaipeiActivity,
                            paymentType ?: 0,
                            b,
                            resolveAmount(),
                            buildPaymentLabel(),
                        )
                    }
                    finish()
                }
                show()
            }
        } else if (paymentType == 1 && bill!!.totalAmount == 0) {
            // A token launch whose bill amount is zero is reported with the success icon and a
            // zero-amount message, and the result page gets 0 instead of resolveAmount.
            MaterialDialog.Builder(this).apply {
                setIconRes(R.mipmap.icon_use_coupon_ok)
                setMessage(getString(R.string.pay_taipei_zero_msg))
                setCenterText(getString(R.string.ok))
                setDismissAction {
                    bill?.let { b ->
                        PayTaipeiResultActivity.start(
                            this@PayTaipeiActivity,
                            paymentType ?: 0,
                            b,
                            b.totalAmount,
                            buildPaymentLabel(),
                        )
                    }
                    finish()
                }
                show()
            }
        } else {
            // Any other failure after the bill is known still opens the result page with the
            // amount and label as they stand.
            MaterialDialog.Builder(this).apply {
                setIconRes(R.mipmap.icon_use_coupon_fail)
                setMessage(getString(R.string.pay_taipei_failed, error))
                setCenterText(getString(R.string.ok))
                setDismissAction {
                    bill?.let { b ->
                        PayTaipeiResultActivity.start(
                            this@PayTaipeiActivity,
                            paymentType ?: 0,
                            b,
                            resolveAmount(),
                            buildPaymentLabel(),
                        )
                    }
                    finish()
                }
                show()
            }
        }
    }

    private fun showTimeoutDialog() {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_use_coupon_fail)
            setMessage(getString(R.string.pay_taipei_failed, getString(R.string.transaction_timeout)))
            setCenterText(getString(R.string.ok))
            // Timeout only closes the page; no result page is opened.
            setDismissAction {
                finish()
            }
            show()
        }
    }

    private fun startCountdown() {
        // Once authentication has succeeded the deadline no longer applies, so returning from
        // later screens does not restart the timer.
        if (paymentDone) return
        // 剩餘時間以進入繳費流程的時間計算：離開再回來不會重新算滿。
        val remainingMs = startTime + 300_000L - System.currentTimeMillis()
        // The time left is measured from startTime, which is set when this instance is
        // constructed. If the window has already run out, remainingMs is zero or negative and the
        // timer finishes at once with the timeout dialog; for example, stopping at 4:00 elapsed
        // and returning at 5:10 gives -10000.
        timer = object : CountDownTimer(remainingMs, 1000L) {
            override fun onFinish() {
                showTimeoutDialog()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Formats the remaining millisUntilFinished as mm:ss, e.g. 125000 becomes 02:05,
                // and places it in the string resource.
                val timeText = getString(R.string.please_complete_payment_within_time, timeFormat.format(Date(millisUntilFinished)))
                // 目前寫死 indices 2..7 (涵蓋時間文字), 後續更換文字要確認顏色高亮範圍
                val spannableString = SpannableString(timeText)
                // The range from 2 up to 7 covers exactly five characters, the length of mm:ss, so
                // the time must begin at offset 2 of the formatted string.
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context(), R.color.action_orange)),
                    2,
                    7,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.tvTimer.text = spannableString
            }
        }.start()
    }
}
