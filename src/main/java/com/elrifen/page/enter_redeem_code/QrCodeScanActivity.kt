/*
 * Replaces the scanner's default screen with the custom_qr_code_capture layout, whose
 * zxing_barcode_scanner view does the decoding. toggleClose has the View signature of an XML
 * onClick handler and only finishes.
 */
package com.elrifen.page.enter_redeem_code

import android.view.View
import com.elrifen.parkinglot.R
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class QrCodeScanActivity : CaptureActivity() {

    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.custom_qr_code_capture)
        return findViewById<View>(R.id.zxing_barcode_scanner) as DecoratedBarcodeView
    }

    fun toggleClose(view: View) {
        finish()
    }

}
