package app.api.params

/** A place identifier and name with a geo-coordinate */
internal class PlaceLocation(
    private val placeId: String,
    private val placeName: String,
    val latitude: Double,
    val longitude: Double
)
