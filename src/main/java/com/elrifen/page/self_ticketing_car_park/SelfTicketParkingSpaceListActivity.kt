/*
 * Shows the spaces of one parking section for a chosen brand and lets the user open a self-service
 * ticket for one of them. launch puts the address, coordinates, section and brand into the intent.
 * onCreate reads them back, and bindViews fills the header and puts the section list fragment into
 * the container. Choosing a space in the chooser dialog swaps in the ready-to-park fragment.
 * confirmParkingSpace asks for agreement before calling presenter.openSelfTicket. The screen
 * closes whenever the presenter reports isParking or isRalnoRo.
 */
package com.elrifen.page.self_ticketing_car_park

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.elrifen.BaseActivity
import com.elrifen.model.ParkingOrder
import com.elrifen.model.ParkingSpaceBrand
import streetparking.ParkingSection
import streetparking.ParkingSpace
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.page.street_parking_payment.ProcessingDialogFragment
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivitySelfTicketParkingSpaceBinding
import com.elrifen.util.ParkingSpaceUtil

import app.dialogs.AutopayConfirmDialog
import app.dialogs.MaterialDialog
import app.dialogs.SelfTicketChooserDialog

import app.ralnoro.ErrorDialogHost
import app.ralnoro.SelfTicketPresenter
import app.ralnoro.SelfTicketView

