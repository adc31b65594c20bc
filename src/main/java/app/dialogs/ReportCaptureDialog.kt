/*
 * Lets the user pick and crop a square photo, previews it, and sends it with the constructor id to
 * ReportPicturePresenter. Tapping the image starts the crop screen with request code 203.
 * onActivityResult parses the crop result, stores its content URI in imgUri, loads it into the
 * image button with Glide and enables the report button. Cancel just dismisses the dialog.
 */
package app.dialogs

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.elrifen.BaseDialogFragment
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReportCaptureBinding
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class ReportCaptureDialog(private val id: String) :
    BaseDialogFragment<ReportPicturePresenter>(), ReportPictureView {
    private val layoutRes = R.layout.dialog_report_capture
    private var _binding: DialogReportCaptureBinding? = null
    private val binding get() = _binding!!
    /**
     * Set only by a successful crop result. If onReportClick reads it before then, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imgUri: Uri
    override fun getLayoutResource(): Int {
        return layoutRes
    }

    override fun createPresenter(): ReportPicturePresenter {
        return ReportPicturePresenter(this)
    }

    private fun onPickImageClick(view: View) {
        // The crop output is JPEG at quality 80 with a fixed 1:1 aspect ratio. It is resized to
        // fit inside 500 by 500, so a 1000-pixel square comes back as 500 by 500. The request code
        // 203 must match the check in onActivityResult.
        startActivityForResult(CropImageContract().createIntent(view.context, CropImageContractOptions(null, CropImageOptions().apply {
            outputCompressFormat = Bitmap.CompressFormat.JPEG
            outputCompressQuality = 80
            fixAspectRatio = true; aspectRatioX = 1; aspectRatioY = 1
            outputRequestWidth = 500; outputRequestHeight = 500; outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
        })), 203)
    }
    private fun onCancelClick(view: View) {

        dismiss()
    }
    private fun onReportClick(view: View) {
        presenter.reportPicture(id,imgUri)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent, as happens when the crop screen is left without a result, is ignored, and
        // the current image stays as it was.
        if (data == null) return
        // Result of the crop screen opened in onPickImageClick
        if (resultCode == RESULT_OK && requestCode == 203) {
            val cropImageModel = CropImageContract().parseResult(resultCode, data)
            val selectedImage = cropImageModel.uriContent
            // A result without a content URI leaves the previous imgUri and the button state
            // unchanged.
            if (selectedImage != null) {
                imgUri = selectedImage
                Glide.with(binding.dialogReportCaptureImgbtnShow)
                    .load(imgUri)
                    .into(binding.dialogReportCaptureImgbtnShow)
                updateReportButton()
            }
        }
    }
    /**
     * Recolors the report button and enables it, so the user can only report once an image has
     * been chosen.
     */
    private fun updateReportButton() {
        binding.btnReportReport.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.pk_blue
            )
        )
        binding.btnReportReport.isEnabled = true
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogReportCaptureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogReportCaptureImgbtnShow.setOnClickListener { onPickImageClick(it) }
        binding.btnReportCancel.setOnClickListener { onCancelClick(it) }
        binding.btnReportReport.setOnClickListener { onReportClick(it) }
    }
}
