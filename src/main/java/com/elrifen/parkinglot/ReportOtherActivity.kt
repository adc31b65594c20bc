/*
 * Shows a form for reporting corrections to an existing parking lot. It takes a ParkingLotPoi from
 * the launching intent, prefills name, address and service time, and builds a brand spinner and a
 * space-type spinner. The address button asks for location permission and opens
 * FetchAddressActivity under request code 100; its result rewrites the lot's coordinates and the
 * address text. Tapping the picture opens a square crop flow under code 203, and the resulting URI
 * is kept and previewed with Glide. The send button passes the lot id to the presenter, and the
 * ReportInfoView members expose the current widget values and the lot's lat/lng.
 */
package com.elrifen.parkinglot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.elrifen.BaseActivity
import com.elrifen.PermissionCallback
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.parkinglot.databinding.ActivityReportOthersBinding
import com.elrifen.repositories.AppRepository
import com.elrifen.util.AnimationUtil
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.elrifen.util.AnimationUtil.shake

class ReportOtherActivity : BaseActivity<ReportInfoPresenter>(), ReportInfoView{

    companion object {
        /**
         * Extras key for the lot; startActivity writes it and onCreate reads it back.
         */
        const val POI_TYPE_LOTS = "parkinglot"

        fun startActivity(context: Context, parkingLot: ParkingLotPoi) {
            val intent = Intent(context, ReportOtherActivity::class.java)
            intent.putExtra(POI_TYPE_LOTS, parkingLot)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityReportOthersBinding
    private lateinit var parkingLot: ParkingLotPoi
    private var imgUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportOthersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra finishes the screen and returns before any listener is attached; a
        // present extra is cast to ParkingLotPoi.
        parkingLot = (intent.getSerializableExtra(POI_TYPE_LOTS) ?: run {
            finish()
            return
        }) as ParkingLotPoi

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.reportOthersEtName.setText(parkingLot.name)
        binding.reportOthersTxtAddress.setText(parkingLot.address)
        binding.reportOthersEtServiceTime.setText(parkingLot.todayServiceTime)

        initBrandSpinner()
        initSpaceTypeSpinner()

        binding.imgSend.setOnClickListener {
            presenter.verifyParkingLot(parkingLot.id)
        }

        binding.reportOthersImgBtnAddress.setOnClickListener {
            requestAddress()
        }

        binding.reportOthersTxtPicture.setOnClickListener {
            requestImageCapture()
        }
        binding.reportOthersPictureShow.setOnClickListener {
            requestImageCapture()
        }

    }

    private fun initBrandSpinner() {
        val filter = AppRepository(this).filter
        val parkinglots = filter?.parkinglots
        // When filter or parkinglots is null, the collection row is hidden and no adapter is set.
        // Otherwise position 0 is the placeholder, so collection i sits at spinner position i + 1.
        val spContent = parkinglots?.run {
            val spinnerList = arrayListOf<String?>(getString(R.string.report_others_item_placeholder_type))
            spinnerList.addAll(parkinglotCollections.map { it.name })
            ArrayAdapter(this@ReportOtherActivity, R.layout.spinner_item, spinnerList)
        } ?: run {
            binding.layoutCollection.visibility = View.GONE
            return
        }
        binding.reportOthersSpBrands.adapter = spContent

        val collections = parkinglots.run {
            // parkingLotCollectionId holds comma-separated collection ids.
            val selectedList = parkingLot.parkingLotCollectionId.split(",")
            // This keeps the known ids that the lot also lists, in the order of
            // parkinglotCollections, and takes the first one. For example, with ids [a, b, c] and
            // a lot value of "c,b", the kept list is [b, c], b has index 1, and the spinner
            // selects position 2.
            parkinglotCollections.map { it.id }.toMutableList().run {
                // 取兩的交集
                retainAll(selectedList)
                if (isNotEmpty()) parkinglotCollections.indexOfFirst { it.id == get(0) }
                else -1
            }.run {
                // With no shared id, this returns early and the spinner stays on the placeholder.
                if (this < 0) return
                this + 1
            }
        }

        binding.reportOthersSpBrands.setSelection(collections)
    }

    private fun initSpaceTypeSpinner() {
        // Position 0 is the same placeholder text used by the brand spinner, and spaceType maps it
        // to an empty string.
        val typeContent = run {
            val types = arrayOf(
                getString(R.string.report_others_item_placeholder_type),
                getString(R.string.add_parkinglot_type_plane),
                getString(R.string.add_parkinglot_type_tower),
                getString(R.string.add_parkinglot_type_mechanical)
            )
            ArrayAdapter(this, R.layout.spinner_item, types)
        }

        binding.reportOthersSpSpaceType.apply {
            adapter = typeContent
        }
    }

    private fun requestAddress() {
        // Both location permissions are requested. If they are granted, the picker receives the
        // current address as both "name" and "Address" plus the current coordinates. Request code
        // 100 must match the branch in onActivityResult.
        requestPermission(
            listOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ), object : PermissionCallback {
            override fun onGranted() {
                val intent = Intent()
                intent.setClass(this@ReportOtherActivity, FetchAddressActivity::class.java)
                intent.putExtra("From", "ReportOthers")
                intent.putExtra("name", parkingLot.address)
                intent.putExtra("Address", parkingLot.address)
                intent.putExtra("Lat", parkingLot.lat)
                intent.putExtra("Lon", parkingLot.lng)
                startActivityForResult(intent, 100)
            }

            // The same toast is shown whether or not the denial is permanent.
            override fun onDenied(never: Boolean) {
                showToast(R.string.Permission_Location_Alert_Title)
            }
        })
    }

