package app.map.overlay

/**
 * Tag of a parking-lot marker: also the lot's id, address and name and whether it is a favourite,
 * for the info window.
 */
class MarkerInfo(
    type: Int,
    height: Int,
    @JvmField val pkLotId: String,
    @JvmField val address: String?,
    @JvmField val pkName: String?,
    @JvmField val isMyFavorite: Boolean
) : CacheMarker(type, height)
