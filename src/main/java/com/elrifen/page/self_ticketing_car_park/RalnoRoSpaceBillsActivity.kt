/*
 * Shows the bills and spaces for one self-ticketing parking brand, and acts as the view that
 * ParkingSpaceBrandPresenter calls back into. onCreate reads a brand or a brand id from the intent
 * extras. onResume checks login, payment setup and parking state, then asks the presenter for the
 * brand. The brand comes back through bindBrand, which redirects, shows a maintenance or
 * non-business-hours fragment, or requests spaces; the space results land in showSpaceList or
 * showEmptyView, which swap fragments into the container and emptyView areas. brandId, selfBrand
 * and addressRequested carry state between these steps.
 */
package com.elrifen.page.self_ticketing_car_park

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.model.ParkingOrder
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.ParkingSpaceBrandMaintenance
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.page.street_parking_payment.ParkingSpaceBillsActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityRalnoRoSpaceBillsBinding
import app.ui2.makeClickable
import app.ui2.setSpannableText
import app.dialogs.MaterialDialog
import app.ralnoro.ErrorDialogHost
import app.ralnoro.ParkingSpaceBrandPresenter
import app.ralnoro.ParkingSpaceView

class RalnoRoSpaceBillsActivity :
    BaseActivity<ParkingSpaceBrandPresenter>(),
    ParkingSpaceView,
    ErrorDialogHost {

    /**
     * Zero means no brand is known: onResume ends the screen for any value at or below zero, and
     * bindBrand stops early when it is zero.
     */
    private var brandId: Int = 0
    private var aliasName: String = ""
    /**
     * Stops repeated taps from opening the address page more than once; onResume resets it so the
     * page can open again after the user returns.
     */
    private var addressRequested: Boolean = false
    private var plateNumber: String = ""
    /**
     * Set only from a serialized "brand" extra or in bindBrand; showSpaceList and openAddressPage
     * read it and throw if they run before either has set it.
     */
    private lateinit var selfBrand: ParkingSpaceBrand
    /**
     * Holds the presenter's isOpen flag: false leads bindBrand to the non-business-hours view, and
     * true goes on to the maintenance check.
     */
    private var showMaintenance: Boolean = false
    private var selfBills: ArrayList<ParkingOrder> = ArrayList()
    private lateinit var binding: ActivityRalnoRoSpaceBillsBinding

    companion object {
        private fun onBackClicked(activity: RalnoRoSpaceBillsActivity, view: View) {
            activity.finish()
        }

        /**
         * Opens the address page only on the first tap since the last onResume, then sets the flag
         * so later taps do nothing.
         */
        private fun onSelfGoClicked(activity: RalnoRoSpaceBillsActivity, view: View) {
            if (!activity.addressRequested) {
                activity.openAddressPage()
                activity.addressRequested = true
            }
        }
    }

    /**
     * The presenter gets whatever brandId holds at the moment this is called.
     */
    override fun createPresenter(): ParkingSpaceBrandPresenter = ParkingSpaceBrandPresenter(this, brandId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRalnoRoSpaceBillsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackClicked(this, it) }
        val intent = intent
        val bundle = intent?.extras
        // A serialized "brand" extra takes priority; otherwise the "brand_id" integer is used, and
        // 0 when there are no extras, which onResume then rejects.
        val serializable = bundle?.getSerializable("brand")
        if (serializable != null) {
            selfBrand = serializable as ParkingSpaceBrand
            brandId = selfBrand.id
            aliasName = selfBrand.aliasName
        } else {
            brandId = intent.extras?.getInt("brand_id") ?: 0
        }
        binding.textPlateNumber.setText(presenter.getPlateNumber())

        // The choose row stays hidden and unclickable until showSpaceList or showEmptyView reveals
        // it.
        binding.rlChooose.isClickable = false
        binding.rlChooose.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        addressRequested = false
        // Login is checked first, then payment and plate setup; each failure shows a toast and
        // closes the screen.
        if (!presenter.isLoggedIn) {
            showToast(getString(R.string.login_dialog_description))
            finish()
            return
        } else if (presenter.isLoggedIn && !presenter.hasPaymentAndPlateNumber()) {
            showToast(getString(R.string.MyWallet_Alert_DoSetting_Title))
            finish()
            return
        }
        // finish() does not return from this method, so the branches above return right after
        // calling it.
        if (presenter.isParking() && !presenter.isRalnoRo()) {
            showToast(context().getString(R.string.self_parking_space_is_parking_alert))
            finish()
        } else if (presenter.isRalnoRo()) {
            InProgressOrderActivity.start(context(), ParkingOrder(), 1, true)
            finish()
        } else if (brandId <= 0) {
            showToast("未知的停車業者")
            finish()
        } else {
            // Only a positive brandId gets here, and the fetched brand arrives through
            // showParkingSpaceBrand.
            presenter.fetchParkingSpaceBrands(brandId)
        }
    }

    /**
     * Colors the redMsg substring of the notice in link_red with no underline; the click callback
     * is empty, so the span only styles the text.
     */
    private fun buildNoticeText(): SpannableString {
        val msg = getString(R.string.self_parking_space_bills_notice)
        val redMsg = getString(R.string.self_parking_space_bills_notice_red_msg)
        val spannableString = SpannableString(msg)
        spannableString.makeClickable(
            redMsg,
            {},
            ContextCompat.getColor(context(), R.color.link_red),
            ContextCompat.getColor(context(), R.color.link_red),
            false
        )
        return spannableString
    }

    private fun bindBrand(brand: ParkingSpaceBrand, isOpen: Boolean) {
        selfBrand = brand
        showMaintenance = isOpen
        // Brands that are not self-ticketing are sent to the regular bills screen, and the method
        // returns there because finish() does not return.
        if (!brand.is_self_ticketing) {
            context().startActivity(Intent(context(), ParkingSpaceBillsActivity::class.java).putExtra("brandObj", brand))
            finish()
            return
        }
        brandId = brand.id
        aliasName = brand.aliasName
        // A zero id or active parking stops here without changing any views, and shows a toast
        // only in the parking case.
        if (brandId == 0 || presenter.isParking()) {

            if (presenter.isParking()) {
                showToast(getString(R.string.self_parking_space_is_parking_alert))
            }
            return
        }
        if (!showMaintenance) {
            showNonBusinessHours()
            return
        } else {
            // When maintenance is present and flagged, the text is grayed out and the maintenance
            // fragment is shown instead of fetching spaces; a null maintenance goes on to the
            // fetch.
            brand.maintenance?.let {
                if (it.isInMaintenance) {
                    binding.textBackground.setBackgroundResource(R.drawable.back_rounded_gray_stroke)
                    binding.textSelfGo.setTextColor(Color.parseColor("#adadad"))
                    binding.rlChooose.visibility = View.VISIBLE
                    showMaintenance(it)
                    return
                }
            }
            // Stores the vehicle type text in plateNumber, refreshes the plate field, then
            // requests the spaces.
            plateNumber = presenter.getVehicleTypeText()
            binding.textPlateNumber.setText(presenter.getPlateNumber())
            presenter.fetchRalnoRoSpaces(brandId)
        }
    }

    override fun showParkingSpaceBrand(brand: ParkingSpaceBrand, isOpen: Boolean) {
        bindBrand(brand, isOpen)
    }

    override fun showSpaceList(selfBills: List<ParkingOrder>) {
        // The cast needs the presenter to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.selfBills = selfBills as ArrayList<ParkingOrder>
        binding.textBackground.setBackgroundResource(R.drawable.back_rounded_gray_stroke)
        binding.textSelfGo.setTextColor(Color.parseColor("#adadad"))
        binding.emptyView.visibility = View.GONE
        binding.rlChooose.isClickable = false
        binding.rlChooose.visibility = View.VISIBLE
        // The not-available row is made visible only when there is exactly one bill; for any other
        // count it keeps its current visibility.
        if (selfBills.size == 1) binding.llNotAvaliable.visibility = View.VISIBLE
        binding.rlNotice.visibility = View.VISIBLE
        binding.txtRalnoRoSpaceTitle.setSpannableText(buildNoticeText())
        // The fragment is tagged with getLogTag so that showEmptyView can find and remove it
        // later.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, RalnoRoSpaceBillsFragment.newInstance(this.selfBills, selfBrand), RalnoRoSpaceBillsFragment.getLogTag())
            .commit()
    }

    override fun showNetworkError() {
        if (!isFinishing) {
            MaterialDialog.Builder(this).apply {
                setTitle(getString(R.string.connection_timed_out))
                setMessage(getString(R.string.try_aging_later))
                setCenterText(getString(R.string.try_aging))
                // Retry reruns the brand fetch for the current brandId, so the whole bindBrand
                // flow runs again.
                setCenterAction { presenter.fetchParkingSpaceBrands(brandId) }
                show()
            }
        }
    }

    override fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.rlNotice.visibility = View.GONE
        // Only the empty state makes the row clickable and wires the self-go button to the address
        // page.
        binding.rlChooose.isClickable = true
        binding.rlChooose.visibility = View.VISIBLE
        binding.textSelfGo.setOnClickListener { onSelfGoClicked(this, it) }
        val message = getString(R.string.self_parking_space_avaliable)
        val f = supportFragmentManager.findFragmentByTag(RalnoRoSpaceBillsFragment.getLogTag())
        f?.let {
            // Removes a list fragment shown earlier before the empty message goes in;
            // commitAllowingStateLoss lets the change go through after state is saved, but it can
            // be lost if the activity is restored.
            if (it.isAdded) supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.emptyView, EmptyBillsFragment.newInstance(message))
            .commitAllowingStateLoss()
    }

    fun showMaintenance(brandMaintenance: ParkingSpaceBrandMaintenance) {
        binding.emptyView.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.emptyView, ParkingSpaceInfoFragment.newInstance(brandMaintenance))
            .commit()
    }

    /**
     * Fills the empty area with a fixed message instead of a list.
     */
    fun showNonBusinessHours() {
        binding.emptyView.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.emptyView, EmptyBillsFragment.newInstance("非營業時間！"))
            .commit()
    }

    private fun openAddressPage() {
        // Passes the presenter's last device position and selfBrand, so selfBrand must already be
        // set.
        val latLng = presenter.lastDevicePosition
        FetchAddressActivity.start(
            this,
            latLng.latitude,
            latLng.longitude,
            false,
            false,
            "",
            null,
            false,
            true,
            selfBrand
        )
    }

    /**
     * Opens the in-progress screen for the given record, passing 2 where onResume passes 1.
     */
    fun openInProgressOrder(record: ParkingOrder) {
        InProgressOrderActivity.start(context(), record, 2, true)
    }

    /**
     * Shows the error text as a fragment in the empty area rather than as a dialog.
     */
    override fun showErrorMessage(errorMessage: String) {
        binding.emptyView.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.emptyView, QuataTixErrorFragment.newInstance(errorMessage))
            .commit()
    }

    override fun showPaymentError(title: String, detail: String) {
        // A fixed prefix, then two spaces and the code in parentheses; a title "E01" with detail
        // "timeout" gives the prefix, "  (", the code label, "E01)" and then " : timeout". An
        // empty detail leaves off the tail.
        var message = "繳費失敗"
        message = "$message  (錯誤代碼:$title)"
        if (detail.isNotEmpty()) {
            message = "$message : $detail"
        }
        val text = SpannableString(message)
        text.makeClickable(
            clickableString = "繳費失敗",
            clickCallback = {},
            normalColor = ContextCompat.getColor(context(), R.color.link_red),
            pressedColor = ContextCompat.getColor(context(), R.color.link_red),
            underline = false
        )
        // The dialog is shown only when the activity is not finishing, so it is not attached to a
        // window that is closing.
        if (!this.isFinishing) {
            MaterialDialog.Builder(this).apply {
                setIconRes(R.mipmap.ppark_oops_empty_dialog)
                setTitle(getString(R.string.error_message))
                setMessage(text.toString())
                setCenterText(getString(R.string.ok))
                show()
            }
        }
    }
}
