/*
 * Drives the SMS verification-code screen as the VerifyPhoneView of a VerifyPhonePresenter.
 * onCreate reads the phone number, email and member flag from the launching intent before init()
 * wires listeners, so init can rely on them. The presenter pulls input through the overridden
 * getters, such as the typed code, the referral code and the checkbox state. It pushes results
 * back through the show/hide callbacks and through showErrorMessage, which maps error-code strings
 * to text in the alert banner. A single CountDownTimer, shared by showRateLimitError and
 * onDestroy, drives the rate-limit lockout countdown, and Launcher.start3 writes the extras under
 * the keys onCreate reads.
 */
package com.elrifen.page.enter_sms

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.page.invite.InviteFriendSuccessActivity
import com.elrifen.page.register.RegisterSuccessActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityEnterSmsBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.KeyboardUtil
import app.dialogs.MaterialDialog
import app.dialogs.ReferralDialogs
import app.login.VerifyPhonePresenter
import app.login.VerifyPhoneView
import app.ui2.addAfterTextChangedListener
import app.ui2.makeClickable
import app.ui2.setSpannableText
import app.parkinglot.view.ClickSpanMovementMethod

class EnterSmsActivity : BaseActivity<VerifyPhonePresenter>(), VerifyPhoneView {
    private lateinit var binding: ActivityEnterSmsBinding
    /**
     * Overrides a VerifyPhoneView property, so the presenter reads the number this screen was
     * launched with.
     */
    override lateinit var phoneNumber: String
    private lateinit var email: String
    /**
     * Decides which prompt appears: members get the referral section hidden, and the close button
     * shows the leave dialog instead of the cancel dialog.
     */
    private var isMember: Boolean = false
    /**
     * Holds at most one running lockout timer; showRateLimitError cancels the old one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keyboard overlays the window instead of resizing or panning the layout.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        this.disableScreenshot()
        binding = ActivityEnterSmsBinding.inflate(this.layoutInflater)
        this.setContentView(binding.root)

        val bundle = this.intent.extras
        // A missing extra becomes an empty string, so the lateinit field is always set before
        // init() or any getter reads it.
        phoneNumber = bundle?.getString("phoneNumber") ?: ""

        val emailExtras = this.intent.extras
        email = emailExtras?.getString("email") ?: ""

        val memberExtras = this.intent.extras
        // Without extras the user is treated as a non-member, so the referral prompt is shown.
        isMember = if (memberExtras != null) (memberExtras.getBoolean("isMember")) else false

        init()
    }

    override fun onDestroy() {
        // Stops pending ticks so the timer does not keep updating this activity's views after it
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        super.onDestroy()
    }

    override fun createPresenter(): VerifyPhonePresenter {
        return VerifyPhonePresenter(this)
    }

    private fun init() {
        binding.buttonNext.setOnClickListener(View.OnClickListener { this.onNextClicked(it) })
        this.setupTimeoutWording()
        binding.textResend.setOnClickListener(View.OnClickListener { this.onResendClicked(it) })

        binding.alertText.setMovementMethod(LinkMovementMethod())

        // When the presenter is still cooling down, the lockout countdown resumes at once, using
        // the presenter's lastRequestTime as the unlock time.
        if (presenter.isCoolingDown()) {
            showRateLimitError(presenter.lastRequestTime, "OVER-DEVICE-RATE-LIMIT")
        }


        binding.textSend.text = resources.getString(R.string.enter_sms_subtitle, phoneNumber)


        // Replaces the LinkMovementMethod set on alertText above; the last call wins, so this is
        // the handler taps on clickable spans go through.
        binding.alertText.setMovementMethod(ClickSpanMovementMethod())
        binding.note.setMovementMethod(ClickSpanMovementMethod())
        // Every edit of the code field notifies the presenter.
        binding.verifyCode.addAfterTextChangedListener {
            presenter.startResendCountdownIfValid()
        }
        binding.back.setOnClickListener(View.OnClickListener { this.onBackClicked(it) })
        binding.close.setOnClickListener(View.OnClickListener { this.onCloseClicked(it) })

        // Sets the initial state: sent notice visible, note cleared and resend wording visible.
        showSmsSent()
        hideSmsLoading()
        if (!isMember) {
            showNewMemberPrompt()
        } else {
            hideReferral()
        }
    }

    override fun showResendDisabled() {
        // Only clears the code field; it does not touch the resend link.
        binding.verifyCode.setText("")
    }

    /**
     * Returns whatever is currently typed in the verification-code field.
     */
    override val countryCode: String get() {
        return binding.verifyCode.text.toString()
    }

