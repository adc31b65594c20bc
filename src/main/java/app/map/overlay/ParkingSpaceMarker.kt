/*
 * Pairs a street parking space with the circle options used for it.
 */
package app.map.overlay

import streetparking.ParkingSpace
import com.google.android.gms.maps.model.CircleOptions

class ParkingSpaceMarker(val markerOptions: CircleOptions, val space: ParkingSpace)
