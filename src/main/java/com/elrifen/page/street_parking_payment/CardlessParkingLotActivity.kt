/*
 * Shows and changes one parking brand's autopay registration for a single plate.
 * loadBrandFromIntent reads the brand and plate from the launch intent or from the car-list
 * result, then asks the presenter for the current registration. The presenter answers through the
 * PlateServiceView callbacks, which set the switch, labels and dialogs. A user toggle goes through
 * the listener set in setEnableDisplay, which leads to a confirm dialog and then
 * presenter.serviceEnable. The switchInteractive flag, set through setButtonsEnabled, decides
 * whether a checked change counts as a user action, so it must be false whenever the code itself
 * sets the switch state to something new.
 */
package com.elrifen.page.street_parking_payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.dialogs.ApplyProcessingDialog
import app.dialogs.AutopayConfirmDialog
import app.dialogs.MaterialDialog
import app.quatatix.PlateServicePresenter
import app.quatatix.PlateServiceView
import com.elrifen.BaseActivity
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityCardlessParkingLotBinding
import java.text.SimpleDateFormat
import java.util.Calendar

class CardlessParkingLotActivity : BaseActivity<PlateServicePresenter>(), PlateServiceView {

    /**
     * Request code for CarListActivity; onActivityResult reloads the screen only for results
     * carrying this code.
     */
    private val requestCode = 99

    private lateinit var binding: ActivityCardlessParkingLotBinding

    private var userAccount = ""
    private var brandName = ""
    private var brandAliasName = ""
    /**
     * Assigned only when the intent has extras, so openCarList must not run before
     * loadBrandFromIntent has read a brand.
     */
    private lateinit var mBrandObj: ParkingSpaceBrand
    private var brandId = 0
    private var plateNumber = ""
    private var plateNumberInUse = false
    private var processingDialog: ApplyProcessingDialog? = null
    private var payConfirmDialog: AutopayConfirmDialog? = null
    /**
     * When false, the switch listener ignores checked changes; a programmatic isChecked change
     * made while it is false opens no dialog.
     */
    private var switchInteractive = false

    /**
     * Passes brandId as it is when the presenter is created; later changes to brandId are sent per
     * call instead.
     */
    override fun createPresenter(): PlateServicePresenter = PlateServicePresenter(this, brandId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCardlessParkingLotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The switch stays unclickable until a presenter callback reports the registration state.
        binding.switchView.isClickable = false

        loadBrandFromIntent(intent)
        binding.queryOrtherCar.setOnClickListener {
            openCarList()
        }
    }

    /**
     * Used both for the launch intent and for the car-list result. Fields are overwritten only
     * when extras exist, so an intent without extras keeps the earlier values. On a first launch
     * without extras, brandId stays 0 and the plate stays empty, so the screen finishes.
     */
    fun loadBrandFromIntent(intent: Intent) {
        val extra: Bundle? = intent.extras
        if (extra != null) {
            mBrandObj = extra.getSerializable("brandObj") as ParkingSpaceBrand
            brandId = mBrandObj.id
            brandName = mBrandObj.name
            brandAliasName = mBrandObj.aliasName
            plateNumber = extra.getString("plate_number", "")
            plateNumberInUse = extra.getBoolean("plate_number_use_status")
        }
        // Either a non-zero brand id or a non-empty plate is enough to continue; for example
        // brandId 5 with an empty plate falls back to the user's own plate.
        if (brandId != 0 || plateNumber.isNotEmpty()) {
            binding.toolbarTitle.text = brandName

            userAccount = presenter.getVehicleTypeName()
            // Without a plate number from the caller, fall back to the user's own plate
            if (plateNumber.isEmpty()) {
                plateNumber = presenter.getPlateNumber()
                plateNumberInUse = true
            }
            binding.textPlateNumber.text = plateNumber
            // An in-use plate and a spare plate get different backgrounds; the fallback plate is
            // always treated as in use.
            if (plateNumberInUse) {
                binding.llPlateNumber.setBackground(ContextCompat.getDrawable(this, R.mipmap.carplate_inuse))
            } else {
                binding.llPlateNumber.setBackground(ContextCompat.getDrawable(this, R.mipmap.carplate_spare))
            }

            // The answer arrives later through showAutoPayInfo and the switch-state callbacks.
            presenter.fetchAutoPayAndBoard(brandId, plateNumber)
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the dialogs can appear again after returning from another
        // screen.
        if (! presenter.isLoggedIn) {
            showLoginDialog()
        }
        if (! presenter.hasPlateNumber) {
            showCheckPaymentDialog()
        }
    }

    private fun openCarList() {
        CarListActivity.launch(this, requestCode, mBrandObj, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                this.requestCode -> {
                    if (data != null) {
                        // Clears the flag before reloading, so the state set by the next presenter
                        // callback does not open a confirm dialog.
                        setButtonsEnabled(false)
                        loadBrandFromIntent(data)
                    }
                }
            }
        }
    }

