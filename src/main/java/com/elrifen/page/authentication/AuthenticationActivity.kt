/*
 * Gates an action behind the transaction password and reports the outcome as the activity result:
 * RESULT_OK once verified, RESULT_CANCELED on back or abandoned setup. If no password exists yet,
 * SetTransactionPwdActivity runs first, and its result decides whether input is enabled. Setup may
 * offer a biometric prompt, and each text change goes to PasswordPresenter. The PasswordView
 * callbacks then close the screen or show an error.
 */
package com.elrifen.page.authentication

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import password.PasswordPresenter
import password.PasswordView
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseActivity
import com.elrifen.page.set_transaction_pwd.SetTransactionPwdActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityAuthenticationBinding

class AuthenticationActivity : BaseActivity<PasswordPresenter>(), PasswordView {
    private lateinit var binding: ActivityAuthenticationBinding
    private lateinit var title: String
    /**
     * Set on the first setupPasswordInput call, so the prompt and text listener are installed once
     * even when setup is reached again through onActivityResult.
     */
    private var passwordInputReady = false

    override fun createPresenter(): PasswordPresenter {
        return PasswordPresenter(this)
    }

    /**
     * Shared by typed-password and biometric success; returns RESULT_OK to whoever called start or
     * startWithTitle.
     */
    override fun onPasswordVerified() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showError(error: String) {
        binding.tvAlert.text = error

        binding.tvAlert.visibility = View.VISIBLE
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful setup enables input; any other result, such as backing out of setup,
        // cancels the whole authentication.
        if (requestCode == REQUEST_PASSWORD_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setupPasswordInput()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Skips super so back always ends with RESULT_CANCELED; the toolbar arrow reuses this path.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes the text "null", because toString is called on a nullable
        // String.
        title = intent?.getStringExtra(EXTRA_TITLE).toString()

        // Only the parking fee flow replaces the header; other titles keep the layout's text.
        if (title == getString(R.string.parking_fee)) {
            binding.tvTitle.text = title
        }

        binding.tvForget.text = getString(R.string.forget_password)

        binding.tvForget.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // Reuses the setup screen under the same request code, so cancelling it here also cancels
        // authentication.
        binding.tvForget.setOnClickListener {
            val intent = Intent(this, SetTransactionPwdActivity::class.java)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_PASSWORD_CODE)
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // A transaction password has to be set before it can be verified
        if (!presenter.hasQrCodePassword()) {
            val intent = Intent(this, SetTransactionPwdActivity::class.java)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, REQUEST_PASSWORD_CODE)
        } else {
            setupPasswordInput()
        }
    }

    private fun setupPasswordInput() {
        if (passwordInputReady) return
        passwordInputReady = true

        // Biometrics are offered only with a local password; typing works either way.
        if (presenter.hasLocalPassword()) {
            showBiometricPrompt()
        }

        // Verification runs on every change with the full field text, with no submit step.
        binding.edPassword.addAfterTextChangedListener {
            presenter.verifyPassword(binding.edPassword.text.toString())
        }
    }

    private fun showBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(this)

        // The main executor lets callbacks touch views and finish the activity.
        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including the negative button, only toast; the screen stays open for
                // typing.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    showToast(getString(R.string.an_error_occurred, errString))
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    showToast(getString(R.string.verification_failed))
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    onPasswordVerified()
                }
            })

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.authenticate))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    companion object {
        private const val REQUEST_PASSWORD_CODE = 111
        private const val EXTRA_TITLE = "title"

        /**
         * The caller gets the outcome under request code 111, a private constant here.
         */
        @Suppress("DEPRECATION")
        fun start(activity: Activity) {
            val intent = Intent(activity, AuthenticationActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_PASSWORD_CODE)
        }

        @Suppress("DEPRECATION")
        fun startWithTitle(activity: Activity, title: String) {
            val intent = Intent(activity, AuthenticationActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivityForResult(intent, REQUEST_PASSWORD_CODE)
        }
    }
}
