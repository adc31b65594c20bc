/*
 * Turns a scanned parking-meter QR code or a bill pay link into a single parking bill and walks
 * the user through confirming it, paying it and seeing the result. onCreate shows loading, then
 * init chooses a path from the URL text: parseTaipeiQrCode reads the street from the QR path and
 * asks the presenter for the bill by brand, street and plate, while handlePayBillLink reads type
 * and token query parameters and checks login and setup first. The presenter answers through the
 * MiviRiaView callbacks, which open the confirm, success, error and info dialogs; nearly every one
 * of them finishes the activity when closed. Values read from the intent or URL are kept in fields
 * so that retries and later dialogs can reuse them.
 */
package com.elrifen.page.pay_by_qrcode

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.PayParkingSpaceBills
import com.elrifen.page.enter_phone_number.EnterPhoneNumberActivity
import com.elrifen.page.street_parking_payment.ProcessingDialogFragment
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil
import com.elrifen.util.PlateNumberUtil
import app.dialogs.MaterialDialog
import app.dialogs.PayBillConfirmDialog
import app.dialogs.PaySuccessDialog3
import event.LoginRequiredEvent
import login.LoginSources
import app.miviria.ui.MiviRiaPresenter
import app.miviria.ui.MiviRiaView
import app.ui2.makeClickable
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Lets the presenter drive it through the view callbacks. Its dialogs are not cancelable by
 * back-press except the network-retry and login dialogs.
 */
class PayBillByQRCodeActivity : BaseActivity<MiviRiaPresenter>(), MiviRiaView {
    private var processingDialog: ProcessingDialogFragment? = null
    private var paySuccessDialog: PaySuccessDialog3? = null
    private var payConfirmDialog: PayBillConfirmDialog? = null
    /**
     * Set only by showPayConfirm; the success dialog falls back to brandName when this is still
     * null.
     */
    private var brand: ParkingSpaceBrand? = null
    private var bill: ParkingSpaceBill? = null
    /**
     * Empty until init reads the "url" extra; an empty value leads to the info dialog.
     */
    private var qrCodeUrl: String = ""
    /**
     * Stays empty on the QR-code path, which is how the network-retry action picks which fetch to
     * repeat.
     */
    private var token: String = ""
    private var type: String = ""
    private var carType: String = ""
    private var plateNumber: String = ""
    private var brandName: String = ""
    /**
     * Raw query string of a pay link, forwarded unchanged when the link is opened in the web
     * browser.
     */
    private var query: String = ""

    override fun createPresenter(): MiviRiaPresenter {
        return MiviRiaPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_by_qrcode)

