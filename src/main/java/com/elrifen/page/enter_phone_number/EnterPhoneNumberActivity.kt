/*
 * Collects a phone number and an email for registration and wires the screen's views to an
 * EnterPhonePresenter, which calls back through the EnterPhoneView members to read the fields,
 * show or clear errors and show messages. onCreate must inflate the binding before init runs,
 * because init and every listener read it. The "mobile" and "email" extras that start puts on the
 * intent prefill the two fields. The close button, the back button and the system back key all end
 * in skipRegistration, and two spans in the policy text open web pages.
 */
package com.elrifen.page.enter_phone_number

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.dialogs.ReferralDialogs
import app.register.EnterPhonePresenter
import app.register.EnterPhoneView
import app.ui2.addAfterTextChangedListener
import app.ui2.makeClickable
import app.ui2.setSpannableText
import com.elrifen.BaseActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityEnterPhoneNumberBinding

class EnterPhoneNumberActivity : BaseActivity<EnterPhonePresenter>(), EnterPhoneView {

    /**
     * Set in onCreate before init; reading it any earlier throws, since it is lateinit.
     */
    private lateinit var binding: ActivityEnterPhoneNumberBinding
    private lateinit var rootView: View

    override fun createPresenter(): EnterPhonePresenter {
        return EnterPhonePresenter(this)
    }

    private fun init() {
        binding.close.setOnClickListener {
            presenter.skipRegistration()
        }
        binding.back.visibility = View.INVISIBLE
        presenter.validateReferralCode()

        val serviceTerm =
            getString(R.string.Login_Signup_Phone_Button_Title_Service_Term)
        val ppTerm =
            getString(R.string.Login_Signup_Phone_Button_Title_Privacy_Policy)

        val checkBoxString = getString(R.string.enter_phone_checkbox_policy)
        var spannableText = SpannableString(checkBoxString)

        // On tap, the lambda applies the slide transition and then opens the terms page in
        // WebBrowserActivity.
        spannableText.makeClickable(
            serviceTerm,
            {
                overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_bottom_to_bottom)
                WebBrowserActivity.launch(this, "https://policies.example/mobileapp/policies/terms")
            },
            ContextCompat.getColor(this, android.R.color.black),
            ContextCompat.getColor(
                this,
                android.R.color.white
            ),
            false
        )

        spannableText.makeClickable(
            ppTerm,
            {
                overridePendingTransition(R.anim.slide_bottom_to_top, R.anim.slide_bottom_to_bottom)
                WebBrowserActivity.launch(this, "https://policies.example/mobileapp/policies/privacy")
            },
            ContextCompat.getColor(this, android.R.color.black),
            ContextCompat.getColor(
                this,
                android.R.color.white
            ),
            false
        )

        // Both spans sit on the same SpannableString, so both links are live before the text is
        // set.
        binding.txtPrivacy.setSpannableText(spannableText)

        // With no extras the safe call yields null, which leaves the field empty.
        binding.editPhone.setText(intent.extras?.getString("mobile"))
        binding.editEmail.setText(intent.extras?.getString("email"))

        rootView = findViewById(android.R.id.content)
        // Queries the root height once the layout pass has run.
        rootView.post {
            rootView.height
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Phone edits go to the presenter and reset the phone colour through index 1. The banner
        // is hidden on every keystroke.
        binding.editPhone.addAfterTextChangedListener {
            presenter.onPhoneTextChanged()
            clearFieldError(1)
        }

        binding.editPhone.setOnClickListener {}

        binding.editEmail.addAfterTextChangedListener {
            // The clear icon shows only from three characters up: "ab" hides it, "abc" shows it.
            setEmailClearVisible(binding.editEmail.text.length > 2)
            clearFieldError(0)
        }

        binding.editEmail.setOnClickListener {
            if (binding.editEmail.text.toString().isEmpty()) {
                clearEmail()
            }
        }
        binding.imageClear.setOnClickListener {
            binding.editPhone.setText("")
            // After clearing, the length is 0, so the cursor goes back to the start.
            binding.editPhone.setSelection(binding.editPhone.length())
        }
        binding.imageEmailClear.setOnClickListener {
            clearEmail()
        }
        binding.buttonNext.setOnClickListener {
            presenter.onSubmit()
        }
        binding.back.setOnClickListener {
            presenter.skipRegistration()
        }
    }

