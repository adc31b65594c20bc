package com.elrifen.repositories

import android.content.Context
import app.api.ApiClientProvider
import app.model.card.CreditCardCategory
import com.elrifen.model.AccessToken
import com.elrifen.model.AppConfig
import com.elrifen.model.AuthResponse
import com.elrifen.model.CardInfo
import com.elrifen.model.CreditCard
import com.elrifen.model.DeleteResult
import com.elrifen.model.Filter
import com.elrifen.model.FilterPreferences
import com.elrifen.model.NotificationCategory
import com.elrifen.model.UserProfile
import com.elrifen.model.favorites.FavoritePoi
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.model.poi.PromotionPoi
import com.elrifen.model.poi.ReservableParkingLotPoi
import com.elrifen.model.ParkingOrder
import com.elrifen.network.param.ExtendDataRequest
import com.elrifen.network.response.PagedResponse
import com.elrifen.search.HistoryPlace
import com.elrifen.search.Place
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.google.maps.android.PolyUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.IOException
import java.util.Date
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import app.model.PaymentProvider

/**
 * The class and rxLottieJson are open, so a subclass can replace the Lottie download, for example
 * with a canned response.
 */
open class AppRepository {

    var bootstrap: AppConfig?
        get() {
            // An empty stored string means no config has been saved yet, so the getter returns
            // null instead of parsing.
            val json = localData.lastBootstrap

            return if (json.isEmpty()) {
                null
            } else {
                // The date format must match the one used by the setter, or serverTime and other
                // Date fields written there would fail to parse back.
                GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss").create().fromJson(json, AppConfig::class.java)
            }
        }
        set(value) {
            // A null assignment is ignored, so the stored config, jetLag and country code keep
            // their previous values.
            if (value == null) {
                return
            }
            // jetLag is the device clock minus the server clock in milliseconds. For example, a
            // device at 10:00:05 and a server at 10:00:00 give 5000.
            jetLag = Date().time - value.serverTime.time
            val gson = GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss").create()
            val json = gson.toJson(value)
            localData.lastBootstrap = json
            if (value.countryCode != null) {
                localData.accountCountryCode = value.countryCode!!
            } else {
                localData.accountCountryCode = ""
            }

            // This reads bootstrap back through the getter, which parses the JSON saved a few
            // lines above, so it sees the new value.
            collectionList = bootstrap?.parkinglotCollections ?: emptyList()
            localData.ipassParkinglotUri = bootstrap?.showAllIpassParkinglotsScheme ?: ""
        }

    var paymentMethodList: List<CreditCard>
        get() = localData.paymentMethodList.fromJsonType(PaymentMethodListType())
        set(value) {
            val json = Gson().toJson(value)
            localData.paymentMethodList = json
        }

    val mainPaymentMethod: CreditCard?
        get() {
            // Returns the first method flagged isInUse, or null when none is flagged or the list
            // is empty.
            for (p in paymentMethodList) {
                if (p.isInUse) {
                    return p
                }
            }
            return null
        }

    val hasLinePay: Boolean
        get() = !localData.linePayPaymentMethodId.isEmpty()

    val isLinePayIsMainPayment: Boolean
        get() {
            val linePayId = localData.linePayPaymentMethodId
            // The empty check is needed because with no LINE Pay id and no main id both strings
            // are empty, and the equality alone would report true.
            return !linePayId.isEmpty() && linePayId == localData.mainPaymentMethodId
        }

    val hasPlusPay: Boolean
        get() = !localData.plusPayPaymentMethodId.isEmpty()

    val isPlusPayIsMainPayment: Boolean
        get() {
            val plusPayId = localData.plusPayPaymentMethodId
            // This follows the same rule as the LINE Pay check: an empty id never counts as the
            // main payment, even when the main id is also empty.
            return !plusPayId.isEmpty() && plusPayId == localData.mainPaymentMethodId
        }

    val hasPayment: Boolean
        get() = !localData.creditPaymentMethodId.isEmpty() ||
                !localData.linePayPaymentMethodId.isEmpty() ||
                !localData.plusPayPaymentMethodId.isEmpty()

    val hasPlateNumber: Boolean
        get() = !localData.carPlateNumber.isEmpty()

    val hasPaymentAndPlateNumber: Boolean
        get() = (!localData.creditPaymentMethodId.isEmpty() ||
                !localData.linePayPaymentMethodId.isEmpty() ||
                !localData.plusPayPaymentMethodId.isEmpty()) && !carPlateNumber.isEmpty()

