/*
 * Holds a reservable parking lot together with its marker options and an integer height.
 */
package app.map.overlay

import com.google.android.gms.maps.model.MarkerOptions
import com.elrifen.model.poi.ReservableParkingLotPoi

class ParkingLotOverlay(
    val parkingLot: ReservableParkingLotPoi,
    val markerOptions: MarkerOptions,
    val height: Int
)