class SelfTicketParkingSpaceListActivity : BaseActivity<SelfTicketPresenter>(), SelfTicketView,
    ErrorDialogHost {
    private var plateNumber = ""
    private var address: String? = null
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    /**
     * bindViews, the dialogs and the fare text all read this and selfBrand, so the activity must
     * be started with both extras that launch writes.
     */
    private lateinit var parkingSection: ParkingSection
    private lateinit var selfBrand: ParkingSpaceBrand
    private lateinit var binding: ActivitySelfTicketParkingSpaceBinding
    private var spaceListDialog: SelfTicketChooserDialog? = null
    private var paymentDialog: ProcessingDialogFragment? = null
    private var agreeDialog: AutopayConfirmDialog? = null

    companion object Launcher {
        fun launch(
            context: Context,
            address: String,
            lat: Double,
            lng: Double,
            ps: ParkingSection,
            brand: ParkingSpaceBrand
        ) {
            // The keys written here must match the ones onCreate reads. The brand goes through a
            // separate Bundle as a Serializable, and the section is passed directly to putExtra.
            Intent(context, SelfTicketParkingSpaceListActivity::class.java).also {
                it.putExtra("address", address)
                it.putExtra("lat", lat)
                it.putExtra("lng", lng)
                it.putExtra("parking_section", ps)
                val bundle = Bundle()
                bundle.putSerializable("self_brand", brand)
                it.putExtras(bundle)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun createPresenter(): SelfTicketPresenter {
        return SelfTicketPresenter(this)
    }

    /**
     * Passes the stored coordinates and brand, and forwards the two flags in the argument
     * positions that launchFetchAddressAt fills with constants.
     */
    private fun launchFetchAddress(perform: Boolean, onlyFetch: Boolean) {
        FetchAddressActivity.start(
            context(),
            lat,
            lng,
            false,
            false,
            "",
            null,
            onlyFetch,
            perform,
            selfBrand
        )
    }

    /**
     * Falls back to the no-info text. Example: chargeType "per_unit" with firstHourPrice "30"
     * gives current_fare_per_hour filled with "30". A null currentPrice fails the first test,
     * matches no branch and keeps the default. An unknown chargeType also keeps the default.
     */
    private fun buildFareText(): String {
        var text = getString(R.string.CurrentFare_NoInfo)
        // A price with no charge type but a first-hour price is shown as a per-entry fare, which
        // matches the "per_use" label chosen in bindViews.
        if (parkingSection.currentPrice?.chargeType == null && !parkingSection.currentPrice?.firstHourPrice.isNullOrEmpty()) {
            text = getString(
                R.string.current_fare_per_entry,
                parkingSection.currentPrice.firstHourPrice.toString()
            )
        } else {
            when (parkingSection.currentPrice?.chargeType) {
                "progressive_rates" -> {
                    text = getString(
                        R.string.progressive_rate_per_hour,
                        parkingSection.currentPrice.firstHourPrice.toString()
                    )
                }
                "per_use" -> {
                    text = getString(
                        R.string.current_fare_per_entry,
                        parkingSection.currentPrice.firstHourPrice.toString()
                    )
                }
                "per_unit" -> {
                    text = getString(
                        R.string.current_fare_per_hour,
                        parkingSection.currentPrice.firstHourPrice.toString()
                    )
                }
            }
        }
        return text
    }

    /**
     * Joins all entries row by row with no separator inside a row. A newline goes after index 1 of
     * every row except the last, so [["Hours","24h"],["Spaces","12"]] becomes
     * "Hours24h\nSpaces12".
     */
    private fun buildDetailText(): String {
        var message = ""
        parkingSection.detailInfo.indices.forEach { i ->
            parkingSection.detailInfo[i].indices.forEach { j ->
                message += parkingSection.detailInfo[i][j] + if (j == 1) {
                    if (i == parkingSection.detailInfo.size - 1) ("") else ('\n')
                } else ""
            }
        }
        return message
    }

    private fun openInProgressOrder(record: ParkingOrder) {
        InProgressOrderActivity.start(context(), record, 1, false)
    }

    private fun bindViews() {
        // While the presenter reports an active parking session, the screen closes instead of
        // filling its views.
        if (presenter.isParking()) {
            finish()
        } else {
            plateNumber = presenter.getVehicleTypeText()
            binding.textPlateNumber.text = presenter.getPlateNumber()

            binding.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            binding.txtadress.text = parkingSection.area + parkingSection.name
            binding.toolbarTitle.text = selfBrand.aliasName
            binding.txtPrice.visibility = View.VISIBLE

            // The default label stays when currentPrice is null. When the util returns an empty
            // string, the label is hidden.
            var parkingChargeTypeString = getString(R.string.NoChargeTypeInfo)
            if (parkingSection.currentPrice?.chargeType == null && !parkingSection.currentPrice?.firstHourPrice.isNullOrEmpty()) {
                parkingChargeTypeString =
                    ParkingSpaceUtil.getChargeTypeString(context(), "per_use")
            } else {
                parkingSection.currentPrice?.let {
                    parkingChargeTypeString =
                        ParkingSpaceUtil.getChargeTypeString(context(), it.chargeType)
                }
            }
            if (parkingChargeTypeString.isNotEmpty()) {
                binding.txtChargeMethod.text = ("(" + parkingChargeTypeString + ")")
                binding.txtChargeMethod.visibility = View.VISIBLE
            } else {
                binding.txtChargeMethod.visibility = View.GONE
            }
            binding.txtPrice.text = buildFareText()
            binding.llParkingLot.setOnClickListener { showSpaceDetail() }
            binding.textNumberChooser.setOnClickListener { showSpaceDetail() }

            binding.llMapPicker.setOnClickListener {
                launchFetchAddress(perform = true, onlyFetch = false)
            }
        }
        // After recreation the fragment manager restores the fragment in the container, so a new
        // list is only added when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            showParkingSectionFragment()
        }
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out. That button opens the
     * in-progress order and then closes this screen.
     */
    override fun showTicket(record: ParkingOrder) {
        val title = getString(R.string.self_parking_space_open_successful_title)
        val message = getString(
            R.string.self_parking_space_open_successful_notice,
            record.parkinglot.parkingSectionSpace.section_name + record.parkinglot.parkingSectionSpace.spaceNumber
        )
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.dialog_parking_bill_success)
            this.setTitle(title)
            this.setMessage(message)
            setCenterText(getString(R.string.ok))
            // The activity is named explicitly because inside apply the receiver is the builder.
            setCenterAction { this@SelfTicketParkingSpaceListActivity.openInProgressOrder(record); this@SelfTicketParkingSpaceListActivity.finish() }
            setCancelable(false)
        }.show()

    }

    /**
     * Passes the flag to the base class's setCanBeCancelLoading.
     */
    override fun setButtonEnabled(canBeCancel: Boolean) {
        setCanBeCancelLoading(canBeCancel)
    }

    fun showSelfEnterDialogAgain() {
        showSelfEnterDialog()
    }

    fun confirmParkingSpace(
        lat: Double,
        lng: Double,
        name: String,
        space: ParkingSpace
    ) {
        // A fresh dialog is made on each call. When the user declines, nothing is sent; agreeing
        // sends the brand, section and space ids to the presenter.
        agreeDialog = AutopayConfirmDialog.newInstance(false, true)
        agreeDialog?.let {
            it.onSelfTicketAgreed = { isAgree ->
                if (isAgree) {
                    presenter.openSelfTicket(
                        selfBrand.id,
                        parkingSection.id,
                        space.id
                    )
                }
            }
            it.showDialog(supportFragmentManager)
        }
    }

    /**
     * The check keeps a dialog from being shown on an activity that is already finishing.
     */
    fun showSpaceDetail() {
        if (!isFinishing) {
            MaterialDialog.Builder(this).apply {
                setTitle(parkingSection.area + parkingSection.name)
                setMessage(buildDetailText())
                setCenterText(getString(R.string.ok))
            }.show()
        }
    }

    /**
     * The ready-to-park fragment goes on the back stack under its own tag, so back from it pops to
     * the section list rather than closing the screen.
     */
    fun showSpaceFragment(space: ParkingSpace) {
        binding.emptyView.visibility = View.GONE
        SelfTicketReadyToParkFragment.newInstance(
            space,
            parkingSection.name
        ).let {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    it,
                    SelfTicketReadyToParkFragment.getLogTag()
                ).addToBackStack(SelfTicketReadyToParkFragment.getLogTag()).commit()
        }
    }


    /**
     * Builds a new chooser for the section each time. Both cancel and selection dismiss it through
     * the field, and a selection then opens showSpaceFragment.
     */
    fun showSelfEnterDialog() {
        parkingSection.let {
            spaceListDialog =
                SelfTicketChooserDialog.create(it)
        }
        spaceListDialog?.let {
            it.onCancelCallback = { spaceListDialog?.dismiss() }
            it.onSpaceSelected = { selectedSpace:ParkingSpace ->
                spaceListDialog?.dismiss()
                this.showSpaceFragment(selectedSpace)
            }
            it.showDialog(supportFragmentManager)
        }

    }

    /**
     * The list is also pushed onto the back stack under its tag, and onBackPressed looks for that
     * tag to decide when to finish.
     */
    fun showParkingSectionFragment() {
        binding.emptyView.visibility = View.GONE
        SelfTicketParkingSpaceListFragment.newInstance(
            parkingSection,
            lat,
            lng
        ).let {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    it,
                    SelfTicketParkingSpaceListFragment.getLogTag()
                ).addToBackStack(SelfTicketParkingSpaceListFragment.getLogTag())
                .commit()
        }
    }

    /**
     * The title joins the fixed failure title and the given title with "-", and the dialog can
     * only be closed with OK.
     */
    override fun showErrorDialog(
        title: String,
        details: String
    ) {
        MaterialDialog.Builder(this).apply {
            setIconRes(R.mipmap.dialog_parking_bill_fail)
            this.setTitle(getString(R.string.self_parking_space_open_fail_title) + "-" + title)
            this.setMessage(details)
            setCenterText(getString(R.string.ok))
            setCancelable(false)
        }.show()

    }

    /**
     * Uses the coordinates passed in rather than the stored ones. The two flag positions that
     * launchFetchAddress fills from onlyFetch and perform are fixed here to true and false.
     */
    fun launchFetchAddressAt(isClear: Boolean, perform: Boolean, lat: Double, lng: Double) {

        FetchAddressActivity.start(
            context(),
            lat,
            lng,
            false,
            false,
            "",
            null,
            true,
            false,
            selfBrand
        )
    }

    /**
     * Only dismisses the payment dialog when one is held, and does nothing otherwise.
     */
    override fun hideContent() {
        paymentDialog?.dismiss()
    }

    /**
     * With [list, ready] on the stack, back pops to the list. With only [list], the screen
     * finishes. With an empty stack, default handling applies.
     */
    override fun onBackPressed() {
        val size = supportFragmentManager.backStackEntryCount
        if (size > 0) {
            // Going back from the section list leaves the screen entirely
            val topFragment = supportFragmentManager.getBackStackEntryAt(size - 1)
            if (SelfTicketParkingSpaceListFragment.getLogTag() == topFragment.name) {
                finish()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelfTicketParkingSpaceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish() only schedules the close, so the extras below are still read and bindViews
        // still runs.
        if (presenter.isParking() || presenter.isRalnoRo()) {
            finish()
        }

        intent?.extras?.let {
            this.address = it.getString("address")
            this.lat = it.getDouble("lat")
            this.lng = it.getDouble("lng")
            // The section is read with the untyped get and cast, while the brand is read as a
            // Serializable.
            if (it.get("parking_section") != null)
                this.parkingSection = it.get("parking_section") as ParkingSection
            if (it.getSerializable("self_brand") != null)
                this.selfBrand = it.getSerializable("self_brand") as ParkingSpaceBrand
        }
        bindViews()
    }

    override fun onResume() {
        super.onResume()
        // The check runs again on every return to the foreground, for example after
        // FetchAddressActivity, so a session started meanwhile closes this screen.
        if (presenter.isParking() || presenter.isRalnoRo()) {
            finish()
        }
    }
}