    val hasMainPayment: Boolean
        get() = !localData.mainPaymentMethodId.isEmpty()

    protected val localData: PreferenceRepository
    protected val networkService: ApiClientProvider


    /**
     * This builds the network provider on the same PreferenceRepository instance, so both share
     * one preference store.
     */
    constructor(context: Context) {
        this.localData = PreferenceRepository()
        this.networkService = ApiClientProvider(context, localData)
    }

    /**
     * Here a fresh PreferenceRepository is created and is not handed to the given networkService,
     * which keeps whatever store it was built with.
     */
    constructor(networkService: ApiClientProvider) {
        this.localData = PreferenceRepository()
        this.networkService = networkService
    }

    constructor(localData: PreferenceRepository, networkService: ApiClientProvider) {
        this.localData = localData
        this.networkService = networkService
    }

    var carPlateNumber: String
        get() = localData.carPlateNumber
        set(value) { localData.carPlateNumber = value }

    var carVehicleType: String
        get() = localData.carVehicleType
        set(value) { localData.carVehicleType = value }

    var carList: List<UserProfile.Car>
        get() = localData.carList.fromJsonType(CarListType())
        set(value) {
            val json = Gson().toJson(value)
            localData.carList = json
        }

    var inUsingCarPlateNumber: String
        get() = localData.inUseCarPlateNumber
        set(value) { localData.inUseCarPlateNumber = value }

    var accessToken: String
        get() = localData.accessToken
        set(value) { localData.accessToken = value }

    val refreshToken: String
        get() = localData.refreshToken

    var userId: String
        get() = localData.userId
        set(value) { localData.userId = value }

    var mobile: String
        get() = localData.mobile
        set(value) { localData.mobile = value }

    var email: String
        get() = localData.email
        set(value) { localData.email = value }

    var hasQRCodePWD: Boolean
        get() = localData.hasQRCodePWD
        set(value) { localData.hasQRCodePWD = value }

    var hideCathayCreditCard: Boolean
        get() = localData.hideCathayCreditCard
        set(value) { localData.hideCathayCreditCard = value }

    var ipassParkinglotUri: String
        get() = localData.ipassParkinglotUri
        set(value) { localData.ipassParkinglotUri = value }

    var checkedNotificationCategory: List<String>
        get() = localData.checkedNotificationCategory.fromJsonType(CheckedCategoryType())
        set(value) {
            val json = Gson().toJson(value)
            localData.checkedNotificationCategory = json
        }

    var collectionList: List<AppConfig.BoardItem>
        get() = localData.collectionList.fromJsonType(CollectionListType())
        set(value) {
            val json = Gson().toJson(value)
            localData.collectionList = json
        }

    var creditCardList: List<app.model.card.CardInfo>
        get() = localData.creditCardList.fromJsonType(CreditCardListType())
        set(value) {
            val json = Gson().toJson(value)
            localData.creditCardList = json
        }

    var isStreetParkingEnabled: Boolean
        get() =  localData.isStreetParkingEnabled
        set(value) { localData.isStreetParkingEnabled = value }

    var isTrafficEnabled: Boolean
        get() =  localData.isTrafficEnabled
        set(value) { localData.isTrafficEnabled = value }

    var isMapTurnToNorth: Boolean
        get() =  localData.isMapTurnToNorth
        set(value) { localData.isMapTurnToNorth = value }

    var isSearchTurnToNorth: Boolean
        get() =  localData.isSearchTurnToNorth
        set(value) { localData.isSearchTurnToNorth = value }

    var cameraZoom: Float
        get() = localData.cameraZoom
        set(value) { localData.cameraZoom = value }

    var lastCameraPosition: LatLng
        get() = LatLng(
            localData.cameraTargetLat.toDouble(),
            localData.cameraTargetLng.toDouble()
        )
        set(value) {
            localData.cameraTargetLat = value.latitude.toFloat()
            localData.cameraTargetLng = value.longitude.toFloat()
        }

    var lastDevicePosition: LatLng
        get() = LatLng(
            localData.deviceLat.toDouble(),
            localData.deviceLng.toDouble()
        )
        set(value) {
            localData.deviceLat = value.latitude.toString()
            localData.deviceLng = value.longitude.toString()
        }

