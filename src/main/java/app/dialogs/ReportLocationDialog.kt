/*
 * Lets the user report a corrected location for a parking lot using a non-interactive map preview,
 * an editable address field and a picker activity. As a ParkingLotActionView, it exposes the
 * picked coordinates and typed address to ReportLocationPresenter, which switches the Report
 * button on or off through refresh and reset. When the view is created, the map loads
 * asynchronously and gets a marker at the lot. Tapping the map, the marker or the choose-site
 * button launches FetchAddressActivity, and its result replaces the picked point, address text,
 * marker and camera. Each address edit asks the presenter to re-check readiness, and Report
 * submits through the presenter using the lot id.
 */
package app.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseDialogFragment
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReportLocationBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class ReportLocationDialog(private val parkingLot: ParkingLotPoi) :
        BaseDialogFragment<ReportLocationPresenter>(), ParkingLotActionView {
  private var binding: DialogReportLocationBinding? = null
  /**
   * Assigned only in onMapReady. onActivityResult uses it, so a result arriving before the map is
   * ready would throw UninitializedPropertyAccessException.
   */
  private lateinit var googleMap: GoogleMap

  override fun getLayoutResource(): Int = R.layout.dialog_report_location
  /**
   * Starts as the lot's own location and changes only when the picker returns a result.
   */
  private var picked = parkingLot.location
  override fun getLat(): Double = picked.latitude
  override fun getLng(): Double = picked.longitude
  /**
   * Reads the live field text, so the presenter gets whatever the user has typed or the picker
   * filled in.
   */
  override fun getAddress(): String {
    return binding().reportLocationEtAddress.text.toString()
  }

  override fun createPresenter(): ReportLocationPresenter {
    return ReportLocationPresenter(this)
  }

  private fun binding(): DialogReportLocationBinding = binding!!

  private fun initMap() {
    val childFragmentManager = childFragmentManager
    // The map fragment must be a child declared under this id in the layout, or the cast fails.
    val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.report_location_map) as SupportMapFragment
    supportMapFragment.getMapAsync(::onMapReady)
  }

  private fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap

    // Gestures are off so the map stays a fixed preview. Taps still reach the click listeners
    // registered below.
    googleMap.uiSettings.setAllGesturesEnabled(false)
    googleMap.uiSettings.setIndoorLevelPickerEnabled(false)

    googleMap.setOnMapClickListener(::onMapClick)
    googleMap.setOnMarkerClickListener(::onMarkerClick)
    // The initial marker sits at the lot's stored location, not at picked.
    val markerOption =
            MarkerOptions()
                    .position(parkingLot.location)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_report_map_aim))
    googleMap.addMarker(markerOption)
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(parkingLot.location, 14.0f))
  }

  private fun onMapClick(latLng: LatLng) {
    // Forwards any map tap to the choose-site button, so tapping the preview opens the picker.
    binding().reportLocationBtnChooseSite.callOnClick()
  }

  private fun onMarkerClick(marker: Marker): Boolean {
    // callOnClick returns true when a listener ran. That consumes the marker click and suppresses
    // the map's default marker behavior.
    return binding().reportLocationBtnChooseSite.callOnClick()
  }

  private fun clearAddress(view: View) {
    binding().reportLocationEtAddress.setText("")
  }

  private fun openAddressPicker(view: View) {
    val intent = Intent(activity, FetchAddressActivity::class.java)
    intent.putExtra("Lat", getLat())
    intent.putExtra("Lon", getLng())
    // Request code 100 and the "Lat"/"Lon" extras match what onActivityResult checks and reads
    // back.
    startActivityForResult(intent, 100)
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun submitReport(view: View) {
    // The presenter pulls coordinates and address through getLat, getLng and getAddress.
    presenter.reportLocation(parkingLot.id)
  }

  /**
   * Called by the presenter when the report can be sent. It enables the button and colors its text
   * blue, and reset below reverses both.
   */
  override fun refresh() {
    binding().btnReportReport.setTextColor(
            ContextCompat.getColor(
                    requireContext(),
                    R.color.pk_blue
            )
    )
    binding().btnReportReport.setEnabled(true)
  }

  override fun reset() {
    binding().btnReportReport.setTextColor(
            ContextCompat.getColor(
                    requireContext(),
                    R.color.title
            )
    )
    binding().btnReportReport.setEnabled(false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (data != null && resultCode == Activity.RESULT_OK && requestCode == 100) {
      // A missing extras bundle gives 0.0, which places the pick at latitude and longitude zero.
      val lat = data.extras?.getDouble("Lat") ?: 0.0
      val lng = data.extras?.getDouble("Lon") ?: 0.0
      val newLatLng = LatLng(lat, lng)
      picked = newLatLng
      // Setting the text fires the change listener, which re-runs checkLocationReady and updates
      // the clear icon.
      binding().reportLocationEtAddress.setText(data.extras?.getString("Address"))

      // Removes every marker, including the original one, so only the new pick is shown.
      googleMap.clear()
      val markerOption =
              MarkerOptions()
                      .position(newLatLng)
                      .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_report_map_aim))
      googleMap.addMarker(markerOption)

      val cameraPosition =
              CameraPosition(newLatLng, /*zoom*/ 14f, /*tilt*/ 0f, /*bearing*/ 0f)
      val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
      googleMap.moveCamera(cameraUpdate)
    }
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    binding = DialogReportLocationBinding.inflate(inflater, container, false)
    return binding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The map is set up asynchronously, so onMapReady may run after the rest of this method.
    initMap()

    // The icon reflects the text length: an empty field shows the edit icon, and any text shows
    // the "x" clear icon, whose click empties the field.
    binding().reportLocationEtAddress.addAfterTextChangedListener { editable ->
      presenter.checkLocationReady()
      val drawable =
              if ((editable?.length ?: 0) < 1)
                R.mipmap.icon_report_dialog_edit
              else
                R.drawable.btn_report_dialog_x
      binding().reportLocationAddressCancel.setImageResource(drawable)
      Unit
    }

    binding().reportLocationAddressCancel.setOnClickListener(this::clearAddress)
    binding().reportLocationBtnChooseSite.setOnClickListener(this::openAddressPicker)
    binding().btnReportCancel.setOnClickListener(this::onCancelClick)
    binding().btnReportReport.setOnClickListener(this::submitReport)

    // initial address
    binding().reportLocationEtAddress.setText(parkingLot.address)
  }
}
