/*
 * Holds a gas station together with its marker options and integer height.
 */
package app.map.overlay

import com.google.android.gms.maps.model.MarkerOptions
import com.elrifen.model.poi.GasStationPoi

class GasStationMarker(val gasStation: GasStationPoi, val markerOptions: MarkerOptions, val height: Int)
