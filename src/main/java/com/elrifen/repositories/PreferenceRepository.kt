/*
 * Exposes app settings, session values and payment data as Kotlin properties. Each property is
 * delegated to PreferenceStore.PreferenceFactory.create with a preference-file name, a key string
 * and a default value. The companion object holds those names, keys and defaults, and the instance
 * properties pair them up. Values are spread over eight file names, and the clear methods wipe
 * whole files, so the file a property is bound to decides which clear call resets it. The
 * payment-log methods bypass the delegates and read or write one SharedPreferences file through
 * AF.appContext, using keys chosen by the caller.
 */
package com.elrifen.repositories

import android.content.Context
import com.elrifen.parkinglot.AF

/**
 * preferences repo.
 *
 */
class PreferenceRepository {
    /**
     * The key strings name entries already saved on devices. Renaming one would make its property
     * stop finding the saved value, including keys that differ from their property name, such as
     * "hasLoggedIn" or "inParkingLogName". The literal type of each default (Boolean, Float, Long,
     * Int or String) is the type passed to create, so keep it when editing.
     */
    companion object {
        /**
         * These Boolean, Float and Long defaults belong to keys declared further down, for example
         * isLoggedInDefault with isLoggedInKey.
         */
        private var isLoggedInDefault = false
        private var hideCathayCreditCardDefault = false
        private var hasQRCodePWDDefault = false
        /**
         * cameraTargetLat and cameraTargetLng default to Float 0, while deviceLat and deviceLng
         * are Strings. The two coordinate pairs are therefore stored with different types and need
         * conversion before one can be used in place of the other.
         */
        private var cameraTargetLatDefault = 0F
        private var enableQRCodeKeyGuardDefault = false
        private var cameraTargetLngDefault = 0F
        /**
         * evaluationOpened, jetLag and releaseAt default to Long 0. expireTime defaults to Int -1
         * and reserveTimeOut to Long -1.
         */
        private var evaluationOpenedDefault: Long = 0
        private var trafficEnabledDefault = false
        private var jetLagDefault: Long = 0
        private var isParkingDefault = false
        private var isRalnoRoDefault = false
        private var releaseAtDefault: Long = 0
        private var isCheckedCreditTipsDefault = false
        private var isAddFirstCreditCardDefault = false

        /**
         * Each of these names is a separate preference file. The clear methods work per file,
         * never per key, so every property in a cleared file is reset together.
         */
        private var preferenceName = "Preference"
        private var defaultPrefsName = "default"
        private var userDefaultPrefsName = "userDefault"
        private var paymentPrefsName = "payment"
        private var paymentListPrefsName = "paymentList"
        private var paymentOtherPrefsName = "paymentOther"
        private var paymentBenefitPrefsName = "paymentBenefitList"
        /**
         * No delegated property uses paymentlog. Only the four payment-log methods near the end of
         * the class read or write it, under keys supplied by callers.
         */
        private var paymentLogPrefsName = "paymentlog"

        /**
         * Backs the hideCathayCreditCard property in the default file. The key string, not the
         * property name, is what gets persisted.
         */
        private var showCathayCreditCardKey = "ShowCathayCreditCard"

        private var serverMaintainingKey = "ServerMaintaining"
        private var serverMaintainingDefault = ""

        private var deviceLatKey = "deviceLat"
        /**
         * Device coordinates are kept as decimal text. Callers have to parse them into numbers,
         * unlike the Float camera target values.
         */
        private var deviceLatDefault = "25.0341025"
        private var deviceLngKey = "deviceLng"
        private var deviceLngDefault = "121.5657848"
        private var cameraTargetLatKey = "cameraTargetLat"
        private var cameraTargetLngKey = "cameraTargetLng"
        private var cameraZoomKey = "cameraZoom"
        /**
         * cameraZoom is the only Float in the default file with a non-zero default.
         */
        private var cameraZoomDefault: Float = 15f
        private var trafficEnabledKey = "isTrafficEnabled"
        private var streetParkingEnabledKey = "isStreetParkingEnabled"
        /**
         * Street parking and both turn-to-north flags default to true, so they read as enabled
         * until a false is stored.
         */
        private var streetParkingEnabledDefault: Boolean = true
        private var isMapTurnToNorthKey = "isMapTurnToNorth"
        private var mapTurnToNorthDefault = true
        private var searchTurnToNorthKey = "isSearchTurnToNorth"
        private var searchTurnToNorthDefault = true

        private var mapStyleKey = "prefMapStyle"
        private var mapStyleDefault = "map_silver"
        private var filterKey = "filter"
        /**
         * Filters, history, favourites and the caches below are each a single String entry that
         * defaults to empty. Any list-shaped data has to be serialized into one string by callers,
         * and reading an empty string cannot be told apart from an empty value that was saved.
         */
        private var filterDefault = ""
        private var currentFilterPreferencesKey = "currentFilterPreferences"
        private var currentFilterPreferencesDefault = ""
        private var searchPlaceHistoryKey = "searchPlaceHistory"
        private var searchPlaceHistoryDefault = ""
        private var favoritesKey = "favoriteList"
        private var favoritesDefault = ""
        private var cachePackingLotKey = "cacheParkingLot"
        private var cachePackingLotDefault = ""
        private var cachePlaceKey = "cachePlace"
        private var cachePlaceDefault = ""
        private var cacheReservableParkingLotKey = "cacheReservalParkingLot"
        private val cacheMcdonaldsKey = "caheRestrant"
        private var cacheReservableParkingLotDefault = ""
        private var cacheMcdonaldsDefault = ""

        private var accessTokenKey = "accessToken"
        private var accessTokenDefault = ""
        private var refreshTokenKey = "refreshToken"
        private var refreshTokenDefault = ""
        private var expireTimeKey = "expireTime"
        /**
         * This is the only Int default among the time-like values. Keep it as Int, since the
         * literal's type is handed to create.
         */
        private var expireTimeDefault = -1
        private var isLoggedInKey = "hasLoggedIn"
        private var userIdKey = "userId"
        private var userIdDefault = ""
        private var mobileKey = "mobile"
        private var mobileDefault = ""
        private var emailKey = "email"
        private var emailDefault = ""

        private var creditCardListKey = "creditCardList"
        private var creditCardListDefault = ""

        private var paymentMethodListKey = "paymentMethodList"
        private var paymentMethodListDefault = ""
        private var mainPaymentMethodIdKey = "mainPaymentMethodId"
        private var mainPaymentMethodIdDefault = ""
        private var creditPaymentMethodIdKey = "CreditCardPaymentMethodId"
        private var creditPaymentMethodIdDefault = ""
        private var linePayPaymentMethodIdKey = "linePayPaymentMethodId"
        private var linePayPaymentMethodIdDefault = ""
        private var plusPayPaymentMethodIdKey = "plusPayPaymentMethodId"
        private var plusPayPaymentMethodIdDefault = ""
        private var toCheckLinePayIdKey = "toChecklinePayId"
        private var toCheckLinePayIdDefault = ""
        private var toCheckPlusMoneyNoKey = "toCheckPlusMoneyNo"
        private var toCheckPlusMoneyNoDefault = ""

        private var contractKey = "contract"
        private var contractDefault = ""
        private var dataCountryCodeKey = "dataCountryCode"
        /**
         * dataCountryCode starts as "TW", while accountCountryCode starts empty. Both live in the
         * Preference file, so clearPreferences resets both.
         */
        private var dataCountryCodeDefault = "TW"
        private var ipassParkinglotUriKey = "dataIpassParkingLotUri"
        private var ipassParkinglotUriDefault = ""
        private var collectionListKey = "collectionList"
        private var collectionListDefault = ""
        private var clickedTopADKey = "clickedTopAD"
        private var clickedTopADDefault = ""

        private var releaseAtKey = "releaseAt"

        private var isCheckedCreditTipsKey = "isCheckedCreditTips"
        private var isEnablePreloadKey = "isEnablePreload"
        private var isEnablePreloadDefault = true
        private var newNotificationKey = "newNotification"
        /**
         * newNotification is a String property, so its default is the text "false" rather than a
         * Boolean, and callers compare text.
         */
        private var newNotificationDefault = "false"

        private var isAddFirstCreditCardKey = "isAddFirstCreditCard"

        private var isFirstRunKey = "isFirstRun"
        /**
         * isFirstRun defaults to true and lives in the Preference file, so it is cleared together
         * with the login tokens by clearPreferences.
         */
        private var isFirstRunDefault = true
        private var notificationCategoryKey = "notificationCategory"
        private var notificationCategoryDefault = ""
        private var checkedNotificationCategoryKey = "checkedNotificationCategory"
        private var checkedNotificationCategoryDefault = ""

        private var paymentCardNumberKey = "paymentCardNumber"
        private var paymentCardNumberDefault = ""

        private var carPlateNumberKey = "carPlateNumber"
        private var carPlateNumberDefault = ""
        private var inUseCarPlateNumberKey = "inUseCarPlateNumber"
        private var inUseCarPlateNumberDefault = ""
        private var carListKey = "carList"
        private var carListDefault = ""
        private var ipassNumberKey = "ipassNumber"
        private var ipassNumberDefault = ""
        private var ipassUuidKey = "ipassUuid"
        private var ipassUuidDefault = ""
        private var ipassNumberErrorKey = "ipassNumberError"
        private var ipassNumberErrorDefault = ""
        private var carVehicleTypeKey = "carVehicleType"
        private var carVehicleTypeDefault = ""

        /**
         * hasQRCodePWD lives in the default file, but isEnableQRCodeKeyGuard lives in the payment
         * file. clearPaymentPreferences therefore resets the key-guard flag but leaves
         * hasQRCodePWD as it is.
         */
        private var qrCodePWDKey = "qrCodePWD"
        private var enableQRCodeKeyGuardKey = "enableQRCodeKeyGuard"

        private var accountCountryCodeKey = "accountCountryCode"
        private var accountCountryCodeDefault = ""
        private var evaluationOpenedKey = "evaluationOpened"

        private var lastBootstrapKey = "lastBootstrap"
        private var lastBootstrapDefault = ""
        private var referralCodeKey = "referralCode"
        private var referralCodeDefault = ""
        private var gasTypeKey = "gasType"
        private var gasTypeDefault = ""
        private var jetLagKey = "jetLag"
        private var isParkingKey = "isParking"
        private var isRalnoRoKey = "isRalnoRo"
        private var inParkingLotIdKey = "inParkingLotId"
        private var inParkingLotIdDefault = ""
        private var inParkingLotNameKey = "inParkingLogName"
        private var inParkingLotNameDefault = ""

        /**
         * These three reserve entries are vals, and their properties below declare explicit types
         * (Boolean, String, Long) that match these defaults.
         */
        private val canReservableKey = "canReservable"
        private val canReservableDefault = true
        private val reserveTimeOutDialogKey = "reserveTimeOutDialog"
        private val reserveTimeOutDialogDefault = ""
        private val reserveTimeOutKey = "reserveTimeOut"
        private val reserveTimeOutDefault: Long = -1
    }

