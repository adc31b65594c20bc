/*
 * Shows and pays a driver's unpaid street-parking bills for one parking brand and plate, and
 * manages that brand's auto-pay switch. The brand object and plate arrive in the launching intent,
 * or in a car-list result, and handleBrandIntent loads them. The presenter then reports back
 * through the QuataTixView overrides, which swap an empty, error, maintenance or bill-list
 * fragment into the page. Paying one bill goes from a confirm dialog through the
 * transaction-password check to onActivityResult, which pays pendingBill. The auto-pay switch is
 * driven by callbacks, and listenerActive decides whether a change of the switch counts as a user
 * toggle.
 */
package com.elrifen.page.street_parking_payment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.PermissionCallback
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.ParkingSpaceBrandMaintenance
import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.model.PayQuataTixErrorResponse
import com.elrifen.model.PayParkingSpaceBills
import com.elrifen.model.PaymentErrorCode
import com.elrifen.model.InvoiceState
import com.elrifen.page.authentication.AuthenticationActivity
import com.elrifen.page.pay_by_qrcode.PayBillByQRCodeActivity
import com.elrifen.page.set_transaction_pwd.SetTransactionPwdActivity
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityParkingSpaceBillsBinding
import com.elrifen.util.IntentUtil
import com.google.zxing.integration.android.IntentIntegrator
import app.ui2.makeClickable
import app.dialogs.AutopayConfirmDialog
import app.dialogs.BillDetailDialogFragment
import app.dialogs.MaterialDialog
import app.dialogs.PayBillConfirmDialog
import app.dialogs.PaySuccessDialog3
import mvp.PayFailLog
import mvp.PaySummary
import app.quatatix.QuataTixPresenter
import app.quatatix.QuataTixView
import app.quatatix.SerializableModel

class ParkingSpaceBillsActivity : BaseActivity<QuataTixPresenter>(), QuataTixView, SerializableModel {

  /**
   * Collects one PayFailLog and one count per bill error reported through showBillsError; it lives
   * as long as the activity.
   */
  private val failedPayments = PaySummary()

  /**
   * Replaced by showBills, then reordered in place by markBillPayFailed, which moves failed bills
   * to the front.
   */
  private var bills = arrayListOf<ParkingSpaceBill>()

  private var brandId = 0

  private var plateNumber = ""

  private var plateInUse = false

  private lateinit var mBrandObj: ParkingSpaceBrand
  /**
   * Brands with this flag reload their bills after an auto-pay result, and the flag is passed to
   * every bill fetch and to the list fragment.
   */
  private var slipMustPayInFull = false

  /**
   * Filled from presenter.getVehicleTypeName() and passed on to the bill dialogs, the success
   * dialog and the QR payment screen.
   */
  private var sessionKey = ""

  private var brandName = ""

  private var brandAliasName = ""

  private var meterCombined = false

  private var allowManualPayment = true

  /**
   * Set through setActionEnabled and read only when setPaymentEnabled picks its empty-state
   * message.
   */
  private var pendingAutoPay = false

  override fun createPresenter(): QuataTixPresenter {
    // Passes whatever brandId holds when the base class calls this.
    return QuataTixPresenter(this, brandId)
  }

  /**
   * Request code for the car list; a RESULT_OK with this code carries a new brand intent.
   */
  private val requestCode = 99

  private lateinit var binding: ActivityParkingSpaceBillsBinding

  /**
   * The bill chosen in the pay-confirm dialog, kept so it can be paid once the result for request
   * code 111 comes back.
   */
  private var pendingBill: ParkingSpaceBill? = null

  private var paySuccessDialog: PaySuccessDialog3? = null
  private var processingDialog: ProcessingDialogFragment? = null
  private var payBillDialog: BillDetailDialogFragment? = null
  private var payConfirmDialog: PayBillConfirmDialog? = null
  private var autoPayDialog: AutopayConfirmDialog? = null

