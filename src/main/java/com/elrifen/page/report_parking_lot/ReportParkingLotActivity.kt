/*
 * Collects a parking-lot report and hands it to ReportParkingLotPresenter. start() packs the
 * address, coordinates and titles into extras, and onCreate copies them into fields before init()
 * fills the views. The cropped photo (request 203) and the picked address (request 327) come back
 * through onActivityResult and update photoUri or the address field. On send, submitReport builds
 * a ParkingLotRegistrationForm from the views, maps the chosen type, wraps the photo as a
 * multipart part and passes both to presenter.checkParam. The presenter-facing methods fill the
 * brand spinner and highlight a rejected field.
 */
package com.elrifen.page.report_parking_lot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.custom_view.SuffixEditText
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityReportParkingLotBinding
import com.elrifen.util.EmojiUtil
import com.elrifen.util.FileUtil
import com.elrifen.util.KeyboardUtil
import com.elrifen.util.RxView
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import app.parking2.ParkingLotRegistrationForm
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class ReportParkingLotActivity : BaseActivity<ReportParkingLotPresenter>(), ReportParkingLotView {

    companion object {
        /**
         * The extra keys written here ("lat", "lng", "subtitle") must match the keys onCreate
         * reads, or the values fall back to defaults.
         */
        fun start(
            context: Context,
            address: String,
            latitude: Double,
            longitude: Double,
            title: String,
            subTitle: String
        ) {
            Intent(context, ReportParkingLotActivity::class.java).apply {
                putExtra("address", address)
                putExtra("lat", latitude)
                putExtra("lng", longitude)
                putExtra("title", title)
                putExtra("subtitle", subTitle)
            }.also { context.startActivity(it) }
        }
    }

    private lateinit var binding: ActivityReportParkingLotBinding
    private var title: String = ""
    private var subtitle: String = ""
    private var address: String? = null
    /**
     * Both coordinates stay 0.0 when no extras arrive, and Bundle.getDouble also gives 0.0 for a
     * missing key.
     */
    private var latitude: Double = 0.toDouble()
    private var longitude: Double = 0.toDouble()

    private lateinit var spaceTypeItems: Array<String>
    /**
     * Set only by a successful crop; while it is null, submitReport sends no image part.
     */
    private var photoUri: Uri? = null

    override fun createPresenter(): ReportParkingLotPresenter = ReportParkingLotPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportParkingLotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extras must be read before init(), because init() uses the title, subtitle, address
        // and coordinates.
        intent?.extras?.let { bundle ->
            title = bundle.getString("title", "")
            subtitle = bundle.getString("subtitle", "")
            address = bundle.getString("address")
            latitude = bundle.getDouble("lat")
            longitude = bundle.getDouble("lng")
        }

        init()
    }

    override fun onResume() {
        super.onResume()
        RxView.textChanged(binding.email).compose(bindToLifecycle()).subscribe { text ->
            val emailAddress = text.toString()
            val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
            if (isValidEmail) {
                binding.email.setTextColor(0xFF3C3C3C.toInt())
            } else {
                binding.email.setTextColor(ContextCompat.getColor(this, R.color.alert))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the photo and address keep their earlier values.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // cropped photo
                203 -> if (resultCode == Activity.RESULT_OK) {
                    // Only uriContent of the parsed crop result is used, and a null URI leaves
                    // photoUri unchanged.
                    val result = CropImageContract().parseResult(resultCode, data)
                    if (result != null) {
                        result.uriContent?.let {
                            photoUri = it
                            // skipMemoryCache(true) keeps Glide from serving an older bitmap from
                            // memory if a later crop reuses the same URI.
                            Glide.with(binding.imgPhoto)
                                .load(it)
                                .skipMemoryCache(true)
                                .into(binding.imgPhoto)
                        }
                    }
                }
                // address picked in FetchAddressActivity
                327 -> {
                    // A missing "address" extra sets the field to null text.
                    binding.lotAddress.setText(data?.extras?.getString("address"))
                }
            }
        }
    }

    private fun init() {
        presenter.loadParkinglots()

        // Index 0 is a placeholder label. applySelectedType matches by displayed text, so choosing
        // it leaves spaceType unset.
        spaceTypeItems = arrayOf(
            getString(R.string.add_parkinglot_item_placeholder_collection_name),
            getString(R.string.add_parkinglot_type_plane),
            getString(R.string.add_parkinglot_type_tower),
            getString(R.string.add_parkinglot_type_mechanical)
        )

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.imgSend.setOnClickListener { submitReport() }

        // submitReport appends the suffix to the value, so typing "50" sends "50" followed by the
        // unit string.
        binding.priceLimit.setSuffix(" ${getString(R.string.Reportt_Fare_Unit)}", SuffixEditText.SuffixPosition.POSTFIX)
        binding.totalAmount.setSuffix(" ${getString(R.string.Report_Total_Unit)}", SuffixEditText.SuffixPosition.POSTFIX)
        binding.heightLimit.setSuffix(" M", SuffixEditText.SuffixPosition.POSTFIX)
        binding.lotAddress.setText(address)

        val typeAdapter = ArrayAdapter(this, R.layout.spinner_item, spaceTypeItems)
        binding.typeSpinner.setAdapter(typeAdapter)

        binding.email.setText(presenter.savedEmail)

        if (title.isNotEmpty()) {
            binding.toolbar.title = title
        }

        if (subtitle.isNotEmpty()) {
            binding.textSubTitle.text = subtitle
        } else {
            binding.textSubTitle.text = getString(R.string.add_parkinglot_description, EmojiUtil.HEART)
        }

        binding.lotAddress.setText(address)
        // The current coordinates seed the address picker, and 327 is the request code that
        // onActivityResult matches.
        binding.btnAddress.setOnClickListener {
            FetchAddressActivity.start(
                this,
                latitude, longitude,
                true, false,
                "FetchAddress", null, false, false, null, 327
            )
        }

        binding.imgPhoto.setOnClickListener { launchImagePicker() }
    }

    // 選擇圖片
    private fun launchImagePicker() {
        // The crop is forced to a 1:1 square, shrunk to fit within 500x500 and saved as JPEG at
        // quality 80. Its result returns under request code 203.
        startActivityForResult(CropImageContract().createIntent(this, CropImageContractOptions(null, CropImageOptions().apply {
            outputCompressFormat = Bitmap.CompressFormat.JPEG
            outputCompressQuality = 80
            fixAspectRatio = true; aspectRatioX = 1; aspectRatioY = 1
            outputRequestWidth = 500; outputRequestHeight = 500; outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
        })), 203)
    }

    private fun submitReport() {
        // brandSpinner has no adapter until showReportOptions runs, so its selection can be null;
        // that case sends an empty brand.
        val brand = if (binding.brandSpinner.selectedItem != null)
            binding.brandSpinner.selectedItem.toString() else ""

        val form = ParkingLotRegistrationForm().apply {
            email = binding.email.text.toString()
            name = binding.name.text.toString()
            brandName = brand
            totalLots = binding.totalAmount.text.toString()
            address = binding.lotAddress.text.toString()
            // The coordinates are sent as strings, e.g. 25.03 becomes "25.03", or "0.0" when none
            // were passed.
            lat = latitude.toString()
            lng = longitude.toString()
            tel = binding.contact.text.toString()
            // Service time has no input on this screen and is always sent empty.
            serviceTime = ""
            fareLimit = binding.priceLimit.text.toString() + binding.priceLimit.suffix
            heightLimit = binding.heightLimit.text.toString() + binding.heightLimit.suffix
        }

        applySelectedType(form)

        // The whole file is read into memory and sent as form part "image" with the file name
        // "profile.jpeg".
        val photoPart: MultipartBody.Part? = photoUri?.let { uri ->
            val raw = FileUtil.fileToBytes(this, uri)
            val requestBody = raw.toRequestBody("image/jpeg".toMediaType())
            MultipartBody.Part.createFormData("image", "profile.jpeg", requestBody)
        }

        // The presenter receives the form with an optional photo part. showFieldError is the view
        // method that marks a rejected field.
        presenter.checkParam(form, photoPart)
    }

    private fun applySelectedType(form: ParkingLotRegistrationForm) {
        // Matching uses the localized display strings and maps them to fixed API values, so the
        // sent value does not depend on the device language.
        val selectedType = binding.typeSpinner.selectedItem.toString()
        when (selectedType) {
            getString(R.string.add_parkinglot_type_plane) -> form.spaceType = "plane"
            getString(R.string.add_parkinglot_type_tower) -> form.spaceType = "tower"
            getString(R.string.add_parkinglot_type_mechanical) -> form.spaceType = "mechanical"
        }
    }

    override fun showReportOptions(collectionList: List<String>) {
        // The collection row stays hidden until this list arrives, and the spinner then shows the
        // given strings in order.
        binding.layoutCollection.visibility = View.VISIBLE
        val adapter = ArrayAdapter(this, R.layout.spinner_item, collectionList)
        binding.brandSpinner.adapter = adapter
    }

    override fun showFieldError(field: ReportParkingLotPresenter.InputField) {
        // The keyboard is hidden first so the highlighted field is not covered. Any InputField
        // other than Name, Address or Email changes nothing on screen.
        KeyboardUtil.hideKeyboard(this)
        when (field) {
            ReportParkingLotPresenter.InputField.Name -> highlightField(binding.name)
            ReportParkingLotPresenter.InputField.Address -> highlightField(binding.lotAddress)
            ReportParkingLotPresenter.InputField.Email -> highlightField(binding.email)
            else -> {}
        }
    }

    private fun highlightField(text: EditText) {
        text.hint = getString(R.string.add_parkinglot_item_placeholder_parkinglot_name)
        // The view's x and y are relative to its parent, and scrollTo uses them as the scroll
        // offset.
        binding.scrollView.scrollTo(text.x.toInt(), text.y.toInt())
        text.setHintTextColor(ContextCompat.getColor(this, R.color.alert))
    }
}