    /**
     * Only accessToken, refreshToken, mobile and email pass a fourth argument, true, to create.
     * Every other property uses the three-argument form.
     */
    var accessToken by PreferenceStore.PreferenceFactory.create(
            preferenceName, accessTokenKey, accessTokenDefault, true)
    var refreshToken by PreferenceStore.PreferenceFactory.create(
            preferenceName, refreshTokenKey, refreshTokenDefault, true)
    var expireTime by PreferenceStore.PreferenceFactory.create(
            preferenceName, expireTimeKey, expireTimeDefault)
    /**
     * isLoggedIn shares the Preference file with the tokens, expireTime and user details, so one
     * clearPreferences call resets the whole login state.
     */
    var isLoggedIn by PreferenceStore.PreferenceFactory.create(
            preferenceName, isLoggedInKey, isLoggedInDefault)
    var userId by PreferenceStore.PreferenceFactory.create(
            preferenceName, userIdKey, userIdDefault)
    var mobile by PreferenceStore.PreferenceFactory.create(
            preferenceName, mobileKey, mobileDefault, true)
    var email by PreferenceStore.PreferenceFactory.create(
            preferenceName, emailKey, emailDefault, true)

    var contract by PreferenceStore.PreferenceFactory.create(
            preferenceName, contractKey, contractDefault)

