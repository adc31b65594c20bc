/*
 * Takes a redeem code, either typed, scanned with the camera, or passed in through the
 * "coupon_code" extra, and hands it to RedeemPresenter.redeem. The presenter answers through the
 * RedeemView callbacks. setSubmitEnabled toggles the submit button, showErrorMessage opens a
 * failure dialog, and showAccountStatus returns RESULT_OK with a status extra and closes the
 * screen. A scanned code comes back through onActivityResult and follows the same redeem path as a
 * typed one.
 */
package com.elrifen.page.enter_redeem_code

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elrifen.BaseActivity
import com.elrifen.BaseDialogFragment
import com.elrifen.BasePresenter
import com.elrifen.BaseView
import com.elrifen.PermissionCallback
import com.elrifen.page.coupon.CouponActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityEnterRedeemCodeBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.KeyboardUtil
import app.coupon.redeem.RedeemPresenter
import app.coupon.redeem.RedeemView
import app.dialogs.ReportFailureToastDialog
import app.ui2.addAfterTextChangedListener
import com.google.zxing.integration.android.IntentIntegrator

class EnterRedeemCodeActivity : BaseActivity<RedeemPresenter>(), RedeemView {
    private lateinit var binding: ActivityEnterRedeemCodeBinding
    companion object Launcher {
        /**
         * When the context is an Activity, the screen starts for a result with request code 220,
         * so the caller can receive the status set in showAccountStatus. Any other context starts
         * it with no result.
         */
        fun launch(context: Context, code: String) {
            Intent(context, EnterRedeemCodeActivity::class.java).apply {
                putExtra("coupon_code", code)
            }.let {
                (context as? android.app.Activity)?.startActivityForResult(it, 220) ?: context.startActivity(it)
            }
        }
    }

    private fun requestCameraPermission() {
        requestPermission(
            listOf(Manifest.permission.CAMERA),
            object : PermissionCallback {
                // Temporary and permanent denial show the same toast, because the permanently flag
                // is not read.
                override fun onDenied(permanently: Boolean) {
                    showToast(R.string.Permission_Camera_Alert_Title)
                }

                override fun onGranted() {
                    openQrScanner()
                }
            }
        )
    }

    private fun hideKeyboardDelayed() {
        // Posting on the code field's queue runs the hide after the current event has been
        // handled, 200 ms later.
        binding.redeemCode.postDelayed({
            KeyboardUtil.hideKeyboard(this)
        }, 200L)
    }

    private fun openQrScanner() {
        presenter.onResume()
        // The scan result returns to this activity's onActivityResult, where IntentIntegrator
        // parses it.
        IntentUtil.directToQRCodeScan(this)
    }

    private fun init() {
        binding.complete.setOnSubmitListener {
            hideKeyboardDelayed()
            presenter.redeem(binding.redeemCode.text.toString())
        }
        binding.qrCode.setOnClickListener {
            requestCameraPermission()
        }
        // Every edit sends the whole current text to the presenter, which can reply through
        // setSubmitEnabled.
        binding.redeemCode.addAfterTextChangedListener {
            presenter.onCodeInputChanged(binding.redeemCode.text.toString())
        }
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        intent.extras?.let {
            // An absent or empty code does nothing, so a normal launch just waits for input.
            it.getString("coupon_code", "")?.let { code ->
                if (code.isNotEmpty()) {
                    hideKeyboardDelayed()
                    presenter.redeem(code)
                    // Once the code is redeemed, later reads of this intent no longer find it.
                    intent.removeExtra("coupon_code")
                }
            }
        }
    }

    override fun showRedeemSuccess() {
        binding.redeemCode.setText("")
    }

    override fun createPresenter(): RedeemPresenter = RedeemPresenter(this)

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.complete.setEnabled(enabled)
    }

    override fun showErrorMessage(message: String) {
        val dialog: BaseDialogFragment<BasePresenter<BaseView>> = ReportFailureToastDialog(message)
        dialog.showDialog(supportFragmentManager)
    }

    override fun showAccountStatus(status: String) {
        showToast(getString(R.string.InputParkingMoney_Exchange_Success))
        // The result Intent carries the status back to the caller started by launch. It is set
        // before finish so the caller receives it.
        Intent(this, CouponActivity::class.java).apply {
            putExtra("status", status)
        }.let {
            setResult(RESULT_OK, it)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK and RESULT_CANCELED results are parsed. A null parse result is ignored,
        // and null contents show the cancel toast.
        if(resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result != null) {
                val contents = result.contents
                if (contents == null) {
                    showToast("You cancelled the scanning")
                } else {
                    hideKeyboardDelayed()
                    // A scanned code goes through the same redeem path as a submitted one.
                    presenter.redeem(contents)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterRedeemCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }
}
