package app.map.overlay

import app.map.options.AppMarkerOptions
import com.elrifen.model.poi.ParkingLotPoi

/**
 * Pairs a parking lot with its marker options and height.
 */
class ParkingLotMarker(val parkingLot: ParkingLotPoi, val markerOptions: AppMarkerOptions, val height: Int)
