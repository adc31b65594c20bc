/*
 * Turns map POIs into marker bitmaps: each request builds a pin view for the POI's type,
 * rasterizes it through viewToBitmap and wraps it as a Maps BitmapDescriptor. Parking-lot and
 * reservable descriptors are kept in an LRU cache under string keys, while gas stations are drawn
 * afresh on each call. getMarkerInfo also carries each pin's height offset for anchoring.
 */
package app.mappin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.collection.LruCache
import com.elrifen.FileCache
import com.elrifen.model.poi.GasStationPoi
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.model.poi.Poi
import com.elrifen.model.poi.ReservableParkingLotPoi
import com.elrifen.repositories.AppRepository
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import io.reactivex.Observable
class PinBitmapFactory(private val context: Context) {
    /**
     * anchorY holds the pin's height offset in pixels, which is the view height less any loaded
     * head image.
     */
    class MarkerInfo(val descriptor: BitmapDescriptor, val anchorY: Int)

    private val bitmapCache: LruCache<String, BitmapDescriptor>
    private val repository = AppRepository(context)

    init {
        /**
         * Because sizeOf is not overridden, the limit counts entries: a 256 MiB max heap gives
         * 262144 KiB / 8 = 32768 cached descriptors.
         */
        val maxMemory: Int = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        val cacheSize = maxMemory / 8
        bitmapCache = LruCache(cacheSize)
    }

    // ── 主要 API ──────────────────────────────────────────────────────────────

    fun getBitmapDescriptor(poi: Poi?, applyHeartBeaking: Boolean): BitmapDescriptor? {
        // Parking lots and reservable lots share one cache through different key builders; any
        // other POI type, or null, yields null.
        return when (poi) {
            is ParkingLotPoi -> {
                val pin = createPin(poi, applyHeartBeaking)
                val cached = bitmapCache.get(buildCacheKey(poi, applyHeartBeaking))
                // On a miss the freshly built pin view is rasterized and stored under the same
                // key, so later lots with an identical key reuse that descriptor.
                cached ?: BitmapDescriptorFactory.fromBitmap(viewToBitmap(pin.pinView)).also {
                    bitmapCache.put(buildCacheKey(poi, applyHeartBeaking), it)
                }
            }
            is ReservableParkingLotPoi -> {
                val pin = ReservablePin(context, poi, applyHeartBeaking)
                val cached = bitmapCache.get(buildReservableCacheKey(poi, applyHeartBeaking))
                cached ?: BitmapDescriptorFactory.fromBitmap(viewToBitmap(pin.view)).also {
                    bitmapCache.put(buildReservableCacheKey(poi, applyHeartBeaking), it)
                }
            }
            is GasStationPoi -> BitmapDescriptorFactory.fromBitmap(viewToBitmap(GasStationPin(context, poi).view))
            else -> null
        }
    }

    fun getMarkerInfo(poi: Poi?, applyHeartBeaking: Boolean): MarkerInfo? {
        return when (poi) {
            is ParkingLotPoi -> {
                val pin = createPin(poi, applyHeartBeaking)
                val cached = bitmapCache.get(buildCacheKey(poi, applyHeartBeaking))
                val descriptor = cached ?: BitmapDescriptorFactory.fromBitmap(viewToBitmap(pin.pinView)).also {
                    bitmapCache.put(buildCacheKey(poi, applyHeartBeaking), it)
                }
                // getHeightOffset measures this call's pin view again, so the offset comes from a
                // fresh pin even when the descriptor came from the cache.
                MarkerInfo(descriptor, pin.getHeightOffset())
            }
            is ReservableParkingLotPoi -> {
                val pin = ReservablePin(context, poi, applyHeartBeaking)
                val cached = bitmapCache.get(buildReservableCacheKey(poi, applyHeartBeaking))
                val descriptor = cached ?: BitmapDescriptorFactory.fromBitmap(viewToBitmap(pin.view)).also {
                    bitmapCache.put(buildReservableCacheKey(poi, applyHeartBeaking), it)
                }
                MarkerInfo(descriptor, pin.getHeightOffset())
            }
            is GasStationPoi -> {
                val pin = GasStationPin(context, poi)
                val descriptor = BitmapDescriptorFactory.fromBitmap(viewToBitmap(pin.view))
                MarkerInfo(descriptor, pin.getHeightOffset())
            }
            else -> null
        }
    }

    fun renderPin(parkingLot: ParkingLotPoi, applyHeartBeaking: Boolean): Bitmap {
        return viewToBitmap(createPin(parkingLot, applyHeartBeaking).pinView)
    }