    var searchPlaceHistory: List<HistoryPlace>
        get() = localData.searchPlaceHistory.fromJsonType(SearchPlaceHistoryType())
        set(value) {
            val json = Gson().toJson(value)
            localData.searchPlaceHistory = json
        }

    var mapStyle: String
        get() = localData.mapStyle
        set(value) { localData.mapStyle = value }

    var referralCode: String
        get() = localData.referralCode
        set(value) { localData.referralCode = value }

    var notificationCategory: List<NotificationCategory>
        get() = localData.notificationCategory.fromJsonType(NotificationCategoryType())
        set(value) {
            val json = Gson().toJson(value)
            localData.notificationCategory = json
        }

    var isFirstRun: Boolean
        get() = localData.isFirstRun
        set(value) { localData.isFirstRun = value }

    var isLoggedIn: Boolean
        get() = localData.isLoggedIn
        set(value) { localData.isLoggedIn = value }

    val isParking: Boolean
        get() = localData.isParking

    var isRalnoRo: Boolean
        get() = localData.isRalnoRo
        set(value) { localData.isRalnoRo = value }

    var reserveTimeOut: Long
        get() = localData.reserveTimeOut
        set(value) { localData.reserveTimeOut = value }

    var favorites: List<FavoritePoi>
        get() = localData.favorites.fromJsonType(FavoritesType())
        set(value) {
            val json = Gson().toJson(value)
            localData.favorites = json
        }

    var canReservable: Boolean
        get() = localData.canReservable
        set(value) { localData.canReservable = value }

    // A pending notice is handed out once and then cleared.
    var reserveTimeOutDialog: String
        get() {
            return if (localData.reserveTimeOutDialog.isEmpty()) {
                ""
            } else {
                val notice = localData.reserveTimeOutDialog
                localData.reserveTimeOutDialog = ""
                notice
            }
        }
        set(value) { localData.reserveTimeOutDialog = value }

    var toCheckLinePayId: String
        get() = localData.toCheckLinePayId
        set(value) { localData.toCheckLinePayId = value }

    var toCheckPlusMoneyNo: String
        get() = localData.toCheckPlusMoneyNo
        set(value) { localData.toCheckPlusMoneyNo = value }

    var accountCountryCode: String
        get() = localData.accountCountryCode
        set(value) { localData.accountCountryCode = value }

    var currentFilter: FilterPreferences?
        get() = localData.currentFilterPreferences.fromJsonWithDates(FilterPreferences::class.java)
        set(value) {
            localData.currentFilterPreferences = Gson().toJson(value)
        }

    var cacheParkingLot: ParkingLotPoi?
        get() = localData.cachePackingLot.fromJsonWithDates(ParkingLotPoi::class.java)
        set(value) {
            localData.cachePackingLot = Gson().toJson(value)
        }

    var cacheReservableParkingLot: ReservableParkingLotPoi?
        get() = localData.cacheReservableParkingLot.fromJsonWithDates(ReservableParkingLotPoi::class.java)
        set(value) {
            localData.cacheReservableParkingLot = Gson().toJson(value)
        }

    var cachePlace: Place?
        get() = localData.cachePlace.fromJsonWithDates(Place::class.java)
        set(value) {
            localData.cachePlace = Gson().toJson(value)
        }

    var cacheMcdonalds: PromotionPoi?
        get() = localData.cacheMcdonalds.fromJsonWithDates(PromotionPoi::class.java)
        set(value) {
            localData.cacheMcdonalds = Gson().toJson(value)
        }

    var filter: Filter?
        get() = localData.filter.fromJsonWithDates(Filter::class.java)
        set(value) {
            localData.filter = Gson().toJson(value)
        }

    val tokenExpiredTime: Int
        get() = localData.expireTime

    var jetLag: Long
        get() = localData.jetLag
        set(value) { localData.jetLag = value }

    /**
     * This appends without checking for duplicates, so clicking the same ad twice stores its id
     * twice.
     */
    fun saveClickedADID(id: String) {
        val ids = fetchClickedADIDs().toMutableList()
        ids.add(id)
        localData.clickedTopAD = Gson().toJson(ids)
    }


