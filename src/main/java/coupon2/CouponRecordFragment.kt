/*
 * Shows one tab of coupon usage records in a paged, pull-to-refresh list, driven by a
 * CouponListPresenter that reports back through the CouponListView overrides. The launch mode and
 * launch type are read from the arguments in onCreate and passed on every presenter call, so
 * instances should come from newInstance. The binding is inflated in onCreateView, and init must
 * run before any presenter callback because it creates the lateinit adapter. When the adapter
 * reports a record as not selected, the fragment asks for location permission, takes one
 * high-accuracy fix and passes its coordinates to the presenter; a selected report resets the
 * coupon instead.
 */
package coupon2

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Rect
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.paging.LayoutScrollListener

import com.elrifen.BaseFragment
import com.elrifen.PermissionCallback
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.parkinglot.R
import com.elrifen.parkinglot.databinding.FragmentCouponRecordBinding
import com.elrifen.util.IntentUtil
import com.elrifen.util.LayoutUtil
import com.elrifen.util.LocationUtil

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class CouponRecordFragment : BaseFragment<CouponListPresenter>(), CouponListView {
  /**
   * Assigned in onCreateView; every use dereferences it with !!, so touching the views before then
   * throws.
   */
  private var binding: FragmentCouponRecordBinding? = null

  /**
   * Tab position from the pager (0, 1 or 2); it picks the empty-view text and whether the scan row
   * shows.
   */
  private var launchMode = 0
  private var fromQrCode = false
  private lateinit var adapter: CouponRecordAdapter

  /**
   * Stays 1 when the arguments carry no launch type.
   */
  private var launchType = 1


  /**
   * Pull-to-refresh path; it reloads from the first page with the same mode and type as the
   * initial load.
   */
  private fun reloadCoupons() {
    presenter.refreshRecord(launchMode, launchType)
  }

  companion object {
    /**
     * The bundle keys must match the ones read back in onCreate.
     */
    fun newInstance(launchMode: Int, isQRCODE: Boolean, launchType: Int): CouponRecordFragment {
      return CouponRecordFragment().apply {
        arguments = Bundle().apply {
          putInt("launch_mode", launchMode)
          putInt("launch_type", launchType)
          putBoolean("isFromQRCODE", isQRCODE)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no arguments, the defaults remain: mode 0, type 1, not from QR code.
    arguments?.let {
      launchMode = it.getInt("launch_mode", 0)
      launchType = it.getInt("launch_type", 1)
      fromQrCode = it.getBoolean("isFromQRCODE", fromQrCode)
    }
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    binding = FragmentCouponRecordBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // init creates the adapter and listeners before showEmptyView adds the empty layout into
    // container2, which setEmptyState later shows or hides.
    init()
    showEmptyView()

    // Requests the first page for this tab; results arrive through the view callbacks such as
    // showCoupons.
    if (launchType == 2) {
      presenter.refreshRecord(launchMode, launchType)
    } else {
      presenter.refreshRecord(launchMode, launchType)
    }
  }

  private fun init() {
    // The rlSCoupon row starts hidden; setCouponVisible is public so the host can show it later.
    setCouponVisible(false)
    adapter = CouponRecordAdapter(launchMode, launchType)
            .apply {
              listener = object : CouponRecordAdapter.CouponSelectListener {
                override fun onSelectionChanged(couponCode: CouponUsage, isSelected: Boolean) {
                  // Selection changes reach the presenter only while it reports parking or when
                  // the page was opened from a QR code; otherwise no presenter call is made.
                  if (presenter.isParking() || fromQrCode) {
                    if (isSelected) {
                      presenter.resetCouponCode(couponCode, launchType)
                    } else {
                      requestLocation(couponCode)
                    }
                  }
                }
              }
            }
    binding!!.recyclerView.layoutManager = LinearLayoutManager(context())
    binding!!.recyclerView.addItemDecoration(ItemSpacingDecoration())
    binding!!.recyclerView.adapter = adapter
    // The scroll listener's onLoadMore asks for the next page, and the presenter delivers those
    // records to appendCoupons.
    binding!!.recyclerView.addOnScrollListener(object : LayoutScrollListener() {
      override fun onLoadMore() {
        presenter.loadNextPage(
                launchMode,
                launchType
        )
      }
    })
    binding!!.swipeRefresh.setOnRefreshListener {
      reloadCoupons()
    }
    // The scan row shows only on the first tab with launch type 1; for example, mode 0 with type 2
    // hides it.
    if (launchType == 1 && launchMode == 0) {
      binding!!.llScanQRCode.visibility = View.VISIBLE
      binding!!.scanQRCode.setOnClickListener { v: View -> requestCameraAndScan(v) }
    } else {
      binding!!.llScanQRCode.visibility = View.GONE
    }
  }

  private fun requestCameraAndScan(view: View) {
    // Permanent and one-time denials both show the same toast.
    requestPermission(listOf(Manifest.permission.CAMERA), object : PermissionCallback {
      override fun onGranted() {
        IntentUtil.directToQRCodeScan(requireActivity())
      }

      override fun onDenied(isPermanentDenied: Boolean) {
        showToast(R.string.Permission_Camera_Alert_Title)
      }
    })
  }

  override fun showErrorMessage(msg: String) {
    // The presenter may answer after the fragment is detached, so the call is dropped when it is
    // not added.
    if (!isAdded) return
    if (binding!!.container2 != null) {
      // Clearing container2 removes the empty view before the error view is added, and
      // showEmptyView runs only in onViewCreated.
      binding!!.container2.removeAllViews()
    }
    val view = View.inflate(context, R.layout.activity_error_view, null)
    view.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
    binding!!.container2.addView(view)
    view.findViewById<TextView>(R.id.txtError).text = msg
    binding!!.container2.visibility = View.VISIBLE
  }

  /**
   * Stops the swipe-refresh spinner so that only the base loading indicator shows; the work is
   * posted to the UI thread so the method can be called from any thread.
   */
  override fun showLoading() {
    super.showLoading()
    if (isActive()) {
      if (activity != null) {
        activity!!.runOnUiThread { hideRefreshing() }
      }
    }
  }

  private fun hideRefreshing() {
    if (binding!!.swipeRefresh != null) {
      binding!!.swipeRefresh.isRefreshing = false
    }
  }

  /**
   * The list and container2 are always shown as opposites: container2 for empty data, the list
   * otherwise.
   */
  override fun setEmptyState(isEmptyData: Boolean) {
    binding!!.recyclerView.visibility = if (isEmptyData) View.GONE else View.VISIBLE
    if (binding!!.container2 != null)
      binding!!.container2.visibility = if (isEmptyData) View.VISIBLE else View.GONE
  }

  override fun appendCoupons(coupons: List<CouponUsage>) {
    if (!isAdded) return
    adapter.appendRecords(coupons)
  }

  override fun showCoupons(records: List<CouponUsage>) {
    if (!isAdded) return
    adapter.setRecords(records)
  }

  /**
   * No isAdded check is made here, so this relies on init having created the adapter.
   */
  override fun showCouponUpdate(couponCode: CouponUsage, selected: Boolean) {
    adapter.updateRecordState(couponCode, selected)
  }

  private fun showEmptyView() {
    val view = View.inflate(context, R.layout.activity_empty_coupon_view, null)
    view.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
    val txtEmpty = view.findViewById<TextView>(R.id.txt_empty)
    val goPage = view.findViewById<TextView>(R.id.btn_go)
    val img = view.findViewById<ImageView>(R.id.img)
    goPage.setOnClickListener { v: View -> openCouponPage(v) }
    // Modes 1 and 2 differ only in text, and both hide the button; mode 0 and any other value show
    // the button that opens the coupon page.
    when (launchMode) {
      1 -> {
        txtEmpty.setText(R.string.my_coupon_expierd_empty)
        goPage.visibility = View.GONE
        img.setImageResource(R.mipmap.no_expired_coupon)
      }
      2 -> {
        txtEmpty.setText(R.string.my_coupon_used_empty)
        goPage.visibility = View.GONE
        img.setImageResource(R.mipmap.no_expired_coupon)
      }
      else -> {
        txtEmpty.setText(R.string.my_coupon_empty)
        goPage.visibility = View.VISIBLE
        img.setImageResource(R.mipmap.coupon)
      }
    }
    binding!!.container2.addView(view)
  }

  private fun openCouponPage(v: View) {
    IntentUtil.directToCouponPage(v.context)
  }

  override fun createPresenter(): CouponListPresenter {
    return CouponListPresenter(this)
  }

  private fun requestLocation(couponCode: CouponUsage) {
    requestPermission(listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    ), object : PermissionCallback {
      @SuppressLint("MissingPermission")
      override fun onGranted() {
        // With location services off, the user is sent to the settings prompt and the coupon is
        // not used until the record is toggled again.
        if (!LocationUtil.isGPSEnable(context())) {
          LocationUtil.showEnableLocationSetting(requireActivity())
          return
        }

        // Loading is shown before the request; below, it is hidden only when location is reported
        // unavailable.
        showLoading()
        val client = LocationServices.getFusedLocationProviderClient(requireActivity())
        val request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1)
        // One update is requested, and the callback also unregisters itself on its first result.
        client.requestLocationUpdates(request, object : LocationCallback() {
          override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            // Removing the callback first keeps a later result from using the same coupon a second
            // time.
            client.removeLocationUpdates(this)
            // pick the most accurate fix, else fall back to the last known location
            var location: Location? = null
            // A lower accuracy value means a tighter radius; for fixes with accuracies of 12 m and
            // 5 m, the 5 m fix is kept.
            for (temp in result.locations) {
              if (location == null || temp.accuracy < location.accuracy) {
                location = temp
              }
            }
            if (location == null) {
              location = result.lastLocation
            }

            // With no fix at all, useCouponCode is not called.
            if (location != null) {
              presenter.useCouponCode(couponCode,
                      location.latitude,
                      location.longitude,
                      launchType)
            }
          }

          override fun onLocationAvailability(availability: LocationAvailability) {
            super.onLocationAvailability(availability)
            // When no location is available, the user is told, loading is hidden and the request
            // is cancelled.
            if (!availability.isLocationAvailable) {
              showToast(R.string.common_can_not_detected_your_location)
              hideLoading()
              client.removeLocationUpdates(this)
            }
          }
        }, null)
      }

      override fun onDenied(isPermanentDenied: Boolean) {
        showToast(R.string.Permission_Location_Alert_Title)
      }
    })
  }

  fun setCouponVisible(visible: Boolean) {
    binding!!.rlSCoupon.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * Adds spacing between rows of the coupon list.
   */
  private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      // Each row gets a bottom offset of 5 dp converted to pixels and no offset on the other
      // sides.
      val margin = LayoutUtil.dp2px(5f).toInt()
      val pos = parent.getChildAdapterPosition(view)
      val count = parent.getAdapter()?.itemCount ?: 0
      if (count > 0 && pos == (count - 1)) {
        outRect.set(0, 0, 0, margin)
      } else {
        outRect.set(0, 0, 0, margin)
      }
    }
  }
}