  /**
   * Set through setCheckAll; when true, the empty state says that bills are being paid.
   */
  private var payInProcess = false

  fun setPayAllVisible(visible: Boolean) {
    // This runs before the visibility changes, and setPayAllEnabled only acts on a visible button.
    // A GONE button made visible therefore keeps whatever enabled state it had before.
    setPayAllEnabled(true)
    binding.textPayAllOneKey.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setPayAllEnabled(enable: Boolean) {
    if (binding.textPayAllOneKey.visibility == View.VISIBLE) {
      binding.textPayAllOneKey.isEnabled = enable
    }
  }

  /**
   * Read by the switch listener set up in showPaymentError; code that sets switchView.isChecked
   * clears it first so its own change is not taken as a user toggle.
   */
  private var listenerActive = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityParkingSpaceBillsBinding.inflate(layoutInflater)

    setContentView(binding.root)

    binding.toolbar.setNavigationOnClickListener {
      onBackPressed()
    }

    // The auto-pay switch stays locked until showPaymentError or setEnableState decides it can be
    // clicked.
    binding.switchView.isClickable = false
    handleBrandIntent(intent)
  }

  override fun onResume() {
    super.onResume()

    // The password-prompt overlay is hidden either by tapping it or by choosing to set a password;
    // these listeners are set again on each resume.
    binding.dialogSettingTransactionSecurityCode.setOnClickListener {
      binding.dialogSettingTransactionSecurityCode.visibility = View.GONE
    }

    binding.tvOpen.setOnClickListener {
      binding.dialogSettingTransactionSecurityCode.visibility = View.GONE
      setPasswordLauncher.launch(
        Intent(this, SetTransactionPwdActivity::class.java)
      )
    }
  }

  override fun showNetworkError() {
    if (isFinishing) {
      return
    }
    MaterialDialog.Builder(this)
      .setTitle(getString(R.string.connection_timed_out))
      .setMessage(getString(R.string.try_aging_later))
      .setCenterText(getString(R.string.try_aging))
      .setCenterAction {
        // The retry repeats the checked bill fetch with the current brand and plate.
        presenter.fetchBillsInProcessingWithCheck(brandId, plateNumber, slipMustPayInFull)
      }
      .show()
  }

