package com.elrifen.parkinglot

import com.elrifen.BasePresenter
import com.elrifen.util.FileUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.parking2.ParkingLotUpdateForm
import app.ui.ToastUtil

/**
 * Validates a parking-lot report entered in ReportInfoView and uploads it as a multipart request
 * with an optional photo. verifyParkingLot is the entry point. Its checks run before
 * reportParkingLotInfo builds the form and posts it on the io scheduler. Results come back on the
 * main thread, where success closes the view and failure shows a network toast.
 */
class ReportInfoPresenter(view: ReportInfoView) : BasePresenter<ReportInfoView>(view) {

    /**
     * Returns null when no image was chosen, and the request then carries no image. Otherwise the
     * whole file is read into memory and sent as form field "image" with the filename
     * "profile.jpeg" and type image/jpeg.
     */
    private fun createPicturePart(): MultipartBody.Part? {
        var part: MultipartBody.Part? = null
        val imgUri = view.getImgUri()
        if (imgUri != null) {
            val bytes = FileUtil.fileToBytes(view.context(), imgUri)
            val requestFile: RequestBody = bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            part = MultipartBody.Part.createFormData("image", "profile.jpeg", requestFile)
        }
        return part
    }

    private fun reportParkingLotInfo(type: String) {
        view.showLoading()
        // The constructor arguments are positional, so their order must match
        // ParkingLotUpdateForm. Booleans and coordinates are turned into strings, such as true →
        // "true" and 25.03 → "25.03".
        val form = ParkingLotUpdateForm(
                type,
                view.name,
                view.abort.toString(),
                view.brandType,
                view.totalNumber,
                view.remainingNumber,
                view.address,
                view.getLat().toString(),
                view.getLng().toString(),
                view.serviceTime,
                "",
                "",
                view.fareLimit,
                view.spaceType,
                view.heightLimit,
                view.haveHandicapped.toString(),
                view.haveMotorcycle.toString(),
                view.note)

        val call = networkService.getApi()
                .createEtcReport(createPicturePart(), form.toMultipartMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }

        // The subscription is registered with addDisposable, so it can be disposed along with the
        // presenter.
        addDisposable(
                call.subscribe(
                        {
                            ToastUtil.showReportSuccess(view.context())
                            view.finish()
                        },
                        {
                            ToastUtil.showNoNetwork(view.context())
                        }
                )
        )
    }

    /**
     * Name is checked before address, so only the first blank field is flagged. The id is passed
     * on as the form's type.
     */
    fun verifyParkingLot(id: String) {
        if (view.name.isBlank()) {
            view.showNameIsValid()
            return
        }
        if (view.address.isBlank()) {
            view.showAddressIsValid()
            return
        }

        reportParkingLotInfo(id)
    }
}
