/*
 * Models each marker on the map as one case of a sealed, Serializable family, so a `when` over
 * ParkingMarker must cover all six cases. Every case carries the latitude, longitude and zoom
 * level of its marker and fills the shared collectionIds field. Cases that group lots pass their
 * collection ids straight through. NearestParkingLot maps its singular collectionId onto that
 * field, while SingleParkingLot and SingleGasStation pass an empty string. Because every case is a
 * data class, two markers with equal fields compare equal and hash alike.
 */
package com.elrifen.model

import java.io.Serializable

/**
 * 地圖上停車格Marker記錄，紀錄有停車場圖示Marker的資訊
 * */
sealed class ParkingMarker(open val lat: Double, open val lng: Double, open val zoomLevel: Float, open val collectionIds: String) : Serializable {
    /**
     * 有特約的停車場
     * @param collectionIds 附帶特約所需卡別的collection id
     */
    data class AuthorizedParkingLots(override val lat: Double,
                                     override val lng: Double,
                                     override val zoomLevel: Float,
                                     override val collectionIds: String) : ParkingMarker(lat, lng, zoomLevel, collectionIds)

    /**
     * 指定卡片的特約停車場
     * @param collectionIds 附帶特約所需卡別的collection id
     */
    data class PromotionParkingLots(override val lat: Double,
                                    override val lng: Double,
                                    override val zoomLevel: Float,
                                    override val collectionIds: String,
                                    val cardName: String) : ParkingMarker(lat, lng, zoomLevel, collectionIds)

    /**
     * 單一停車場
     */
    data class SingleParkingLot(override val lat: Double,
                                override val lng: Double,
                                override val zoomLevel: Float,
                                val parkingLotId: String,
                                val parkingLotName: String) : ParkingMarker(lat, lng, zoomLevel, "")

    /**
     * A marker for one gas station, identified by gasStationId and labelled by gasStationName.
     * Like SingleParkingLot, it passes an empty string as the parent's collectionIds, so code that
     * reads collectionIds from this case gets "".
     */
    data class SingleGasStation(override val lat: Double,
                                override val lng: Double,
                                override val zoomLevel: Float,
                                val gasStationId: String,
                                val gasStationName: String) : ParkingMarker(lat, lng, zoomLevel, "")

    /**
     * 最近的停車場
     * @param collectionId 附帶最近詳細停車場所需卡別的collection id
     */
    data class NearestParkingLot(override val lat: Double,
                                 override val lng: Double,
                                 override val zoomLevel: Float,
                                 val collectionId: String) : ParkingMarker(lat, lng, zoomLevel, collectionId)

    /**
     * 依collection顯示的停車場
     * @param collectionIds 附帶特約所需卡別的collection id
     */
    data class CollectionParkingLots(override val lat: Double,
                                     override val lng: Double,
                                     override val zoomLevel: Float,
                                     override val collectionIds: String) : ParkingMarker(lat, lng, zoomLevel, collectionIds)
}
