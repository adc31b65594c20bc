package app.map.overlay

import app.map.options.AppMarkerOptions
import com.elrifen.model.poi.ReservableParkingLotPoi

/**
 * Pairs a reservable parking lot with its marker options and height.
 */
class ParkingLotOverlay(
    val parkingLot: ReservableParkingLotPoi,
    val markerOptions: AppMarkerOptions,
    val height: Int
)
