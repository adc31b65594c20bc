/*
 * Screen for entering, showing or removing a saved card number, acting as the view that
 * IPassPresenter drives through the IPassView callbacks. onCreate inflates the binding, then init
 * wires the toolbar, submit button, link and text field and lays the screen out through
 * onUserInfoLoaded. That layout depends on whether the presenter holds a saved number. Every
 * callback reads the binding, so none may run before onCreate has inflated it.
 */
package com.elrifen.page.enter_ipass_number

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.dialogs.MaterialDialog
import app.dialogs.ReportFailureToastDialog
import app.dialogs.ReportSuccessToastDialog
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.MainActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityEnterIpassNumberBinding
import ipass.IPassPresenter
import ipass.IPassView
import applink.AppLinkOpener
import java.util.Locale

class EnterIpassNumberActivity : BaseActivity<IPassPresenter>(), IPassView {

    private lateinit var binding: ActivityEnterIpassNumberBinding
    /**
     * Reads the field in upper case under the default locale, so "ab12cd" is handed to the
     * presenter as "AB12CD".
     */
    override val inputText: String
        get() = binding.plateNumber.text.toString().uppercase(Locale.getDefault())

    override fun createPresenter(): IPassPresenter = IPassPresenter(this)

    private fun onToolbarBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Only when the opener reports that it opened the presenter's URI does MainActivity start.
     */
    private fun onLinkIpassClick(view: View) {
        // The main screen opens what the link leaves for it.
        if (AppLinkOpener(this).open(Uri.parse(presenter.getIpassUri()))) startActivity(Intent(this, MainActivity::class.java))
    }

    private fun onDeleteIpassClick(view: View) {
        presenter.removeCard()
    }

    override fun showErrorMessage(message: String) {
        showAlert(message)
        // The error is shown twice: inline through showAlert, which also greys the submit button,
        // and as a failure toast.
        ReportFailureToastDialog(message).apply { showDialog(this@EnterIpassNumberActivity.supportFragmentManager) }
    }

    private fun showBindFailDialog() {
        // The guard keeps a dialog from being built for an activity that is already closing.
        if (isFinishing) return
        MaterialDialog.Builder(this)
            .apply {
                setIconRes(R.mipmap.dialog_bind_fail)
                setTitle(getString(R.string.add_ipass_fail_dialog_title))
                // The dialog body is the saved card number, and the OK action clears the stored
                // number by saving an empty string.
                setMessage(presenter.getSavedCardNumber())
                setCenterText(getString(R.string.ok))
                setCenterAction { presenter.saveIpassNumber("") }
            }
            .show()
    }

    override fun showIpassDialog() {
        // The dialog is built on the UI thread, so the presenter may call this from any thread.
        runOnUiThread {
            showBindFailDialog()
        }
    }

    override fun onUserInfoLoaded() {
        // With a saved number, the field shows it read-only, the delete button is wired and the
        // submit button is disabled and hidden. Otherwise the field is emptied and editable and
        // the button is shown and enabled. The delete listener is attached only in the first case.
        if (presenter.hasSavedIpassNumber()) {
            binding.topSessionBound.visibility = View.VISIBLE
            binding.topSessionAdd.visibility = View.GONE
            binding.plateNumber.setText(presenter.getSavedIpassNumber())
            binding.plateNumber.isEnabled = false
            binding.deleteIpass.setOnClickListener { onDeleteIpassClick(it) }
            binding.complete.apply {
                isSelected = true
                isEnabled = false
                visibility = View.GONE
            }
        } else {
            binding.topSessionAdd.visibility = View.VISIBLE
            binding.topSessionBound.visibility = View.GONE
            binding.complete.apply {
                isSelected = false
                isEnabled = true
                visibility = View.VISIBLE
            }
            binding.plateNumber.apply {
                isEnabled = true
                setText("")
            }
        }
    }

    override fun confirmDeleteCard() {
        if (isFinishing) return
        MaterialDialog.Builder(this)
            .apply {
                setIconRes(R.mipmap.dialog_ipass_delete)
                setTitle(getString(R.string.payment_delete_ipass_dialog_title))
                setMessage(getString(R.string.payment_delete_ipass_dialog_description))
                setLeftText(getString(R.string.payment_delete_car_plate_dialog_button_remain))
                setRightText(getString(R.string.delete))
                setRightAction {
                    // The token is kept as a string. An empty one means there is nothing to
                    // delete, and the dialog then just closes.
                    val token = presenter.getSavedIpassToken()
                    if (token.isNotEmpty()) presenter.deleteIpassNumber(token.toInt())
                }
            }
            .show()
    }

    override fun showValidState() {
        // Blue marks valid input. showAlert switches the same button back to grey.
        binding.complete.setBackgroundColor(ContextCompat.getColor(context(), R.color.pk_blue2))
        binding.alertText.visibility = View.INVISIBLE
    }

    override fun showErrorResource(resId: Int) {
        showAlert(getString(resId))
    }

    override fun setButtonEnabled(flag: Boolean) {
        // The button is un-hidden first, because the saved-number layout sets it to GONE.
        if (binding.complete.visibility == View.GONE)
            binding.complete.visibility = View.VISIBLE
        binding.complete.isEnabled = flag
    }

    fun showAlert(message: String) {
        binding.complete.setBackgroundColor(ContextCompat.getColor(context(), R.color.payment_btn_bg_gray))
        binding.alertText.text = message
        binding.alertText.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        ReportSuccessToastDialog(message).apply { showDialog(this@EnterIpassNumberActivity.supportFragmentManager) }
    }

    // Rewrites the entered number in upper case.
    override fun hideKeyboard() {
        binding.plateNumber.setText(inputText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screenshots are blocked before any content is set.
        disableScreenshot()
        binding = ActivityEnterIpassNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener { onToolbarBackClick(it) }
        binding.complete.setOnSubmitListener { presenter.createIPassNumber() }
        binding.linkIpassParkinglot.setOnClickListener { onLinkIpassClick(it) }
        // The layout is filled in before the text listener is added, so the setText calls in
        // onUserInfoLoaded do not trigger validateInput during start-up.
        onUserInfoLoaded()
        binding.plateNumber.addAfterTextChangedListener { presenter.validateInput() }
    }
}