    private fun showCheckPaymentDialog() {
        MaterialDialog.Builder(this)
            .setTitle(getString(R.string.check_payment_title))
            .setMessage(getString(R.string.check_payment_description))
            .setCenterText(getString(R.string.understood))
            .show()
    }

    /**
     * The new checked state is applied while the flag still has its old value, and the flag is
     * turned on only afterwards; callers clear it first to revert the switch without a dialog.
     */
    override fun setEnableState(enable: Boolean, btnEnabled: Boolean) {
        binding.switchView.isClickable = btnEnabled
        binding.textPending.visibility = View.GONE
        binding.switchView.isChecked = enable
        setButtonsEnabled(true)
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        switchInteractive = enabled
    }

    /**
     * Asks before turning the service off. Cancel clears the flag and then puts the switch back
     * on, so the listener stays quiet. OK sends the disable request; the switch is already off
     * from the user's tap, so no new change event fires.
     */
    fun confirmCancelService() {
        val message = getString(R.string.off_street_parking_lot_apply_ask, brandName)
        if (! isFinishing) {
            MaterialDialog.Builder(this)
                .setIconRes(R.mipmap.icon_info)
                .setMessage(message)
                .setLeftText(getString(R.string.cancel))
                .setLeftAction {
                    setButtonsEnabled(false)
                    setEnableState(true, true)
                    hideServiceLoading()
                }
                .setRightText(getString(R.string.ok))
                .setRightAction {
                    showServiceLoading()
                    presenter.serviceEnable(brandId, false, plateNumber)
                    setButtonsEnabled(true)
                    setEnableState(false, true)
                }.setCancelable(false)
                .show()
        }
    }

    override fun showServiceError(serviceEnable: Boolean, message: String?) {
        // A message from the server wins; only a null message falls back to the apply or disable
        // text for this brand.
        val dlgMsg = message ?: if (serviceEnable) {
            getString(R.string.off_street_parking_lot_apply_error, brandName)
        } else {
            getString(R.string.off_street_parking_lot_disable_error, brandName)
        }
        if (! isFinishing) {
            MaterialDialog.Builder(this)
                .setIconRes(R.mipmap.icon_info)
                .setMessage(dlgMsg)
                .setCenterText(getString(R.string.understood))
                .show()
        }
    }

