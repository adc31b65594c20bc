/*
 * Lets the user choose a location by dragging a map under a fixed centre, and in some modes shows
 * street-parking lines and space circles supplied by StreetParkingPresenter. onCreate reads the
 * mode flags and start coordinates from the intent. onResume calls init, which sets up the UI and
 * requests the map. onMapReady then positions the camera and installs a camera-idle listener that
 * asks the presenter for the address or parking data, and the presenter answers through the
 * ParkingMapView callbacks below. The complete button either returns the chosen address and
 * coordinates as the activity result or opens a follow-up screen, depending on the mode flags.
 */
package com.elrifen.page.fetch_address

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.elrifen.BaseActivity
import com.elrifen.PermissionCallback
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.page.report_parking_lot.ReportParkingLotActivity
import com.elrifen.page.self_ticketing_car_park.SelfTicketParkingSpaceListActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.ActivityFetchAddressBinding
import com.elrifen.util.EmojiUtil
import com.elrifen.util.LayoutUtil
import com.elrifen.util.LocationUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import map.MapDefaults
import app.map.overlay.ColoredLine
import app.map.overlay.ParkingSpaceMarker
import app.map.overlay.PolylineOverlay
import app.parking.map.ParkingMapView
import app.parking.map.StreetParkingPresenter
import streetparking.ParkingSection
import streetparking.CachedPoiGroup
import streetparking.ParkingSpace
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.truncate

/**
 * Acts as the presenter's view. Every ParkingMapView callback reads or changes either the binding
 * or mGoogleMap, so any of them that touches the map must run after onMapReady.
 */
