package app.api.params

/** A latitude, longitude and accuracy */
internal class LocationFix(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float
)
