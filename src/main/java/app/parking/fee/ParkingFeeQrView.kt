/*
 * Screen operations that ParkingFeeQrPresenter calls to toggle inputs and show the expiry, the
 * hint and the QR image.
 */
package app.parking.fee

import android.graphics.Bitmap
import com.elrifen.BaseView

interface ParkingFeeQrView : BaseView {
    fun setActionEnabled(enabled: Boolean)
    fun setExpiryTime(expiryTime: Long)
    fun showQrBitmap(qrBitmap: Bitmap)
    /**
     * A null return signals that generation failed.
     */
    fun createQrBitmap(verificationKey: String): Bitmap?
    fun setCouponInputEnabled(enabled: Boolean)
    fun setPaymentHintVisible(isVisible: Boolean)
}