    /**
     * Read from the field on every access, so the presenter always gets the current text.
     */
    override val phoneNumber: String get() = binding.editPhone.text.toString()
    override fun clearPhoneField() {
        ReferralDialogs.showLinkFailedDialog(this)
    }

    /**
     * Delegates to the presenter instead of calling super, so the activity does not finish by
     * itself.
     */
    override fun onBackPressed() {
        presenter.skipRegistration()
    }

    fun clearEmail() {
        binding.editEmail.setText("")
    }

    fun setEmailClearVisible(visible: Boolean) {
        binding.imageEmailClear.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Index 1 is the phone field and 0 is the email field. The banner is hidden for any index,
     * even one that matches neither field.
     */
    override fun clearFieldError(field: Int) {
        binding.alert.visibility = View.INVISIBLE
        if (1 == field)
            binding.editPhone.setTextColor(ContextCompat.getColor(this, R.color.title))
        else if (field == 0)
            binding.editEmail.setTextColor(ContextCompat.getColor(this, R.color.title))
    }

    /**
     * Indices follow clearFieldError; any other value shows the message without recolouring a
     * field.
     */
    override fun showFieldError(field: Int, message: String?) {
        binding.alert.visibility = View.VISIBLE
        binding.textAlert.text = message
        if (1 == field)
            binding.editPhone.setTextColor(ContextCompat.getColor(this, R.color.alert))
        if (field == 0)
            binding.editEmail.setTextColor(ContextCompat.getColor(this, R.color.alert))
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.imageClear.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the layout from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )

        disableScreenshot()

        // Inflated before init because init reads binding straight away.
        binding = ActivityEnterPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun showMessage(message: String?) {
        // Maps presenter error codes to localized text. A null message and any unlisted code both
        // fall back to the unknown-error string: "EMAIL-EXIST" gives the mail-exists text, and
        // "TIMEOUT" gives the unknown-error text.
        var strMessageId =
            if (message != null) when (message) {
                "NETWORK"      ->
                    getString(R.string.Internet_Error_NoConnection_Label)
                "CREATE-OTP-FAIL"      ->
                    getString(R.string.LoginSignUp_PhoneNumber_Error_PhoneNumberFormatError)
                "EMAIL-EXIST"          ->
                    getString(R.string.LoginSignUp_OTP_Mail_Exist)
                "EMAIL-NOT-MATCH"      ->
                    getString(R.string.LoginSignUp_OTP_Mail_Not_Match)
                "ACCOUNT-BE-LOCKED"    ->
                    getString(R.string.LoginSignUp_OTP_Error_AccountLock)
                "NEW-USER-LOGIN-FAIL" ->
                    getString(R.string.LoginSignUp_OTP_New_User_Login_Fail)
                else                   -> getString(R.string.error_message_unknown_error)
            }
            else {
                getString(R.string.error_message_unknown_error)
            }

        showAlert(strMessageId)
    }

    /**
     * Shows the banner without recolouring either field, unlike showFieldError.
     */
    fun showAlert(message: String) {
        binding.alert.visibility = View.VISIBLE
        binding.textAlert.text = message
    }

    override val email: String get() {
        return binding.editEmail.text.toString()
    }

    companion object {
        /**
         * Builds the intent whose "email" and "mobile" extras init reads back. With
         * FLAG_ACTIVITY_CLEAR_TOP, if an instance already sits in the task, the activities above
         * it are cleared instead of a second copy being stacked.
         */
        fun start(
            context: Context,
            mobile: String,
            email: String
        ) {
            (Intent(context, EnterPhoneNumberActivity::class.java)).apply {
                putExtra("email", email)
                putExtra("mobile", mobile)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(this)
            }
        }
    }
}
