package app.map.overlay

/**
 * Tag of a map marker: its kind (the type codes the map screens switch on) and the pin height.
 */
open class CacheMarker @JvmOverloads constructor(@JvmField val type: Int, @JvmField val height: Int = 0)
