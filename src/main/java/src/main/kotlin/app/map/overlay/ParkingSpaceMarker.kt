package app.map.overlay

import app.map.cache.ParkingSpace
import app.map.options.SpaceMarkerOptions

/**
 * Pairs a parking space with its space-specific marker options.
 */
class ParkingSpaceMarker(val markerOptions: SpaceMarkerOptions, val space: ParkingSpace)