        // The loading indicator stays up until a presenter callback or a dialog replaces it.
        showLoading()
        init()
    }

    fun init() {
        intent?.extras?.let {
            qrCodeUrl = it.getString("url", "")
            // The two URL checks are independent, so a URL matching both patterns runs both
            // handlers, and a non-empty URL matching neither shows nothing further.
            if (qrCodeUrl.isNotEmpty()) {
                if (qrCodeUrl.contains("https://pay.taipei/qr/")) {
                    parseTaipeiQrCode()
                }

                if (qrCodeUrl.contains("pay_taipei_qrcode_bill")) {
                    handlePayBillLink()
                }
            } else {
                showInfoDialogAndFinish()
            }
        }
    }

    /**
     * Also rerun by the network-retry action, so it rereads the intent extras each time.
     */
    private fun parseTaipeiQrCode() {
        if (qrCodeUrl.isNotEmpty()) {
            var brandId = ""
            val street: String
            val section: String

            intent?.extras?.let {
                plateNumber = it.getString("plate_number", "")
                carType = it.getString("car_type", "")
                brandId = it.getString("brand_id", "")
                brandName = it.getString("brand_name", "")
            }

            if (qrCodeUrl.contains("https://pay.taipei/qr/")) {
                // Example: prefix + "a/b/c/d" gives fragment "a/b/c/d", split into four parts, so
                // street is "b" and section is "d". Prefix + "a/b" gives two parts, street "b" and
                // section "2". Prefix + "a" gives one part, street "" and section "2".
                val fragmented = qrCodeUrl.split("https://pay.taipei/qr/")
                street = if (fragmented.isNotEmpty()) {
                    val secondFragment = fragmented[1].split("/")
                    if (secondFragment.size > 1) {
                        // an empty fourth segment counts as section "2"
                        section = if (secondFragment.size == 4) {
                            secondFragment[3].ifEmpty { "2" }
                        } else {
                            "2"
                        }
                        secondFragment[1]
                    } else {
                        section = "2"
                        ""
                    }
                } else {
                    section = "2"
                    ""
                }
            } else {
                street = ""
                section = "2"
            }

            // Only section "2" with a known brand id goes on to the fetch. In the examples above,
            // "d" ends at the info dialog, while "a/b" fetches with street "b".
            if (section == "2" && brandId.isNotEmpty()) {
                presenter.fetchParkingSpaceBill(brandId, street, plateNumber)
            } else {
                showInfoDialogAndFinish()
            }
        }
    }

    private fun handlePayBillLink() {
        if (qrCodeUrl.isNotEmpty()) {
            // Read failures are only logged, so type or token stays empty and the check below
            // falls through to the info dialog.
            val uri = Uri.parse(qrCodeUrl)
            try {
                query = uri.query ?: ""
                type = uri.getQueryParameter("type") ?: ""
                token = uri.getQueryParameter("token") ?: ""
            } catch (e: Exception) {
                Timber.e(e.toString())
            }
        }

        if (type.isNotEmpty() && token.isNotEmpty()) {
            // Any type other than "2" is handed to the web browser with the original query string,
            // and this activity closes.
            if (type.isNotEmpty() && type != "2") {
                WebBrowserActivity.launch(context(), "https://gov-www.citymeter.example/taipei/query?$query")
                finish()
            } else {
                // The sticky event and the saved URL let the login flow know it came from a bill
                // payment and return to this link. The event is removed only if the user declines
                // to log in.
                if (!presenter.isLoggedIn) {
                    val r = LoginRequiredEvent(LoginSources.PayBill)
                    EventBus.getDefault().postSticky(r)
                    presenter.saveUrl(qrCodeUrl)
                    showLoginDialog(r)
                } else if (!presenter.hasPaymentAndPlateNumber) {
                    showToast(R.string.qrcode_pre_setting_toast)
                    IntentUtil.directToMainActivity(this, 3)
                    finish()
                } else {
                    // Only logged-in users with payment and plate set fetch the bill by token.
                    presenter.fetchPayTaipeiBill(token)
                }
            }
        } else {
            showInfoDialogAndFinish()
        }
    }

    override fun dismissPayConfirm() {
        payConfirmDialog?.dismiss()
    }

    override fun dismissProcessingDialog() {
        processingDialog?.dismiss()
    }

    /**
     * A new processing dialog is created for each payment start; dismissProcessingDialog closes
     * only the most recent one.
     */
    override fun showPaymentStarted() {
        processingDialog = ProcessingDialogFragment.create()
        processingDialog?.show(supportFragmentManager, "processingDialog")
    }

    /**
     * Stores bill and brand so the result dialog can later show the brand name. bill must be
     * non-null here.
     */
    override fun showPayConfirm(bill: ParkingSpaceBill?, brand: ParkingSpaceBrand?, carType: String?) {
        this.bill = bill
        this.brand = brand

        // Uses the server brand name when present, otherwise the name passed in the intent.
        payConfirmDialog = PayBillConfirmDialog.newInstance(bill!!, brand?.name ?: brandName, PlateNumberUtil.getVehicleTypeString(context(), carType))
        payConfirmDialog?.onCancelAction = {
            finish()
        }
        // The pay action submits a one-item list, because this screen always pays a single bill.
        payConfirmDialog?.onPayAction = {
            val bills = ArrayList<ParkingSpaceBill>()
            bills.add(bill)
            presenter.payParkingSpaceBills(bills)
        }
        payConfirmDialog?.isCancelable = false
        payConfirmDialog?.show(supportFragmentManager, "payConfirmDialog")
    }

    /**
     * Same confirm dialog as showPayConfirm, but the vehicle type comes from the presenter's
     * lookup by plate, and the brand name comes only from the intent.
     */
    override fun showMiviRia(bill: ParkingSpaceBill) {
        val carType = PlateNumberUtil.getVehicleTypeString(context(), presenter.vehicleTypeOf(bill.plateNumber))
        payConfirmDialog = PayBillConfirmDialog.newInstance(bill, brandName, carType)
        payConfirmDialog?.onCancelAction = {
            finish()
        }
        payConfirmDialog?.isCancelable = false
        payConfirmDialog?.onPayAction = {
            val bills = ArrayList<ParkingSpaceBill>()
            bills.add(bill)
            presenter.payParkingSpaceBills(bills)
        }
        payConfirmDialog?.show(supportFragmentManager, "payConfirmDialog")
    }

    /**
     * Shown after a successful payment. Closing the success dialog finishes the activity.
     */
    override fun showPaymentResult(bill: PayParkingSpaceBills) {
        val carType = PlateNumberUtil.getVehicleTypeString(context(), presenter.vehicleTypeOf(bill.plateNumber))
        paySuccessDialog = PaySuccessDialog3.create(bill, brand?.name ?: brandName, carType)
        paySuccessDialog?.isCancelable = false
        paySuccessDialog?.onDismissCallback = {
            finish()
        }
        paySuccessDialog?.show(supportFragmentManager, "paySuccessDialog")
    }

    override fun showApiError(title: String, msg: String) {
        // The error code and the optional server message are combined into one line, and the
        // prefix is given the link_red colour.
        var description = "繳費失敗  (錯誤代碼:$title)"
        if (msg.isNotEmpty()) {
            description += " : $msg"
        }

        val ss = SpannableString(description)
        ss.makeClickable("繳費失敗", {}, ContextCompat.getColor(context(), R.color.link_red), ContextCompat.getColor(context(), R.color.link_red), false)
        // Skips the dialog when the activity is already closing, which avoids showing a window on
        // a finishing activity.
        if (!isFinishing) {
            MaterialDialog.Builder(this)
                    .setIconRes(R.mipmap.ppark_oops_empty_dialog)
                    .setTitle(getString(R.string.error_message))
                    .setMessage(ss.toString())
                    .setCenterText(getString(R.string.ok))
                    .setCenterAction {
                        finish()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Common exit for unreadable or unsupported codes: it shows the meter-QR explanation and
     * closes when the user confirms.
     */
    private fun showInfoDialogAndFinish() {
        if (isFinishing) {
            return
        }
        MaterialDialog.Builder(this)
                .setIconRes(R.mipmap.icon_info)
                .setMessage(getString(R.string.meterqrcode))
                .setCenterText(getString(R.string.understood))
                .setCenterAction {
                    finish()
                }
                .setCancelable(false)
                .show()
    }

    /**
     * The retry dialog does not finish the activity, so the user stays on the loading screen
     * between attempts.
     */
    override fun showNetworkError() {
        if (!isFinishing) {
            MaterialDialog.Builder(this)
                    .setTitle(getString(R.string.connection_timed_out))
                    .setMessage(getString(R.string.try_aging_later))
                    .setCenterText(getString(R.string.try_aging))
                    .setCenterAction {
                        // Retry refetches by token when one was read, otherwise by the parking space details.
                        if (token.isNotEmpty()) {
                            presenter.fetchPayTaipeiBill(token)
                        } else {
                            parseTaipeiQrCode()
                        }
                    }
                    .show()
        }
    }

    /**
     * Cancel removes the sticky login event, if one was passed, before closing. Confirm leaves it
     * posted for the phone-number login screen that opens next.
     */
    override fun showLoginDialog(event: Any?) {
        if (isFinishing) {
            return
        }
        MaterialDialog.Builder(this)
                .setTitle(getString(R.string.login_dialog_description))
                .setLeftText(getString(R.string.login_dialog_button_cancel))
                .setLeftAction {
                    event?.let {
                        EventBus.getDefault().removeStickyEvent(it)
                    }
                    finish()
                }
                .setRightText(getString(R.string.login_dialog_button_confirm))
                .setRightAction {
                    val intent = Intent(context(), EnterPhoneNumberActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                .show()
    }

    /**
     * Shown when the fetched bill does not match the user's plates, and closes the activity.
     */
    override fun showNoMatchingPlate() {
        if (isFinishing) {
            return
        }
        MaterialDialog.Builder(this)
                .setIconRes(R.mipmap.icon_info)
                .setMessage(getString(R.string.pay_taipei_bills_not_matched))
                .setCenterText(getString(R.string.understood))
                .setCenterAction {
                    finish()
                }
                .setCancelable(false)
                .show()
    }

    /**
     * Every String toast sent through this view also ends the activity, so the presenter's toast
     * messages are final.
     */
    override fun showToast(msg: String) {
        super.showToast(msg)
        finish()
    }

    companion object {
        /**
         * Entry for a pay link; handlePayBillLink takes its type and token from this URL.
         */
        fun startWithUrl(context: Context, schemeUrl: String) {
            val intent = Intent(context, PayBillByQRCodeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", schemeUrl)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Entry for a scanned meter QR code; the brand id and plate passed here are required for
         * parseTaipeiQrCode to fetch a bill.
         */
        fun startWithDetails(context: Context, qrCodeUrl: String, brandId: String, brandName: String, plateNumber: String, carType: String) {
            val intent = Intent(context, PayBillByQRCodeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", qrCodeUrl)
            bundle.putString("brand_id", brandId)
            bundle.putString("brand_name", brandName)
            bundle.putString("plate_number", plateNumber)
            bundle.putString("car_type", carType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
