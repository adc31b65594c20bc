/*
 * Holds a parking lot together with its marker options and integer height.
 */
package app.map.overlay

import com.google.android.gms.maps.model.MarkerOptions
import com.elrifen.model.poi.ParkingLotPoi

class ParkingLotMarker(val parkingLot: ParkingLotPoi, val markerOptions: MarkerOptions, val height: Int)
