/*
 * Validates a parking lot report form, submits it with an optional photo, and builds the list of
 * report options from cached filter data. loadParkinglots reads the repository's filter and pushes
 * the options to the view. checkParam checks the fields in a fixed order and stops at the first
 * failure. If all checks pass, it uploads the form, stores the email on success so savedEmail
 * returns it, and opens the main screen.
 */
package com.elrifen.page.report_parking_lot

import app.validation.EmailValidator
import com.elrifen.BasePresenter
import com.elrifen.model.FilterItem
import com.elrifen.parkinglot.R
import com.elrifen.util.IntentUtil
import app.parking2.ParkingLotRegistrationForm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

class ReportParkingLotPresenter(view: ReportParkingLotView) :
    BasePresenter<ReportParkingLotView>(view) {

    /**
     * Tells showFieldError which input to mark as wrong.
     */
    enum class InputField {
        Name,
        Address,
        Email,
    }

    /**
     * Reads repository.email, which checkParam overwrites after each accepted report.
     */
    val savedEmail: String
        get() = repository.email



    /**
     * A fixed entry always comes first, then each collection name in order; for example, two
     * collections give three options, and null input gives only the fixed entry.
     */
    private fun buildReportOptions(
        parkinglotCollections: List<FilterItem>?,
    ): List<String> {
        val parkinglotNames = mutableListOf<String>()
        parkinglotNames.add("\u5e6b\u5fd9\u56de\u5831")

        parkinglotCollections?.let { collections ->
            parkinglotNames.addAll(collections.map { it.name })
        }

        return parkinglotNames
    }

    fun loadParkinglots() {
        // If the filter or its parkinglots is null, no options are shown.
        repository.filter?.parkinglots?.let { parkinglots ->
            val reportOptions = buildReportOptions(parkinglots.parkinglotCollections)
            view.showReportOptions(reportOptions)
        }
    }

    fun checkParam(
        parkinglotRegistrationForm: ParkingLotRegistrationForm,
        photoPart: MultipartBody.Part?,
    ) {
        val validator = EmailValidator()

        // Empty email is reported as required before the format check, so the validator never sees
        // an empty string.
        if (parkinglotRegistrationForm.email.isEmpty()) {
            view.showFieldError(InputField.Email)
            view.showToast(R.string.Report_Error_Required)
            return
        }

        if (!validator.validate(parkinglotRegistrationForm.email)) {
            view.showFieldError(InputField.Email)
            view.showToast(validator.errorResId)
            return
        }

        if (parkinglotRegistrationForm.name.isEmpty()) {
            view.showFieldError(InputField.Name)
            view.showToast(R.string.Report_Error_Required)
            return
        }

        if (parkinglotRegistrationForm.address.isEmpty()) {
            view.showFieldError(InputField.Address)
            view.showToast(R.string.Report_Error_Required)
            return
        }

        // doOnTerminate calls hideLoading after either success or error, so the spinner is not
        // left showing.
        view.showLoading()

        val multipartBodyMap = parkinglotRegistrationForm.toMultipartMap()
        // The request runs on the io scheduler and its callbacks run on the main thread; the
        // subscription is registered through addDisposable.
        networkService.getApi()
            .createParkinglotReport(photoPart, multipartBodyMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                {
                    // The email is stored only after the server accepts the report.
                    repository.email = parkinglotRegistrationForm.email

                    view.showToast(R.string.toast_report_success)
                    IntentUtil.directToMainActivity(view.context())
                },
                { errorHandling(it) },
            )
            .let { addDisposable(it) }
    }
}
