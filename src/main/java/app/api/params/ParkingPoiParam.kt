package app.api.params

/** A pair consisting of a parking lot identifier and a POI type */
internal class ParkingPoiParam(
    val parkingLotId: String,
    val poiType: String
)
