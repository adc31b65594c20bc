/*
 * Runs a screen for entering a card number, expiry date and CVV, serving as the PaymentView of a
 * CreditCardPaymentPresenter. The presenter reads the fields back through the getters and calls
 * into this screen to move focus, show errors and bank details, and enable the submit button. Two
 * TextWatchers insert separators as the user types and then notify the presenter, while input
 * filters limit which characters are allowed and how many. A card passed in the intent pre-fills
 * the number prefix and starts a lookup by BIN. Answers from the reward-points dialog arrive as
 * strings on RxBus, and a global layout listener hides the card preview while the keyboard is
 * open.
 */
package com.elrifen.page.enter_wallet_card

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import app.dialogs.MaterialDialog
import app.dialogs.ReportSuccessToastDialog
import app.model.card.CardInfo
import app.ui.MultiDialogFragment
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseActivity
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityEnterWalletCardBinding
import com.elrifen.payment.CreditCardPaymentPresenter
import com.elrifen.payment.PaymentView
import com.elrifen.util.IntentUtil
import com.elrifen.util.KeyboardUtil
import com.elrifen.util.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class EnterWalletCardActivity : BaseActivity<CreditCardPaymentPresenter>(), PaymentView,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Read from the "card" intent extra in init; stays null when the screen is opened without one.
     */
    private var card: CardInfo? = null
    /**
     * Set by showRewardPoints; onBackPressed checks it so back is ignored while that dialog is
     * open.
     */
    private var dialogFragment: MultiDialogFragment? = null

    override fun getCvv(): String {
        return binding.cardCVC.text.toString()
    }

    override fun getExpiryDate(): String {
        return binding.cardDate.text.toString()
    }

    override fun getCardNumber(): String {
        return binding.cardNumber.text.toString()
    }

    /**
     * Always false, so this screen never asks the presenter to save the card.
     */
    override fun isSaveCardChecked(): Boolean {
        return false
    }

    /**
     * The subscription is bound to the activity lifecycle and handled on the main thread; strings
     * other than the two matched below are ignored.
     */
    private fun observeActions() {
        RxBus.observeEvent(String::class.java)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    "OnClickEnableReward" -> {
                        presenter.enableRewardPoints(presenter.lastPaymentId)
                    }
                    "OnClickNotNow" -> {
                        // The presenter is restarted before the screen closes when the user
                        // declines rewards.
                        presenter.onStart()
                        finish()
                    }
                }
            }
    }

    override fun moveToCvvField() {
        binding.cardCVC.apply {
            requestFocus()
            setSelection(binding.cardCVC.length())
        }
    }

    override fun showCardType(cardType: String) {
        binding.cardType.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                EnterCreditCardActivity.cardTypeIcon(cardType)
            )
        )
    }

    /**
     * Shows the add-card success toast through the fragment manager.
     */
    override fun hideRefreshProgress() {
        val txt = getString(R.string.MyWallet_BindCar_Success_AddDone)
        ReportSuccessToastDialog(txt).showDialog(supportFragmentManager)
    }

    override fun showPaymentHubPrompt() {
        // Posted to the UI thread so the presenter may call this from any thread; the isFinishing
        // check keeps the dialog off an activity that is closing.
        runOnUiThread {
            if (!isFinishing) {
                MaterialDialog.Builder(this).apply {
                    setIconRes(R.mipmap.icon_info)
                    setMessage(getString(R.string.support_payment_hub))
                    setCenterText(getString(R.string.ok))
                    // OK opens the main activity, then the binding page in the in-app browser,
                    // then closes this screen.
                    setCenterAction {
                        IntentUtil.directToMainActivity(this@EnterWalletCardActivity, 3)
                        WebBrowserActivity.launch(
                            this@EnterWalletCardActivity,
                            "https://app.example/mobileapp/bank_cards/binding"
                        )
                        finish()
                    }
                    // Not cancelable, so the dialog can only be left through its OK action.
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    override fun createPresenter() = CreditCardPaymentPresenter(this)

    override fun setBankName(shortName: String) {
        binding.bankName.text = shortName
    }

    /**
     * Moves focus to the expiry field with the caret at its end once the number is complete.
     */
    override fun onCardNumberComplete() {
        binding.cardDate.apply {
            requestFocus()
            binding.cardDate.setSelection(length())
        }
    }

    /**
     * The caret goes to the end so further typing appends; setText also runs CardDateWatcher and
     * the submit-button listener.
     */
    fun setCardDate(date: String) {
        binding.cardDate.setText(date)
        binding.cardDate.setSelection(date.length)
    }

    override fun showRewardPoints(title: String, message: String) {
        // Subscribes before the dialog is shown so its button events are not missed.
        observeActions()
        dialogFragment = MultiDialogFragment.newInstance(title, message)
        dialogFragment?.showDialog(supportFragmentManager)
    }

    override fun clearErrors() {
        binding.alert.visibility = View.GONE
    }

    /**
     * After showing the message, re-inserts separators into the offending field. Insert indexes
     * count spaces already added, so "4111111111111111" becomes "4111 1111 1111 1111" and
     * "1234567890" becomes "1234 5678 90". A date of "1225" becomes "12/25", while "12" stays as
     * it is.
     */
    override fun showValidationError(errorMessageResId: Int) {
        showErrorMessage(getString(errorMessageResId))
        when (errorMessageResId) {
            R.string.add_payment_card_text_card_error -> {
                var v = getCardNumber().replace(" ", "")
                v = when {
                    v.length >= 13 -> StringBuilder(v).insert(4, " ").insert(9, " ").insert(14, " ").toString()
                    v.length >= 9 -> StringBuilder(v).insert(4, " ").insert(9, " ").toString()
                    v.length >= 5 -> StringBuilder(v).insert(4, " ").toString()
                    else -> v
                }
                setCardNumber(v)
            }
            R.string.add_payment_card_text_date_error -> {
                var v = getExpiryDate().replace("/", "")
                v = if (v.length >= 3) StringBuilder(v).insert(2, "/").toString() else v
                setCardDate(v)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The button is blue when enabled and grey when disabled.
     */
    override fun setSubmitButtonEnabled(isEnabled: Boolean) {
        binding.complete?.isEnabled = isEnabled
        binding.complete?.setBackgroundColor(
            ContextCompat.getColor(
                context(),
                if (isEnabled) R.color.pk_blue2 else R.color.payment_btn_bg_gray
            )
        )
    }

    override fun showErrorMessage(error: String) {
        binding.alert.visibility = View.VISIBLE
        binding.alertText.text = error
    }

    /**
     * true paints all three fields in the alert colour and false in the title colour.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        binding.apply {
            cardNumber.setTextColor(
                ContextCompat.getColor(
                    this@EnterWalletCardActivity, if (enabled) {
                        R.color.alert
                    } else {
                        R.color.title
                    }
                )
            )
            cardCVC.setTextColor(
                ContextCompat.getColor(
                    this@EnterWalletCardActivity, if (enabled) {
                        R.color.alert
                    } else {
                        R.color.title
                    }
                )
            )
            cardDate.setTextColor(
                ContextCompat.getColor(
                    this@EnterWalletCardActivity, if (enabled) {
                        R.color.alert
                    } else {
                        R.color.title
                    }
                )
            )
        }
    }

    /**
     * Only true has an effect: it clears the bank name and resets the type icon to the "none"
     * icon.
     */
    override fun setExpiryEnabled(expiryEnabled: Boolean) {
        if (expiryEnabled) {
            binding.bankName.text = ""
            binding.cardType.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    EnterCreditCardActivity.cardTypeIcon("none")
                )
            )
        }
    }

    fun setCardNumber(number: String) {
        binding.cardNumber.setText(number)
        binding.cardNumber.setSelection(number.length)
    }

    override fun setBankInfoVisible(visible: Boolean) {
        binding.bankName.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onPaymentCreated() {
        KeyboardUtil.hideKeyboard(this)
    }

    /**
     * Back is swallowed while the reward-points dialog is showing.
     */
    override fun onBackPressed() {
        if (dialogFragment != null && dialogFragment!!.isDialogShowing) return
        super.onBackPressed()
    }

    /**
     * Keeps the number in groups of four digits split by single spaces. Edits made to the Editable
     * here run this watcher again, so the presenter is notified on each pass.
     */
    private inner class CardNumberWatcher : TextWatcher {
        private val separator = ' '
        override fun beforeTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Remove a separator left at a group boundary
            if (s.isNotEmpty() && s.length % 5 == 0) {
                // Backspacing "1234 5" leaves "1234 ", whose trailing space is removed to give
                // "1234".
                val c: Char = s[s.length - 1]
                if (separator == c) {
                    s.delete(s.length - 1, s.length)
                }
            }

            // Put a separator after every group of four digits
            if (s.isNotEmpty()) {
                // Typing a fifth digit gives "12345"; a space goes before the last digit, giving
                // "1234 5".
                if (s.length % 5 == 0 && Character.isDigit(s[s.length - 1])) {
                    // Counts the groups already split by spaces. A limit of 3 allows at most three
                    // spaces, which matches the 19-character cap (16 digits plus 3 spaces).
                    val size = TextUtils.split(s.toString(), separator.toString()).size
                    if (size <= 3) {
                        s.insert(s.length - 1, separator.toString())
                    }
                }
            }
            presenter.onCardNumberChanged()
        }
    }

    /**
     * Formats the expiry as MM/YY, following the same delete-then-insert steps as
     * CardNumberWatcher.
     */
    private inner class CardDateWatcher : TextWatcher {
        private val separator = '/'

        override fun beforeTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Remove a separator left at the month boundary
            if (s.isNotEmpty() && s.length % 3 == 0) {
                // Backspacing "12/3" leaves "12/", whose slash is removed to give "12".
                val c: Char = s[s.length - 1]
                if (separator == c) {
                    s.delete(s.length - 1, s.length)
                }
            }

            // Put a separator after the two month digits
            if (s.isNotEmpty()) {
                // "123" becomes "12/3"; the size check allows only one slash.
                if (s.length % 3 == 0 && Character.isDigit(s[s.length - 1])) {
                    val size = TextUtils.split(s.toString(), separator.toString()).size
                    if (size <= 1) {
                        s.insert(s.length - 1, separator.toString())
                    }
                }
            }
            presenter.onExpiryDateChanged()
        }
    }

    /**
     * Kept as fields so onDestroy removes the same instances that init added.
     */
    private val cardNumberWatcher = CardNumberWatcher()
    private val cardDateWatcher = CardDateWatcher()
    private lateinit var binding: ActivityEnterWalletCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()

        binding = ActivityEnterWalletCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        init()
    }

    private fun init() {
        // Registers onGlobalLayout, which runs on every layout pass to track the keyboard.
        findViewById<ViewGroup>(android.R.id.content)?.viewTreeObserver?.addOnGlobalLayoutListener(this)

        card = intent.extras?.getSerializable("card") as CardInfo?
        card?.let {
            // Shows the stored prefix with a space after four characters, for example "411111"
            // becomes "4111 11"; insert(4) needs a prefix of at least four characters.
            binding.cardNumber.setText(
                StringBuilder(it.prefix).insert(4, " ").toString()
            )
            binding.cardType.setImageDrawable(
                ContextCompat.getDrawable(this, EnterCreditCardActivity.cardTypeIcon(it.cardType))
            )
            // Asks the presenter for card details by BIN once the prefix is in the field.
            presenter.fetchCardInfoByBin()
        }

        binding.cardNumber.addTextChangedListener(cardNumberWatcher)
        // Returning "" drops the whole inserted chunk if any character is not a digit or space, so
        // pasting "12a4" inserts nothing; null keeps it. 19 allows 16 digits and 3 spaces.
        binding.cardNumber.filters = arrayOf<InputFilter>(
            InputFilter { source, start, end, dest, dstart, dend ->
                // Reject any input other than digits and spaces
                for (i in start until end) {
                    if (!Character.isDigit(source[i]) && !(source[i].toString() == " ")) {
                        return@InputFilter ""
                    }
                }
                null
            }, InputFilter.LengthFilter(19)
        )
        binding.cardDate.addTextChangedListener(cardDateWatcher)
        // The same filter allows digits and "/" only; 5 fits MM/YY.
        binding.cardDate.filters = arrayOf<InputFilter>(
            InputFilter { source, start, end, dest, dstart, dend ->
                // Reject any input other than digits and slashes
                for (i in start until end) {
                    if (!Character.isDigit(source[i]) && !(source[i].toString() == "/")) {
                        return@InputFilter ""
                    }
                }
                null
            }, InputFilter.LengthFilter(5)
        )
        binding.cardNumber.apply {
            requestFocus()
            setSelection(length())
        }

        // Any change in the three fields re-evaluates whether submit is enabled.
        binding.cardNumber.addAfterTextChangedListener {
            presenter.updateSubmitButton()
        }
        binding.cardDate.addAfterTextChangedListener {
            presenter.updateSubmitButton()
        }
        binding.cardCVC.addAfterTextChangedListener {
            presenter.updateSubmitButton()
        }
        binding.complete.setOnClickListener {
            presenter.submitPayment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the formatting watchers from the fields.
        binding.cardNumber?.removeTextChangedListener(cardNumberWatcher)
        binding.cardDate?.removeTextChangedListener(cardDateWatcher)
    }

    override fun onGlobalLayout() {
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val rect = Rect()
        contentView?.getWindowVisibleDisplayFrame(rect)
        val screenHeight = contentView?.rootView?.height
        screenHeight?.let {
            // The keyboard height is the root height minus the bottom of the visible frame. With a
            // 2000 px root and a bottom of 1200, 800 exceeds 300, so the card preview hides. With
            // a bottom of 1800, 200 does not exceed 300, so it shows.
            val keypadHeight = it - rect.bottom
            // The keyboard counts as shown when it covers more than 15% of the screen
            if (keypadHeight > screenHeight * 0.15) {
                binding.layoutCardContainer.visibility = View.GONE
                // Posted so the scroll runs after the hidden container is laid out, keeping the
                // fields above the keyboard.
                binding.main.post { binding.main.scrollTo(0, binding.main.getBottom()) }
            } else {
                binding.layoutCardContainer.visibility = View.VISIBLE
            }
        }
    }

    companion object
}