    override fun setEnableDisplay(isEnable: Boolean) {
        binding.switchView.isChecked = isEnable
        binding.switchView.isClickable = true
        // Each call replaces the previous listener, so only one handler is active.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            // Only react to user toggles, not to programmatic state updates
            if (switchInteractive) {
                // Blocks further taps until a later callback makes the switch clickable again.
                binding.switchView.isClickable = false

                if (isChecked) {
                    showPayConfirmDialog()
                } else {
                    confirmCancelService()
                }
            }
        }
    }

    override fun setToggleEnabled(enabled: Boolean, allowChangeListener: Boolean) {
        binding.switchView.isClickable = allowChangeListener
        binding.textPending.visibility = View.GONE
        binding.switchView.isChecked = enabled
        setButtonsEnabled(true)
    }

    fun showServiceLoading() {
        // Each call makes a new dialog and keeps only the latest one, which is the one
        // hideServiceLoading dismisses.
        processingDialog = ApplyProcessingDialog().also {
            it.showDialog(supportFragmentManager)
        }
    }

    fun showPayConfirmDialog() {
        AutopayConfirmDialog.newInstance(true, false, brandId).also {
            payConfirmDialog = it
            // fee true sends the enable request. fee false clears the flag, removes the loading
            // dialog and turns the switch back off without reopening this dialog.
            it.onAgreeChanged = { fee, keepInDebt ->
                setButtonsEnabled(keepInDebt)
                showServiceLoading()
                if (fee) {
                    presenter.serviceEnable(brandId, fee, plateNumber)
                } else {
                    setButtonsEnabled(false)
                    hideServiceLoading()
                    setEnableState(fee, true)
                }
            }
        }.show(supportFragmentManager, "payConfirmDialog")
    }

    override fun hideServiceLoading() {
        // Skips the dismiss while the activity is finishing.
        if (isFinishing) {
            return
        }
        processingDialog?.dismiss()
    }

    override fun showNetworkError() {
        if (! isFinishing) {
            MaterialDialog.Builder(this)
                .setTitle(getString(R.string.error_message))
                .setMessage(getString(R.string.try_aging_later))
                .setCenterText(getString(R.string.try_aging))
                .show()
        }
    }

    override fun setServiceEnabled(enable: Boolean) {
        // Today's date is formatted and parsed back so the time becomes midnight, and then one day
        // is added; Calendar.add rolls the last day of a month into the first of the next.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(System.currentTimeMillis())

        // The service takes effect at 04:00 on the following day
        val calendar = Calendar.getInstance()
        calendar.time = sdf.parse(currentDate)
        calendar.add(Calendar.DATE, 1)
        val nextDateStr = sdf.format(calendar.time)

        val message = if (enable) {
            // The success text gets the brand name and the next day's date joined with the fixed
            // 04:00 time.
            getString(R.string.off_street_parking_lot_apply_success, brandName, "$nextDateStr 04:00")
        } else {
            getString(R.string.off_street_parking_lot_disable_success, brandName)
        }
        if (! isFinishing) {
            MaterialDialog.Builder(this)
                .setIconRes(R.mipmap.icon_info)
                .setMessage(message)
                .setCenterText(getString(R.string.understood))
                .show()
        }
    }

    override fun showAutoPayInfo(info: ParkingSpaceBrandRegistration) {
        val serviceEnable = info.enable
        // Four cases: enabled or disabled, each split by whether userUpdatedAt is present; only
        // the cases with a date use string resources, the others use fixed literals.
        if (serviceEnable) {
            if (info.userUpdatedAt != null) {
                binding.txtAuto.text = getString(R.string.off_street_parking_lot_apply_on)
            } else {
                binding.txtAuto.text = "關閉服務"
            }
        } else {
            if (info.userUpdatedAt != null) {
                binding.txtAuto.text = getString(R.string.off_street_parking_lot_apply_off)
            } else {
                binding.txtAuto.text = "開啟服務"
            }
        }
        // Both labels are made visible first and hidden again below when there is no update time,
        // so a value from an earlier call never stays on screen.
        binding.txtUpdated.visibility = View.VISIBLE
        binding.txtAutoUpdateDate.visibility = View.VISIBLE
        info.userUpdatedAt?.let {
            // Both branches set the same label and date, so the enable state does not change what
            // is shown here.
            if (info.enable) {
                binding.txtUpdated.text = "申請時間:"
                binding.txtAutoUpdateDate.text = info.userUpdatedAt
            } else {
                binding.txtUpdated.text = "申請時間:"
                binding.txtAutoUpdateDate.text = info.userUpdatedAt
            }
        } ?: run {
            binding.txtUpdated.visibility = View.INVISIBLE
            binding.txtAutoUpdateDate.visibility = View.INVISIBLE
        }
    }

}
