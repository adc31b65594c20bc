package app.api.params

/** An entity identifier and a geo-coordinate */
internal class IdLocationParam(
    val id: String,
    val latitude: Double,
    val longitude: Double
)
