package app.parking.map

import streetparking.CachedPoiGroup
import streetparking.ParkingSection
import com.elrifen.BaseView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Parking map 的 View 介面
 */
interface ParkingMapView : BaseView {

    /**
     * 清除地圖上所有標記
     */
    fun clearMarkers()

    /**
     * 取得當前位置
     */
    fun getCurrentLocation(): LatLng?

    /**
     * 刷新地圖上的停車資料
     */
    fun refreshMap()

    /**
     * 取得地圖邊界框字串
     */
    fun getBoundingBox(): String?

    /**
     * 取得地圖可視範圍
     */
    fun getBounds(): LatLngBounds?

    /**
     * 取得地圖中心位置
     */
    fun getCameraPosition(): LatLng?

    /**
     * 取得地圖縮放級別
     */
    fun getZoom(): Float

    /**
     * 檢查是否為路邊停車模式
     */
    fun isStreetParkingMode(): Boolean

    /**
     * 顯示訊息
     */
    fun showMessage(message: String)

    /**
     * 顯示錯誤
     */
    fun showError(message: String)

    /**
     * 顯示停車位詳情
     * @param parkingSection 停車區段物件
     */
    fun showParkingSpaceDetail(parkingSection: ParkingSection)

    /**
     * 隱藏停車位
     */
    fun hideParkingSpaces()

    /**
     * 顯示停車位
     * @param parkingSections 停車區段列表
     */
    fun showParkingSectionSpaces(parkingSections: List<ParkingSection>)

    /**
     * 顯示停車區段的線段
     * @param groups 線段資料群組列表
     */
    fun showParkingSectionsLines(groups: List<CachedPoiGroup>)

    /**
     * 關閉 loading 效果
     */
    fun dismissLoading()
}