  private val setPasswordLauncher: ActivityResultLauncher<Intent> =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
          // Once a password has been set, the security check runs again, so a pending single-bill
          // payment can go on to authentication.
          checkTransactionSecurity()
        }
      }

  override fun showAutoPayResult(success: Boolean, brandRegistration: ParkingSpaceBrandRegistration) {
    // The bill list is touched only when no bills are loaded. Full-pay brands fetch the bills
    // again, and other brands show the auto-pay empty message. The auto-pay label is updated in
    // every case.
    if (bills.size <= 0) {
      if (slipMustPayInFull) {
        presenter.fetchParkingSpaceBills(brandId, plateNumber, true, success)
      } else {
        setCheckAll(false)
        setPaymentEnabled(success)
      }
    }
    showAutoPay(brandRegistration)
  }

  private fun showQrScanError() {
    if (isFinishing) {
      return
    }
    MaterialDialog.Builder(this)
      .setIconRes(R.mipmap.icon_info)
      .setMessage(getString(R.string.meterqrcode))
      .setCenterText(getString(R.string.understood))
      .show()
  }

  private fun showPayAllDialog() {

    if (isFinishing) {
      return
    }

    val message = getString(R.string.pay_bill_detail_message, brandAliasName, brandAliasName)

    MaterialDialog.Builder(this)
      .setIconRes(R.mipmap.icon_info)
      .setMessage(message)
      .setLeftText(getString(R.string.cancel))
      .setRightText(getString(R.string.make_a_payment))
      .setRightAction {
        // payAmount comes from setPayAmount. A zero total sends no request, and the button is
        // disabled first so it cannot be tapped again while the request is running.
        if (payAmount > 0) {
          setPayAllEnabled(false)
          presenter.payAllParkingSpaceBills(brandId, plateNumber, payAmount)
        }
      }.show()
  }

  @SuppressLint("SetTextI18n")
  private fun handleBrandIntent(data: Intent) {
    // The switch listener is turned off while the brand is loaded, so restoring the switch state
    // does not start a toggle.
    setPaymentButtons(false)

    val bundle = data.extras
    if (bundle != null) {
      mBrandObj = bundle.getSerializable("brandObj") as ParkingSpaceBrand
      brandId = mBrandObj.id
      brandName = mBrandObj.name
      meterCombined = mBrandObj.isMeterCombined
      allowManualPayment = mBrandObj.allowManualPayment
      brandAliasName = mBrandObj.aliasName
      slipMustPayInFull = mBrandObj.slipMustPayInFull

      plateNumber = bundle.getString("plate_number", "")
      plateInUse = bundle.getBoolean("plate_number_use_status")
    }

    // Only when both the brand id and the plate are missing does the activity close. A missing
    // plate on its own is filled from the presenter further down.
    if (brandId == 0 && plateNumber.isEmpty()) {
      finish()
      return
    }

    binding.toolbarTitle.text = brandName + "繳費"

    sessionKey = presenter.getVehicleTypeName()

    // A plate from the presenter is always treated as the plate in use, which picks the in-use
    // plate background.
    if (plateNumber.isEmpty()) {
      plateNumber = presenter.getPlateNumber()
      plateInUse = true
    }

    binding.textPlateNumber.text = plateNumber

    if (plateInUse) {
      binding.llPlateNumber.background =
          ContextCompat.getDrawable(this, R.mipmap.carplate_inuse)
    } else {
      binding.llPlateNumber.background =
          ContextCompat.getDrawable(this, R.mipmap.carplate_spare)
    }

    val maintenance = mBrandObj.maintenance
    // A brand under maintenance shows the maintenance page instead of fetching bills. Brands that
    // allow manual payment use the checked fetch.
    if (maintenance != null && maintenance.isInMaintenance) {
      showMaintenance(maintenance)
    } else {
      if (!allowManualPayment) {
        presenter.fetchBillsInProcessing(brandId, plateNumber, slipMustPayInFull)
      } else {
        presenter.fetchBillsInProcessingWithCheck(brandId, plateNumber, slipMustPayInFull)
      }
    }

    binding.queryOrtherCar.setOnClickListener {
      setPayAllEnabled(false)
      openCarList()
    }

    val data = mBrandObj.qr_pattern?.data
    // The QR scan entry is shown only when the brand defines QR pattern data. Scanning needs the
    // camera permission, and a denied permission shows a toast instead.
    if (data != null && data.isNotEmpty()) {
      binding.llScanQRCode.visibility = View.VISIBLE
      binding.scanQRCode.setOnClickListener {
        requestPermission(
          arrayListOf(Manifest.permission.CAMERA),
          object : PermissionCallback {
            override fun onDenied(permanentlyDenied: Boolean) {
              showToast(R.string.Permission_Camera_Alert_Title)
            }

            override fun onGranted() {
              IntentUtil.directToQRCodeScan(this@ParkingSpaceBillsActivity)
            }
          })
      }

      binding.information.setOnClickListener {
        WebBrowserActivity.launch(context(), "https://app.example/mobileapp/helps/taipei-qrcode")
      }
    } else {
      binding.llScanQRCode.visibility = View.GONE
    }

    binding.textPayAllOneKey.setOnClickListener {
      if (it.visibility == View.VISIBLE) {
        showPayAllDialog()
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A car list that was closed without a choice turns the pay-all button back on, since
    // openCarList turned it off.
    if (requestCode == this.requestCode && resultCode != Activity.RESULT_OK) {
      setPayAllEnabled(true)
    }
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == this.requestCode) {
        if (data != null) {
          handleBrandIntent(data)
        }
      } else if (requestCode == 111) {
        if (pendingBill != null) {
          val bills = arrayListOf<ParkingSpaceBill>()
          bills.add(pendingBill!!)
          presenter.payParkingSpaceBills(bills)
        }
      } else {
        // Any other RESULT_OK is handed to ZXing, which returns null for request codes that are
        // not its own. An empty or unmatched scan shows the QR error dialog.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        val contents = result?.contents
        if (contents != null) {
          val qrCode = contents.toString()
          if (qrCode.isNotEmpty()) {
            if (isTaipeiQrCode(qrCode)) { // 台北繳費 QR-Code
              PayBillByQRCodeActivity.startWithDetails(context(), qrCode, brandId.toString(), brandName, plateNumber, sessionKey)
            } else {
              showQrScanError()
            }
          } else {
            showQrScanError()
          }
        }
      }
    }
  }

  private fun markBillPayFailed(slipNumber: String, payable: Boolean, errorCode: String) {
    // single() throws unless exactly one loaded bill has this slip number. The bill is moved to
    // index 0, marked failed and tagged with the code, and a non-payable bill is also set to
    // Voided.
    val bill = bills.single {
      it.slipNumber == slipNumber
    }
    bills.remove(bill)
    bill.payable = payable
    if (!payable) {
      bill.viewStatus = InvoiceState.Voided
    }
    bill.unPayableCode = errorCode
    bill.payFail = true
    bills.add(0, bill)

    // The error code is saved under the presenter's plate number and the brand id, not under the
    // plateNumber field.
    presenter.saveVerificationCode(presenter.getPlateNumber(), brandId, slipNumber, errorCode)
  }

  private fun isTaipeiQrCode(qrCode: String): Boolean {
    val data = mBrandObj.qr_pattern?.data
    // A code matches only when the brand has QR pattern data and the code starts with the fixed
    // URL prefix.
    return data != null && data.isNotEmpty() && qrCode.startsWith("https://pay.taipei/qr/")
  }

  private fun openCarList() {
    CarListActivity.launch(this, requestCode, mBrandObj)
  }

  private fun findBillsFragment(): ParkingSpaceBillsContainerFragment? {
    // Returns null when the bill list fragment isn't attached, for example while an empty or error
    // fragment is shown, so callers use a safe call.
    return supportFragmentManager.findFragmentByTag(ParkingSpaceBillsContainerFragment.TAG) as? ParkingSpaceBillsContainerFragment
  }

  private var payAmount = 0

  fun setPayAmount(amount: Int) {
    payAmount = amount
  }

  /**
   * Opens the bill detail dialog, which has no pay action and only refreshes the list on dismiss.
   */
  fun showBillDetail(bill: ParkingSpaceBill) {
    showPayConfirmDialog(bill)
  }

  /**
   * Opens the pay-confirm dialog, whose pay action starts the password check.
   */
  fun showBillPayConfirmation(bill: ParkingSpaceBill) {
    showMeterPayDialog(bill)
  }

  fun showPayErrorCode(errorCode: String, errorMessage: String) {
    showSnackMessage(errorCode, errorMessage)
  }

  fun onAutoPayToggle(isOn: Boolean, autoPayOn: Boolean) {
    // The presenter call chosen here depends only on meterCombined and is made before any dialog
    // opens.
    if (meterCombined) {
      presenter.onStop3()
    } else {
      presenter.onStart()
    }
    if (isOn) {
      showEnableAutoPayDialog(autoPayOn)
    } else {
      confirmDisableAutoPay(autoPayOn)
    }
  }

  fun confirmDisableAutoPay(autoPayOn: Boolean) {
    // The message depends on whether auto-pay is already active: active uses the brand name, and
    // waiting uses the alias twice.
    val message = if (autoPayOn) {
      getString(R.string.parking_space_auto_pay_disable, brandName)
    } else {
      getString(R.string.parking_space_auto_pay_waiting_disable, brandAliasName, brandAliasName)
    }
    if (isFinishing) {
      return
    }
    MaterialDialog.Builder(this)
      .setTitle(getString(R.string.turn_off_automatic_payment))
      .setMessage(message)
      .setLeftText(getString(R.string.cancel))
      .setLeftAction {
        // The listener is turned off before the switch is set back on, so restoring it does not
        // open the disable dialog again. setEnableState then turns the listener back on.
        setPaymentButtons(false)
        // restore switch view (stay on)
        setEnableState(true, true)
      }
      .setRightText(getString(R.string.ok))
      .setRightAction {
        // The switch is left unclickable while the request runs only when autoPayOn is false;
        // setEnableState then shows the pending text.
        setPaymentButtons(true)
        // set loading switch view
        presenter.autoPayEnable(brandId, false, autoPayOn, plateNumber)
        setEnableState(false, autoPayOn)
      }
      .setCancelable(false)
      .show()
  }

  fun showEnableAutoPayDialog(autoPayOn: Boolean) {
    if (isFinishing) {
      return
    }
    autoPayDialog = AutopayConfirmDialog.newInstance(true, false, brandId)
    // The listener is active only while the dialog reports it as locked. Agreeing asks the
    // presenter to enable auto-pay, and backing out while unlocked puts the switch back to off.
    autoPayDialog?.onAgreeChanged = { isOn, locked ->
      setPaymentButtons(locked)
      if (isOn) {
        presenter.autoPayEnable(brandId, isOn, autoPayOn, plateNumber)
      } else if (!isOn && !locked) {
        // restore switch view (stay off)
        setEnableState(isOn, true)
      }
    }
    autoPayDialog?.show(supportFragmentManager, "showAutoPayEnableDialog")
  }

  override fun showSnackMessage(errorCode: String, errorMessage: String) {
    // The message is the failure title with the code in parentheses, plus " : " and the server
    // text when that text isn't empty. With code "E1" and an empty message, the text is the title
    // alone.
    var title = "繳費失敗  (錯誤代碼:$errorCode)"

    val message = if (errorMessage.isNotEmpty()) {
      "$title : $errorMessage"
    } else {
      title
    }

    // From here on, title holds only the short prefix, which is the text made clickable.
    title = "繳費失敗"
    val linkColor = ContextCompat.getColor(context(), R.color.link_red)
    val spannable = SpannableString(message)
    spannable.makeClickable(
      title,
      {  },
      linkColor, linkColor, false
    )

    if (isFinishing) {
      return
    }
    MaterialDialog.Builder(this)
      .setIconRes(R.mipmap.ppark_oops_empty_dialog)
      .setTitle(getString(R.string.error_message))
      .setMessage(spannable.toString())
      .setCenterText(getString(R.string.ok))
      .show()
  }

  override fun setCheckAll(checked: Boolean) {
    // Despite the name, this only records whether payment is in process for setPaymentEnabled.
    payInProcess = checked
  }

  // Whether changes of the auto-pay switch are handled
  override fun setPaymentButtons(enabled: Boolean) {
    listenerActive = enabled
  }

  override fun setActionEnabled(pending: Boolean) {
    pendingAutoPay = pending
  }

  override fun setEnableState(checked: Boolean, clickable: Boolean) {
    // An unclickable switch shows the applying text, and a clickable one hides it but keeps its
    // space. The listener is turned on again only after isChecked is set.
    binding.switchView.isClickable = clickable
    if (!clickable) {
      binding.textPending.text = getString(R.string.applying)
      binding.textPending.visibility = View.VISIBLE
    } else {
      binding.textPending.visibility = View.INVISIBLE
    }
    binding.switchView.isChecked = checked
    setPaymentButtons(true)
  }

  override fun showPaymentError(autoPayOn: Boolean, status: String?) {
    // When auto-pay is off and the status is "pending", the switch is locked and no listener is
    // set. Otherwise the listener set here replaces any earlier one.
    if (!autoPayOn && "pending" == status) {
      binding.switchView.isClickable = false
      return
    }

    binding.switchView.isClickable = true

    binding.switchView.setOnCheckedChangeListener { _, isDoneLoading ->
      if (listenerActive) {
        // The switch is locked until a dialog result or a presenter callback calls setEnableState.
        binding.switchView.isClickable = false
        onAutoPayToggle(isDoneLoading, autoPayOn)
      }
    }
  }

  override fun showBillsError(errorResponse: com.elrifen.model.PayQuataTixErrorResponse) {
    val payFail = errorResponse.error
    // The known error types map to fixed PaymentErrorCode values, and any other type falls back to
    // the server's errorCode.
    val errorCode = if (payFail == com.elrifen.model.PayQuataTixErrorResponse.ErrorType.VendorApiConnectionError) {
      com.elrifen.model.PaymentErrorCode.vendorAPiConnectionError
    } else if (payFail == com.elrifen.model.PayQuataTixErrorResponse.ErrorType.RequestPaymentFail) {
      com.elrifen.model.PaymentErrorCode.payOrderFail
    } else if (payFail == com.elrifen.model.PayQuataTixErrorResponse.ErrorType.AlreadyPaid) {
      com.elrifen.model.PaymentErrorCode.alreadyPaid
    } else if (payFail == com.elrifen.model.PayQuataTixErrorResponse.ErrorType.Expired) {
      com.elrifen.model.PaymentErrorCode.expired
    } else if (payFail == com.elrifen.model.PayQuataTixErrorResponse.ErrorType.NoBillFound) {
      com.elrifen.model.PaymentErrorCode.noBillFound
    } else if (payFail == com.elrifen.model.PayQuataTixErrorResponse.ErrorType.ShortTermPerSlipPaidTimesExceed) {
        PaymentErrorCode.shortTermPreSlipPaidTimesExceed
    } else {
      errorResponse.errorCode
    }

    // markBillPayFailed runs first, so a slip number that matches no loaded bill throws before the
    // failure is logged or counted.
    markBillPayFailed(errorResponse.slipNumber, errorResponse.payable, errorCode)
    failedPayments.fialLogs.add(PayFailLog(errorResponse.slipNumber, errorCode, errorResponse.errorDetail))
    failedPayments.count++
  }

  private fun checkTransactionSecurity() {
    // With a password set, the user goes on to authentication. Without one, the confirm dialog
    // closes and the in-page prompt offers to set a password.
    if (presenter.hasQRCodePassword()) {
      AuthenticationActivity.startWithTitle(this, getString(R.string.parking_fee))
    } else {
      payConfirmDialog?.dismiss()
      binding.dialogSettingTransactionSecurityCode.visibility = View.VISIBLE
    }
  }

  override fun showEmptyState() {
    if (isFinishing) {
      return
    }
    binding.emptyView.visibility = View.VISIBLE
    binding.container.visibility = View.GONE
    // Shows a querying placeholder in the empty area while the bills load.
    supportFragmentManager
      .beginTransaction()
      .replace(R.id.emptyView, ParkingSpaceBillsEmptyFragment.newInstance("正在為您查詢繳費單", "", R.mipmap.computer))
      .commit()
  }

  override fun showBills(bills: List<ParkingSpaceBill>) {
    // The cast does not copy, so the caller's list is the one sorted. compareValues(p1, p0) orders
    // by parkinglotBrandId from high to low, with nulls last: ids 3, null, 7 become 7, 3, null.
    this@ParkingSpaceBillsActivity.bills = bills as ArrayList
    this@ParkingSpaceBillsActivity.bills.sortWith { p0, p1 -> compareValues(p1?.parkinglotBrandId, p0?.parkinglotBrandId) }
    binding.emptyView.visibility = View.GONE
    binding.container.visibility = View.VISIBLE
    if (isFinishing) {
      return
    }
    // The fragment gets the same list object, already sorted, and is tagged so findBillsFragment
    // can find it.
    supportFragmentManager.beginTransaction().replace(
      R.id.container, ParkingSpaceBillsContainerFragment.create(bills, slipMustPayInFull), ParkingSpaceBillsContainerFragment.TAG
    ).commit()
  }

  /**
   * Hides pay-all and shows the error fragment for this brand.
   */
  override fun showPlateNumber(errorMessage: String) {
    setPayAllVisible(false)
    binding.emptyView.visibility = View.VISIBLE
    binding.container.visibility = View.GONE
    if (isFinishing) {
      return
    }
    supportFragmentManager.beginTransaction().replace(
      R.id.emptyView, ParkingSpaceBillsErrorFragment.newInstance(brandName)
    ).commit()
  }

  override fun showTotalAmount(data: PayParkingSpaceBills) {
    if (isFinishing) {
      return
    }
    paySuccessDialog = PaySuccessDialog3.create(data, brandName, sessionKey)
    // Closing the success dialog runs a fresh checked bill fetch.
    paySuccessDialog?.onDismissCallback = {
      onRefreshComplete()
    }
    paySuccessDialog?.show(supportFragmentManager, "paySuccessDialog")
  }

  override fun onRefreshComplete() {
    presenter.fetchBillsInProcessingWithCheck(brandId, plateNumber, slipMustPayInFull)
  }

  override fun showAutoPay(data: ParkingSpaceBrandRegistration) {
    if (data.enable) {
      binding.txtAuto.text = getString(R.string.parking_space_autopay_on)
    } else {
      binding.txtAuto.text = getString(R.string.parking_space_autopay_off)
    }

    binding.txtUpdated.visibility = View.VISIBLE
    binding.txtAutoUpdateDate.visibility = View.VISIBLE

    // With no update time, both date views are made INVISIBLE, so they keep their space in the
    // layout.
    if (data.userUpdatedAt != null) {
      if (data.enable) {
        binding.txtUpdated.text = "啟用日期:"
        binding.txtAutoUpdateDate.text = data.userUpdatedAt
      } else {
        binding.txtUpdated.text = "關閉日期:"
        binding.txtAutoUpdateDate.text = data.userUpdatedAt
      }
    } else {
      binding.txtUpdated.visibility = View.INVISIBLE
      binding.txtAutoUpdateDate.visibility = View.INVISIBLE
    }
  }

  override fun setPaymentEnabled(enable: Boolean) {
    setPayAllVisible(false)
    binding.emptyView.visibility = View.VISIBLE
    binding.container.visibility = View.GONE

    // The message is chosen by priority. Payment in process comes first. Next comes a locked
    // switch with nothing pending, meaning auto-pay is waiting. Then meter-combined brands, then
    // manual-payment brands, and last the others. For example, with payInProcess false, the switch
    // unclickable, pendingAutoPay false and enable true, the message is the waiting "on" text.
    val clickable = binding.switchView.isClickable
    val emptyMessage = if (payInProcess) {
      getString(R.string.pay_bills_in_process)
    } else if (!clickable && !pendingAutoPay) {
      if (enable) {
        getString(R.string.parking_space_auto_pay_waiting_empty_view_on)
      } else {
        getString(R.string.parking_space_auto_pay_waiting_empty_view_off)
      }
    } else if (meterCombined) {
      if (enable) {
        getString(R.string.parking_space_meter_autopay_on, brandAliasName)
      } else {
        getString(R.string.parking_space_meter_autopay_off, brandAliasName, brandAliasName)
      }
    } else if (allowManualPayment) {
      if (enable) {
        getString(R.string.parking_space_allow_manual_payment_autopay_on)
      } else {
        getString(R.string.parking_space_allow_manual_payment_autopay_off)
      }
    } else if (pendingAutoPay || allowManualPayment) {
      if (enable) {
        getString(R.string.parking_space_allow_manual_payment_autopay_on)
      } else {
        getString(R.string.parking_space_allow_manual_payment_autopay_off)
      }
    } else {
      if (enable) {
        getString(R.string.parking_space_not_allow_manual_payment_autopay_on)
      } else {
        getString(R.string.parking_space_not_allow_manual_payment_autopay_off)
      }
    }

    // A brand without a payment description passes an empty string to the fragment.
    val description = mBrandObj.paymentDescription ?: ""

    if (isFinishing) {
      return
    }
    supportFragmentManager.beginTransaction().replace(
      R.id.emptyView, ParkingSpaceBillsEmptyFragment.newInstance(emptyMessage, description, R.mipmap.smartphone_copy)
    ).commit()
  }

  override fun showProgress() {
    if (isFinishing) {
      return
    }
    // Only closes any processing dialog; navigateBack is the one that shows it.
    processingDialog?.dismiss()
  }

  override fun navigateBack() {
    if (isFinishing) {
      return
    }
    // Creates a new processing dialog each call and keeps the latest one in processingDialog.
    processingDialog = ProcessingDialogFragment.create()
    processingDialog?.show(supportFragmentManager, "processingDialog")
  }

  override fun showUnpaidDialog() {
    // The message is built before the isFinishing check, with the brand alias filling both
    // placeholders.
    val message: String = getString(R.string.parking_space_auto_pay_waiting_enable, brandAliasName, brandAliasName)
    if (isFinishing) {
      return
    }
    MaterialDialog.Builder(this)
      .setTitle(getString(R.string.turn_on_automatic_payment))
      .setMessage(message)
      .setCenterText(getString(R.string.ok))
      .show()
  }

  override fun showPaymentSheet() {
    if (isFinishing) {
      return
    }

    // Closes the pay-confirm dialog if one has been shown.
    payConfirmDialog?.dismiss()
  }

  fun showMaintenance(brandMaintenance: ParkingSpaceBrandMaintenance) {
    // Hides pay-all and replaces the empty area with the maintenance fragment for this brand.
    setPayAllVisible(false)
    binding.emptyView.visibility = View.VISIBLE
    binding.container.visibility = View.GONE

    if (isFinishing) {
      return
    }

    supportFragmentManager
      .beginTransaction()
      .replace(R.id.emptyView, ParkingMaintenanceFragment.create(brandMaintenance))
      .commit()
  }

  fun showMeterPayDialog(bill: ParkingSpaceBill) {
    if (isFinishing) {
      return
    }

    val title = brandName

    payConfirmDialog = PayBillConfirmDialog.newInstance(bill, title, sessionKey)
    // Both ways of closing the dialog refresh the list adapter. Paying stores the bill for the
    // code 111 result before the password check runs.
    payConfirmDialog?.onDismissAction = {
      findBillsFragment()?.refreshAdapter()
    }
    payConfirmDialog?.onPayAction = {
      pendingBill = bill
      checkTransactionSecurity()
    }

    payConfirmDialog?.show(supportFragmentManager, "payConfirmDialog")
  }

  fun showPayConfirmDialog(bill: ParkingSpaceBill) {

    if (isFinishing) {
      return
    }

    // Uses the same fragment tag as the pay-confirm dialog and sets only a dismiss callback, which
    // refreshes the list.
    payBillDialog = BillDetailDialogFragment.newInstance(bill, brandAliasName, sessionKey)
    payBillDialog?.onDismissClicked = {
      findBillsFragment()?.refreshAdapter()
    }

    payBillDialog?.show(supportFragmentManager, "payConfirmDialog")
  }
}
