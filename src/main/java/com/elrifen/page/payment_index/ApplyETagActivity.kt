/*
 * Collects a plate number and an ID number to register a roaming e-tag under a brand. It hands
 * them to RoamingRegistrationPresenter, which reports back through the RoamingRegistrationView
 * callbacks. onCreate reads brandID and plate_number from the launching Intent, prefills the plate
 * field, and builds a policy line whose two clickable spans open the terms and privacy pages in
 * WebBrowserActivity. On success a dialog closes the screen once acknowledged, an ID problem
 * shakes the ID field, and other errors show a dialog that offers to email customer service.
 */
package com.elrifen.page.payment_index

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityApplyETagBinding
import com.elrifen.util.AnimationUtil
import com.elrifen.util.IntentUtil
import app.dialogs.MaterialDialog
import app.parking.RoamingRegistrationPresenter
import app.parking.RoamingRegistrationView
import com.elrifen.util.AnimationUtil.shake

class ApplyETagActivity : BaseActivity<RoamingRegistrationPresenter>(), RoamingRegistrationView {

    private lateinit var binding: ActivityApplyETagBinding

    /**
     * Set once in onCreate and sent with every registration request.
     */
    private lateinit var brandId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityApplyETagBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        // The cast to a non-null String throws if the launcher left out brandID, so callers must
        // supply it.
        brandId = intent.getStringExtra("brandID") as String

        binding.edPlateNumber.setText(intent.getStringExtra("plate_number"))

        setupPolicyText()

        binding.tvApply.setOnClickListener(::onApplyClicked)
    }

    /**
     * Supplies the presenter that onApplyClicked uses, giving it this activity as its
     * RoamingRegistrationView.
     */
    override fun createPresenter(): RoamingRegistrationPresenter {
        return RoamingRegistrationPresenter(this)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Splits the policy string into a body and a five-character tail, links part of the body to
     * the terms page and the whole tail to the privacy page, then puts both into tvPolicy. The
     * string must be at least ten characters long, or the substring and span indices go negative.
     */
    private fun setupPolicyText() {
        val policyText = getString(R.string.apply_e_tag_policy)
        // The last five characters link to the privacy policy
        val firstWord = policyText.substring(0, policyText.length - 5)
        val secondWord = policyText.substring(policyText.length - 5)

        val policyWord = SpannableString(firstWord)

        val policyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebBrowserActivity.launch(
                    this@ApplyETagActivity,
                    "https://app.example/mobileapp/policies/etag_terms"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context(), android.R.color.black)
                ds.isUnderlineText = true
            }
        }

        // The terms span covers the four characters that end one before the body's last character;
        // with a 40-character body it spans indices 35 to 38.
        policyWord.setSpan(
            policyClick,
            firstWord.length - 5,
            firstWord.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvPolicy.text = policyWord

        val privacyWord = SpannableString(secondWord)

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebBrowserActivity.launch(
                    this@ApplyETagActivity,
                    "https://app.example/mobileapp/policies/etag_privacy"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context(), android.R.color.black)
                ds.isUnderlineText = true
            }
        }

        privacyWord.setSpan(
            privacyClick,
            0,
            privacyWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvPolicy.append(privacyWord)

        // LinkMovementMethod makes the ClickableSpans respond to taps; without it the text only
        // looks like links.
        binding.tvPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sends the raw field text with no local checks, and the outcome comes back through
     * showRegistrationSuccess, showIdNumberError or showError.
     */
    private fun onApplyClicked(view: View) {
        presenter.registerRoaming(
            brandId,
            binding.edPlateNumber.text.toString(),
            binding.edIDNumber.text.toString()
        )
    }

    // region RoamingRegistrationView

    override fun showRegistrationSuccess() {
        // Skips the dialog if the activity is already finishing, since showing a dialog on a
        // closing window can fail.
        if (isFinishing) return

        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_use_coupon_ok)
            setMessage(getString(R.string.apply_e_tag_success))
            setCenterText(getString(R.string.understood))
            // Acknowledging the dialog ends this screen and returns to whichever activity launched
            // it.
            setCenterAction {
                finish()
            }
        }.show()
    }

    override fun showIdNumberError() {
        binding.edIDNumber.shake()
    }

    override fun showError(error: String) {
        if (isFinishing) return

        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.icon_not_started_coupon)
            setMessage(error)
            setLeftText(getString(R.string.close))
            setRightText(getString(R.string.contact_customer_service))
            setRightAction {
                // The subject is the app display name in square brackets, then a space, then the
                // e-tag service title.
                val subject = "[" + getString(R.string.CFBundleDisplayName) + "] " +
                    getString(R.string.apply_e_tag_contact_custom_service_title)

                val message = getString(R.string.apply_e_tag_contact_custom_service_message)

                IntentUtil.sendCustomerService(this@ApplyETagActivity, subject, message)
            }
        }.show()
    }

    // endregion
}
