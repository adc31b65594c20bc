/*
 * Lets the user set a numeric transaction password by typing it twice. A PelraRixPresenter checks
 * both fields and calls back into this view to show errors, unlock the confirm field or report a
 * save. On first creation the device lock-screen check is launched, and any result other than
 * RESULT_OK closes the screen. After a save, the screen either closes or shows a success panel and
 * then a fingerprint panel, whose open button enables the setting and returns RESULT_OK.
 */
package com.elrifen.page.set_transaction_pwd

import android.app.KeyguardManager
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.pelrarix.PelraRixPresenter
import app.pelrarix.PelraRixView
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.databinding.ActivitySetTransactionPwdBinding

class SetTransactionPwdActivity : BaseActivity<PelraRixPresenter>(), PelraRixView {
    private lateinit var binding: ActivitySetTransactionPwdBinding
    /**
     * Set once the device-credential screen returns, or when the activity is recreated after it was
     * launched, so later resumes do not launch it again.
     */
    private var credentialVerified = false
    /**
     * Null if the service is unavailable, and launchCredentialCheck then does nothing.
     */
    private var keyguardManager: KeyguardManager? = null

    /**
     * Identifies the credential result in onActivityResult.
     */
    private val requestCode = 1
    override fun showPasswordError(editText: EditText) {
        editText.setText("")
    }

    override fun getPassword(): String {
        return binding.edCheckPassword.text.toString()
    }

    override fun createPresenter(): PelraRixPresenter
            = PelraRixPresenter(this)

    override fun hideError() {
        binding.tvAlert.visibility = View.INVISIBLE
    }

    override fun showErrorResource(errorMessageResId: Int) {
        showErrorMessage(getString(errorMessageResId))
    }

    override fun showErrorMessage(error: String) {
        binding.tvAlert.visibility = View.VISIBLE
        binding.tvAlert.text = error
    }

    /**
     * The confirm field becomes focusable only here, once the presenter accepts the first entry,
     * and init locks it again when that entry drops below 8 characters.
     */
    override fun showPasswordValid() {
        binding.edCheckPassword.isFocusable = true
        binding.edCheckPassword.isFocusableInTouchMode = true
        binding.edCheckPassword.requestFocus()
    }

    /**
     * When presenter.hasPassword() is true the screen closes right away; otherwise the success
     * panel is shown, and its confirm button leads on to the fingerprint panel.
     */
    override fun onPasswordSaved() {
        if (presenter.hasPassword()) finish()
        else binding.dialogSetPasswordSuccess.visibility = View.VISIBLE
    }

    private fun onBackClick(view: View) = onBackPressed()
    private fun onConfirmClick(view: View) {
        binding.dialogSetPasswordSuccess.visibility = View.GONE
        binding.dialogOpenFingerPrint.visibility = View.VISIBLE
    }

    /**
     * This is the only path that returns RESULT_OK.
     */
    private fun onOpenClick(view: View) {
        presenter.setPasswordEnabled(true)
        setResult(RESULT_OK)
        finish()
    }

    private fun onCancelClick(view: View) = finish()
    /**
     * Sizes the root view to the visible window frame, for example 1800 to 1200 pixels while the
     * keyboard is open; when the heights already match it returns early, so no new layout pass is
     * requested.
     */
    private fun adjustRootHeight() {
        val displayFrame = Rect()
        window.decorView.getWindowVisibleDisplayFrame(displayFrame)
        val layoutParams = binding.rootView.layoutParams
        if (layoutParams.height == displayFrame.height()) return
        layoutParams.height = displayFrame.height()
        binding.rootView.layoutParams = layoutParams
    }

    // 要求驗證裝置螢幕鎖
    private fun launchCredentialCheck() {
        // createConfirmDeviceCredentialIntent returns null when the device has no secure lock
        // screen, so the check is skipped and the flag stays false.
        keyguardManager
            ?.createConfirmDeviceCredentialIntent(null, null)
            ?.also { startActivityForResult(it, requestCode) }
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener(::onBackClick)

        binding.edPassword.addAfterTextChangedListener {
            // Typing 7 digits, for example, locks the confirm field until the presenter calls
            // showPasswordValid again.
            if (it.toString().length < 8) {
                binding.edCheckPassword.isFocusable = false
                binding.edCheckPassword.isFocusableInTouchMode = false
            }
            presenter.validatePasswordInput(binding.edPassword)
        }

        binding.edCheckPassword.addAfterTextChangedListener {
            presenter.confirmPasswordInput(binding.edCheckPassword)
        }

        // 彈出鍵盤
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.edPassword, InputMethodManager.SHOW_IMPLICIT)

        // Shows a numeric keypad and hides the typed digits in both fields.
        binding.edPassword.inputType = InputType.TYPE_CLASS_NUMBER
        binding.edPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.edCheckPassword.inputType = InputType.TYPE_CLASS_NUMBER
        binding.edCheckPassword.transformationMethod = PasswordTransformationMethod.getInstance()

        binding.tvConfirm.setOnClickListener(::onConfirmClick)
        binding.tvOpen.setOnClickListener(::onOpenClick)
        binding.tvCancel.setOnClickListener(::onCancelClick)

        binding.edPassword.requestFocus()

        // Runs on every global layout pass, including each time the keyboard opens or closes,
        // which is why adjustRootHeight checks the height first.
        window.decorView.rootView.viewTreeObserver.addOnGlobalLayoutListener { adjustRootHeight() }
        // init is only called from onCreate, so each instance launches the check at most once.
        if (credentialVerified.not()) {
            launchCredentialCheck()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancel, closes the screen; the flag is set
        // in both cases.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                credentialVerified = true
            } else {
                credentialVerified = true
                finish()
            }
        }
    }

    /**
     * Both the toolbar arrow and the system back button end here with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()
        binding = ActivitySetTransactionPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        keyguardManager = getSystemService(KeyguardManager::class.java)
        // A recreated instance has already started the check; its result is still delivered here.
        if (savedInstanceState != null) credentialVerified = true
        init()
    }

    override fun onResume() {
        super.onResume()
    }
}
