package app.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.a_2
import app.ui2.addAfterTextChangedListener
import com.elrifen.BaseDialogFragment
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.page.fetch_address.FetchAddressActivity
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.DialogReportLocationBinding
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * Shows the given lot's location on a map with an editable address that can be re-picked; submits
 * a report for the lot's id.
 */
class ReportLocationDialog(private val parkingLot: ParkingLotPoi) :
        BaseDialogFragment<ReportLocationPresenter>(), ParkingLotActionView {
  private var binding: DialogReportLocationBinding? = null
  private lateinit var googleMap: q8.c_2

  override fun getLayoutResource(): Int = R.layout.dialog_report_location
  override fun getLat(): Double = parkingLot.lat
  override fun getLng(): Double = parkingLot.lng
  override fun getAddress(): String {
    return binding().reportLocationEtAddress.text.toString()
  }

  override fun createPresenter(): ReportLocationPresenter {
    return ReportLocationPresenter(this)
  }

  /**
   * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
   */
  private fun binding(): DialogReportLocationBinding = binding!!

  private fun initMap() {
    val childFragmentManager = childFragmentManager
    val supportMapFragment =
            childFragmentManager.i0(R.id.report_location_map) as SupportMapFragment
    supportMapFragment.N0(::onMapReady)
  }

  private fun onMapReady(googleMap: q8.c_2) {
    this.googleMap = googleMap

    googleMap.i().a(false)
    googleMap.i().c(false)

    googleMap.u(::onMapClick)
    googleMap.w(::onMarkerClick)
    val markerOption =
            s8.j_2()
                    .m0(parkingLot.location)
                    .i0(s8.b_2.b(R.mipmap.icon_report_map_aim))
    googleMap.b(markerOption)
    googleMap.k(q8.b_2.c(parkingLot.location, 14.0f))
  }

  /**
   * Any tap on the map opens the address picker, the same as the button.
   */
  private fun onMapClick(latLng: LatLng) {
    binding().reportLocationBtnChooseSite.callOnClick()
  }

  /**
   * Returns true only when a click listener is attached to the choose-site button.
   */
  private fun onMarkerClick(marker: s8.i_2): Boolean {
    return binding().reportLocationBtnChooseSite.callOnClick()
  }

  private fun clearAddress(view: View) {
    binding().reportLocationEtAddress.setText("")
  }

  private fun openAddressPicker(view: View) {
    val intent = Intent(activity, FetchAddressActivity::class.java)
    intent.putExtra("Lat", getLat())
    intent.putExtra("Lon", getLng())
    startActivityForResult(intent, 100)
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  private fun submitReport(view: View) {
    presenter.reportLocation2(parkingLot.id)
  }

  override fun showLoading() {
    binding().btnReportReport.setTextColor(
            a_2.c(
                    requireContext(),
                    R.color.pk_blue
            )
    )
    binding().btnReportReport.setEnabled(true)
  }

  override fun hideLoading() {
    binding().btnReportReport.setTextColor(
            a_2.c(
                    requireContext(),
                    R.color.title
            )
    )
    binding().btnReportReport.setEnabled(false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request code 100 and the "Lat"/"Lon" keys must match openAddressPicker. If the extras bundle
    // is missing, both coordinates fall back to 0.0.
    if (data != null && resultCode == Activity.RESULT_OK && requestCode == 100) {
      val lat = data.extras?.getDouble("Lat") ?: 0.0
      val lng = data.extras?.getDouble("Lon") ?: 0.0
      val newLatLng = LatLng(lat, lng)
      // Setting the text fires the afterTextChanged listener, so readiness and the clear icon
      // update too.
      binding().reportLocationEtAddress.setText(data.extras?.getString("Address"))

      // Needs onMapReady to have run first; reading the lateinit googleMap earlier throws.
      googleMap.f()
      val markerOption =
              s8.j_2()
                      .m0(newLatLng)
                      .i0(s8.b_2.b(R.mipmap.icon_report_map_aim))
      googleMap.b(markerOption)

      val cameraPosition =
              CameraPosition(newLatLng, /*zoom*/ 14f, /*tilt*/ 0f, /*bearing*/ 0f)
      val cameraUpdate = q8.b_2.a(cameraPosition)
      googleMap.k(cameraUpdate)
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

    initMap()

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
