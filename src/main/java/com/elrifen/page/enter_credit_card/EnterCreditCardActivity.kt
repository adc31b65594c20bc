/*
 * Collects a credit card number, grouping the digits with spaces as they are typed. The
 * CreditCardPresenter drives the card-brand icon, bank name, loading spinner, error text and next
 * button through the view methods here. Each edit first passes the input filters, then
 * CardNumberWatcher, which regroups the text and notifies the presenter. onResume resets the
 * presenter's state each time the screen returns to the foreground. The binding is inflated in
 * onCreate before init attaches the watcher, filters and listeners.
 */
package com.elrifen.page.enter_credit_card

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityEnterCreditCardBinding
import com.elrifen.util.KeyboardUtil
import com.bumptech.glide.Glide
import app.creditcard.CreditCardPresenter
import app.creditcard.CreditCardView
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class EnterCreditCardActivity : BaseActivity<CreditCardPresenter>(), CreditCardView {

    companion object {
        /**
         * The brand is matched without regard to case, so "VISA" maps to the visa icon. A null or
         * unrecognised brand gets the grey generic icon.
         */
        fun cardTypeIcon(cardType: String?): Int {
            return when ((cardType ?: "").lowercase(Locale.ROOT)) {
                "mastercard" -> R.mipmap.icon_creditcard_master_card
                "visa" -> R.mipmap.icon_creditcard_visa_card
                "amex" -> R.mipmap.icon_creditcard_verify_ames_card
                "jcb" -> R.mipmap.icon_creditcard_jcb_card
                else -> R.mipmap.icon_payment_grey_small
            }
        }
    }

    // Formats the card number into groups of four digits separated by spaces.
    private class CardNumberWatcher(
        private val presenter: CreditCardPresenter,
    ) : TextWatcher {

        private val separator = ' '

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int, count: Int, after: Int,
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        /**
         * Editing the Editable here runs afterTextChanged again for the new text, so the presenter
         * is also notified after each reformatting step.
         */
        override fun afterTextChanged(text: Editable) {
            val previousLength = text.length
            // previousLength equals text.length at this point. When the length is a multiple of 5
            // and the text ends in a space, that space is removed. For example, deleting the 5
            // from "1234 5" leaves "1234 ", which becomes "1234".
            if (previousLength > 0 && text.length % 5 == 0) {
                val c = text[text.length - 1]
                if (separator == c) {
                    text.delete(text.length - 1, text.length)
                }
            }
            // When the length is a multiple of 5 and the last character is a digit, a space is
            // inserted before that digit. Typing a fifth digit turns "12345" into "1234 5". The
            // nested call then sees length 6, and neither branch applies. The split-count check
            // allows an insert only while the text has at most three groups.
            if (text.length > 0 && text.length % 5 == 0) {
                val c = text[text.length - 1]
                if (Character.isDigit(c) && TextUtils.split(
                        text.toString(), separator.toString()).size <= 3) {
                    text.insert(text.length - 1, separator.toString())
                }
            }

            presenter.onCardNumberChanged()
        }
    }

    private lateinit var binding: ActivityEnterCreditCardBinding

    /**
     * Waits 200 ms on a Timer thread, then scrolls the main view to the bottom on the UI thread.
     * The task cancels its own timer, so each call's timer runs only once.
     */
    private fun hideKeyboardDelayed() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    binding.main.fullScroll(View.FOCUS_DOWN)
                }
            }
        }, 200)
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.next.setOnSubmitListener {
            presenter.openIfLoaded()
        }

        binding.cardNumber.addTextChangedListener(CardNumberWatcher(presenter))
        // Only digits and spaces are accepted.
        binding.cardNumber.filters = arrayOf(
            InputFilter { source, start, end, destination, dstart, dend ->
                for (i in start until end) {
                    // Each inserted character must be a digit or a space. The first other
                    // character makes the filter return an empty string, which drops the whole
                    // insertion. Returning null keeps the source as typed. The LengthFilter after
                    // it caps the field at 9 characters, spaces included, for example "1234 5678".
                    if (source[i].isDigit()) continue
                    if (source[i].toString() == " ") continue
                    return@InputFilter ""
                }
                null
            },
            InputFilter.LengthFilter(9)
        )

        // Loads the loading image with Glide, skipping the memory cache. showCardLoading and
        // hideCardLoading toggle its visibility.
        Glide.with(binding.imgLoading)
            .load(R.mipmap.loading)
            .skipMemoryCache(true)
            .into(binding.imgLoading)

        binding.cardNumber.setOnClickListener {
            // Tapping the field scrolls the form to the bottom after the 200 ms delay.
            hideKeyboardDelayed()
        }
    }

    override fun createPresenter() = CreditCardPresenter(this)

    override fun setCardType(cardType: String) {
        val drawable = ContextCompat.getDrawable(this, cardTypeIcon(cardType))
        binding.cardType.setImageDrawable(drawable)
    }

    override fun setNextEnabled(enabled: Boolean) {
        binding.next.isEnabled = enabled
        // The background follows the enabled state: blue when enabled and grey when disabled.
        if (enabled) {
            binding.next.background = ContextCompat.getDrawable(this, R.drawable.btn_round_blue_back)
        } else {
            binding.next.background = ContextCompat.getDrawable(this, R.drawable.credit_card_rounded_gray_back)
        }
    }

    override fun setLengthError(valid: Boolean) {
        // The alert is visible when valid is true and invisible otherwise. Its text is set
        // separately through showError.
        binding.alert.visibility = if (valid) View.VISIBLE else View.INVISIBLE
        hideKeyboardDelayed()
    }

    override fun hideCardLoading() {
        binding.imgLoading.visibility = View.GONE
    }

    override fun setBankName(name: String) {
        binding.bank.setText(name)
    }

    override fun moveCursorToEnd() {
        binding.cardNumber.setSelection(binding.cardNumber.text.length)
    }

    override fun getCardNumber(): String {
        return binding.cardNumber.text.toString()
    }

    override fun setCardNumber(cardNumber: String) {
        binding.cardNumber.setText(cardNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()
        binding = ActivityEnterCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onResume() {
        super.onResume()
        // The presenter's state is reset on every resume, not only on the first start.
        presenter.resetState()
    }

    override fun setHintVisible(visible: Boolean) {
    }

    override fun setBankVisible(visible: Boolean) {
        binding.bank.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun resetInput() {
        // Passing an empty brand to setCardType falls through to the grey generic icon. Clearing
        // the text runs CardNumberWatcher, so the presenter is notified of the now-empty number.
        setBankVisible(false)
        setCardType("")
        binding.cardNumber.text.clear()
    }

    override fun showError(text: String) {
        binding.alertText.text = text
    }

    override fun clearCategories() {
        // Uses the same 200 ms single-run timer as hideKeyboardDelayed, but hides the soft
        // keyboard on the UI thread instead of scrolling.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    KeyboardUtil.hideKeyboard(this@EnterCreditCardActivity)
                }
            }
        }, 200)
    }

    override fun showCardLoading() {
        binding.imgLoading.visibility = View.VISIBLE
    }
}
