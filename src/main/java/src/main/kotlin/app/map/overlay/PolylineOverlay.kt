package app.map.overlay

import app.map.cache.CachedPoiGroup
import app.map.options.AppPolylineOptions

/**
 * Keeps polyline options together with their cluster entry.
 */
class PolylineOverlay(
    val polylineOptions: AppPolylineOptions,
    val line: CachedPoiGroup.ClusterEntry
)
