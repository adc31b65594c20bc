package app.api.params

/** A wrapper class for a geo-coordinate and radius */
internal class CollectionGeoQuery(
    val collectionIds: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Float
)
