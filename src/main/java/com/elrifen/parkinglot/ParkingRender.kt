/*
 * Renders clustered POI markers on a GoogleMap with rules that depend on zoom. cameraZoomLevel is
 * set from outside and decides whether items cluster and which icon a cluster gets. Cluster icons
 * are drawn from one reused layout and cached by size bucket. parkingPOIID hides one item's
 * marker. favoritePOIID lets a one-time listener receive the marker of a chosen POI once it is
 * rendered.
 */
package com.elrifen.parkinglot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.collection.LruCache
import app.map.overlay.PoiClusterItem
import com.elrifen.parkinglot.MarkerIndex.LEVEL_2
import com.elrifen.parkinglot.MarkerIndex.LEVEL_3
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class ParkingRender constructor(
  context: Context,
  map: GoogleMap,
  manager: ClusterManager<PoiClusterItem>
) :
  DefaultClusterRenderer<PoiClusterItem>(context, map, manager) {

  /**
   * A single inflated layout is reused for every cluster icon. getClusterIcon overwrites its text
   * and then snapshots it, so this must stay on the rendering thread.
   */
  private val view: View = View.inflate(context, R.layout.pin_cluster, null)
  private val tvNumber: TextView = view.findViewById(R.id.tvNumber)

  /**
   * Capacity is maxMemory/1024/8. With a 256 MB heap this gives 32768. LruCache counts each entry
   * as 1 unless sizeOf is overridden.
   */
  private val iconCatch: LruCache<Int, BitmapDescriptor> = LruCache(
      (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
  )

  /**
   * MARKER 的反查
   */
  private var favoritePOIID: String? = null

  private var parkingPOIID: String? = null

  var cameraZoomLevel = 0.0f

  private fun getBitmapFromView(view: View): Bitmap {
    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
  }

  /**
   * Maps a cluster size to a cache key. At zoom ≤13 every cluster shares key 0. Otherwise a size
   * of 100 or more gives key 100, a size of 50–99 gives key 50, and smaller sizes keep their exact
   * count. For example, 73 items at zoom 15 gives key 50.
   */
  private fun getCacheNumber(markersSize: Int) = when {
    cameraZoomLevel <= 13.0f -> 0
    markersSize >= LEVEL_3.toInt() -> LEVEL_3.toInt()
    markersSize >= LEVEL_2.toInt() * 5 -> LEVEL_2.toInt() * 5
    else -> markersSize
  }

  /**
   * The label uses the same buckets as getCacheNumber, so every size under one key looks the same.
   * For example, 120 shows "100+", 60 shows "50+" and 7 shows "7". At zoom ≤13 the logo is used
   * with no number.
   */
  private fun getClusterIcon(numbers: Int): BitmapDescriptor {
    var markerIcon: BitmapDescriptor? = iconCatch.get(getCacheNumber(numbers))
    if (markerIcon == null)  {
      markerIcon = if (cameraZoomLevel <= 13.0f) {
        BitmapDescriptorFactory.fromResource(R.mipmap.logo_blue)
      } else {
        tvNumber.text =
          when {
            numbers >= LEVEL_3.toInt() -> {
              "100+"
            }
            numbers >= LEVEL_2.toInt() * 5 -> {
              "50+"
            }
            else -> {
              numbers.toString()
            }
          }

        BitmapDescriptorFactory.fromBitmap(getBitmapFromView(view))
      }

      iconCatch.put(getCacheNumber(numbers), markerIcon)
    }
    return markerIcon
  }

  override fun onBeforeClusterRendered(cluster: Cluster<PoiClusterItem>, markerOptions: MarkerOptions) {
    super.onBeforeClusterRendered(cluster, markerOptions)
    markerOptions.icon(getClusterIcon(cluster.size))
  }

  /**
   * Zoom ≤13 always clusters and zoom ≥17 never does. Between them the library default decides.
   */
  override fun shouldRenderAsCluster(cluster: Cluster<PoiClusterItem>) = when {
    cameraZoomLevel <= 13.0f -> {
      true
    }
    cameraZoomLevel >= 17.0f -> {
      false
    }
    else -> {
      super.shouldRenderAsCluster(cluster)
    }
  }

  override fun onBeforeClusterItemRendered(item: PoiClusterItem, markerOptions: MarkerOptions) {
    super.onBeforeClusterItemRendered(item, markerOptions)
    markerOptions.icon(item.icon)
    // The item whose id equals parkingPOIID is hidden when it is created and again after each
    // render. Setting parkingPOIID to null shows every item.
    markerOptions.visible(item.poi.id != parkingPOIID)
  }

  override fun onClusterUpdated(cluster: Cluster<PoiClusterItem>, marker: Marker) {
    marker.setIcon(getClusterIcon(cluster.size))
  }

  override fun onClusterItemRendered(item: PoiClusterItem, marker: Marker) {
    super.onClusterItemRendered(item, marker)
    // One-shot: favoritePOIID is cleared before the listener runs, so only the first render of
    // that POI is reported. After that the id has to be set again.
    if (item.poi.id == favoritePOIID) {
      favoritePOIID = null
      favoriteListen?.findFavoriteMarker(item, marker)
    }
    marker.isVisible = item.poi.id != parkingPOIID
  }

  /**
   * MARKER 的反查
   */

  private var favoriteListen: FindFavoriteMarker? = null

  fun setFavoriteListen(markerProvider: FindFavoriteMarker?) {
    this.favoriteListen = markerProvider
  }

  fun getFavoriteListen(): FindFavoriteMarker? {
    return favoriteListen
  }

  fun getFavoritePOIID(): String? {
    return favoritePOIID
  }

  fun setFavoritePOIID(poiId: String?) {
    this.favoritePOIID = poiId
  }

  fun getParkingPOIID(): String? {
    return parkingPOIID
  }

  fun setParkingPOIID(poiId: String?) {
    this.parkingPOIID = poiId
  }

  interface FindFavoriteMarker {
    fun findFavoriteMarker(poi: PoiClusterItem, marker: Marker)
  }

}
