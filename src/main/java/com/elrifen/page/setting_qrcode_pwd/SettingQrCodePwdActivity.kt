/*
 * Lets the user manage the QR code password and whether touch ID is used with it, passing every
 * decision to the presenter. On every onResume the screen reloads presenter data and rebinds its
 * listeners, so coming back from another screen refreshes it. Adding a password launches another
 * activity through pwdLauncher, and a RESULT_OK result triggers a reload. The touch ID row is
 * shown or hidden from the device's biometric status each time the screen resumes.
 */
package com.elrifen.page.setting_qrcode_pwd

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivitySetQrcodePwdBinding
import qrcodepassword.QrCodePwdPresenter
import qrcodepassword.QrCodePwdView

class SettingQrCodePwdActivity : BaseActivity<QrCodePwdPresenter>(), QrCodePwdView {
    private lateinit var binding: ActivitySetQrcodePwdBinding

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. Registering in onResume would throw.
     */
    private val pwdLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onPwdSetResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()

        binding = ActivitySetQrcodePwdBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Running init here rather than in onCreate repeats data loading and the biometric check
        // on each return to the screen.
        init()
    }

    override fun createPresenter(): QrCodePwdPresenter = QrCodePwdPresenter(this)

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onAddPwdClick(v: View) {
        // Without activated payment the password flow is not started, and the user only sees a
        // toast.
        if (presenter.hasActivatedPayment) {
            presenter.onAddPwdClicked(pwdLauncher)
        } else {
            showToast(R.string.please_complete_payment_setup_first)
        }
    }

    private fun initTouchIdSwitch() {
        val biometricManager = BiometricManager.from(this)

        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            // NONE_ENROLLED still shows the toggle, since the hardware exists and the user can
            // enroll later.
            BiometricManager.BIOMETRIC_SUCCESS,
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                binding.lineAboveQrcodeTouchIdContainer.visibility = View.VISIBLE
                binding.enableQrcodeTouchIdContainer.visibility = View.VISIBLE
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN
            -> {
                // When biometrics cannot be used at all, the row is hidden and the presenter is
                // told touch ID is off.
                binding.lineAboveQrcodeTouchIdContainer.visibility = View.GONE
                binding.enableQrcodeTouchIdContainer.visibility = View.GONE
                presenter.onTouchIdToggled(false)
            }
        }

        // The listener is attached after the visibility check, on every call, replacing the
        // earlier one.
        binding.enableQrcodeTouchIdSwitch.setOnCheckedChangeListener(this::onTouchIdSwitchChanged)
    }

    override fun setTouchIdEnabled(enabled: Boolean) {
        binding.enableQrcodeTouchIdSwitch.isChecked = enabled
    }

    private fun onTouchIdSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        presenter.onTouchIdToggled(isChecked)
    }

    private fun onPwdSetResult(result: ActivityResult) {
        // Cancelled or failed results leave the shown state as it is until the next onResume
        // reload.
        if (result.resultCode == RESULT_OK) {
            presenter.loadData()
        }
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick)
        presenter.loadData()
        binding.addQrcodePwdContainer.setOnClickListener(this::onAddPwdClick)
        initTouchIdSwitch()
    }

    override fun setHasSetQrPwd(has: Boolean) {
        binding.tvHasSetQrPwd.apply {
            // Blue marks a password that is set, red one that is not.
            setText(if (has) R.string.has_set else R.string.has_not_set)

            setTextColor(
                getColor(if (has) R.color.text_blue else R.color.coupon_red)
            )
        }
    }
}
