/*
 * Lets the user photograph a receipt for a coupon, crop it to a square JPEG and upload it through
 * the presenter, which reports back through showSuccess, showFailure and showEmail. onCreate reads
 * the coupon and place from the intent, and it wires the photo and send buttons only when no
 * receipt image URL is passed. A photo tap asks for camera permission, the camera writes into
 * imageFile, and the cropper (request 203) yields imgUri. Only after that does imageSelected
 * become true, so a send tap uploads instead of showing a notice.
 */
package com.elrifen.page.coupon_guideline

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.dialogs.MaterialDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import coupon.ReceiptUploadPresenter
import coupon.ReceiptView
import com.elrifen.BaseActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityCouponUploadBinding
import com.elrifen.util.FileUtil
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import java.io.File
import java.io.IOException

class CouponReceiptUploadActivity : BaseActivity<ReceiptUploadPresenter>(),
    ReceiptView {

    /**
     * Set only after a crop result gives a URI; until then imgUri is uninitialized and
     * uploadReceipt must not read it.
     */
    private var imageSelected = false
    /**
     * Camera output target; onCreate restores it from the saved state so it still points at the
     * photo if the activity is recreated while the camera is open.
     */
    private lateinit var imageFile: File
    private val REQUEST_IMAGE_CAPTURE = 100
    private var couponId: Int = -1
    private var placeId: Int = -1
    private var currentLat = 0.0
    private var currentLng = 0.0

    private lateinit var binding: ActivityCouponUploadBinding
    private lateinit var imgUri: Uri

    /**
     * Entry point used by CameraPermissionCallback once the CAMERA permission is granted.
     */
    fun startCamera() {
        captureImage()
    }

    private fun captureImage() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app handles the capture intent, nothing happens and the user gets no feedback.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            //Creating a file where we will save the image
            try {
                //Calling a method which return us a file .

                imageFile = FileUtil.createImageFile(this)

                //Holds an instance of Context and a content authority string which is used to connect between apps
                val authorities: String = packageName + ".fileprovider"
                //This class is used to override the default behaviour of FileURI exposure
                val fileProvider: Uri = FileProvider.getUriForFile(this, authorities, imageFile)
                //This is where the image will be stored when the picture is taken
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)

                //Giving the command to start the activity for the  result
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            } catch (ex: IOException) {
                // The camera is not started if the image file cannot be created
                showToast(R.string.error_message_error_happened)
            }
        }

    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    private fun uploadReceipt(view: View) {
        if (imageSelected) {
            // Reads the whole cropped image into memory and sends it as form field "image" named
            // profile.jpeg with an image/jpeg body, along with the coupon, place and location read
            // in onCreate.
            val fileBytes = FileUtil.fileToBytes(this, imgUri)
            val fileBody = fileBytes.toRequestBody("image/jpeg".toMediaType())
            val filePart = MultipartBody.Part.createFormData("image", "profile.jpeg", fileBody)
            presenter.uploadReceipt(
                couponId,
                currentLat,
                currentLng,
                placeId,
                filePart
            )
        } else {
            // Without a cropped photo the tap only shows a notice dialog and nothing is sent.
            showUploadNotice()
        }


    }

    private fun requestCameraPermission(view: View) {
        requestPermission(listOf(Manifest.permission.CAMERA), CameraPermissionCallback(this))
    }

    private fun showUploadNotice() {
        // Skips the dialog when the activity is finishing, since its window may already be going
        // away; showSuccess and showFailure use the same guard.
        if(isFinishing)
            return

        val dialogHelper = MaterialDialog.Builder(this)
        dialogHelper.setIconRes(R.mipmap.icon_use_coupon_fail)
        dialogHelper.setMessage(getString(R.string.coupon_upload_notice))
        dialogHelper.setCenterText(getString(R.string.understood))
        dialogHelper.show()
    }

    override fun createPresenter(): ReceiptUploadPresenter {
        return ReceiptUploadPresenter(this)
    }

    override fun showSuccess() {
        if(isFinishing)
            return
        val dialogHelper = MaterialDialog.Builder(this)
        dialogHelper.setIconRes(R.mipmap.icon_use_coupon_ok)
        dialogHelper.setMessage(getString(R.string.coupon_upload_success))
        dialogHelper.setCenterText(getString(R.string.understood))
        // The screen closes with RESULT_OK only when the user dismisses the success dialog, so the
        // caller learns of the upload only after that.
        dialogHelper.setDismissAction {
            this@CouponReceiptUploadActivity.setResult(Activity.RESULT_OK)
            this@CouponReceiptUploadActivity.finish()
        }
        dialogHelper.show()
    }

    override fun showFailure() {
        if(isFinishing)
            return
        val dialogHelper = MaterialDialog.Builder(this)
        dialogHelper.setIconRes(R.mipmap.icon_use_coupon_fail)
        dialogHelper.setMessage(getString(R.string.coupon_upload_failed))
        dialogHelper.setCenterText(getString(R.string.understood))
        dialogHelper.show()
    }

    override fun showEmail(email: String) {
        binding.edEmail.setText(email)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful capture is passed to the cropper as a file URI of imageFile; a
                // cancelled capture leaves the previous photo and imageSelected unchanged.
                startActivityForResult(CropImageContract().createIntent(this, CropImageContractOptions(Uri.parse(imageFile.toURI().toString()), CropImageOptions().apply {
                    rotationDegrees = 90
                    outputCompressFormat = Bitmap.CompressFormat.JPEG
                    outputCompressQuality = 80
                    // Forces a 1:1 crop; RESIZE_INSIDE at 500 by 500 only shrinks, so a 2000x2000
                    // crop becomes 500x500 while a 300x300 crop keeps its size.
                    fixAspectRatio = true; aspectRatioX = 1; aspectRatioY = 1
                    outputRequestWidth = 500; outputRequestHeight = 500; outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                })), 203)

            }
        } else if (requestCode == 203) {
            // The code 203 here must match the request code used to launch the cropper above.
            if (resultCode == Activity.RESULT_OK) {
                val result = CropImageContract().parseResult(resultCode, data)
                if (result != null) {

                    val resultUri: Uri? = result.uriContent
                    // A result without a content URI returns early, leaving imgUri and
                    // imageSelected as they were.
                    imgUri = resultUri ?: return
                    Glide.with(binding.imgPhoto).load(imgUri).apply {
                        this.into(binding.imgPhoto)
                    }
                    imageSelected = true
                }
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check avoids reading the lateinit property before any capture has started.
        if (::imageFile.isInitialized) {
            outState.putString("image_file", imageFile.absolutePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so that a pending camera result can still find its file.
        savedInstanceState?.getString("image_file")?.let { imageFile = File(it) }
        binding = ActivityCouponUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            handleBackClick(it)
        }
        intent?.let {
            // A missing coupon extra gives 0, not the field's -1 default, and a non-numeric string
            // makes toInt throw.
            couponId = it.getStringExtra("coupon_code_id")?.toInt() ?: 0
            placeId = it.getIntExtra("place_id", -1)
            currentLat = it.getDoubleExtra("current_lat", 0.0)
            currentLng = it.getDoubleExtra("current_lng", 0.0)
            presenter.prefillEmail()
            binding.edName.setText(it.getStringExtra("place_name"))
            binding.edAddress.setText(it.getStringExtra("place_address"))

            // This uses let, not ?.let, so imgUrl can be null; null and empty both mean there is
            // no receipt yet and make the screen editable.
            it.getStringExtra("receipt_img").let {imgUrl ->
                if(imgUrl.isNullOrEmpty()){
                    binding.imgSend.setOnClickListener{ refresh ->
                        uploadReceipt(refresh)
                    }
                    binding.imgPhoto.setOnClickListener { view ->
                        requestCameraPermission(view)
                    }
                    binding.imgSend.visibility = View.VISIBLE
                } else {
                    // With an existing receipt the image is only displayed and no click handlers
                    // are set; skipMemoryCache keeps Glide from reusing an in-memory copy for this
                    // URL.
                    Glide.with(binding.imgPhoto).load(imgUrl).skipMemoryCache(true).apply {
                        this.into(binding.imgPhoto)
                    }
                }
            }
        }
    }
}