    override val referralCode: String get() {
        return binding.verifyReferralCode.text.toString()
    }

    /**
     * Returns the email extra passed in at launch.
     */
    override val languageCode: String get() {
        return email
    }

    override val isReferralEntered: Boolean get() {
        return binding.ckHasReferral.isChecked
    }

    /**
     * Has an empty body, so calls from the lockout and too-many-attempts paths do nothing here.
     */
    fun onLockStart() {}

    private fun onNextClicked(view: View?) {
        // With the referral box ticked but no code entered, an error is shown locally and the
        // presenter is never asked to submit.
        if (binding.ckHasReferral.isChecked && binding.verifyReferralCode.length() == 0) {
            showError("請輸入好友邀請碼")
        } else {
            presenter.submitVerification()
        }
    }

    private fun onResendClicked(view: View?) {
        this.requestResendDialog()
    }

    private fun onBackClicked(view: View?) {
        this.confirmExit()
    }

    private fun confirmExit() {
        this.showLeaveDialog(true)
    }

    override fun showErrorResource(messageResId: Int) {
        val message = getString(messageResId)
        showError(message)
    }

    private fun onCloseClicked(view: View?) {
        this.handleClose()
    }

    private fun handleClose() {
        // Members leave through the leave dialog without retry; non-members get the cancel dialog,
        // which also offers support contact.
        if (this.isMember) {
            this.showLeaveDialog(false)
        } else {
            this.showCancelDialog()
        }
    }

    override fun startResendCountdown() {
        // Uses INVISIBLE rather than GONE, so the alert keeps its space and the layout does not
        // jump.
        binding.alert.visibility = View.INVISIBLE
    }

    override fun setResendText(dot: String) {
        // The presenter passes a dot suffix, for example "..", which is appended to the sending
        // text to animate progress.
        binding.note.text = getString(R.string.enter_sms_text_sending) + dot
    }

    override fun showErrorMessage(errorCode: String?) {
        // The two rate-limit codes show nothing here, since their message is produced by
        // showRateLimitError's countdown.
        when (errorCode) {
            "NETWORK" -> showError(getString(R.string.Internet_Error_NoConnection_Label))
            "OVER-DEVICE-RATE-LIMIT" -> Unit
            "OVER-MOBILE-RATE-LIMIT" -> Unit
            "WRONG-OTP-CODE" -> {
                // Clears the wrong code before the error appears so the user can retype.
                showResendDisabled()
                val errorMessageId = getString(R.string.LoginSignUp_OTP_Error_BadOTP)
                showError(errorMessageId)
            }

            "EXPIRED-OTP-CODE" -> showOtpExpired()
            "CREATE-OTP-FAIL" -> showError(getString(R.string.LoginSignUp_PhoneNumber_Error_PhoneNumberFormatError))
            "WRONG-REFERRAL-CODE" -> showError(getString(R.string.PromotionSerialNo_Alert_LinkFailed_Title))
            "TOO-MUCH-TIME" -> {
                // Hiding the back button also makes onBackPressed ignore the system back key until
                // showBackButton is called.
                hideBackButton()
                onLockStart()
                val text1 = SpannableString(getString(R.string.LoginSignUp_OTP_Wording_AuthFailMenyTime1))
                val text2 = getString(R.string.LoginSignUp_OTP_Wording_AuthFailMenyTime2)
                text1.makeClickable(
                    text2,
                    {
                        // Tapping the link part requests a new SMS, hides the alert and clears the
                        // code field.
                        presenter.sendSmsCode()
                        startResendCountdown()
                        binding.verifyCode.setText("")
                    },
                    ContextCompat.getColor(this, R.color.link_red),
                    ContextCompat.getColor(this, R.color.link_red_pressed)
                )
                showError(text1)
            }

            "ACCOUNT-BE-LOCKED" -> {
                val errorMessageId = getString(R.string.LoginSignUp_OTP_Error_AccountLock)
                showError(errorMessageId)
                // The banner shows the lock message behind a non-cancelable dialog.
                this.showAccountLockDialog()
            }

            else -> showError(getString(R.string.error_message_unknown_error))
        }
    }