    private fun saveCarInfo(userInfo: UserProfile) {
        // An empty string is stored when there is no contract. fetchContract then gets null from
        // Gson for that empty JSON.
        if (userInfo.hasContract()) {
            localData.contract = Gson().toJson(userInfo.contract)
        } else {
            localData.contract = ""
        }
        var carPlate = ""
        var inUsingCarPlate = ""
        var carVehicleType = ""
        var carList = listOf<UserProfile.Car>()
        if (userInfo.hasCar()) {
            // The plate is chosen in priority order: inUseCar, then carPlateNumber, then the first
            // car in cars. Only the inUseCar branch fills inUseCarPlateNumber. The other branches
            // leave it empty.
            if (userInfo.inUseCar != null) {
                carPlate = userInfo.inUseCar!!.plateNumber
                inUsingCarPlate = userInfo.inUseCar!!.plateNumber
                carVehicleType = userInfo.inUseCar!!.vehicleType

            } else if (userInfo.carPlateNumber != null) {
                carPlate = userInfo.carPlateNumber!!.plateNumber
                carVehicleType = userInfo.carPlateNumber!!.vehicleType

            } else if (!userInfo.cars.isEmpty()) {
                carPlate = userInfo.cars[0].plateNumber
                carVehicleType = userInfo.cars[0].vehicleType

            }
            // carList is only replaced inside hasCar. Without a car, every car field is written as
            // empty, which clears the previous user's values.
            carList = userInfo.cars
        }
        localData.carPlateNumber = carPlate
        localData.inUseCarPlateNumber = inUsingCarPlate
        localData.carVehicleType = carVehicleType
        this.carList = carList
    }

    private fun savePaymentMethods(methodList: List<CreditCard>) {
        // All four ids are reset first, so a provider missing from the new list does not keep an
        // id from an earlier save.
        localData.creditPaymentMethodId = ""
        localData.linePayPaymentMethodId = ""
        localData.plusPayPaymentMethodId = ""
        localData.mainPaymentMethodId = ""
        val creditIdList = arrayListOf<String>()
        for (pay in methodList) {
            if (pay.paymentGatewayType.equals(PaymentProvider.CREDIT_CARD.code, true)) {
                creditIdList.add(pay.id)
                // When several credit cards exist, each one overwrites the last, so the id of the
                // final credit card in the list is kept.
                localData.creditPaymentMethodId = pay.id
            } else if (pay.paymentGatewayType.equals(PaymentProvider.LINE_PAY.code, true)) {
                localData.linePayPaymentMethodId = pay.id
            } else if (pay.paymentGatewayType.equals(PaymentProvider.PLUSPAY.code, true)) {
                localData.plusPayPaymentMethodId = pay.id
            }
            // The main id is the last method whose state is "activated", compared
            // case-insensitively. For example, [credit A activated, LINE Pay B, credit C] gives
            // credit=C, linePay=B, main=A.
            if (pay.state.equals("activated", true)) {
                localData.mainPaymentMethodId = pay.id
            }
        }
        paymentMethodList = methodList

        // An empty list also triggers clearPaymentListPreferences, after the empty list JSON has
        // already been written above.
        if (methodList.isEmpty()) {
            localData.clearPaymentListPreferences()
        }
    }

    // Only the first iPASS card is remembered.
    private fun saveSmartCard(smartCards: List<CardInfo>) {
        // Both fields are cleared first, so a list without an iPASS card leaves them empty and
        // does not keep the old card.
        localData.ipassNumber = ""
        localData.ipassUuid = ""
        for (cardInfo in smartCards) {
            if (cardInfo.cardType != null && cardInfo.cardType.equals(PaymentProvider.IPASS.code, true)) {
                localData.ipassUuid = cardInfo.id.toString()
                localData.ipassNumber = cardInfo.cardId
                break
            }
        }
    }