    fun renderBigIcon(poi: Poi, applyHeartBeaking: Boolean): Bitmap {
        val view: View? = when (poi) {
            is ParkingLotPoi -> createPin(poi, applyHeartBeaking).pinView
            is GasStationPoi -> GasStationPin(context, poi).view
            is ReservableParkingLotPoi -> ReservablePin(context, poi, applyHeartBeaking).view
            else -> null
        }
        val bitmap = viewToBitmap(view)
        // Enlarges by 1.3 without filtering, so a 100x140 pin becomes 130x182.
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * 1.3).toInt(), (bitmap.height * 1.3).toInt(), false)
        // The unscaled source is recycled, since only the scaled copy is returned.
        bitmap.recycle()
        return scaled
    }

    // ── 工具 ──────────────────────────────────────────────────────────────────

    // 依 currentPrice.chargeType 選對應的收費 Pin。
    // per_use（按「次」計價）：PerUsePin。
    // progressive_rates（累進）：ProgressivePin。
    // 其他有收費資料：PricePin。
    // 完全沒有收費資料：UnknownPricePin。
    // 最高優先權：信用卡優惠 → PromotionPin。
    private fun createPin(parkingLot: ParkingLotPoi, applyHeartBeaking: Boolean): ParkingLotPin {
        // Discounts for any of the lot's collection ids; a non-empty list only matters when the
        // lot also allows card promotions.
        val discounts = repository.getCreditCardDiscount(parkingLot.parkingLotCollectionIds)
        return when {
            // Order matters here: a promotion wins even without a price, a null price then goes to
            // UnknownPricePin before chargeType is checked, and any unrecognized chargeType falls
            // through to PricePin.
            discounts.isNotEmpty() && parkingLot.isAllowCreditCardPromotions ->
                PromotionPin(context, parkingLot, applyHeartBeaking)
            parkingLot.currentPrice == null ->
                UnknownPricePin(context, parkingLot, applyHeartBeaking)
            parkingLot.currentPrice?.chargeType == "per_use" ->
                PerUsePin(context, parkingLot, applyHeartBeaking)
            parkingLot.currentPrice?.chargeType == "progressive_rates" ->
                ProgressivePin(context, parkingLot, applyHeartBeaking)
            else ->
                PricePin(context, parkingLot, applyHeartBeaking)
        }
    }

    private fun buildCacheKey(parkingLot: ParkingLotPoi, applyHeartBeaking: Boolean): String {
        val available = parkingLot.availableLots
        // A closed lot counts as unavailable whatever its count, and -1 marks a lot with no
        // availability data.
        val isNoAvailable = available == 0 || !parkingLot.isOpening
        val noAvailableData = available == -1
        val hasCurrentPrice = parkingLot.currentPrice != null
        val isAllowCreditCardPromotions = parkingLot.isAllowCreditCardPromotions
        val discounts = repository.getCreditCardDiscount(parkingLot.parkingLotCollectionIds)
        // Discount counts above one collapse to ">1", so 2 and 5 discounts share a key.
        val discountItemCount = if (discounts.size > 1) ">1" else discounts.size.toString()
        // This is an empty string when none of the lot's collection ids has a cached image, and
        // otherwise the first id that does.
        val cachedIdKey = getCachedIdsKey(parkingLot)
        val isProgressive = parkingLot.currentPrice?.chargeType == "progressive_rates"
        val isPerUse = parkingLot.currentPrice?.chargeType == "per_use"
        val priceKey = if (hasCurrentPrice) parkingLot.currentPrice.firstHourPrice.toString() else "none"
        // Fields are joined bare: price 30, open with 5 lots, no discounts or cached image, heart
        // on gives "30falsetruefalsefalse0falsefalsetrue".
        return priceKey +
                isNoAvailable.toString() +
                parkingLot.isOpening +
                noAvailableData +
                isProgressive +
                discountItemCount +
                isPerUse +
                cachedIdKey +
                isAllowCreditCardPromotions +
                applyHeartBeaking
    }

    private fun buildReservableCacheKey(reservableParkingLot: ReservableParkingLotPoi, applyHeartBeaking: Boolean): String {
        // Reservable pins vary only by lot id and heart; for example, id "A12" with the heart on
        // keys as "A12true".
        return reservableParkingLot.id + applyHeartBeaking
    }

    // filter + blockingFirst(defaultValue) — 找第一個有快取圖示的停車場 ID
    // 結果影響 buildCacheKey
    private fun getCachedIdsKey(parkingLot: ParkingLotPoi): String {
        // Checks ids in order and blocks until the first one with a cached file; blockingFirst("")
        // returns the empty string when the list is empty or none match.
        val fileCache = FileCache(context)
        return Observable.fromIterable(parkingLot.parkingLotCollectionIds)
            .filter { fileCache.getFile(it) != null }
            .blockingFirst("")
    }

    // 量測並繪製任意 View 為 Bitmap；建立失敗時回傳 1x1 的 Bitmap
    fun viewToBitmap(view: View?): Bitmap {
        // UNSPECIFIED specs let the view take its natural wrap size before layout assigns its
        // width and height.
        view!!.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // A zero-sized view makes createBitmap throw, which lands in the catch and returns the 1x1
        // bitmap instead.
        val bitmap = try {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        Canvas(bitmap).also { view.draw(it) }
        return bitmap
    }
}
