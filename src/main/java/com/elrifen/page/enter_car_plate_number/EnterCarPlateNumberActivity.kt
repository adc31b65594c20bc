/*
 * Lets the user type a plate number and pick a vehicle kind, then passes validation and submission
 * to a PlateNumberPresenter that is built with this activity as its view. Edits to the text field
 * and changes in the radio group both ask the presenter to validate, and the complete button asks
 * it to create the plate number. The binding is inflated in onCreate before init wires the
 * listeners, so every view method here needs onCreate to have run first.
 */
package com.elrifen.page.enter_car_plate_number

import android.os.Bundle
import android.view.View
import com.elrifen.BaseActivity
import com.elrifen.model.UserProfile
import com.elrifen.page.payment_index.CarDetailActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityEnterCarPlateNumberBinding
import app.dialogs.ReportSuccessToastDialog
import app.ui2.addAfterTextChangedListener
import app.vehicle.PlateNumberPresenter
import app.vehicle.PlateNumberView
import java.util.Locale

class EnterCarPlateNumberActivity : BaseActivity<PlateNumberPresenter>(), PlateNumberView {

    private lateinit var binding: ActivityEnterCarPlateNumberBinding

    override fun onPlateNumberCreated() {
        val dialog = ReportSuccessToastDialog(getString(R.string.MyWallet_BindCar_Success_AddDone))
        dialog.showDialog(supportFragmentManager)
    }

    override fun getPlateNumber(): String {
        // Upper-casing uses the device's default locale, so the same input can give different
        // letters on different locales.
        return binding.plateNumber.text.toString().uppercase(Locale.getDefault())
    }

    override fun createPresenter(): PlateNumberPresenter {
        return PlateNumberPresenter(this)
    }

    /**
     * The buttons are checked in the order moto, car, HB. If none is checked the result falls back
     * to "C", the same as car.
     */
    override fun getCarType(): String {
        if (binding.rbMoto.isChecked) {
            return "M"
        }
        if (binding.rbCar.isChecked) {
            return "C"
        }
        if (binding.rbHb.isChecked) {
            return "HB"
        }
        return "C"
    }

    override fun navigateToCarType() {
        // Only hides the alert that showMessage makes visible.
        binding.alert.visibility = View.INVISIBLE
    }

    override fun showCarInfo(carBean: UserProfile.Car, rentalContract: UserProfile.RentalContract?) {
        CarDetailActivity.start(context(), carBean, rentalContract)
        // Finishing means that going back from the detail screen does not return to this form.
        finish()
    }

    override fun showErrorCode(errorId: Int) {
        showMessage(getString(errorId))
    }

    override fun setNextEnabled(enabled: Boolean) {
        binding.complete.isEnabled = enabled
    }

    override fun showMessage(error: String) {
        binding.alert.visibility = View.VISIBLE
        binding.alertText.text = error
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScreenshot()
        binding = ActivityEnterCarPlateNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        init()
    }

    override fun resetInput() {
        // Writes the field's own upper-cased text back into it, so letters typed in lower case
        // appear in upper case.
        binding.plateNumber.setText(getPlateNumber())
    }

    private fun init() {

        binding.plateNumber.addAfterTextChangedListener {
            // allFilled is true only when a vehicle button is selected, because
            // checkedRadioButtonId is -1 when nothing is checked.
            presenter.validatePlateNumber(binding.rgVehicleType.checkedRadioButtonId != -1)
        }

        binding.rgVehicleType.setOnCheckedChangeListener { _, _ ->
            presenter.validatePlateNumber(allFilled = true)
        }

        binding.complete.setOnClickListener {
            presenter.createPlateNumber()
        }
    }
}
