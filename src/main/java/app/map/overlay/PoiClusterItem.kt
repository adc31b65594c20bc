/*
 * Adapts a Poi into a clustering item positioned at the Poi's location, with no title or snippet,
 * zero z-index and a replaceable icon.
 */
package app.map.overlay

import com.google.android.gms.maps.model.BitmapDescriptor
import com.elrifen.model.poi.Poi
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class PoiClusterItem(val poi: Poi, var icon: BitmapDescriptor) : ClusterItem {
    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float = 0f

    override fun getPosition(): LatLng = poi.location
}
