/*
 * Shows a parking-fee QR code screen that stays hidden until authentication returns success, then
 * asks the presenter to load the code. The presenter drives the view through the overridden
 * callbacks: it hands over a string that createQrBitmap turns into a bitmap, sets an expiry time
 * that starts a countdown, and sets the coupon and payment hints. onResume opens authentication
 * each time the screen resumes while the authenticated flag is unset, and onActivityResult sets
 * that flag. The complete button stops the countdown and asks the presenter to reload.
 */
package com.elrifen.page.enter_qr_code

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import app.parking.fee.ParkingFeeQrPresenter
import app.parking.fee.ParkingFeeQrView
import com.elrifen.BaseActivity
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.page.enter_credit_card.EnterCreditCardActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityEnterQrcodeBinding
import com.elrifen.util.LayoutUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.util.Locale

class EnterQRCodeActivity : BaseActivity<ParkingFeeQrPresenter>(), ParkingFeeQrView {

  /**
   * Replaced on each setExpiryTime call; any earlier timer object is not cancelled there.
   */
  private var countDownTimer: CountDownTimer? = null

  /**
   * Set only by a successful result for request code 111; while false, each onResume starts
   * authentication again.
   */
  private var authenticated = false
  private lateinit var binding: ActivityEnterQrcodeBinding

  private fun onBackClicked(view: View) {
    onBackPressed()
  }

  private fun onCompleteClicked(view: View) {
    // The button is disabled here, and this class re-enables it only through setActionEnabled.
    setActionEnabled(false)
    countDownTimer?.cancel()
    // onFinish is called by hand because cancel does not trigger it; this resets the timer text to
    // 00:00 before reloading.
    countDownTimer?.onFinish()
    presenter.reloadQrCode()
  }

  private fun onCouponClicked(view: View) {
    presenter.openCouponRecord()
  }

  private fun init() {
    binding.toolbar.setNavigationOnClickListener(this@EnterQRCodeActivity::onBackClicked)
    binding.alertMessage.setText(Html.fromHtml(getString(R.string.qrcode_alert), Html.FROM_HTML_MODE_LEGACY))
    binding.complete.setOnClickListener(this@EnterQRCodeActivity::onCompleteClicked)
    // The QR code and complete button start hidden until authentication succeeds.
    setQrCodeVisible(false)
    binding.btnCoupon.setOnClickListener(this@EnterQRCodeActivity::onCouponClicked)
  }

  override fun setActionEnabled(isEnable: Boolean) {
    binding.complete.isEnabled = isEnable
  }

  override fun createPresenter(): ParkingFeeQrPresenter {
    return ParkingFeeQrPresenter(this)
  }

