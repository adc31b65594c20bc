/*
 * Hosts the email change screen and acts as the view half of an EmailChangePresenter. It shows the
 * current address, forwards edits and the save tap to the presenter, and renders the state the
 * presenter pushes back. The presenter reads the two inputs through newEmail and confirmEmail and
 * reads isEmailInvalid, which is derived from the alert's visibility rather than stored.
 * setSubmitEnabled is the only place here that changes that visibility. Every member touches
 * binding, so it must be inflated in onCreate before init runs.
 */
package com.elrifen.page.change_email

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityChangeEmailBinding
import com.elrifen.util.KeyboardUtil
import com.elrifen.util.TextUtil
import app.dialogs.ReportSuccessToastDialog
import emailchange.EmailChangePresenter
import emailchange.EmailChangeView
import app.ui2.addAfterTextChangedListener

class ChangeEmailActivity : BaseActivity<EmailChangePresenter>(), EmailChangeView {

    private lateinit var binding: ActivityChangeEmailBinding

    override fun onCreateOptionsMenu(menu: Menu) = true

    override fun onOptionsItemSelected(item: MenuItem) = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disableScreenshot()

        binding = ActivityChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }

        binding.email.text = presenter.getCurrentEmail()

        // The listeners are crossed: edits in each field trigger the presenter's check of the
        // other field, so typing in either one re-runs validation on its partner.
        binding.newEmail.addAfterTextChangedListener { presenter.validateConfirmEmail() }

        binding.confirmEmail.addAfterTextChangedListener { presenter.validateNewEmail() }

        binding.buttonSave.setOnClickListener { onSaveClick(it) }
    }

    override val confirmEmail get() = binding.confirmEmail.text.toString()

    override val newEmail get() = binding.newEmail.text.toString()

    /**
     * Passing true shows the alert and tints both inputs with the alert color. Passing false hides
     * the alert with INVISIBLE, so the layout keeps its space, and restores the title color.
     */
    override fun setSubmitEnabled(bool: Boolean) {
        binding.alert.visibility = if (bool) View.VISIBLE else View.INVISIBLE

        binding.newEmail.setTextColor(
            ContextCompat.getColor(
                this,
                if (bool) R.color.alert else R.color.title
            )
        )

        binding.confirmEmail.setTextColor(
            ContextCompat.getColor(
                this,
                if (bool) R.color.alert else R.color.title
            )
        )
    }

    /**
     * This is true exactly when the last call to setSubmitEnabled passed true, since nothing else
     * here changes the alert's visibility.
     */
    override val isEmailInvalid get() = binding.alert.visibility == View.VISIBLE

    override fun showErrorRes(resId: Int) {
        showError(getString(resId))
    }

    override fun showError(msg: String) {
        // Break the message at full-width commas and prefill the support mail link with device details
        binding.alertText.text = TextUtil.fromHtml(
            msg.replace("，".toRegex(), "<br>")
                .replace(
                    "mailto:support@company.example", "mailto:support@company.example?subject=${
                        getString(R.string.AboutUs_Email_Subject)
                    }&body=---OS: Android Device: ${Build.MANUFACTURER} ${Build.DEVICE} Android Version: ${Build.VERSION.RELEASE} App Version: 7.15.18---"
                )
        )
        // Without LinkMovementMethod, links built by fromHtml are drawn but do not respond to
        // taps.
        binding.alertText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showSuccessToast(text: String) {
        ReportSuccessToastDialog(text)
            .showDialog(supportFragmentManager)
    }

    override fun createPresenter() = EmailChangePresenter(this)

    private fun onNavigationClick(v: View) {
        onBackPressed()
    }

    /**
     * The keyboard is hidden first, then the presenter does the rest; it reads the fields through
     * the properties above.
     */
    private fun onSaveClick(v: View) {
        KeyboardUtil.hideKeyboard(this)
        presenter.changeEmail()
    }
}
