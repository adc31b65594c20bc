/*
 * Screen with no layout of its own that opens the ZXing scanner, passes the scanned text to
 * ParkingPaymentPresenter and shows the outcome. The presenter answers through setResultCode,
 * which hands that code back to the caller and closes, or through showError, which closes once its
 * dialog is dismissed.
 */
package com.elrifen.page.qrscan_to_pay

import android.content.Intent
import android.util.Log
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil
import app.dialogs.MaterialDialog
import app.norvirix.ParkingPaymentPresenter
import app.norvirix.ParkingPaymentView
import com.google.zxing.integration.android.IntentIntegrator

class QRScanToPayActivity : BaseActivity<ParkingPaymentPresenter>(), ParkingPaymentView {
    /**
     * Set when a successful scan result arrives, so that onResume, which runs again after the
     * scanner returns, does not start a second scan.
     */
    private var scanned = false

    override fun createPresenter(): ParkingPaymentPresenter = ParkingPaymentPresenter(this)

    override fun setResultCode(code: Int) {
        setResult(code)
        finish()
    }

    override fun showError(error: String) {
        val builder = MaterialDialog.Builder(this@QRScanToPayActivity)
        builder.setIconRes(R.mipmap.icon_use_coupon_fail)
        builder.setMessage(error)
        builder.setCenterText(getString(R.string.ok))
        builder.setDismissAction { finish() }
        builder.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A non-OK result, such as a cancelled scan, closes the screen without reaching the
        // presenter, and so does an OK result with no contents.
        if (resultCode == RESULT_OK) {
            scanned = true
            val re = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
            if ((re != null) && (re.contents != null)) {
                showLoading()
                presenter.handleScannedData(re.contents.toString())
            } else {
                finish()
            }
        } else {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onResume() {
        super.onResume()
        if (!scanned) {
            IntentUtil.directToQRCodeScan(this)
            Log.d("QRScanToPayActivity", "Open QR code scanner")
        }
    }
}
