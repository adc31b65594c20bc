/*
 * Uploads a picture for a report: reads the image at the Uri into bytes and sends it with the id
 * as JPEG and plain-text request bodies. The outcome is reported through the view.
 */
package app.dialogs

import android.net.Uri
import app.ui.ToastUtil
import com.elrifen.BasePresenter
import com.elrifen.util.FileUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportPicturePresenter(view: ReportPictureView) : BasePresenter<ReportPictureView>(view) {

    fun reportPicture(id: String, imgUrl: Uri) {
        view.showLoading()

        // Read fully into memory on the calling thread, before the io-scheduled request starts.
        val imgBytes = FileUtil.fileToBytes(view.context(), imgUrl)
        val body = imgBytes.toRequestBody("image/jpeg".toMediaType())

        val requestId = id.toRequestBody("text/plain".toMediaType())

        // doFinally hides the loading state after success and after error alike; any error shows
        // the no-network toast.
        addDisposable(
            networkService.getApi()
                .uploadParkinglotPicture(requestId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .subscribe({
                    ToastUtil.showReportSuccess(view.context())
                    view.dismiss()
                }, {
                    ToastUtil.showNoNetwork(view.context())
                })
        )
    }
}