class FetchAddressActivity : BaseActivity<StreetParkingPresenter>(), OnMapReadyCallback,
    ParkingMapView {
    companion object {
        @JvmOverloads
        fun start(
            context: Context,
            lat: Double,
            lng: Double,
            isReportNewParkingLot: Boolean,
            isOtherCountry: Boolean,
            from: String,
            address: String?,
            isReadMode: Boolean,
            isPickMode: Boolean,
            selfBrand: ParkingSpaceBrand?,
            requestCode: Int = -1
        ) {
            with(context) {
                val intent = Intent(this, FetchAddressActivity::class.java)
                intent.putExtra("From", from)
                intent.putExtra("Lat", lat)
                intent.putExtra("Lon", lng)
                intent.putExtra("Address", address)
                intent.putExtra("isReportNewParkingLot", isReportNewParkingLot)
                intent.putExtra("isOtherCountry", isOtherCountry)
                // These extra keys must match the ones onCreate reads back. A key that does not
                // match falls back to the current field value.
                intent.putExtra("isRalnoRoSpaceReadMode", isReadMode)
                intent.putExtra("isRalnoRoSpacePickMode", isPickMode)
                // The brand is only added when present. onCreate reads it with a safe cast, so a
                // missing brand becomes null and pick-mode brand checks are skipped.
                if (selfBrand != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("selfBrand", selfBrand)
                    intent.putExtras(bundle)
                }
                // Only an Activity context can start for a result. Any other context starts the
                // screen with no result path.
                if (this is Activity) startActivityForResult(intent, requestCode) else startActivity(intent)
            }
        }
    }

    /**
     * Collects every map-drawing subscription so that onDestroy can dispose of those still
     * running.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Becomes true in onMapReady and never goes back to false. It stops onResume from running init
     * again and gates the report branch of onCompleteClick.
     */
    private var mapReady: Boolean = false
    private var isOtherCountry: Boolean = false
    /**
     * Set to true by init and cleared only by the first moveToMyLocation. While it is true,
     * updateCompassIcon changes nothing and the first camera position points north.
     */
    private var firstLocationPending: Boolean = false
    private var isReportNewParkingLot = false
    private var readMode: Boolean = false
    private var pickMode: Boolean = false
    private var selfBrand: ParkingSpaceBrand? = null
    /**
     * Heading in whole degrees from the orientation sensor. It is used as the camera bearing
     * whenever compass mode is turned on.
     */
    private var azimuth: Float = 0.toFloat()
    /**
     * Tracks which icon btnMyLocation shows, and whether the next my-location tap points north or
     * follows the heading.
     */
    private var compassEnabled: Boolean = false
    private var from = ""
    /**
     * These starting values are replaced in onCreate by the presenter's last device position, and
     * then by the intent extras if they are present.
     */
    private var lat = 25.033354
    private var lng = 121.564644
    private var address = ""

    /**
     * Stays null until startLocationUpdates finds the permission held. The safe call in onStop is
     * therefore a no-op when updates never started.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private val locationRequest: LocationRequest = LocationRequest.create()
    /**
     * Keeps lastLatLng and the presenter's stored device position in step on every fix. That is
     * how moveToMyLocation and getCurrentLocation see the newest location.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        }

        override fun onLocationResult(locationResult: LocationResult) {
            if (locationResult.lastLocation != null) {
                val location = locationResult.lastLocation
                lastLatLng = LatLng(location!!.latitude, location.longitude)
                presenter.lastDevicePosition = lastLatLng
            }
        }
    }

    /**
     * Assigned only in onMapReady. Because it is lateinit, reading it earlier throws, so every map
     * getter below relies on the map already being ready.
     */
    private lateinit var mGoogleMap: GoogleMap
    private lateinit var lastLatLng: LatLng
    /**
     * Set when the presenter reports a tapped section, and cleared on every camera idle. Pick-mode
     * completion does nothing while it is null.
     */
    private var selectedSection: ParkingSection? = null

    private lateinit var binding: ActivityFetchAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFetchAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter's position is read before the extras so that a missing Lat or Lon extra
        // falls back to the device position instead of the built-in default.
        lastLatLng = presenter.lastDevicePosition
        lat = lastLatLng.latitude
        lng = lastLatLng.longitude

        val bundle = intent.extras
        if (bundle != null) {
            from = bundle.getString("From", "")
            lat = bundle.getDouble("Lat", lat)
            lng = bundle.getDouble("Lon", lng)
            address = bundle.getString("Address", "")
            isOtherCountry = bundle.getBoolean("isOtherCountry", isOtherCountry)
            isReportNewParkingLot =
                bundle.getBoolean("isReportNewParkingLot", isReportNewParkingLot)
            readMode = bundle.getBoolean("isRalnoRoSpaceReadMode", readMode)
            pickMode = bundle.getBoolean("isRalnoRoSpacePickMode", pickMode)
            // The safe cast gives null both when the key is absent and when the value has a
            // different type.
            selfBrand = bundle.getSerializable("selfBrand") as? ParkingSpaceBrand
        }
        // The presenter only learns about pick mode when a brand was passed. Without a brand it
        // keeps its own default state.
        selfBrand?.apply { presenter.setRalnoRoState(pickMode, this) }
    }

    /**
     * Called on every onResume and builds a new listener each time. onPause unregisters the
     * listener stored by the latest call.
     */
    private fun registerCompassSensor() {
        try {
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensorListener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    // An empty values array is ignored, so azimuth keeps its previous heading.
                    if (event.values.size != 0) {
                        val northAzimuthInDegree = event.values[0]
                        // Truncation drops the fraction toward zero, so a heading of 123.7 becomes
                        // 123.0.
                        azimuth = truncate(northAzimuthInDegree)
                    }
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                }
            }
            // If the device has no orientation sensor, getDefaultSensor returns null and
            // registerListener does not register anything. In that case azimuth stays at its last
            // value.
            if (sensorManager != null) {
                sensorManager!!.registerListener(
                    sensorListener,
                    sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var sensorManager: SensorManager? = null
    private var sensorListener: SensorEventListener? = null

    override fun createPresenter(): StreetParkingPresenter {
        // The presenter is handed this activity as its view, which is how its callbacks reach the
        // methods below.
        return StreetParkingPresenter(this)
    }

    /**
     * Runs on every resume. The sensor listener registered here is unregistered in onPause. init()
     * requests the map and resets the compass state only until the map is ready.
     */
    override fun onResume() {
        super.onResume()
        registerCompassSensor()
        if (!mapReady) init()
    }

    override fun onPause() {
        super.onPause()
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(sensorListener)
        }
    }

    /**
     * Runs only until the map is ready. The title is chosen with pick mode taking priority over
     * read mode, and the complete button gets its listener only outside read mode.
     */
    private fun init() {
        if (pickMode) {
            binding.toolbarTitle.text = "請確認停車路段"
            binding.textComplete.text = "確認"
        } else if (readMode) {
            binding.toolbarTitle.text = "您的停車格位置"
        } else {
            binding.toolbarTitle.text =
                getString(R.string.report_parkinglot_location_dialog_title)
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.report_location_map)
        (mapFragment as SupportMapFragment).getMapAsync(this)
        // Starting in compass state with the compass icon, together with firstLocationPending,
        // means the first my-location tap keeps the compass heading instead of toggling it.
        compassEnabled = true
        firstLocationPending = true
        binding.btnMyLocation.setImageDrawable(
            ContextCompat.getDrawable(
                context(),
                R.mipmap.btn_compass
            )
        )

        // Read mode hides every control that could change the location. Other modes show the drag
        // hint and the complete button, though later presenter callbacks may hide the button
        // again.
        if (readMode) {
            binding.bottom.visibility = View.GONE
            binding.txtDragHint.visibility = View.INVISIBLE
            binding.btnMyLocation.visibility = View.INVISIBLE
        } else {
            binding.bottom.visibility = View.VISIBLE
            binding.txtDragHint.visibility = View.VISIBLE
            binding.textComplete.visibility = View.VISIBLE
            binding.textComplete.setOnClickListener { onCompleteClick() }
            binding.btnMyLocation.visibility = View.VISIBLE
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        // The style name from the presenter must match a raw resource. getIdentifier returns 0 for
        // an unknown name, and loading style 0 throws.
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this,
                resources.getIdentifier(presenter.getMapStyleName(), "raw", packageName)
            )
        )
        mapReady = true

        // In read mode the camera is fixed on the passed coordinates, tilted by azimuth, with
        // every gesture turned off. Each camera idle only asks the presenter to refresh the
        // parking overlays.
        if (readMode) {
            binding.txtAddress.visibility = View.INVISIBLE
            val position =
                CameraPosition(LatLng(lat, lng), MapDefaults.getDefaultZoom(this), 0f, azimuth)
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
            mGoogleMap.setIndoorEnabled(false)
            mGoogleMap.uiSettings.setScrollGesturesEnabled(false)
            mGoogleMap.uiSettings.setIndoorLevelPickerEnabled(false)
            mGoogleMap.uiSettings.setMyLocationButtonEnabled(true)
            mGoogleMap.uiSettings.setScrollGesturesEnabled(false)
            mGoogleMap.uiSettings.setZoomControlsEnabled(false)
            mGoogleMap.uiSettings.setCompassEnabled(false)
            mGoogleMap.uiSettings.setZoomGesturesEnabled(false)
            mGoogleMap.uiSettings.setTiltGesturesEnabled(false)
            mGoogleMap.uiSettings.setScrollGesturesEnabled(false)
            mGoogleMap.uiSettings.setRotateGesturesEnabled(false)
            mGoogleMap.setMyLocationEnabled(false)

            mGoogleMap.setOnCameraIdleListener { presenter.refreshMap() }
        } else {
            if (!firstLocationPending) {
                if (compassEnabled) {
                    val position =
                        CameraPosition(LatLng(lat, lng), MapDefaults.getDefaultZoom(this), 0f, azimuth)
                    mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                } else {
                    val position =
                        CameraPosition(LatLng(lat, lng), MapDefaults.getDefaultZoom(this), 0f, 0f)
                    mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                }
            } else {
                // On the first map load the camera points north. The compass heading is applied
                // only when the user taps the location button.
                val position =
                    CameraPosition(LatLng(lat, lng), MapDefaults.getDefaultZoom(this), 0f, 0f)
                mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
            }
            // Shows the address from the intent until the first camera idle replaces it with the
            // presenter's lookup.
            binding.txtAddress.text = address
            mGoogleMap.setIndoorEnabled(true)
            mGoogleMap.uiSettings.setIndoorLevelPickerEnabled(false)
            mGoogleMap.uiSettings.setMyLocationButtonEnabled(false)

            // Each time the user stops dragging, the old section selection is dropped and the
            // address under the new centre is looked up. In pick mode the sections are also
            // reloaded, and the compass icon is synced to the bearing.
            mGoogleMap.setOnCameraIdleListener {
                selectedSection = null
                presenter.showAddressAt(
                    mGoogleMap.cameraPosition.target.latitude,
                    mGoogleMap.cameraPosition.target.longitude
                )
                if (pickMode) presenter.refreshMap()
                updateCompassIcon(mGoogleMap.cameraPosition.bearing)
            }
        }

        // The blue-dot layer is turned on here only if permission is already held. Otherwise it
        // waits for a grant from the location button.
        val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (checkPermission(permissions))
            enableMyLocation()
        binding.btnMyLocation.setOnClickListener { onMyLocationClick() }
    }

    /**
     * Returns the most recent fix, or the presenter's stored position if no fix has come in yet.
     */
    override fun getCurrentLocation(): LatLng {
        return lastLatLng
    }

    override fun showError(result: String) {
        // Posting to the UI thread lets this callback be called from any thread.
        runOnUiThread {
            binding.txtAddress.text = result
        }
    }

    override fun showParkingSpaceDetail(parkingSection: ParkingSection) {
        selectedSection = parkingSection
        // The area and name are joined with no separator. For an area "A" and a name "B", the text
        // is "AB".
        binding.txtAddress.text = "${parkingSection.area}${parkingSection.name}"
    }

    /**
     * Each CachedPoiGroup is expanded into its lines, all paired with one fixed colour, and
     * turned into 3dp polyline options. The map object is added only in the final consumer, and
     * lines the presenter already reports as selected are not added again.
     */
    override fun showParkingSectionsLines(parkingSectionLines: List<CachedPoiGroup>) {
        // combineLatest pairs the single colour value with each line in turn. A group with three
        // lines therefore yields three ColoredLine items, all with the same colour.
        Observable.fromIterable(parkingSectionLines)
            .flatMap { parkingSectionLine ->
                Observable.combineLatest(
                    arrayOf(
                        Observable.just(0xFF3131FF.toInt()),
                        Observable.fromIterable(parkingSectionLine.lines)
                    )
                ) { values ->
                    ColoredLine(values[0] as Int, values[1] as CachedPoiGroup.ClusterEntry)
                }
            }
            .map { lineColor ->
                val polylineOptions = PolylineOptions()
                polylineOptions.clickable(true)
                // Polyline width is set in pixels, so 3dp is converted for the screen density.
                polylineOptions.width(LayoutUtil.dp2px(3f))
                polylineOptions.color(lineColor.color)
                // Points are added in the order the line lists them, and that order sets the drawn
                // path.
                for (point in lineColor.line.points) {
                    polylineOptions.add(LatLng(point.lat, point.lng))
                }
                PolylineOverlay(
                    polylineOptions,
                    lineColor.line
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { lineMarker ->
                if (isStreetParkingMode() && !presenter.isPolylineSelected(lineMarker.line))
                    // Each drawn polyline is registered with the presenter next to its line. That
                    // is how later isPolylineSelected checks and taps can find it.
                    presenter.mapPolylineToLine(
                        mGoogleMap.addPolyline(lineMarker.polylineOptions),
                        lineMarker.line
                    )
            }.also { disposables.add(it) }
    }

    /**
     * An empty list leaves the complete button as it is. In pick mode it also shows the not-found
     * message.
     */
    override fun showParkingSectionSpaces(parkingSections: List<ParkingSection>) {
        if (parkingSections.isEmpty()) {
            if (pickMode) showMessage(
                context().getString(
                    R.string.self_parking_space_not_found,
                    EmojiUtil.CAR + EmojiUtil.SMOKE
                )
            )
            return
        }
        // Runs before the circles are built so that the hint and the complete button reflect the
        // brand check at once.
        checkSpaceAvailability(parkingSections)
        Observable.fromIterable<ParkingSection>(parkingSections)
            .flatMap { parkingSection -> createSpaceObservable(parkingSection.spaces) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { spaceMarker ->
                if (isStreetParkingMode() && !presenter.isSpaceSelected(spaceMarker.space))
                    // Spaces the presenter already counts as selected are skipped, so they are not
                    // drawn twice.
                    presenter.mapCircleToSpace(
                        mGoogleMap.addCircle(spaceMarker.markerOptions),
                        spaceMarker.space
                    )
            }.also { disposables.add(it) }
    }

    /**
     * Emits one circle per space, synchronously and in list order, then completes. That lets the
     * outer flatMap finish.
     */
    private fun createSpaceObservable(spaces: List<ParkingSpace>): Observable<ParkingSpaceMarker> {
        return Observable.create<ParkingSpaceMarker> { emitter ->
            for (space in spaces) {
                val color: Int
                // An available space is filled white, an occupied or banned space is filled solid,
                // and any other state, including null, gets a half-saturated fill.
                if ("available" == space.state) {
                    color = Color.WHITE
                } else if ("occupied" == space.state || "banned" == space.state) {
                    color = 0xFFFF31E4.toInt()
                } else {
                    val hsv = FloatArray(3)
                    Color.colorToHSV(0xFFFF31E4.toInt(), hsv)
                    // Halving the saturation gives a lighter tint of the same hue. For example, a
                    // saturation of 0.8 becomes 0.4.
                    hsv[1] = hsv[1] * 0.5f // unsaturate
                    color = Color.HSVToColor(hsv)
                }
                // Every circle uses the same stroke colour whatever its fill. The radius is given
                // in metres and the stroke width in pixels, and a zIndex of 1 draws the circles
                // above the default-level polylines.
                emitter.onNext(
                    ParkingSpaceMarker(
                        CircleOptions()
                            .center(LatLng(space.lat, space.lng))
                            .radius(2.0)
                            .fillColor(color)
                            .clickable(true)
                            .zIndex(1f)
                            .strokeWidth(LayoutUtil.dp2px(2f))
                            .strokeColor(0xFFFF31E4.toInt()), space)
                )
            }
            emitter.onComplete()
        }
    }

    /**
     * Uses longitude-first order, south-west corner then north-east corner. A south-west of lat
     * 10.0, lng 20.0 and a north-east of lat 10.5, lng 20.5 give "20.0,10.0,20.5,10.5".
     */
    override fun getBoundingBox(): String {
        val latLngBounds = mGoogleMap.projection.visibleRegion.latLngBounds
        return String.format(
            "%s,%s,%s,%s",
            latLngBounds.southwest.longitude,
            latLngBounds.southwest.latitude,
            latLngBounds.northeast.longitude,
            latLngBounds.northeast.latitude
        )
    }

    override fun getBounds(): LatLngBounds {
        return mGoogleMap.projection.visibleRegion.latLngBounds
    }

    override fun getCameraPosition(): LatLng {
        return mGoogleMap.cameraPosition.target
    }

    override fun getZoom(): Float {
        return if (mGoogleMap.cameraPosition != null) mGoogleMap.cameraPosition.zoom else MapDefaults.getDefaultZoom(
            this
        )
    }

    /**
     * Only resets the hint and the complete button. The map circles and polylines themselves are
     * left untouched.
     */
    override fun clearMarkers() {
        binding.txtStreetParkingNotFoundHint.visibility = View.GONE
        binding.textComplete.visibility = View.INVISIBLE
    }

    override fun hideParkingSpaces() {
        binding.txtStreetParkingZoomInHint.visibility = View.GONE
    }

    /**
     * Hides the complete button while a message is shown, so the user cannot confirm in that
     * state.
     */
    override fun showMessage(msg: String) {
        binding.txtStreetParkingNotFoundHint.visibility = View.VISIBLE
        binding.txtStreetParkingNotFoundHint.text = msg
        binding.textComplete.visibility = View.INVISIBLE
    }

    /**
     * Shows the zoom-in hint.
     */
    override fun dismissLoading() {
        binding.txtStreetParkingZoomInHint.setText(R.string.main_bottom_toast_text_zoom_in)
        binding.txtStreetParkingZoomInHint.visibility = View.VISIBLE
    }

    fun hideNotFoundHint() {
        binding.txtStreetParkingNotFoundHint.visibility = View.GONE
    }

    /**
     * Clears the not-found hint and brings the complete button back.
     */
    override fun refreshMap() {
        binding.txtStreetParkingNotFoundHint.visibility = View.GONE
        binding.textComplete.visibility = View.VISIBLE
    }

    override fun isStreetParkingMode(): Boolean {
        // Always true here, so the mode checks in the drawing subscribers never block adding
        // overlays.
        return true
    }

    /**
     * Keeps the icon in step with the camera once the first location tap is done. For example, a
     * bearing of 0 while in compass state switches to the location icon, and a bearing of 45 while
     * not in compass state switches back.
     */
    private fun updateCompassIcon(bearing: Float) {
        if (!firstLocationPending) {
            if (bearing == 0f && compassEnabled) {
                compassEnabled = false
                binding.btnMyLocation.setImageDrawable(
                    ContextCompat.getDrawable(
                        context(),
                        R.mipmap.btn_location
                    )
                )
            }
            if (bearing > 0f && !compassEnabled) {
                compassEnabled = true
                binding.btnMyLocation.setImageDrawable(
                    ContextCompat.getDrawable(
                        context(),
                        R.mipmap.btn_compass
                    )
                )
            }
        }
    }

    /**
     * Without permission this asks for it. With permission but GPS turned off it opens the
     * location settings instead of moving the camera.
     */
    private fun onMyLocationClick() {
        val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (checkPermission(permissions)) {
            if (LocationUtil.isGPSEnable(context())) {
                moveToMyLocation()
            } else {
                LocationUtil.showEnableLocationSetting(
                    this@FetchAddressActivity
                )
            }
        } else {
            requestLocationPermission()
        }
    }

    /**
     * The first tap centres on the device with the compass heading and leaves compassEnabled as
     * init set it. Each later tap toggles between north-up with the location icon and heading-up
     * with the compass icon.
     */
    private fun moveToMyLocation() {
        val cameraPosition: CameraPosition
        if (firstLocationPending) {
            firstLocationPending = false
            cameraPosition = CameraPosition(
                lastLatLng,
                MapDefaults.getDefaultZoom(this),
                0f,
                azimuth
            )
        } else {
            if (compassEnabled) {
                binding.btnMyLocation.setImageDrawable(
                    ContextCompat.getDrawable(
                        context(),
                        R.mipmap.btn_location
                    )
                )
                compassEnabled = false
                cameraPosition =
                    CameraPosition(
                        lastLatLng,
                        MapDefaults.getDefaultZoom(this),
                        0f,
                        0f
                    )
            } else {
                binding.btnMyLocation.setImageDrawable(
                    ContextCompat.getDrawable(
                        context(),
                        R.mipmap.btn_compass
                    )
                )
                compassEnabled = true
                cameraPosition = CameraPosition(
                    lastLatLng,
                    MapDefaults.getDefaultZoom(this),
                    0f,
                    azimuth
                )
            }
        }
        // The animation ends in a camera idle, which runs the address lookup and updateCompassIcon
        // again.
        mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Branches are checked in order: pick mode, then a report started from "FetchAddress", then
     * any other report, then a plain address pick.
     */
    private fun onCompleteClick() {
        if (pickMode)
            returnSelectedSection()
        else if (isReportNewParkingLot && "FetchAddress" == from) {
            val intent = Intent()
            val bundle = Bundle()
            // This branch returns the address under the lowercase key "address" and no
            // coordinates. The caller must read that exact key.
            bundle.putString("address", binding.txtAddress.text.toString())
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (isReportNewParkingLot) {
                // Reporting needs the map centre, so before the map is ready only a toast is shown
                // and the screen stays open.
                if (mapReady) {
                    val lokAddress = binding.txtAddress.text.toString()
                    if (isOtherCountry) {
                        // Only other-country reports pass a preset title and description to the
                        // report screen. Domestic reports pass empty strings.
                        ReportParkingLotActivity.start(
                            context(),
                            lokAddress,
                            mGoogleMap.cameraPosition.target.latitude,
                            mGoogleMap.cameraPosition.target.longitude,
                            "回報新停車場",
                            "透過回報功能，幫助更多車主取得在地停車場資訊，讓停車體驗變得更美好！"
                        )
                    } else {
                        ReportParkingLotActivity.start(
                            context(),
                            lokAddress,
                            mGoogleMap.cameraPosition.target.latitude,
                            mGoogleMap.cameraPosition.target.longitude,
                            "", ""
                        )
                    }
                    finish()
                } else showToast("地圖尚未準備好！")
                return
            }
            // Returns the result under the same "Address", "Lat" and "Lon" keys that start() uses
            // as extras, with the coordinates taken from the map centre.
            val intent = Intent()
            val bundle = Bundle()
            val cp = mGoogleMap.cameraPosition.target
            bundle.putString("Address", binding.txtAddress.text.toString())
            bundle.putDouble("Lat", cp.latitude)
            bundle.putDouble("Lon", cp.longitude)
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun returnSelectedSection() {
        // With no section selected, nothing happens and the screen stays open.
        selectedSection?.apply { returnSelfTicketSpace(this) }
    }

    private fun returnSelfTicketSpace(section: ParkingSection) {
        // The list screen opens only when a brand is set, but finish below runs in every case.
        selfBrand?.apply {
            SelfTicketParkingSpaceListActivity.launch(
                context(),
                binding.txtAddress.text.toString(),
                mGoogleMap.cameraPosition.target.latitude,
                mGoogleMap.cameraPosition.target.longitude,
                section, this
            )
        }
        finish()
    }

    /**
     * Only the first section's brand is inspected. A section that matches the brand id and is
     * self-ticketing, but is not chargeable, gets the not-chargeable message. Without a brand, the
     * complete button is simply shown.
     */
    private fun checkSpaceAvailability(parkingSections: List<ParkingSection>) {
        selfBrand?.apply {
            var isSelfTicketingSpace = false
            var isChargeable = false
            if (parkingSections.isNotEmpty() && parkingSections[0].parkingSpaceBrand != null) {
                // Here id belongs to the passed brand, which is the apply receiver, and it is
                // compared with the section's own brand id.
                isSelfTicketingSpace = id == parkingSections[0].parkingSpaceBrand.id &&
                        parkingSections[0].parkingSpaceBrand.is_self_ticketing
                isChargeable = parkingSections[0].isChargeable
            }
            if (!isSelfTicketingSpace)
                showMessage(
                    context().getString(
                        R.string.self_parking_space_not_found,
                        EmojiUtil.CAR + EmojiUtil.SMOKE
                    )
                )
            else if (!isChargeable)
                showMessage(
                    context().getString(
                        R.string.self_parking_space_not_chargeable,
                        EmojiUtil.CAR + EmojiUtil.SMOKE
                    )
                )
            else {
                hideNotFoundHint()
                binding.textComplete.visibility = View.VISIBLE
            }
        } ?: run {
            hideNotFoundHint()
            binding.textComplete.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Updates started here are removed in onStop, so fixes only arrive while the activity is
        // visible.
        startLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        locationClient?.removeLocationUpdates(locationCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any drawing still in progress so that it cannot reach the map after the activity
        // is gone.
        disposables.dispose()
    }

    /**
     * Updates start only if permission is already held. A grant through requestLocationPermission
     * enables the map layer and starts updates as well.
     */
    private fun startLocationUpdates() {
        val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (checkPermission(permissions)) {
            locationClient = LocationServices.getFusedLocationProviderClient(context())
            // Fixes arrive at most every 100 ms and are requested about every 2 minutes at high
            // accuracy. A fix is only delivered after at least 10 m of movement.
            locationRequest.setFastestInterval(100)
                .setInterval(120000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setSmallestDisplacement(10f)
            // A null Looper delivers callbacks on the calling thread's looper, which is the main
            // thread when called from onStart.
            locationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    private fun requestLocationPermission() {
        val permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        requestPermission(
            permissions,
            object : PermissionCallback {
                // Every denial only shows a toast, whether or not the system will still show the
                // prompt again.
                override fun onDenied(isNeverShown: Boolean) {
                    showToast(R.string.Permission_Location_Alert_Title)
                }

                // On a grant, the my-location layer and the updates start right away, without
                // waiting for the next onStart.
                override fun onGranted() {
                    enableMyLocation()
                    startLocationUpdates()
                }
            })
    }

    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        // The permission is checked again because this can be called from the permission callback
        // as well as from onMapReady.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // In read mode the blue-dot layer stays off even when permission is held.
        mGoogleMap.setMyLocationEnabled(!readMode)
    }
}