    fun showError(errorMessage: CharSequence) {
        // SpannableString goes through setSpannableText so its clickable and styled spans survive;
        // any other CharSequence, including other Spannable types, is assigned as plain text.
        if (errorMessage is SpannableString) {
            binding.alertText.setSpannableText(errorMessage)
        } else {
            binding.alertText.text = errorMessage
        }
        // Every error path ends here, making the banner visible again after startResendCountdown
        // hid it.
        binding.alert.visibility = View.VISIBLE
    }

    fun showBackButton() {
        binding.back.visibility = View.VISIBLE
    }

    fun hideBackButton() {
        binding.back.visibility = View.GONE
    }

    fun hideCloseButton() {
        binding.close.visibility = View.GONE
    }

    fun showOtpExpired() {
        val text1 = SpannableString(getString(R.string.LoginSignUp_OTP_Wording_Timeout1))
        val text2 = getString(R.string.LoginSignUp_OTP_Wording_Timeout2)
        // Makes the Timeout2 part of the Timeout1 text a red link that switches the note to the
        // later-and-mail wording and sends a new SMS.
        text1.makeClickable(
            text2,
            {
                showLaterAndMail()
                presenter.sendSmsCode()
                startResendCountdown()
                binding.verifyCode.setText("")
            },
            ContextCompat.getColor(this, R.color.link_red),
            ContextCompat.getColor(this, R.color.link_red_pressed)
        )
        showError(text1)
    }

    fun requestResendDialog() {
        // Posts to the main thread so the dialog can be requested from any thread.
        runOnUiThread { this.showResendDialog() }
    }

    override fun showInvalidReferral() {
        ReferralDialogs.showReferralCodeDialog(this)
    }

    override fun showSmsSent() {
        binding.textSend.visibility = View.VISIBLE
        binding.note.text = ""
    }

    override fun updateResendButton() {
        // Only hides the sent notice; the resend text stays as set by hideSmsLoading.
        binding.textSend.visibility = View.INVISIBLE
    }

    override fun showNewMemberPrompt() {
        binding.rlReferral.visibility = View.VISIBLE
        this.bindReferralToggle()
    }

    override fun hideSmsLoading() {
        binding.textResend.visibility = View.VISIBLE
    }

    override val isLoginRedirect: Boolean get() {
        // Member status doubles as the login-redirect flag the presenter reads.
        return isMember
    }

    override fun navigateToReferral() {
        // Starts the next screen without finishing this one, so it stays on the back stack.
        this.startActivity(Intent(context(), InviteFriendSuccessActivity::class.java))
    }

    override fun navigateToMain() {
        this.startActivity(Intent(context(), RegisterSuccessActivity::class.java))
    }

    fun hideReferral() {
        binding.rlReferral.visibility = View.GONE
    }