    var isFirstRun by PreferenceStore.PreferenceFactory.create(
            preferenceName, isFirstRunKey, isFirstRunDefault)

    var accountCountryCode by PreferenceStore.PreferenceFactory.create(
            preferenceName, accountCountryCodeKey, accountCountryCodeDefault)

    var dataCountryCode by PreferenceStore.PreferenceFactory.create(
            preferenceName, dataCountryCodeKey, dataCountryCodeDefault)

    /**
     * The default file is not touched by any of the three clear methods, so this flag and every
     * other default-file property survive them.
     */
    var hideCathayCreditCard by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, showCathayCreditCardKey, hideCathayCreditCardDefault)

    var serverMaintaining by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, serverMaintainingKey, serverMaintainingDefault
    )

    /**
     * Stored as text (see deviceLatDefault). Assign a String, not a number.
     */
    var deviceLat by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, deviceLatKey, deviceLatDefault)
    var deviceLng by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, deviceLngKey, deviceLngDefault)
    var cameraTargetLat by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, cameraTargetLatKey, cameraTargetLatDefault)
    var cameraTargetLng by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, cameraTargetLngKey, cameraTargetLngDefault)
    var cameraZoom by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, cameraZoomKey, cameraZoomDefault)
    var filter by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, filterKey, filterDefault)
    var currentFilterPreferences by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, currentFilterPreferencesKey, currentFilterPreferencesDefault)

    var mapStyle by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, mapStyleKey, mapStyleDefault
    )

    /**
     * The userDefault file holds map display choices and place caches, and no clear method in this
     * class wipes it.
     */
    var isTrafficEnabled by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, trafficEnabledKey, trafficEnabledDefault)
    var isStreetParkingEnabled by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, streetParkingEnabledKey, streetParkingEnabledDefault)
    var isMapTurnToNorth by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, isMapTurnToNorthKey, mapTurnToNorthDefault)
    var isSearchTurnToNorth by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, searchTurnToNorthKey, searchTurnToNorthDefault)
    var searchPlaceHistory by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, searchPlaceHistoryKey, searchPlaceHistoryDefault)
    var favorites by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, favoritesKey, favoritesDefault)
    var cachePackingLot by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, cachePackingLotKey, cachePackingLotDefault)
    var cacheReservableParkingLot by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, cacheReservableParkingLotKey, cacheReservableParkingLotDefault)
    var cacheMcdonalds by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, cacheMcdonaldsKey, cacheMcdonaldsDefault)
    var cachePlace by PreferenceStore.PreferenceFactory.create(
            userDefaultPrefsName, cachePlaceKey, cachePlaceDefault)

    /**
     * collectionList sits in the default file, so it is kept across every clear method here.
     */
    var collectionList by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, collectionListKey, collectionListDefault)

    var ipassParkinglotUri by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, ipassParkinglotUriKey, ipassParkinglotUriDefault)
    var clickedTopAD by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, clickedTopADKey, clickedTopADDefault)

    /**
     * releaseAt is a Long defaulting to 0, so callers compare it as a Long timestamp-sized number.
     */
    var releaseAt by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, releaseAtKey, releaseAtDefault)

    var isCheckedCreditTips by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, isCheckedCreditTipsKey, isCheckedCreditTipsDefault)
    var isEnablePreload by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, isEnablePreloadKey, isEnablePreloadDefault)

    /**
     * The parking state (isParking, isRalnoRo and the in-lot id and name) is kept in the default
     * file and is never reset by the clear methods.
     */
    var isParking by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, isParkingKey, isParkingDefault)
    var isRalnoRo by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, isRalnoRoKey, isRalnoRoDefault)
    var inParkingLotId by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, inParkingLotIdKey, inParkingLotIdDefault)
    var inParkingLotName by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, inParkingLotNameKey, inParkingLotNameDefault)

    var isAddFirstCreditCard by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, isAddFirstCreditCardKey, isAddFirstCreditCardDefault)

    var notificationCategory by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, notificationCategoryKey, notificationCategoryDefault)

    var checkedNotificationCategory by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, checkedNotificationCategoryKey, checkedNotificationCategoryDefault)

    var evaluationOpened by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, evaluationOpenedKey, evaluationOpenedDefault)

    var lastBootstrap by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, lastBootstrapKey, lastBootstrapDefault)
    var referralCode by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, referralCodeKey, referralCodeDefault)

    var gasType by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, gasTypeKey, gasTypeDefault)

    var jetLag by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, jetLagKey, jetLagDefault)

    var newNotification by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, newNotificationKey, newNotificationDefault)

    var hasQRCodePWD by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, qrCodePWDKey, hasQRCodePWDDefault)

    /**
     * The explicit types here must agree with the defaults' types. For example, reserveTimeOut is
     * Long because reserveTimeOutDefault is declared as Long -1.
     */
    var canReservable: Boolean by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, canReservableKey, canReservableDefault)
    var reserveTimeOutDialog: String by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, reserveTimeOutDialogKey, reserveTimeOutDialogDefault
    )
    var reserveTimeOut: Long by PreferenceStore.PreferenceFactory.create(
            defaultPrefsName, reserveTimeOutKey, reserveTimeOutDefault
    )

    // payment
    var creditCardList by PreferenceStore.PreferenceFactory.create(
            paymentBenefitPrefsName, creditCardListKey, creditCardListDefault)
    /**
     * creditCardList, just above, is bound to the paymentBenefitList file rather than the payment
     * file. clearPaymentPreferences resets it, but clearPaymentListPreferences does not. The
     * properties from here to isEnableQRCodeKeyGuard share the payment file, which both payment
     * clear methods wipe.
     */
    private var paymentCardNumber by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, paymentCardNumberKey, paymentCardNumberDefault)
    var carPlateNumber by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, carPlateNumberKey, carPlateNumberDefault)
    var inUseCarPlateNumber by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, inUseCarPlateNumberKey, inUseCarPlateNumberDefault)
    var carList by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, carListKey, carListDefault)
    var carVehicleType by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, carVehicleTypeKey, carVehicleTypeDefault)
    var ipassNumber by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, ipassNumberKey, ipassNumberDefault)
    var ipassUuid by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, ipassUuidKey, ipassUuidDefault)
    var ipassNumberError by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, ipassNumberErrorKey, ipassNumberErrorDefault)
    var isEnableQRCodeKeyGuard by PreferenceStore.PreferenceFactory.create(
            paymentPrefsName, enableQRCodeKeyGuardKey, enableQRCodeKeyGuardDefault)

    // payment list
    var paymentMethodList by PreferenceStore.PreferenceFactory.create(
            paymentListPrefsName, paymentMethodListKey, paymentMethodListDefault)
    /**
     * The paymentList file is wiped by both payment clear methods, together with payByQRCodeUrl,
     * which is declared at the end of the class.
     */
    var mainPaymentMethodId by PreferenceStore.PreferenceFactory.create(
            paymentListPrefsName, mainPaymentMethodIdKey, mainPaymentMethodIdDefault)
    var creditPaymentMethodId by PreferenceStore.PreferenceFactory.create(
            paymentListPrefsName, creditPaymentMethodIdKey, creditPaymentMethodIdDefault)
    var linePayPaymentMethodId by PreferenceStore.PreferenceFactory.create(
            paymentListPrefsName, linePayPaymentMethodIdKey, linePayPaymentMethodIdDefault)
    var plusPayPaymentMethodId by PreferenceStore.PreferenceFactory.create(
            paymentListPrefsName, plusPayPaymentMethodIdKey, plusPayPaymentMethodIdDefault)

    // payment other
    var toCheckLinePayId by PreferenceStore.PreferenceFactory.create(
            paymentOtherPrefsName, toCheckLinePayIdKey, toCheckLinePayIdDefault)
    /**
     * The paymentOther file is wiped only by clearPaymentPreferences, so these two ids survive
     * clearPaymentListPreferences.
     */
    var toCheckPlusMoneyNo by PreferenceStore.PreferenceFactory.create(
            paymentOtherPrefsName, toCheckPlusMoneyNoKey, toCheckPlusMoneyNoDefault)

    /**
     * Wipes five of the eight files: payment, paymentlog, paymentList, paymentOther and
     * paymentBenefitList. The Preference, default and userDefault files are left alone, so login
     * tokens, parking state and map settings are unaffected. After this call, carPlateNumber,
     * creditCardList, toCheckLinePayId, payByQRCodeUrl and every payment-log entry are cleared.
     */
    fun clearPaymentPreferences() {
        PreferenceStore.clearPreferences(paymentPrefsName)
        PreferenceStore.clearPreferences(paymentLogPrefsName)
        PreferenceStore.clearPreferences(paymentListPrefsName)
        PreferenceStore.clearPreferences(paymentOtherPrefsName)
        PreferenceStore.clearPreferences(paymentBenefitPrefsName)
    }

    /**
     * Does the same as clearPaymentPreferences but skips the paymentOther and paymentBenefitList
     * files. toCheckLinePayId, toCheckPlusMoneyNo and creditCardList are kept, while car, ipass
     * and payment-method values and the payment log are wiped.
     */
    fun clearPaymentListPreferences() {
        PreferenceStore.clearPreferences(paymentPrefsName)
        PreferenceStore.clearPreferences(paymentLogPrefsName)
        PreferenceStore.clearPreferences(paymentListPrefsName)
    }

    /**
     * Clears only the Preference file: tokens, expireTime, isLoggedIn, userId, mobile, email,
     * contract, isFirstRun and both country codes. The payment files are left unchanged, so
     * resetting them also requires the payment clear methods.
     */
    fun clearPreferences() {
        PreferenceStore.clearPreferences(PreferenceRepository.preferenceName)
    }

    /**
     * getString returns the "" default when the key is missing. If a non-String value is stored
     * under the key, SharedPreferences throws ClassCastException.
     */
    fun getPaymentLogString(key: String): String {
        return AF.appContext.getSharedPreferences(paymentLogPrefsName, Context.MODE_PRIVATE).getString(key, "") as String
    }

    /**
     * Returns every entry in the paymentlog file, keyed by whatever the callers passed to
     * putPaymentLogValue. SharedPreferences requires that this returned map is not modified.
     */
    fun getAllPaymentLogs(): Map<String, *> {
        return AF.appContext.getSharedPreferences(paymentLogPrefsName, Context.MODE_PRIVATE).all
    }

    /**
     * Uses commit, which writes to disk synchronously on the calling thread. Its Boolean result is
     * discarded, so a failed write goes unreported here.
     */
    fun removePaymentLogValue(key: String) {
        AF.appContext.getSharedPreferences(paymentLogPrefsName, Context.MODE_PRIVATE).edit().remove(key).commit()
    }

    /**
     * Uses apply, which updates the in-memory map at once and writes to disk in the background.
     * For example, putPaymentLogValue("a", "E1") followed by getPaymentLogString("a") returns "E1"
     * right away. Any String can be stored here, not only error codes.
     */
    fun putPaymentLogValue(key: String, errorCode: String) {
        AF.appContext.getSharedPreferences(paymentLogPrefsName, Context.MODE_PRIVATE).edit().putString(key, errorCode).apply()
    }

    /**
     * These are instance fields, unlike the companion constants. Kotlin runs property initializers
     * from top to bottom, so these two must stay above the payByQRCodeUrl delegate that reads them
     * while the object is being constructed.
     */
    private var payByQRCodeUrlKey = "qrcode_url"
    private var payByQRCodeUrlDefault = ""

    /**
     * Bound to the paymentList file, so both clearPaymentPreferences and
     * clearPaymentListPreferences reset it.
     */
    var payByQRCodeUrl by PreferenceStore.PreferenceFactory.create(
            paymentListPrefsName, payByQRCodeUrlKey, payByQRCodeUrlDefault
    )
}
