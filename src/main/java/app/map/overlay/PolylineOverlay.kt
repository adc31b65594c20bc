/*
 * Pairs polyline options with the cluster entry the line belongs to.
 */
package app.map.overlay

import streetparking.CachedPoiGroup
import com.google.android.gms.maps.model.PolylineOptions

class PolylineOverlay(
    val polylineOptions: PolylineOptions,
    val line: CachedPoiGroup.ClusterEntry
)