    private fun bindReferralToggle() {
        // Attached only when the referral section is shown, so members never get this listener.
        binding.ckHasReferral.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            this.onReferralToggled(
                buttonView, isChecked
            )
        }
    }

    private fun onReferralToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // Both branches first fade the input to transparent over 300 ms on a hardware layer;
            // the end action then sets the final visibility and restores alpha to 1, so the next
            // fade starts from opaque.
            binding.rlInputReferralCode.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction { this.showReferralInput() }
                .withLayer()
                .start()
        } else {
            binding.rlInputReferralCode.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction { this.hideReferralInput() }
                .withLayer()
                .start()
        }
    }

    private fun hideReferralInput() {
        binding.rlInputReferralCode.visibility = View.INVISIBLE
        // Alpha is reset while the view is INVISIBLE, so the restore is not seen.
        binding.rlInputReferralCode.alpha = 1f
    }

    private fun showReferralInput() {
        binding.rlInputReferralCode.visibility = View.VISIBLE
        binding.rlInputReferralCode.alpha = 1f
    }

    private fun setupTimeoutWording() {
        // The spanned text and text1 hold the same Timeout1 string, so indexes found in text1 are
        // valid for the span on text.
        val text = SpannableString(getString(R.string.LoginSignUp_OTP_Wording_Timeout1))
        val text1 = getString(R.string.LoginSignUp_OTP_Wording_Timeout1)
        val textsubstring = getString(R.string.LoginSignUp_OTP_Wording_Timeout2)

        // Bold the resend part inside the timeout wording
        if (text1.isNotEmpty() && textsubstring.isNotEmpty()) {
            // The bold range runs from the first match of the resend part to its end; for example,
            // a match at 14 of length 6 covers 14 to 20.
            val startIndex = text1.indexOf(textsubstring)
            val endIndex = startIndex + (textsubstring.length)
            text.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Registers the resend part as a clickable span with an empty action and black colour, so
        // it looks like the rest of the bold text while doing nothing when tapped.
        text.makeClickable(
            getString(R.string.LoginSignUp_OTP_Wording_Timeout2),
            { },
            ContextCompat.getColor(this, android.R.color.black),
            ContextCompat.getColor(this, R.color.link_red_pressed)
        )

        binding.textResend.setSpannableText(text)
    }

    override fun onBackPressed() {
        // The back key only opens the exit dialog while the back button is visible; during a
        // lockout it is ignored.
        if (binding.back.visibility == View.VISIBLE) {
            this.confirmExit()
        }
    }

    override fun showRateLimitError(unlockTime: Long, errorCode: String) {
        countDownTimer?.cancel()
        // Counts down from now until the unlock timestamp, ticking once per second.
        val millisInFuture = unlockTime - System.currentTimeMillis()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                showLaterAndMail()
                // Splits the remaining time into mm:ss; for example, 125000 ms gives 125 s, so
                // minutes 2 and seconds 5, formatted "02:05".
                val seconds = millisUntilFinished / 1000
                val minutesPart = seconds / 60
                val secondsPart = (seconds % 60).toInt()
                val minuteText = String.format("%02d", minutesPart)
                val secondText = String.format("%02d", secondsPart)

                val errorMessage = getString(R.string.LoginSignUp_OTP_Error_OTPLimitAndWaiting, "$minuteText:$secondText")

                showError(errorMessage)

                onLockStart()
                hideBackButton()
                // Re-applied on every tick so the field stays disabled and empty for the whole
                // lockout.
                binding.verifyCode.setEnabled(false)
                binding.verifyCode.setText("")
            }

            // When the lockout ends, the alert offers a resend link, back is restored, close is
            // hidden and input is enabled again.
            override fun onFinish() {
                val text1 = SpannableString(getString(R.string.LoginSignUp_OTP_Wording_Timeout1))
                val text2 = getString(R.string.LoginSignUp_OTP_Wording_Timeout2)

                text1.makeClickable(
                    text2,
                    {
                        showLaterAndMail()
                        presenter.sendSmsCode()
                        startResendCountdown()
                        binding.verifyCode.setText("")
                    },
                    ContextCompat.getColor(this@EnterSmsActivity, R.color.link_red),
                    ContextCompat.getColor(this@EnterSmsActivity, R.color.link_red_pressed)
                )

                showError(text1)
                showBackButton()
                hideCloseButton()
                binding.verifyCode.setEnabled(true)
            }
        }.start()
    }


    /**
     * Builds one spannable note with two links: the LaterAndMail2 part contacts support and the
     * LaterAndMail3 part sends a new SMS.
     */
    fun showLaterAndMail() {
        val text1 = SpannableString(getString(R.string.LoginSignUp_OTP_Wording_LaterAndMail1))
        val text2 = getString(R.string.LoginSignUp_OTP_Wording_LaterAndMail2)
        text1.makeClickable(
            text2,
            { presenter.contactSupport() },
            ContextCompat.getColor(this, R.color.pk_blue),
            ContextCompat.getColor(this, R.color.link_press),
            false
        )

        val text3 = getString(R.string.LoginSignUp_OTP_Wording_LaterAndMail3)
        text1.makeClickable(
            text3,
            { presenter.sendSmsCode() },
            ContextCompat.getColor(this, R.color.pk_blue),
            ContextCompat.getColor(this, R.color.link_press),
            false
        )
        // Replaces whatever note text the sending animation or showSmsSent left.
        binding.note.setSpannableText(text1)
    }

    private fun showCancelDialog() {
        // Returns early while the activity is finishing, so no dialog is attached to a window that
        // is going away.
        if (this.isFinishing) {
            return
        }
        run {
            val builder = MaterialDialog.Builder(this)
            builder.setIconRes(R.mipmap.icon_customer_support_copy)
            builder.setMessage(getString(R.string.LoginSignUp_OTP_Not_Member_Alert_Cancel_Title))
            builder.setLeftText(getString(R.string.cancel))
            builder.setCenterText(getString(R.string.sms_resend_mail))
            builder.setCenterAction { presenter.contactSupport() }
            builder.setRightText(getString(R.string.ok))
            // Confirming simply closes this screen.
            builder.setRightAction { this.finish() }
            builder.show()
        }
    }

    override fun finish() {
        // Hides the keyboard first, so it does not linger over the previous screen on any exit
        // path.
        KeyboardUtil.hideKeyboard(this@EnterSmsActivity)
        super.finish()
    }

    private fun showLeaveDialog(isRetry: Boolean) {
        if (this.isFinishing) {
            return
        }
        run {
            val builder = MaterialDialog.Builder(this)
            builder.setIconRes(R.mipmap.icon_customer_support_copy)
            builder.setTitle(getString(R.string.LoginSignUp_OTP_Alert_Cancel_Title))
            builder.setLeftText(getString(R.string.cancel))
            builder.setRightText(getString(R.string.ok))
            builder.setRightAction {
                // On the back path, the phone-number screen is relaunched with the same phone and
                // email before this screen finishes; the close path only finishes.
                if (isRetry) {
                    EnterPhoneNumberActivity.start(
                        this,
                        phoneNumber,
                        email
                    )
                }
                this.finish()
            }
            builder.show()
        }
    }

    private fun showResendDialog() {
        val builder = MaterialDialog.Builder(this)

        builder.setIconRes(R.mipmap.icon_customer_support_copy)
        builder.setMessage(getString(R.string.sms_resend_description))
        builder.setLeftText(getString(R.string.close))
        builder.setCenterText(getString(R.string.sms_resend_mail))
        builder.setCenterAction { presenter.contactSupport() }
        builder.setRightText(getString(R.string.sms_resend))
        // The right button asks the presenter to send another SMS; the centre button contacts
        // support.
        builder.setRightAction { presenter.sendSmsCode() }
        builder.show()
    }

    private fun showAccountLockDialog() {
        if (this.isFinishing) {
            return
        }
        run {
            val builder = MaterialDialog.Builder(this@EnterSmsActivity)
            builder.setTitle(getString(R.string.LoginSignUp_OTP_Alert_AccountLock_Title))

            builder.setLeftText(getString(R.string.LoginSignUp_OTP_Alert_AccountLock_Action))
            builder.setLeftAction {
                // Leaves the flow for the main screen.
                IntentUtil.directToMainActivity(this@EnterSmsActivity)
            }
            builder.setRightText(getString(R.string.LoginSignUp_OTP_Alert_AccountLock_Cancel))
            builder.setRightAction { presenter.contactSupport() }
            // The dialog cannot be dismissed by back or outside taps, so the user must pick one of
            // the two actions.
            builder.setCancelable(false)
            builder.show()
        }
    }

    companion object Launcher {
        /**
         * Extra keys must match those read in onCreate; only phone, email and member status are
         * passed.
         */
        fun start3(context: Context, phone: String, email: String, isMember: Boolean) {
            val intent = Intent(context, EnterSmsActivity::class.java)
            intent.putExtra("phoneNumber", phone)
            intent.putExtra("email", email)
            intent.putExtra("isMember", isMember)
            context.startActivity(intent)
        }
    }
}
