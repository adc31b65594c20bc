/*
 * Shows one saved car's detail screen: plate, in-use switch, subscription contract summary,
 * per-brand auto-pay tags for roadside and meter parking, and an e-tag switch. The car and
 * optional contract arrive as serializable extras written by start; init reads them once, and
 * onResume asks the presenter to fetch roaming and brand data for the plate. The presenter answers
 * through PaymentIndexView callbacks such as setCarDetailCallback, showPaymentMethod and
 * showApplyResult, which redraw views or open dialogs whose confirm actions call back into the
 * presenter. Because car is lateinit, init must run before onResume and before any dialog action
 * reads car.plateNumber.
 */
package com.elrifen.page.payment_index

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.dialogs.AutopayConfirmDialog
import app.dialogs.ReportSuccessToastDialog
import app.dialogs.MaterialDialog
import app.parkinglot.view.TagView
import com.elrifen.BaseActivity
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.model.UserProfile
import com.elrifen.page.web_browser.WebBrowserActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityCarDetailBinding
import com.elrifen.util.PlateNumberUtil
import com.bumptech.glide.Glide
import java.io.Serializable

class CarDetailActivity : BaseActivity<CarDetailPresenter>(), PaymentIndexView {
    /**
     * Holds the most recently created enable dialog; each showAutoPayEnableDialog call replaces it
     * with a new instance.
     */
    private var autoPayDialog: AutopayConfirmDialog? = null