    private fun hasPromotion(card: app.model.card.CardInfo, collectionIds: List<String>): Boolean {
        // The result is true as soon as any promotion references any of the given collection ids.
        // An empty collectionIds list always gives false.
        for (promotion in card.creditCardCategory.promotions) {
            for (ref in promotion.parkinglotCollections) {
                if (collectionIds.contains(ref.id)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * userId, mobile, email, notification categories and the QR password flag are written first.
     * Payment, car and smart-card data follow through their helpers.
     */
    fun saveUserInfo(userInfo: UserProfile) {
        localData.userId = userInfo.id
        localData.mobile = userInfo.mobile
        localData.email = userInfo.email
        localData.checkedNotificationCategory = Gson().toJson(userInfo.notificationCategoryIds)
        localData.hasQRCodePWD = userInfo.hasTransactionPwd
        savePaymentMethods(userInfo.paymentMethods)
        saveCarInfo(userInfo)
        // When smartCards is null, saveSmartCard is skipped and the stored iPASS fields keep their
        // previous values.
        userInfo.smartCards?.let { saveSmartCard(it) }
    }

    fun logout() {
        // isFirstRun is written after clearPreferences, so false is what remains whatever that
        // clear resets. The parking and login flags are set explicitly afterwards.
        localData.clearPreferences()
        localData.isFirstRun = false
        localData.clearPaymentPreferences()
        localData.inParkingLotId = ""
        localData.isParking = false
        localData.isRalnoRo = false
        localData.isLoggedIn = false
    }

    fun updateAuthStatus(auth: AuthResponse) {
        localData.accessToken = auth.token.accessToken
        localData.refreshToken = auth.token.refreshToken
        localData.expireTime = auth.token.expiresAt
    }

    fun updateRefreshToken(renewToken: AccessToken){
        localData.refreshToken = renewToken.refreshToken
        localData.accessToken = renewToken.accessToken
        // The expiry is createdAt plus expiresIn, in whatever unit the token uses. For example,
        // createdAt 1000 and expiresIn 3600 give 4600. updateAuthStatus instead stores the
        // server's expiresAt directly.
        localData.expireTime = renewToken.expiresIn + renewToken.createdAt
    }

    fun isInStreetParkingRegion(bounds: LatLngBounds): Boolean {
        // The corners are listed in order NE, NW, SW, SE, so they form a closed outline of the
        // visible map rectangle for PolyUtil.
        val screenPoints = listOf(
            LatLng(
                bounds.northeast.latitude,
                bounds.northeast.longitude
            ),
            LatLng(
                bounds.northeast.latitude,
                bounds.southwest.longitude
            ),
            LatLng(bounds.southwest.latitude, bounds.southwest.longitude),
            LatLng(bounds.southwest.latitude, bounds.northeast.longitude)
        )

        var result = false
        // With no saved config, there are no street-parking hulls to test against, so the region
        // never matches.
        if (bootstrap == null) {
            return false
        }

        // The region overlaps when a corner of either polygon lies inside the other one.
        for (coords in bootstrap!!.parkingSectionConvexHulls) {
            // Each hull is a list of [longitude, latitude] pairs and is converted to LatLng before
            // the geometry checks.
            val area = Observable.fromIterable(coords).map(CoordinatePairToLatLngMapper).toList().blockingGet()
            for (point in screenPoints) {
                // The true argument makes PolyUtil treat the edges as geodesic segments rather
                // than straight lines on the map projection.
                if (PolyUtil.containsLocation(point, area, true)) {
                    result = true
                    break
                }
            }
            for (point in area) {
                if (PolyUtil.containsLocation(point, screenPoints, true)) {
                    result = true
                    break
                }
            }
        }
        return result
    }

    fun fetchCurrentMiviTix(): Observable<ParkingOrder> {
        // The request passes 1, the current time in epoch seconds, and two true flags. The mapper
        // then reduces the returned page to a single order.
        return networkService.getApi().getParkingRecordsParking(1, System.currentTimeMillis() / 1000, true, true)
            .map(FirstMiviTixMapper)
    }

    fun fetchContract(): UserProfile.RentalContract? {
        val json = localData.contract
        // Gson parses the stored JSON through ContractType. An empty string, as saved when the
        // profile has no contract, yields null.
        return Gson().fromJson(json, ContractType().type)
    }

    fun addAdEventLog(boardId: String, param: ExtendDataRequest): Observable<DeleteResult> {

        // The response is unwrapped to its data field by ResponseDataMapper.
        return networkService.getApi().logAdEvent(boardId, param).map(ResponseDataMapper)
    }

    fun fetchClickedADIDs(): List<String> {
        val json = localData.clickedTopAD
        // An empty string means nothing has been stored yet, so an empty list is returned without
        // parsing.
        return if (json.isEmpty()) {
            listOf()
        } else {
            json.fromJsonType(ClickedAdIdsType())
        }
    }

    open fun rxLottieJson(url: String): Observable<JSONObject> {
        // Each call creates its own OkHttpClient. The request is only sent when the Observable is
        // subscribed.
        return Observable.create<JSONObject> { subscriber ->
            val call = OkHttpClient().newCall(Request.Builder().url(url).build())
            // Disposing the subscription cancels the HTTP call, so a pending download stops when
            // the subscriber goes away.
            subscriber.setCancellable { call.cancel() }
            call.enqueue(JsonResponseCallback(subscriber))
        }
    }

    // Keeps cards with a promotion for the given collections and strips their other promotions.
    fun getCreditCardDiscount(collectionIds: List<String>): List<app.model.card.CardInfo> {
        // creditCardList parses fresh objects from JSON on every read, so removing promotions
        // below does not change the stored list.
        return creditCardList
            .filter { hasPromotion(it, collectionIds) }
            .map { card ->
                val shallRemove = arrayListOf<CreditCardCategory.Promotion>()
                for (p in card.creditCardCategory.promotions) {
                    // This collects the collection ids referenced by one promotion. retainAll
                    // keeps only those also in collectionIds, so an empty result means the
                    // promotion is unrelated.
                    val id = Observable.fromIterable(p.parkinglotCollections).map(PromotionCollectionIdMapper).toList().blockingGet()
                    id.retainAll(collectionIds)
                    if (id.isEmpty()) {
                        shallRemove.add(p)
                    }
                }
                // For example, with collectionIds [c1], a card with P1 on [c1, c2] and P2 on [c3]
                // is kept and loses P2. A card with only P2 is filtered out earlier by
                // hasPromotion.
                card.creditCardCategory.promotions.removeAll(shallRemove)
                card
            }
    }

    /**
     * These TypeToken subclasses carry the full generic type, such as List<String>, so Gson can
     * rebuild typed lists and objects from the stored JSON.
     */
    class ClickedAdIdsType : TypeToken<List<String>>() {

    }

    class ContractType : TypeToken<UserProfile.RentalContract>() {

    }

    class CarListType : TypeToken<List<UserProfile.Car>>() {

    }

    class CheckedCategoryType : TypeToken<List<String>>() {

    }

    class CollectionListType : TypeToken<List<AppConfig.BoardItem>>() {

    }

    class CreditCardListType : TypeToken<List<app.model.card.CardInfo>>() {

    }

    class FavoritesType : TypeToken<List<FavoritePoi>>() {

    }

    class NotificationCategoryType : TypeToken<List<NotificationCategory>>() {

    }

    class PaymentMethodListType : TypeToken<List<CreditCard>>() {

    }

    class SearchPlaceHistoryType : TypeToken<List<HistoryPlace>>() {

    }
}

private object ResponseDataMapper: (PagedResponse<DeleteResult>)->DeleteResult {
    override fun invoke(response: PagedResponse<DeleteResult>): DeleteResult {
        // This unwraps the paged envelope and returns only its data field.
        return response.data
    }
}

private object FirstMiviTixMapper: (PagedResponse<List<ParkingOrder>>)->ParkingOrder {
    override fun invoke(response: PagedResponse<List<ParkingOrder>>): ParkingOrder {
        // An empty page yields a default ParkingOrder() instead of an error, so subscribers always
        // receive one item.
        return if (response.data.isEmpty()) ParkingOrder() else response.data[0]
    }
}

private object PromotionCollectionIdMapper: (CreditCardCategory.BankRef)->String {
    override fun invoke(bankRef: CreditCardCategory.BankRef): String {
        return bankRef.id
    }
}

// Convex hull points are stored as [longitude, latitude].
private object CoordinatePairToLatLngMapper: (List<Double>)->LatLng {
    override fun invoke(coordinates: List<Double>): LatLng {
        // For example, the pair [121.5, 25.0] becomes LatLng(25.0, 121.5). A list with fewer than
        // two elements throws IndexOutOfBoundsException.
        return LatLng(coordinates[1], coordinates[0])
    }

}

/**
 * This callback turns an OkHttp response into one JSONObject on the Rx emitter, followed by
 * completion.
 */
class JsonResponseCallback(private val subscriber: ObservableEmitter<JSONObject>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        try {
            // When the body is not valid JSON, the exception is printed and nothing is emitted,
            // but the finally block still completes the stream. The subscriber then sees
            // completion with no item.
            subscriber.onNext(JSONObject(response.body!!.string()))
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            subscriber.onComplete()
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // Cancelling the call through setCancellable makes OkHttp report a failure, and this check
        // keeps that error from reaching an already disposed subscriber.
        if (!subscriber.isDisposed) {
            subscriber.onError(e)
        }
    }
}