    private fun requestImageCapture() {
        // The crop is JPEG at quality 80, fixed to a 1:1 ratio and resized to fit inside 500x500.
        // Code 203 must match the branch in onActivityResult.
        startActivityForResult(CropImageContract().createIntent(this, CropImageContractOptions(null, CropImageOptions().apply {
            outputCompressFormat = Bitmap.CompressFormat.JPEG
            outputCompressQuality = 80
            fixAspectRatio = true; aspectRatioX = 1; aspectRatioY = 1
            outputRequestWidth = 500; outputRequestHeight = 500; outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
        })), 203)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored, and so are results whose code is not RESULT_OK.
        if (data == null) return
        if (resultCode == Activity.RESULT_OK){
            when (requestCode) {
                100 -> {
                    // Missing extras become 0.0 coordinates and an empty address text, and those
                    // values overwrite the lot's current position.
                    setLat(data.extras?.getDouble("Lat") ?: 0.0)
                    setLng(data.extras?.getDouble("Lon") ?: 0.0)
                    val address = data.extras?.getString("Address") ?: ""

                    binding.reportOthersTxtAddress.setText(address)
                }
                // crop result
                203 -> {
                    // If the result carries no uriContent, the previously picked image and its
                    // preview are kept.
                    val result = CropImageContract().parseResult(resultCode, data)
                    result?.uriContent?.let {
                        imgUri = it
                        Glide.with(binding.reportOthersPictureShow)
                            .load(imgUri)
                            .into(binding.reportOthersPictureShow)
                    }
                }
            }
        }
    }

    override fun createPresenter(): ReportInfoPresenter = ReportInfoPresenter(this)

    /**
     * This shakes the name field as visual feedback whenever the presenter calls it.
     */
    override fun showNameIsValid() {
        binding.reportOthersEtName.shake()
    }

    override fun showAddressIsValid() {
        binding.reportOthersTxtAddress.shake()
    }

    /**
     * Each of these getters reads the widget at call time, so the values reflect what is on screen
     * when the presenter asks.
     */
    override val name: String get() { return binding.reportOthersEtName.text.toString() }
    override val address: String get() { return binding.reportOthersTxtAddress.text.toString() }
    /**
     * These return the lot's coordinates, which setLat and setLng change after an address pick, so
     * the presenter sees the picked position.
     */
    override fun getLat(): Double { return parkingLot.lat }
    override fun getLng(): Double { return parkingLot.lng }
    override val serviceTime: String get() { return binding.reportOthersEtServiceTime.text.toString() }
    override val brandType: String get() {
        return binding.reportOthersSpBrands.run {
            // Position 0 is the placeholder and yields an empty string, as does a missing
            // adapter.
            if (selectedItemPosition == 0) "" else adapter?.getItem(selectedItemPosition) as String? ?: ""
        }
    }

    /**
     * This follows the same placeholder rule as brandType.
     */
    override val spaceType: String get() {
        return binding.reportOthersSpSpaceType.run {
            if (selectedItemPosition == 0) "" else adapter?.getItem(selectedItemPosition) as String? ?: ""
        }
    }
    /**
     * These counts are passed as raw text with no parsing here, so empty or non-numeric input
     * passes through unchanged.
     */
    override val totalNumber: String get() { return binding.reportOthersEtTotalLots.text.toString() }
    override val remainingNumber: String get() { return binding.reportOthersEtCurrentLots.text.toString() }
    override fun getImgUri(): Uri? { return imgUri }
    override val fareLimit: String get() { return binding.reportOthersEtFareLimit.text.toString() }
    override val heightLimit: String get() { return binding.reportOthersEtHeightLimit.text.toString() }
    override val note: String get() { return binding.reportOthersEtNote.text.toString() }
    override val haveMotorcycle: Boolean get() { return binding.reportOthersSbMotorcycle.isChecked }
    override val haveHandicapped: Boolean get() { return binding.reportOthersSbDisability.isChecked }
    override val abort: Boolean get() { return binding.reportOthersSbAbort.isChecked }

    /**
     * This changes the ParkingLotPoi taken from the intent in place.
     */
    override fun setLat(lat: Double) {
        parkingLot.lat = lat
    }

    override fun setLng(lng: Double) {
        parkingLot.lng = lng
    }

    /**
     * This replaces or clears the stored URI only. The preview image view is not updated here.
     */
    override fun setImgUri(imgUri: Uri?) {
        this.imgUri = imgUri
    }
}