    /**
     * Rebuilds the meter tag row from scratch, one TagView per brand, coloured by that brand's
     * registration; tapping a tag hands the brand's id, name, enabled and real-time flags to the
     * presenter's showBrandInfoAgain.
     */
    private fun renderMeterBrands(
        aliveBrands: List<ParkingSpaceBrand>,
        autoPaySettings: List<ParkingSpaceBrandRegistration>
    ) {
        // Clearing first keeps repeated fetches from stacking duplicate tags, since this runs
        // again after every fetchParkingBrandsAndRoaming reply.
        binding.meterBrandContainer.removeAllViews()

        aliveBrands.forEach { brand ->
            val tagView = TagView(context())
            tagView.setId(brand.id)
            tagView.setText(brand.aliasName)
            tagView.setTag(brand.id)

            // A brand with no matching registration yields null here, so both flags below default
            // to false and the tag falls to the grey branch.
            val autoPaySetting = autoPaySettings.find { it.parkinglotBrandId == brand.id }

            val brandEnable = autoPaySetting?.enable ?: false
            val brandRealTime = autoPaySetting?.parkinglotBrandIsRealtime ?: false
            tagView.setTag(brandEnable)
            // Enabled is checked before pending here, so a registration that is both enabled and
            // pending shows blue in this row, while the roadside row shows the same registration
            // red.
            if (brandEnable) {
                tagView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_round_blue_back))
            } else if (autoPaySetting?.registrationState == "pending") {
                tagView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rounded_red_back))
            } else {
                tagView.setTag(false)
                tagView.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
                tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded_white_26dp))
            }
            tagView.onTagSelected = { _, _, _, _ ->
            }
            tagView.setOnClickListener {
                presenter.showBrandInfoAgain(brand.id, brand.name, brandEnable, brandRealTime)
            }
            binding.meterBrandContainer.addView(tagView)
        }
    }

    /**
     * Same tag-building loop as renderMeterBrands, but pending is tested first and a pending tag
     * opens the applying dialog instead of reaching the presenter.
     */
    private fun renderParkingSpaceBrands(
        aliveBrands: List<ParkingSpaceBrand>,
        autoPaySettings: List<ParkingSpaceBrandRegistration>
    ) {
        binding.parkingSpaceBrandContainer.removeAllViews()

        aliveBrands.forEach { brand ->
            val tagView = TagView(context())
            tagView.setId(brand.id)
            tagView.setText(brand.aliasName)

            val autoPaySetting = autoPaySettings.find { it.parkinglotBrandId == brand.id }

            val brandEnable = autoPaySetting?.enable ?: false
            val brandRealTime = autoPaySetting?.parkinglotBrandIsRealtime ?: false
            tagView.setTag(brandEnable)
            // Pending wins over enabled: a registration with enable true and state pending is
            // drawn red and its tap shows showApplyingDialog.
            if (autoPaySetting?.registrationState == "pending") {
                tagView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rounded_red_back))
            } else if (brandEnable) {
                tagView.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_round_blue_back))
            } else {
                tagView.setTag(false)
                tagView.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
                tagView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_rounded_white_26dp))
            }
            tagView.onTagSelected = { _, _, _, _ ->
            }
            // The click handler captures autoPaySetting and the flags at render time, so a tag
            // reflects the registration from the latest render until the row is rebuilt.
            tagView.setOnClickListener {
                // 申請中
                if (autoPaySetting?.registrationState == "pending") {
                    showApplyingDialog()
                } else {
                    presenter.showBrandInfo(brand.id, brand.name, brandEnable, brandRealTime)
                }
            }
            binding.parkingSpaceBrandContainer.addView(tagView)
        }
    }

    /**
     * Pairs the fetched brand list with the car's per-brand auto-pay registrations so both
     * renderers can look up a brand's registration by parkinglotBrandId.
     */
    data class ParkingSpaceBrandAutoInfo(
        val brands: List<ParkingSpaceBrand>,
        val autoPaySettings: List<ParkingSpaceBrandRegistration>
    )

    /**
     * Splits brands into roadside (is_roadside) and meter (isMeterCombined) groups; a brand with
     * both flags appears in both rows, and an empty group hides its header and container instead
     * of rendering.
     */
    override fun setCarDetailCallback(data: ParkingSpaceBrandAutoInfo) {
        // set 路邊停車資訊
        val aliveRoadsideBrand = data.brands.filter { it.is_roadside }
        if (aliveRoadsideBrand.isEmpty()) {
            binding.llParkingSpaceInfo.setVisibility(View.GONE)
            binding.parkingSpaceBrandContainer.setVisibility(View.GONE)
        } else {
            binding.llParkingSpaceInfo.setVisibility(View.VISIBLE)
            binding.parkingSpaceBrandContainer.setVisibility(View.VISIBLE)
            renderParkingSpaceBrands(aliveRoadsideBrand, data.autoPaySettings)
        }

        // set 停車格資訊
        val aliveMeterBrand = data.brands.filter { it.isMeterCombined }
        if (aliveMeterBrand.isEmpty()) {
            binding.llMeterInfo.setVisibility(View.GONE)
            binding.meterBrandContainer.setVisibility(View.GONE)
        } else {
            binding.llMeterInfo.setVisibility(View.VISIBLE)
            binding.meterBrandContainer.setVisibility(View.VISIBLE)
            renderMeterBrands(aliveMeterBrand, data.autoPaySettings)
        }
    }

    // 咕溜卷狀態
    override fun showPaymentMethod(
        brandID: String,
        data: ParkingSpaceBrandRegistration
    ) {
        // Reflects the registration's enable flag only; the user's own touches never change the
        // switch, because the touch listener below consumes every event.
        binding.switchETag.setChecked(data.enable)
        // Without a userUpdatedAt value the not-available text is shown and no date span is built.
        if (data.userUpdatedAt.isNullOrEmpty()) {
            binding.tvETag.setText(getString(R.string.e_tag_na))
        } else {
            val s = data.updatedAt
            val spanText = SpannableString(
                getString(
                    if (data.enable) R.string.e_tag_open else R.string.e_tag_close,
                    s
                )
            )
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#51cae6"))
            // Colours the last 19 characters of the formatted text; with a 30-character string the
            // span covers indices 11 through 30.
            spanText.setSpan(foregroundColorSpan, spanText.length - 19, spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvETag.setText(spanText)
        }
        // Returning true consumes every touch, so the switch never toggles itself; the action is
        // decided on ACTION_UP from the current checked state, and the switch only changes when
        // showPaymentMethod runs again.
        binding.switchETag.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (data.isAllowUpdated) {
                    // Checked means the e-tag is active, so the tap offers to cancel it; unchecked
                    // opens the application screen with the brand id and plate number.
                    if (binding.switchETag.isChecked()) {
                        showETagCloseDialog(brandID)
                    } else {
                        // 咕溜券申請
                        val intent = Intent(this@CarDetailActivity, ApplyETagActivity::class.java)
                        intent.putExtra("brandID", brandID)
                        intent.putExtra("plate_number", car.plateNumber)
                        startActivity(intent)
                    }
                } else {
                    showETagNotAllowedDialog(data.updatedAt?:"")
                }
            }
            true
        }
        binding.llETag.setVisibility(View.VISIBLE)
        binding.switchETag.setVisibility(View.VISIBLE)
        binding.tvETag.setVisibility(View.VISIBLE)
    }
    /**
     * 咕溜卷註銷
     */
    private fun showETagCloseDialog(brandID: String) {
        // Skips building a dialog once the activity is finishing, so no dialog is attached to a
        // closing window.
        if (this.isFinishing) return
        MaterialDialog.Builder(this)
            .apply {
                setIconRes(R.mipmap.icon_use_coupon_ok)
                setMessage(getString(R.string.e_tag_before_close))
                setLeftText(getString(R.string.cancel))
                setRightText(getString(R.string.ok))
                // Confirming asks the presenter to remove the roaming registration for this brand
                // and this car's plate; the cancel side has no action.
                setRightAction { presenter.deleteRoamingRegistration(brandID, car.plateNumber) }
            }.show()
    }
    /**
     * 咕溜卷不可申請註銷
     */
    private fun showETagNotAllowedDialog(date: String) {
        if (this.isFinishing) return
        MaterialDialog.Builder(this)
            .apply {
                setIconRes(R.mipmap.icon_use_coupon_fail)
                setMessage(getString(R.string.e_tag_not_allow, date))
                setCenterText(getString(R.string.understood))
            }.show()
    }

    override fun hideProgress() {
        if (this.isFinishing) return
        MaterialDialog.Builder(this)
            .apply {
                setIconRes(R.mipmap.icon_use_coupon_ok)
                setMessage(getString(R.string.e_tag_success_delete))
                setCenterText(getString(R.string.understood))
            }.show()
    }

    private lateinit var car: UserProfile.Car
    private lateinit var binding: ActivityCarDetailBinding
    private var contract: UserProfile.RentalContract? = null

    /**
     * Binding must be inflated and set before init, since init writes to binding views and
     * installs their listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        init()
    }

    private fun init() {
        // Reads the car written by start under "carBean"; the cast is non-nullable, so the
        // activity relies on start having supplied it.
        car = intent.extras?.getSerializable("carBean") as UserProfile.Car
        // The contract is cast to a nullable type because start may store null for it.
        contract = intent.extras?.getSerializable("contract") as UserProfile.RentalContract?
        binding.txtPlateNumber.setText(car.plateNumber)
        binding.switchView.setChecked(car.isInUse)
        if (car.isInUse) {
            binding.llPlateNumber.setBackground(ContextCompat.getDrawable(this, R.mipmap.carplate_inuse))
        } else {
            binding.llPlateNumber.setBackground(ContextCompat.getDrawable(this, R.mipmap.carplate_spare))
        }
        // Guards run in order: a parking or isRalnoRo state blocks any change, then turning on a
        // motorbike-type plate is refused with a dialog; only otherwise does the presenter update
        // the car's in-use status.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            if (presenter.isParking() || presenter.isRalnoRo()) {
                showToast(getString(R.string.delete_plate_number_not_allowed_when_parking))
                setSwitchChecked(!isChecked)
                return@setOnCheckedChangeListener
            }

            if (isChecked && PlateNumberUtil.isMOTOType(car.vehicleType)) {
                showMotorbikePlateDialog()
                setSwitchChecked(!isChecked)
                return@setOnCheckedChangeListener
            }

            if (isChecked) { presenter.updateCarStatusInUse(car.id) }
            else { presenter.updateCarStatusUnUse(car.id) }
        }
        // Three contract cases: no contract shows a promotion prompt; a contract whose plate list
        // exists but lacks this plate shows an upgrade prompt and hides the plan block; any other
        // contract, including one with a null plate list, shows its details.
        if (contract == null) {
            binding.tvContractInfo.setText("購買訂閱方案，停車享更多優惠！")
            binding.tvKnow.setText("了解所有方案")
            binding.imgContract.setVisibility(View.INVISIBLE)
            binding.tvContract.setVisibility(View.INVISIBLE)
            binding.tvDuration.setVisibility(View.INVISIBLE)
            binding.tvRenew.setVisibility(View.INVISIBLE)
        } else if (contract!!.plateNumbers != null && !contract!!.plateNumbers!!
                .contains(car.plateNumber)
        ) {
            binding.tvContractInfo.setText("本車牌無訂閱方案。升級其他方案，享更多優惠！")
            binding.tvKnow.setText("了解升級方案")
            binding.imgContract.setVisibility(View.INVISIBLE)
            binding.tvContract.setVisibility(View.INVISIBLE)
            binding.tvDuration.setVisibility(View.INVISIBLE)
            binding.tvRenew.setVisibility(View.INVISIBLE)
            binding.rlPlanInfo.setVisibility(View.GONE)
        } else {
            binding.tvContractInfo.setText("已購買訂閱方案：")
            binding.tvKnow.setVisibility(View.GONE)
            Glide.with(binding.imgContract).load(contract!!.iconUrl).into(binding.imgContract)
            binding.tvContract.setText(contract!!.name)
            // startAt, endAt and renewableAt are treated as seconds and multiplied by 1000 to the
            // milliseconds DateFormat expects.
            binding.tvDuration.setText(
                String.format(
                    "(有效期間%s – %s)",
                    DateFormat.format("yyyy-MM-dd", contract!!.startAt * 1000L),
                    DateFormat.format("yyyy-MM-dd", contract!!.endAt * 1000L)
                )
            )
            binding.tvRenew.setText(if (contract!!.isAutoRenew) String.format(
                "(%s將自動扣款續約)",
                DateFormat.format("yyyy-MM-dd", contract!!.renewableAt * 1000L)
            ) else "不自動扣款續約")
        }
        // Deletion is blocked only when the presenter reports parking or isRalnoRo and this car is
        // also in use; a spare car can still be deleted while parking.
        binding.deleteCar.setOnClickListener {
            if (presenter.isParking() || presenter.isRalnoRo()) {
                if (car.isInUse) {
                    showToast(getString(R.string.delete_plate_number_not_allowed_when_parking))
                    return@setOnClickListener
                }
            }
            showDeleteCarDialog(car)
        }
        binding.llMeterInfo?.setOnClickListener {
            WebBrowserActivity.launch(this, "https://help.vendor.example/smartmeter.html")
        }
        binding.txtInuse?.setOnClickListener {
            WebBrowserActivity.launch(this, "https://help.vendor.example/car_in_use.html")
        }
        binding.llETag.setOnClickListener {
            val intent = Intent(this, ETagQAActivity::class.java)
            startActivity(intent)
        }
        binding.llParkingSpaceInfo?.setOnClickListener {
            WebBrowserActivity.launch(this, "https://help.vendor.example/onstreet_autopay.html")
        }
        binding.tvKnow.setOnClickListener {
            WebBrowserActivity.launch(this, "https://vendor.example/mobileapp/service_plans")
        }
    }

    override fun showRetry() {
        finish()
    }

    override fun createPresenter(): CarDetailPresenter {
        return CarDetailPresenter(this)
    }

    /**
     * Both fetches repeat on every resume, so returning from ApplyETagActivity or a help page
     * redraws the e-tag state and brand tags with fresh data.
     */
    override fun onResume() {
        super.onResume()
        presenter.fetchRoaming(car.plateNumber)
        presenter.fetchParkingBrandsAndRoaming(car.plateNumber)
    }

    /**
     * Ignores what and bool and only refetches brands and registrations for the given plate, so
     * tag colours refresh after an auto-pay change.
     */
    override fun showMessage(what: Int, plateNumber: String, bool: Boolean) {
        presenter.fetchParkingBrandsAndRoaming(plateNumber)
    }

    private fun setSwitchChecked(isChecked: Boolean) {
        binding.switchView.setChecked(isChecked)
    }

    private fun showMotorbikePlateDialog() {
        if (this.isFinishing) return
        MaterialDialog.Builder(this)
            .apply {
                setIconRes(R.mipmap.icon_motorbike)
                setTitle(getString(R.string.set_plate_number))
                setMessage(getString(R.string.payment_car_plate_mobile_bike_dialog_description))
                setCenterText(getString(R.string.understood))
            }.show()
    }

    private fun showDeleteCarDialog(car: UserProfile.Car) {
        MaterialDialog.Builder(this)
            .apply {
                setIconRes(R.mipmap.icon_robotinfo_copy)
                setTitle(getString(R.string.payment_delete_car_plate_dialog_title))
                setMessage(getString(R.string.payment_delete_car_plate_dialog_description))
                setLeftText(getString(R.string.cancel))
                setRightText(getString(R.string.ok))
                setRightAction { presenter.deleteCarPlateNumber(car) }
            }.show()
    }

    override fun showToastMessage(msg: String) {
        MaterialDialog.Builder(this)
            .apply {
                setIconRes(R.mipmap.icon_info)
                setMessage(msg)
                setCenterText(getString(R.string.understood))
            }.show()
    }

    /**
     * Posts to the UI thread and checks isActive before building the dialog, so it can be called
     * from a non-UI callback without touching views off the main thread.
     */
    private fun showApplyingDialog() {
        runOnUiThread {
            if (isActive()) {
                MaterialDialog.Builder(this)
                    .apply {
                        setTitle(getString(R.string.applying))
                        setMessage(getString(R.string.parking_space_auto_pay_waiting_empty_view_on))
                        setCenterText(getString(R.string.ok))
                    }.show()
            }
        }
    }

    /**
     * Real-time brands get a one-name message; other brands use the waiting text, which takes the
     * brand name twice. Confirming asks the presenter to set auto-pay off for this plate, and the
     * dialog cannot be dismissed by tapping outside.
     */
    fun showAutoPayDisableDialog(isRealTime: Boolean, brandId: Int, brandName: String) {
        val text = if (isRealTime) {
            getString(R.string.parking_space_auto_pay_disable, brandName)
        } else {
            getString(R.string.parking_space_auto_pay_waiting_disable, brandName, brandName)
        }
        val title = "關閉$brandName"+"自動繳費"
        if (!isFinishing) {
            MaterialDialog.Builder(this)
                .apply {
                    setTitle(title)
                    setMessage(text)
                    setLeftText(getString(R.string.cancel))
                    setRightText(getString(R.string.ok))
                    setRightAction { presenter.autoPayEnable(brandId, false, car.plateNumber) }
                    setCancelable(false)
                }.show()
        }
    }

    /**
     * Opens the confirm dialog fragment; the presenter is called only when its callback's first
     * argument is true, and that value is passed as the enable flag.
     */
    fun showAutoPayEnableDialog(brandId: Int, brandName: String) {
        autoPayDialog = AutopayConfirmDialog.newInstance(true, false, brandId, brandName)
        autoPayDialog?.apply {
            onAgreeChanged = { canceled, _ ->
                if (canceled) {
                    presenter.autoPayEnable(brandId, canceled, car.plateNumber)
                }
            }
        }
        autoPayDialog?.show(supportFragmentManager, "showAutoPayEnableDialog")
    }

    /**
     * Picks the dialog opposite the current state: with autoPayEnable false the enable dialog
     * opens, and with true the disable dialog opens with isRealTime choosing its message.
     */
    override fun showApplyResult(
        autoPayEnable: Boolean,
        isRealTime: Boolean,
        brandId: Int,
        brandName: String
    ) {
        if (!autoPayEnable) {
            showAutoPayEnableDialog(brandId, brandName)
        } else {
            showAutoPayDisableDialog(isRealTime, brandId, brandName)
        }
    }

    /**
     * Swaps the plate background between the in-use and spare images, matching what init sets from
     * car.isInUse.
     */
    override fun setLoadingVisible(isInUse: Boolean) {
        if (isInUse) {
            binding.llPlateNumber.setBackground(ContextCompat.getDrawable(this, R.mipmap.carplate_inuse))
        } else {
            binding.llPlateNumber.setBackground(ContextCompat.getDrawable(this, R.mipmap.carplate_spare))
        }
    }
    override fun showProgress() {
        val msg = getString(R.string.credit_card_manager_success_delete_card)
        ReportSuccessToastDialog(msg).apply {
            showDialog(supportFragmentManager)
        }
    }
    companion object {
        /**
         * Entry point that packs the car and contract into the extras init reads; as? Serializable
         * stores null when contract is null or not Serializable, which init then reads as no
         * contract.
         */
        fun start(context: Context, car: UserProfile.Car, contract: UserProfile.RentalContract?) {
            val intent = Intent(context, CarDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("carBean", car)
            bundle.putSerializable("contract", contract as? Serializable)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
