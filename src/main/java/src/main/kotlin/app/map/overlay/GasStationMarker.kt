package app.map.overlay

import app.map.options.AppMarkerOptions
import com.elrifen.model.poi.GasStationPoi

/**
 * Pairs a gas station with its marker options and height.
 */
class GasStationMarker(val gasStation: GasStationPoi, val markerOptions: AppMarkerOptions, val height: Int)