  override fun setExpiryTime(expiryTime: Long) {
    // Current time in epoch seconds, so expiryTime is expected in seconds too.
    val offset = (System.currentTimeMillis() / 1000)
    // For example, an expiry 125 seconds ahead gives 125000 ms, so the first tick shows 02:05.
    val diff = (expiryTime - offset) * 1000L
    countDownTimer = object : CountDownTimer(diff, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        val totalSeconds = millisUntilFinished / 1000
        binding.timer.text = String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
      }

      override fun onFinish() {
        binding.timer.text = "00:00"
      }
    }
    countDownTimer?.start()
  }

  fun showPayType(type: String, bankShortName: String) {
    // Wrapped in runOnUiThread so the presenter may call this from any thread.
    runOnUiThread {
      val iconResId = EnterCreditCardActivity.cardTypeIcon(type)

      binding.payTypeIcon.setImageResource(iconResId)

      // With a bank name, the text becomes the name plus the presenter prefix and gets 5dp icon
      // padding. Otherwise only the padding changes, to 1dp, and the text is left as it was.
      if (bankShortName.isNotEmpty()) {
        // 加入銀行名稱
        binding.payTypeData.compoundDrawablePadding = LayoutUtil.dp2px(5f).toInt()
        binding.payTypeData.text = "$bankShortName ${presenter.prefix}"
      } else {
        binding.payTypeData.compoundDrawablePadding = LayoutUtil.dp2px(1f).toInt()
      }
    }
  }

  fun setQrCodeVisible(isVisible: Boolean) {
    if (isVisible) {
      binding.completeRegion.visibility = View.VISIBLE
      binding.qrcodeContainer.visibility = View.VISIBLE
    } else {
      binding.completeRegion.visibility = View.GONE
      binding.qrcodeContainer.visibility = View.GONE
    }
  }

  override fun showQrBitmap(qrcodeBitmap: Bitmap) {
    binding.imgQrcode.setImageBitmap(qrcodeBitmap)
  }

  /**
   * Returns null when encoding throws IllegalArgumentException, so callers must handle a missing
   * bitmap.
   */
  override fun createQrBitmap(qrCode: String): Bitmap? {
    // Encode the value into a QR code matrix
    val matrix = try {
      MultiFormatWriter().encode(qrCode, BarcodeFormat.QR_CODE, IMG_WIDTH, IMG_HEIGHT, null)
    } catch (e: IllegalArgumentException) {
      // Write error
      return null
    }

    // Draw into the bitmap according to the built matrix
    val w = matrix.width
    val h = matrix.height
    val pixels = IntArray(w * h)
    // Fills the pixels row by row: index y*w + x holds black for a set module and white otherwise.
    for (y in 0 until h) {
      val offset = y * w
      for (x in 0 until w) {
        pixels[offset + x] = if (matrix.get(x, y)) ContextCompat.getColor(this, android.R.color.black) else ContextCompat.getColor(this, android.R.color.white)
      }
    }
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
    bitmap.setPixels(pixels, 0, IMG_WIDTH, 0, 0, w, h)
    return bitmap
  }

  override fun setCouponInputEnabled(useVanbu: Boolean) {
    binding.btnCoupon.visibility = View.VISIBLE

    // Picks one of three button styles. When a coupon is in use and there is no parking, the
    // button is filled blue with white text. Otherwise it gets a blue outline when there is no
    // parking and a gray outline when there is.
    if (useVanbu && !presenter.isParking()) {
      binding.btnCoupon.text = "\u5df2\u9078\u7528\u9177\u78b0\u52b5"
      binding.btnCoupon.setBackgroundResource(R.drawable.btn_rounded_light_blue)
      binding.btnCoupon.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    } else {
      if (!presenter.isParking()) {
        binding.btnCoupon.setBackgroundResource(R.drawable.back_rounded_light_blue_stroke)
        binding.btnCoupon.text = getString(R.string.my_coupon_use)
        binding.btnCoupon.setTextColor(Color.parseColor("#51cae6"))
      } else {
        binding.btnCoupon.text = getString(R.string.my_coupon_use)
        binding.btnCoupon.setBackgroundResource(R.drawable.back_rounded_gray_stroke)
        binding.btnCoupon.setTextColor(Color.parseColor("#adadad"))
      }

    }
  }

  override fun setPaymentHintVisible(isPay: Boolean) {
    runOnUiThread {
      // When not paying, the text is hidden but the icon stays visible with a fixed mipmap image.
      if (isPay) {
        binding.payTypeData.visibility = View.VISIBLE
        binding.payTypeIcon.visibility = View.VISIBLE
        showPayType(presenter.cardType, presenter.bankShortName)
      } else {
        binding.payTypeData.visibility = View.GONE
        binding.payTypeIcon.visibility = View.VISIBLE
        binding.payTypeIcon.setImageResource(R.mipmap.linepay)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      // On success the QR area is shown and loaded. On any other result the screen closes, so no
      // QR code is shown without authentication.
      111 -> {
        if (resultCode == RESULT_OK) {
          authenticated = true
          setQrCodeVisible(true)
          presenter.loadQrCode()
        } else {
          finish()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Screenshots are blocked before the content is set, since the screen shows a payment QR code.
    disableScreenshot()
    binding = ActivityEnterQrcodeBinding.inflate(layoutInflater)
    setContentView(binding.root)
    init()
  }

  override fun onDestroy() {
    super.onDestroy()
    countDownTimer?.cancel()
    // Also sets the timer text to 00:00 after cancelling.
    countDownTimer?.onFinish()
  }

  override fun onResume() {
    super.onResume()
    if (!authenticated) {
      AuthenticationActivity.start(this@EnterQRCodeActivity)
    }
    // Runs on every resume, including the first one before authentication finishes.
    presenter.fetchUsingCouponCode()
  }

  companion object {

    private const val IMG_HEIGHT = 300
    private const val IMG_WIDTH = 300
  }
}
