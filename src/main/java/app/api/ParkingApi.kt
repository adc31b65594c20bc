/*
 * Declares the Retrofit interface through which the app reaches its backend. It covers map points
 * and parking sections, parking and charging records, sign-up and profile, favorites, coupons,
 * parking-space brand bills and auto pay, orders, payment methods and cards, QR payments, rental
 * contracts, receipts, push notifications, parking-lot reports, place search, token refresh and
 * roaming registration. Each method maps its arguments onto one HTTP request through its
 * annotations, and the reply is decoded into the declared Observable type. Several routes are
 * declared more than once with different parameters or bodies, so the method a caller picks fixes
 * both what is sent and how the reply is typed. Most replies are wrapped in PagedResponse; the
 * rest use ResultResponse, ResultDataResponse, BasicBooleanResponse or a bare model.
 */
package app.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.model.card.CardDetailLite
import app.model.card.CardDetails
import app.model.card.CardInfo
import app.model.card.CardInfoResponse
import app.parking2.FareUpdateRequest
import app.parking2.LocationUpdateRequest
import app.parking2.LotsUpdateRequest
import app.parking2.ParkingLotIdBody
import app.shop.model.DeleteShoppingOrderParam
import app.shop.model.ShopProduct
import app.shop.model.ShoppingOrder
import app.shop.model.ShoppingOrderParam
import com.elrifen.model.AccessToken
import com.elrifen.model.AppConfig
import com.elrifen.model.AuthResponse
import com.elrifen.model.BillId
import com.elrifen.model.CategoryResponse
import com.elrifen.model.CreditCard
import com.elrifen.model.DeleteResult
import com.elrifen.model.EvChargingOrder
import com.elrifen.model.Filter
import com.elrifen.model.MembershipResult
import com.elrifen.model.Notification
import com.elrifen.model.NotificationCategory
import com.elrifen.model.PayBillParam
import com.elrifen.model.PayParkingSpaceBills
import com.elrifen.model.PayTaipeiBills
import com.elrifen.model.PaymentOrder
import com.elrifen.model.PaymentOrder2
import com.elrifen.model.PaymentRecord
import com.elrifen.model.PaymentResult
import com.elrifen.model.ParkingLot
import com.elrifen.model.ParkingOrder
import com.elrifen.model.MiviTix
import com.elrifen.model.ParkingSpaceBill
import com.elrifen.model.ParkingSpaceBrand
import com.elrifen.model.ParkingSpaceBrandRegistration
import com.elrifen.model.PushNotificationList
import com.elrifen.model.ReceiptInfo
import com.elrifen.model.ReferralInfo
import com.elrifen.model.RentalOrder
import com.elrifen.model.RentalPlanDetail
import com.elrifen.model.SelfTicketingBills
import com.elrifen.model.UserProfile
import com.elrifen.model.ValidationResult
import com.elrifen.model.VerificationKey
import com.elrifen.model.board.AdBoard
import com.elrifen.model.coupon.CouponCampaign
import com.elrifen.model.coupon.CouponInfo
import com.elrifen.model.coupon.CouponResponse
import com.elrifen.model.coupon.CouponSummary
import com.elrifen.model.coupon.CouponTransactions
import com.elrifen.model.coupon.CouponUsage
import com.elrifen.model.favorites.FavoriteGroup
import com.elrifen.model.favorites.FavoritePoi
import com.elrifen.model.favorites.FavoriteSpot
import com.elrifen.model.favorites.FavoritesResult
import com.elrifen.model.line_pay.CreditCardInfo
import com.elrifen.model.line_pay.LinePayActivationResult
import com.elrifen.model.line_pay.LinePayPayment
import com.elrifen.model.line_pay.LinePayResult
import com.elrifen.model.line_pay.PlusMoneyPayment
import com.elrifen.model.poi.GasStationPoi
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.model.poi.PromotionPoi
import com.elrifen.model.poi.ReservableParkingLotPoi
import com.elrifen.network.param.AgreeBrandRequest
import com.elrifen.network.param.AutoPayRequest
import com.elrifen.network.param.BrandParkinglotRequest
import com.elrifen.network.param.CardRequest
import com.elrifen.network.param.CallerRequest
import com.elrifen.network.param.CodeRequest
import com.elrifen.network.param.CreatePoiRequest
import com.elrifen.network.param.CreditCardCategoryRequest
import com.elrifen.network.param.CreditCardPaymentRequest
import com.elrifen.network.param.EmailRequest
import com.elrifen.network.param.ExtendDataRequest
import com.elrifen.network.param.IdsRequest
import com.elrifen.network.param.LinePayPaymentRequest
import com.elrifen.network.param.MobileEmailRequest
import com.elrifen.network.param.NameRequest
import com.elrifen.network.param.ParkingSpaceRequest
import com.elrifen.network.param.PlateNumberRequest
import com.elrifen.network.param.PlateRequestIdRequest
import com.elrifen.network.param.PlusPayPaymentRequest
import com.elrifen.network.param.PoiRequest
import com.elrifen.network.param.PushIdRequest
import com.elrifen.network.param.ReasonRequest
import com.elrifen.network.param.ReceiptRequest
import com.elrifen.network.param.ReferralRequest
import com.elrifen.network.param.RefreshTokenRequest
import com.elrifen.network.param.RentalPlanRequest
import com.elrifen.network.param.TransactionPwdRequest
import com.elrifen.network.param.TransactionTypeRequest
import com.elrifen.network.param.VehicleRequest
import com.elrifen.network.param.VerifyCodeRequest
import com.elrifen.network.response.BasicBooleanResponse
import com.elrifen.network.response.DistanceMatrixResponse
import com.elrifen.network.response.PagedResponse
import com.elrifen.network.response.PlacePredictionResponse
import com.elrifen.network.response.PlaceResultResponse
import com.elrifen.network.response.PoiListResponse
import com.elrifen.network.response.ResultDataResponse
import com.elrifen.network.response.ResultResponse
import streetparking.CachedPoiGroup
import streetparking.ParkingSection
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import io.reactivex.Observable
import viewmodel.ServiceListViewModel
/**
 * Retrofit builds the implementation from these annotations at runtime, so the interface holds no
 * state and each call turns its own arguments into one request. Paths have no leading slash, so
 * they resolve beneath the base URL's path.
 */
interface ParkingApi {
    /**
     * Retrofit writes each Double with toString. For example, latitude 25.0, longitude 121.5 and
     * limit 20 give pois?lat=25.0&lng=121.5&limit=20.
     */
    @GET("pois")
    fun getPoisWithLimit(@Query("lat") latitude: Double, @Query("lng") longitude: Double, @Query("limit") limit: Int): Observable<PagedResponse<PoiListResponse>>

    /**
     * The nullable height_limit, ignore_parkinglot_ids, pay_by and price_below parameters are left
     * out of the URL when null. Each filterMap entry is appended as its own query parameter named
     * by its key, so an entry mapping key to true adds key=true.
     */
    @GET("pois")
    fun getPois(@Query("lat") latitude: Double, @Query("lng") longitude: Double, @Query("collections") collections: String,
                @Query("bounding_box") boundingBox: String, @Query("with_detail_info") withDetailInfo: Boolean,
                @Query("height_limit") heightInMeter: String?, @Query("ignore_parkinglot_ids") reservableParkinglotIds: String?,
                @QueryMap filterMap: Map<String, Boolean?>, @Query("pay_by") payBy: String?, @Query("price_below") priceBelow: String?)
            : Observable<PagedResponse<PoiListResponse>>

    /**
     * address and allow_credit_card_promotions are sent only when non-null. The other five
     * parameters appear in every request.
     */
    @GET("pois/nearest")
    fun getNearestPois(@Query("lat") latitude: Double, @Query("lng") longitude: Double, @Query("collections") collections: String,
                       @Query("limit") limit: Int, @Query("address") nameOrAddress: String?,
                       @Query("with_detail_info") withDetailInfo: Boolean, @Query("allow_credit_card_promotions")
                       creditCardPromotion: Boolean?): Observable<PagedResponse<PoiListResponse>>

    /**
     * The id goes in the path and poi_type in the query. The reply is always decoded as
     * PromotionPoi, whatever poi_type is asked for.
     */
    @GET("pois/{id}")
    fun getPoi(@Path("id") id: String, @Query("poi_type") poiType: String): Observable<PagedResponse<PromotionPoi>>

    /**
     * This method and getParkingSectionCenter hit the same route. This one narrows the request
     * with bounding_box, and the other sends center instead.
     */
    @GET("parking_sections/{id}")
    fun getParkingSection(@Path("id") id: String, @Query("bounding_box") boundingBox: String)
            : Observable<PagedResponse<ParkingSection>>
    /**
     * Same path and reply type as getParkingSection, but only a center query is sent with the id.
     */
    @GET("parking_sections/{id}")
    fun getParkingSectionCenter(@Path("id") id: String, @Query("center") center: String)
            : Observable<PagedResponse<ParkingSection>>

    /**
     * All three strings are non-null, so both price bounds are always sent. The reply is a list of
     * ParkingSection.
     */
    @GET("parking_sections")
    fun getParkingSections(@Query("bounding_box") boundingBox: String, @Query("price_above") priceAbove: String,
                           @Query("price_below") priceBelow: String)
            : Observable<PagedResponse<List<ParkingSection>>>

    /**
     * Takes the same query set as getParkingSections under the lines subpath, but the reply is
     * decoded as a list of CachedPoiGroup.
     */
    @GET("parking_sections/lines")
    fun getParkingSectionLines(@Query("bounding_box") boundingBox: String, @Query("price_above") priceAbove: String,
                               @Query("price_below") priceBelow: String)
            : Observable<PagedResponse<List<CachedPoiGroup>>>

    /**
     * The path sits under pois, but the reply is typed as a list of AdBoard rather than a POI
     * type.
     */
    @GET("pois/promo")
    fun getPromoPois(@Query("lat") latitude: Double, @Query("lng") longitude: Double): Observable<PagedResponse<List<AdBoard>>>

    /**
     * Path values are URL-encoded by default, so a slash in the id becomes %2F instead of adding a
     * path segment.
     */
    @GET("parkinglots/{id}")
    fun getParkinglot(@Path("id") parkinglotId: String): Observable<PagedResponse<ParkingLotPoi>>

    /**
     * The parameter keeps the name parkinglotId, but here it fills the gas_stations path and the
     * reply is a GasStationPoi.
     */
    @GET("gas_stations/{id}")
    fun getGasStation(@Path("id") parkinglotId: String): Observable<PagedResponse<GasStationPoi>>

    /**
     * Same id pattern as getParkinglot, with the reply typed ReservableParkingLotPoi.
     */
    @GET("reservable_parkinglots/{id}")
    fun getReservableParkinglot(@Path("id") parkinglotId: String): Observable<PagedResponse<ReservableParkingLotPoi>>

    /**
     * The Boolean is written as true or false, so ignore_detail appears in every request.
     */
    @GET("charge_records")
    fun getChargeRecords(@Query("ignore_detail") ignoreDetail: Boolean): Observable<PagedResponse<List<PaymentRecord>>>

    /**
     * All four parameters are non-null and appear on every call. The Long before is written in
     * decimal, so before=0 is sent literally.
     */
    @GET("parking_records/parking")
    fun getParkingRecordsParking(
            @Query("request_number") requestNumber: Int,
            @Query("before") before: Long,
            @Query("show_promotion_summary") showPromotionSummary: Boolean,
            @Query("show_promotion_summary_formated") showPromotionSummaryFormated: Boolean
    ): Observable<PagedResponse<List<ParkingOrder>>>

    /**
     * Same query set as getParkingRecordsParking plus ignore_detail, but the items are typed
     * MiviTix instead of ParkingOrder.
     */
    @GET("parking_records")
    fun getParkingRecords(
            @Query("request_number") requestNumber: Int,
            @Query("before") before: Long,
            @Query("show_promotion_summary") showPromotionSummary: Boolean,
            @Query("show_promotion_summary_formated") showPromotionSummaryFormated: Boolean,
            @Query("ignore_detail") ignoreDetail: Boolean
    ): Observable<PagedResponse<List<MiviTix>>>

    /**
     * Pages by page number, unlike the parking-record routes, which send request_number and
     * before.
     */
    @GET("ev_charging_records")
    fun getEvChargingRecords(@Query("page") page: Int): Observable<PagedResponse<List<EvChargingOrder>>>

    /**
     * The reply is a single Filter object for the given coordinates.
     */
    @GET("filters")
    fun getFilters(@Query("lat") latitude: Double, @Query("lng") longitude: Double): Observable<PagedResponse<Filter>>

    /**
     * No parameters; the reply is the full list of categories.
     */
    @GET("notification_categories")
    fun getNotificationCategories(): Observable<PagedResponse<List<NotificationCategory>>>

    /**
     * The device id goes in the path, and the chosen category ids travel in the IdsRequest body
     * serialized by the converter.
     */
    @POST("devices/{id}/notification_categories")
    fun updateDeviceNotificationCategories(@Path("id") id: String, @Body request: IdsRequest)
            : Observable<PagedResponse<CategoryResponse>>

    /**
     * Starts sign-up with a MobileEmailRequest. The reply is a MembershipResult, not tokens.
     */
    @POST("register")
    fun register(@Body request: MobileEmailRequest): Observable<PagedResponse<MembershipResult>>

    /**
     * This method and validateRegistrationDetails post to the same path. The body type alone
     * decides which fields are sent, and both replies decode as AuthResponse.
     */
    @POST("register/validate")
    fun validateRegistration(@Body request: VerifyCodeRequest): Observable<PagedResponse<AuthResponse>>

    /**
     * Same route and reply as validateRegistration, but the body is a ReferralRequest.
     */
    @POST("register/validate")
    fun validateRegistrationDetails(@Body request: ReferralRequest): Observable<PagedResponse<AuthResponse>>

    /**
     * Takes no arguments, so the request carries only what the client adds to every call.
     */
    @DELETE("auth")
    fun deleteAuth(): Observable<PagedResponse<DeleteResult>>

    /**
     * Returns the signed-in profile as a UserProfile.
     */
    @GET("me")
    fun getMe(): Observable<PagedResponse<UserProfile>>

    /**
     * Updates the profile with an EmailRequest body and returns the resulting UserProfile.
     */
    @POST("me")
    fun updateMe(@Body request: EmailRequest): Observable<PagedResponse<UserProfile>>

    /**
     * This method and validateTransactionPassword share the TransactionPwdRequest body type and
     * differ only by path. Both replies decode as DeleteResult.
     */
    @POST("me/transaction_pwd")
    fun updateTransactionPassword(@Body request: TransactionPwdRequest): Observable<PagedResponse<DeleteResult>>

    /**
     * Posts the same body type as updateTransactionPassword to the validate subpath.
     */
    @POST("me/transaction_pwd/validate")
    fun validateTransactionPassword(@Body request: TransactionPwdRequest): Observable<PagedResponse<DeleteResult>>

    /**
     * No parameters; the reply is a single ReferralInfo.
     */
    @GET("referrals/summary")
    fun getReferralSummary(): Observable<PagedResponse<ReferralInfo>>

    /**
     * A PUT with no body: Retrofit sends an empty request body, and the plate id alone in the path
     * selects the plate.
     */
    @PUT("license_plates/{id}/using")
    fun setLicensePlateUsing(@Path("id") plateId: String): Observable<PagedResponse<UserProfile.Car>>

    /**
     * The counterpart of setLicensePlateUsing, also with an empty body. It returns the affected
     * UserProfile.Car.
     */
    @PUT("license_plates/{id}/unusing")
    fun setLicensePlateUnused(@Path("id") plateId: String): Observable<PagedResponse<UserProfile.Car>>

    /**
     * The new plate's fields come from the VehicleRequest body. The reply is the created car.
     */
    @POST("license_plates")
    fun createLicensePlate(@Body request: VehicleRequest): Observable<PagedResponse<UserProfile.Car>>

    /**
     * The reply only reports the deletion as a DeleteResult.
     */
    @DELETE("license_plates/{id}")
    fun deleteLicensePlate(@Path("id") plateId: String): Observable<PagedResponse<DeleteResult>>

    /**
     * category_ids and poi_types are single strings passed through as given. Both are non-null, so
     * they are sent even when empty.
     */
    @GET("me/favorites")
    fun getFavorites(@Query("category_ids") categoryIds: String, @Query("poi_types") poiTypes: String, @Query("page") page: Int)
            : Observable<PagedResponse<List<FavoriteSpot>>>

    /**
     * Unpaged; the reply is every favorite, typed FavoritePoi rather than FavoriteSpot.
     */
    @GET("me/favorites/all")
    fun getAllFavorites(): Observable<PagedResponse<List<FavoritePoi>>>

    /**
     * The ids are passed as one query string, and the reply is full ParkingLotPoi records.
     */
    @GET("me/favorites/parkinglots")
    fun getFavoriteParkinglots(@Query("parkinglot_ids") parkinglotIds: String)
            : Observable<PagedResponse<List<ParkingLotPoi>>>

    /**
     * Uses the query name ids rather than parkinglot_ids. The reply is one FavoritesResult, not a
     * list.
     */
    @GET("me/favorites/generic_parkinglots")
    fun getGenericParkinglotFavorites(@Query("ids") poiIds: String)
            : Observable<PagedResponse<FavoritesResult>>

    /**
     * Both page and sort_by are sent on every call.
     */
    @GET("me/favorite_categories")
    fun getFavoriteCategories(@Query("page") page: Int, @Query("sort_by") sortBy: String)
            : Observable<PagedResponse<List<FavoriteGroup>>>

    /**
     * Renames a category through a NameRequest body and returns the updated FavoriteGroup.
     */
    @PUT("me/favorite_categories/{id}")
    fun updateFavoriteCategory(@Path("id") id: String, @Body request: NameRequest): Observable<PagedResponse<FavoriteGroup>>

    /**
     * keep_to_uncategorized is always sent as true or false, so the server always gets an explicit
     * choice about the category's entries.
     */
    @DELETE("me/favorite_categories/{id}")
    fun deleteFavoriteCategory(@Path("id") id: String, @Query("keep_to_uncategorized") keepToUncategorized: Boolean)
            : Observable<PagedResponse<DeleteResult>>

    /**
     * Shares the NameRequest body with updateFavoriteCategory but posts without an id.
     */
    @POST("me/favorite_categories")
    fun createFavoriteCategory(@Body request: NameRequest): Observable<PagedResponse<FavoriteGroup>>

    /**
     * Takes a PoiRequest body, while updateFavorite takes a CreatePoiRequest.
     */
    @POST("me/favorites")
    fun addFavorite(@Body request: PoiRequest): Observable<PagedResponse<FavoriteSpot>>

    /**
     * The favorite id is a String here, but an Int in deleteFavorite.
     */
    @PUT("me/favorites/{id}")
    fun updateFavorite(@Path("id") id: String, @Body request: CreatePoiRequest): Observable<PagedResponse<FavoriteSpot>>

    /**
     * The Int id is written with toString into the path, so 42 gives me/favorites/42.
     */
    @DELETE("me/favorites/{id}")
    fun deleteFavorite(@Path("id") id: Int): Observable<PagedResponse<DeleteResult>>

    /**
     * Lists store coupon campaigns one page at a time.
     */
    @GET("store_coupons")
    fun getStoreCoupons(@Query("page") page: Int): Observable<PagedResponse<List<CouponInfo>>>

    /**
     * The coupon id goes in the path and the caller's coordinates in the query. The reply lists
     * CouponUsage.ReceiptPlace entries.
     */
    @GET("store_coupons/{id}/promo_places")
    fun getStoreCouponPromoPlaces(@Path("id") id: String,
                                  @Query("lat") latitude: Double, @Query("lng") longitude: Double)
            : Observable<PagedResponse<List<CouponUsage.ReceiptPlace>>>

    /**
     * This method and getUsedStoreCouponCodes share a path. This one filters by expired, and each
     * request carries only one of the two filters.
     */
    @GET("me/store_coupon_codes")
    fun getStoreCouponCodes(@Query("expired") expired: Boolean, @Query("page") page: Int)
            : Observable<PagedResponse<List<CouponUsage>>>

    /**
     * Same route as getStoreCouponCodes, filtered by used instead of expired.
     */
    @GET("me/store_coupon_codes")
    fun getUsedStoreCouponCodes(@Query("used") used: Boolean, @Query("page") page: Int)
            : Observable<PagedResponse<List<CouponUsage>>>

    /**
     * The coupon id is a String here, while the reset and used routes take an Int.
     */
    @GET("me/store_coupon_codes/{id}")
    fun getStoreCouponCode(@Path("id") couponId: String): Observable<PagedResponse<CouponUsage>>

    /**
     * A multipart PUT: lat and lng become separate named parts, each encoded by the converter.
     * Note the route sits under coupon_codes, not store_coupon_codes.
     */
    @PUT("me/coupon_codes/{id}/using")
    @Multipart
    fun useCoupon(@Path("id") couponId: Int, @Part("lat") latitude: Double, @Part("lng") longitude: Double)
            : Observable<PagedResponse<DeleteResult>>

    /**
     * A PUT with no body, so Retrofit sends an empty request body.
     */
    @PUT("me/store_coupon_codes/{id}/reset")
    fun resetStoreCouponCode(@Path("id") couponId: Int): Observable<PagedResponse<DeleteResult>>

    /**
     * Same multipart layout as useCoupon, under the store coupon path.
     */
    @PUT("me/store_coupon_codes/{id}/used")
    @Multipart
    fun markStoreCouponCodeUsed(@Path("id") couponId: Int, @Part("lat") latitude: Double, @Part("lng") longitude: Double)
            : Observable<PagedResponse<DeleteResult>>

    /**
     * Returns the campaign details as a CouponCampaign.
     */
    @GET("store_coupons/{id}")
    fun getStoreCoupon(@Path("id") couponId: String): Observable<PagedResponse<CouponCampaign>>

    /**
     * The unnamed receiptFile part must be a MultipartBody.Part that already carries its own part
     * name and content. Latitude, longitude and place_id are sent as named parts next to it.
     */
    @POST("me/store_coupon_codes/{id}/receipt")
    @Multipart
    fun createStoreCouponReceipt(@Path("id") couponId: Int,
                                 @Part("lat") latitude: Double, @Part("lng") longitude: Double,
                                 @Part("place_id") placeId: Int, @Part receiptFile: MultipartBody.Part)
            : Observable<PagedResponse<DeleteResult>>

    /**
     * Coordinates are sent as multipart parts, and the reply is the issued CouponUsage.
     */
    @POST("store_coupons/{id}/request")
    @Multipart
    fun requestStoreCoupon(@Path("id") couponId: String, @Part("lat") latitude: Double, @Part("lng") longitude: Double)
            : Observable<PagedResponse<CouponUsage>>

    /**
     * Mixes one query parameter with multipart parts. referral_code is dropped from the URL when
     * null, and the code fills the path through the parameter named couponId.
     */
    @POST("store_coupons/{code}/request_by_code")
    @Multipart
    fun requestStoreCouponByCode(@Path("code") couponId: String, @Query("referral_code") referralCode: String?,
                                 @Part("lat") latitude: Double, @Part("lng") longitude: Double)
            : Observable<PagedResponse<CouponUsage>>

    /**
     * Same filter pattern as getStoreCouponCodes, for the general coupon codes.
     */
    @GET("me/coupon_codes")
    fun getCouponCodes(@Query("expired") expired: Boolean, @Query("page") page: Int): Observable<PagedResponse<List<CouponUsage>>>

    /**
     * Filters the same path by used instead of expired.
     */
    @GET("me/coupon_codes")
    fun getUsedCouponCodes(@Query("used") used: Boolean, @Query("page") page: Int): Observable<PagedResponse<List<CouponUsage>>>

    /**
     * The reply is a single CouponUsage, not a list.
     */
    @GET("me/coupon_codes/to_be_used")
    fun getCouponsToBeUsed(): Observable<PagedResponse<CouponUsage>>

    /**
     * Resets a coupon code with an empty PUT body, keyed by an Int id.
     */
    @PUT("me/coupon_codes/{id}/reset")
    fun resetCouponCode(@Path("id") id: Int): Observable<PagedResponse<DeleteResult>>

    /**
     * Lists coupon campaigns page by page, with the same reply type as getStoreCoupons.
     */
    @GET("coupons")
    fun getCoupons(@Query("page") page: Int): Observable<PagedResponse<List<CouponInfo>>>

    /**
     * Same shape as getStoreCoupon, on the coupons path.
     */
    @GET("coupons/{id}")
    fun getCoupon(@Path("id") couponId: String): Observable<PagedResponse<CouponCampaign>>

    /**
     * Like requestStoreCoupon but on the coupons path, with the reply wrapped in PagedResponse.
     */
    @POST("coupons/{id}/request")
    @Multipart
    fun requestCoupon(@Path("id") couponId: String, @Part("lat") latitude: Double, @Part("lng") longitude: Double)
            : Observable<PagedResponse<CouponUsage>>

    /**
     * Unlike requestCoupon, the reply is decoded with the ResultResponse wrapper.
     */
    @POST("coupons/{id}/request_by_code")
    @Multipart
    fun requestCouponByCode(@Path("id") couponId: String, @Part("lat") latitude: Double, @Part("lng") longitude: Double)
            : Observable<ResultResponse<CouponUsage>>

    /**
     * A POST with no body, so it sends an empty request body. supplier_id is always added to the
     * query.
     */
    @POST("coupons/{code}/shopping_request_by_code")
    fun requestShoppingCouponByCode(@Path("code") code: String, @Query("supplier_id") supplierId: String)
            : Observable<PagedResponse<ShoppingOrder.ShoppingCouponCode>>

    /**
     * The coupon code travels in a CodeRequest body rather than in the path.
     */
    @POST("redeem_coupon")
    fun redeemCoupon(@Body request: CodeRequest): Observable<PagedResponse<CouponResponse>>

    /**
     * status, page and per_page are all required. For example, page 2 with per_page 20 sends
     * page=2&per_page=20.
     */
    @GET("parking_credit_transactions")
    fun getParkingCreditTransactions(@Query("status") status: String, @Query("page") page: Int, @Query("per_page") perPage: Int)
            : Observable<PagedResponse<CouponTransactions>>

    /**
     * nearest_days is an Int sent on every call. The reply is one CouponSummary.
     */
    @GET("parking_accounts")
    fun getParkingAccounts(@Query("status") status: String, @Query("page") page: Int, @Query("nearest_days") nearestDays: Int)
            : Observable<PagedResponse<CouponSummary>>

    /**
     * Lists every brand with no paging parameter.
     */
    @GET("parking_space_brands")
    fun getParkingSpaceBrands(): Observable<PagedResponse<List<ParkingSpaceBrand>>>

    /**
     * The reply is decoded straight into ServiceListViewModel.Brand, so this network layer depends
     * on that view-model class.
     */
    @GET("services")
    fun getServices(): Observable<PagedResponse<List<ServiceListViewModel.Brand>>>

    /**
     * The brand id is an Int, as on every parking_space_brands route here.
     */
    @GET("parking_space_brands/{id}")
    fun getParkingSpaceBrand(@Path("id") brandId: Int): Observable<PagedResponse<ParkingSpaceBrand>>

    /**
     * The plate number is a query value, so Retrofit URL-encodes spaces and other reserved
     * characters in it.
     */
    @GET("parking_space_brands/{id}/bills")
    fun getParkingSpaceBrandBills(@Path("id") brandId: Int, @Query("plate_number") plateNumber: String)
            : Observable<PagedResponse<List<ParkingSpaceBill>>>

    /**
     * The slip_number path segment is filled from the parameter named ticketNumber and
     * URL-encoded. The plate stays in the query.
     */
    @GET("parking_space_brands/{id}/bills/{slip_number}")
    fun getParkingSpaceBrandBill(@Path("id") brandId: Int, @Path("slip_number") ticketNumber: String, @Query("plate_number") plateNumber: String)
            : Observable<PagedResponse<ParkingSpaceBill>>

    /**
     * Uses the same path as getParkingSpaceBrandBill but as a POST. Here the plate number moves
     * into a PlateNumberRequest body.
     */
    @POST("parking_space_brands/{id}/bills/{slip_number}")
    fun payParkingSpaceBrandBill(@Path("id") brandId: Int, @Path("slip_number") slipNumber: String, @Body request: PlateNumberRequest)
            : Observable<PagedResponse<PayParkingSpaceBills>>

    /**
     * The reply payload is a bare Boolean inside PagedResponse.
     */
    @GET("parking_space_brands/{id}/charge_state")
    fun getChargeState(@Path("id") brandId: Int): Observable<PagedResponse<Boolean>>

    /**
     * This method and enableAutoPay share a path. This GET reads the registration for one plate.
     */
    @GET("parking_space_brands/{id}/auto_pay")
    fun getAutoPay(@Path("id") brandId: Int, @Query("plate_number") plateNumber: String)
            : Observable<PagedResponse<ParkingSpaceBrandRegistration>>

    /**
     * The plate stays in the query, and the settings travel in the AutoPayRequest body.
     */
    @POST("parking_space_brands/{id}/auto_pay")
    fun enableAutoPay(@Path("id") brandId: Int, @Query("plate_number") plateNumber: String,
                      @Body request: AutoPayRequest)
            : Observable<PagedResponse<ParkingSpaceBrandRegistration>>

    /**
     * Queries by plate alone, with no brand id, and returns a list of registrations.
     */
    @GET("parking_space_brands/auto_pay")
    fun getAutoPayPlates(@Query("plate_number") queryPlate: String)
            : Observable<PagedResponse<List<ParkingSpaceBrandRegistration>>>

    /**
     * brand_id is required, and the reply lists unpaid orders as ParkingOrder.
     */
    @GET("self_ticketing_orders/unpaid")
    fun getUnpaidSelfTicketingOrders(@Query("brand_id") brandId: Int)
            : Observable<PagedResponse<List<ParkingOrder>>>

    /**
     * Creates the order from a ParkingSpaceRequest. The pay and repay routes then take that
     * order's id in their path.
     */
    @POST("self_ticketing_orders")
    fun createSelfTicketingOrder(@Body request: ParkingSpaceRequest): Observable<PagedResponse<ParkingOrder>>

    /**
     * A POST with no body, so an empty body is sent and the order id in the path carries the whole
     * request.
     */
    @POST("self_ticketing_orders/{id}/pay")
    fun paySelfTicketingOrder(@Path("id") orderId: String): Observable<PagedResponse<SelfTicketingBills>>

    /**
     * Same shape and reply type as paySelfTicketingOrder, on the repay subpath.
     */
    @POST("self_ticketing_orders/{id}/repay")
    fun repaySelfTicketingOrder(@Path("id") orderId: String): Observable<PagedResponse<SelfTicketingBills>>

    /**
     * A POST to the same path that getParkingSpaceBrandBills reads. The body is a
     * PlateRequestIdRequest and the reply is typed LinePayResult.
     */
    @POST("parking_space_brands/{id}/bills")
    fun createBill(@Path("id") brandId: Int, @Body request: PlateRequestIdRequest)
            : Observable<PagedResponse<LinePayResult>>

    /**
     * The reply is a bare BasicBooleanResponse, not wrapped in PagedResponse.
     */
    @GET("parking_space_brands/{id}/bills/processing")
    fun getProcessingBills(@Path("id") brandId: Int, @Query("plate_number") plateNumber: String)
            : Observable<BasicBooleanResponse>

    /**
     * Lists shopping orders with no paging parameter.
     */
    @GET("shopping_orders")
    fun getShoppingOrders(): Observable<PagedResponse<List<ShoppingOrder>>>

    /**
     * The ShoppingOrderParam body describes the order, and the reply is the created ShoppingOrder.
     */
    @POST("shopping_orders")
    fun createShoppingOrder(@Body request: ShoppingOrderParam): Observable<PagedResponse<ShoppingOrder>>

    /**
     * The goods id fills the path, and the reply is a ShopProduct.
     */
    @GET("goods/{id}")
    fun getGoods(@Path("id") goodsId: String): Observable<PagedResponse<ShopProduct>>

    /**
     * A POST with no body. The order is identified only by its path id.
     */
    @POST("reservable_parking_orders/{id}/confirm")
    fun confirmReservableParkingOrder(@Path("id") orderId: String): Observable<PagedResponse<ParkingOrder>>

    /**
     * The BrandParkinglotRequest body creates a reservable order, and the reply is a ParkingOrder.
     */
    @POST("reservable_parking_orders")
    fun createReservableParkingOrder(@Body request: BrandParkinglotRequest)
            : Observable<PagedResponse<ParkingOrder>>

    /**
     * Deletes by path id with no body. The reply is typed LinePayResult.
     */
    @DELETE("reservable_parking_orders/{id}")
    fun deleteReservableParkingOrder(@Path("id") orderId: String): Observable<PagedResponse<LinePayResult>>

    @HTTP(method = "DELETE", path = "shopping_orders/{id}", hasBody = true)
    fun cancelShoppingOrder(@Path("id") orderId: String, @Body request: DeleteShoppingOrderParam): Observable<PagedResponse<LinePayResult>>

    /**
     * Both brand_id and parkinglot_id are required query values.
     */
    @GET("reservable_parkinglots/idle")
    fun getIdleReservableParkinglot(@Query("brand_id") brandId: Int, @Query("parkinglot_id") parkinglotId: String)
            : Observable<PagedResponse<LinePayResult>>

    /**
     * This route and getWallet below serve LinePayRepository methods that nothing calls; their
     * paths are not known from any caller.
     */
    @GET("line_pay/account")
    fun getLinePayAccount(@Query("mobile") mobile: String): Observable<PagedResponse<LinePayResult>>

    /**
     * All three parameters are non-null, so both flags are always sent. The reply is typed
     * SelfTicketingBills.
     */
    @GET("wallet")
    fun getWallet(@Query("country_code") countryCode: String, @Query("twd") twd: Boolean, @Query("line_pay") linePay: Boolean)
            : Observable<PagedResponse<SelfTicketingBills>>

    /**
     * One of three POSTs to payment_methods. The body type picks the fields sent, and this one
     * takes a CreditCardPaymentRequest and decodes a PagedResponse of CreditCardInfo.
     */
    @POST("payment_methods")
    fun addPaymentMethod(@Body request: CreditCardPaymentRequest): Observable<PagedResponse<CreditCardInfo>>

    /**
     * Returns the saved methods wrapped in PagedResponse.
     */
    @GET("payment_methods")
    fun getPaymentMethods(): Observable<PagedResponse<List<CreditCard>>>

    /**
     * Same reply element type as getPaymentMethods, but decoded with the ResultResponse wrapper.
     */
    @GET("cathay_payment_methods")
    fun getCathayPaymentMethods(): Observable<ResultResponse<List<CreditCard>>>

    /**
     * Same route as addPaymentMethod, with a PlusPayPaymentRequest body and a ResultResponse of
     * PlusMoneyPayment.
     */
    @POST("payment_methods")
    fun createPaymentMethodRecord(@Body request: PlusPayPaymentRequest): Observable<ResultResponse<PlusMoneyPayment>>

    /**
     * Same route again, with a LinePayPaymentRequest body and a ResultResponse of LinePayPayment.
     */
    @POST("payment_methods")
    fun createPaymentMethod(@Body request: LinePayPaymentRequest): Observable<ResultResponse<LinePayPayment>>

    /**
     * A POST with no body; the method id in the path selects what is checked.
     */
    @POST("payment_methods/{id}/check_payment")
    fun checkPayment(@Path("id") paymentMethodId: String): Observable<ResultResponse<LinePayResult>>

    /**
     * new_main_id is non-null, so a replacement main method id accompanies every delete.
     */
    @DELETE("payment_methods/{id}")
    fun deletePaymentMethod(@Path("id") id: String, @Query("new_main_id") newMainId: String)
            : Observable<ResultResponse<LinePayActivationResult>>

    /**
     * Marks the path's method as main, sending an empty POST body.
     */
    @POST("payment_methods/{id}/main_payment")
    fun setMainPaymentMethod(@Path("id") paymentMethodId: String)
            : Observable<ResultResponse<LinePayResult>>

    /**
     * Posts a CallerRequest and decodes the reply as a CreditCard.
     */
    @POST("payment_methods/callbacks")
    fun createPaymentCallback(@Body request: CallerRequest)
            : Observable<ResultResponse<CreditCard>>

    /**
     * A POST with no body; the reply is a ResultDataResponse.
     */
    @POST("payment_methods/{id}/enable_reward_points")
    fun enableRewardPoints(@Path("id") paymentMethodId: String)
            : Observable<ResultDataResponse>

    /**
     * The mirror of enableRewardPoints on the disable subpath.
     */
    @POST("payment_methods/{id}/disable_reward_points")
    fun disableRewardPoints(@Path("id") paymentMethodId: String)
            : Observable<ResultDataResponse>

    /**
     * encoded = true keeps the caller's string as written, so a/b/c reaches base/a/b/c rather than
     * base/a%2Fb%2Fc. The body is always an AgreeBrandRequest.
     */
    @POST("{url}")
    fun postToUrl(@Path(value="url", encoded=true) url: String, @Body request: AgreeBrandRequest) : Observable<PagedResponse<LinePayResult>>

    /**
     * Uses the same encoded path handling as postToUrl, with the reply typed PaymentOrder2.
     */
    @GET("{url}")
    fun getUrl(@Path(value="url", encoded=true) url: String) : Observable<PagedResponse<PaymentOrder2>>

    /**
     * Creates a card from a CreditCardCategoryRequest and returns CardDetails.
     */
    @POST("credit_cards")
    fun createCreditCard(@Body request: CreditCardCategoryRequest): Observable<PagedResponse<CardDetails>>

    /**
     * Returns the saved cards as CardInfo entries.
     */
    @GET("credit_cards")
    fun getCreditCards(): Observable<PagedResponse<List<CardInfo>>>

    /**
     * The card's issuer identification number is sent as the iin query parameter; a null iin is
     * omitted and asks for every category.
     */
    @GET("credit_card_categories")
    fun getCreditCardCategories(@Query("iin") iinNumber: String?): Observable<PagedResponse<CardInfoResponse>>

    /**
     * The reply for a deleted card is a CardDetailLite.
     */
    @DELETE("credit_cards/{id}")
    fun deleteCreditCard(@Path("id") cardId: String): Observable<PagedResponse<CardDetailLite>>

    /**
     * The trailing slash is kept, so page 1 requests customer_contracts/?page=1.
     */
    @GET("customer_contracts/")
    fun getCustomerContracts(@Query("page") page: Int): Observable<PagedResponse<List<PaymentOrder>>>

    /**
     * Creates a smart card from a CardRequest, with the reply wrapped in ResultResponse.
     */
    @POST("smart_cards")
    fun createSmartCard(@Body request: CardRequest): Observable<ResultResponse<DeleteResult>>

    /**
     * The smart card id is an Int written into the path.
     */
    @DELETE("smart_cards/{id}")
    fun deleteSmartCard(@Path("id") cardId: Int): Observable<ResultResponse<DeleteResult>>

    /**
     * The TransactionTypeRequest body starts a QR payment, and the reply is a VerificationKey.
     */
    @POST("transactions/qr_payment")
    fun createQrPayment(@Body request: TransactionTypeRequest): Observable<PagedResponse<VerificationKey>>

    /**
     * data is URL-encoded as one query value, so & or = inside it cannot split it into extra
     * parameters.
     */
    @GET("transactions/qr_payment/analyze")
    fun analyzeQrPayment(@Query("data") data: String): Observable<PagedResponse<PaymentResult>>

    /**
     * The token is URL-encoded into the path, and the PayBillParam body carries the payment
     * details.
     */
    @POST("transactions/tpqr_payment/{token}")
    fun payByTpqr(@Path("token") token: String, @Body request: PayBillParam): Observable<PagedResponse<PayTaipeiBills>>

    /**
     * Reads by token under token_payment, with the same PayTaipeiBills reply as payByTpqr.
     */
    @GET("transactions/token_payment/{token}")
    fun getTokenPayment(@Path("token") token: String): Observable<PagedResponse<PayTaipeiBills>>

    /**
     * A POST whose four values all go in the query, so Retrofit sends an empty body. amount is an
     * Int, written in decimal.
     */
    @POST("transactions/tpqr_payment/terminal_status")
    fun getTerminalPaymentStatus(@Query("store_code") storeCode: String,
                                 @Query("terminal_code") terminalCode: String,
                                 @Query("amount") amount: Int,
                                 @Query("custom_id") customId: String)
            : Observable<PagedResponse<PayTaipeiBills>>

    /**
     * placement_codes is passed through as one string.
     */
    @GET("ads")
    fun getAds(@Query("placement_codes") placementCodes: String): Observable<PagedResponse<List<AdBoard>>>

    /**
     * The ad id goes in the path and the event data in an ExtendDataRequest body.
     */
    @POST("ads/{id}/event_log")
    fun logAdEvent(@Path("id") adId: String, @Body request: ExtendDataRequest): Observable<PagedResponse<DeleteResult>>

    /**
     * This method and getExpiredRentalContracts page through contracts by status subpath.
     */
    @GET("parkinglot_rental_contracts/activated")
    fun getActivatedRentalContracts(@Query("page") page: Int): Observable<PagedResponse<List<RentalOrder>>>

    /**
     * Same paging and reply type as getActivatedRentalContracts.
     */
    @GET("parkinglot_rental_contracts/expired")
    fun getExpiredRentalContracts(@Query("page") page: Int): Observable<PagedResponse<List<RentalOrder>>>

    /**
     * Reads one contract by its String id.
     */
    @GET("parkinglot_rental_contracts/{id}")
    fun getRentalContract(@Path("id") contractId: String): Observable<PagedResponse<RentalOrder>>

    /**
     * The reason travels in a ReasonRequest body, and the reply is the updated RentalOrder.
     */
    @POST("parkinglot_rental_contracts/{id}/unsubscribe")
    fun unsubscribeRentalContract(@Path("id") contractId: String, @Body request: ReasonRequest)
            : Observable<PagedResponse<RentalOrder>>

    /**
     * Both page and per_page are required on every call.
     */
    @GET("parkinglot_rental_plans/parkinglots")
    fun getRentalPlanParkinglots(@Query("page") page: Int, @Query("per_page") perPage: Int)
            : Observable<PagedResponse<List<ParkingLot>>>

    /**
     * The parking lot id is an Int here, and the reply is a RentalPlanDetail.
     */
    @GET("parkinglot_rental_plans/parkinglots/{id}")
    fun getRentalPlanParkinglot(@Path("id") parkingLotId: Int)
            : Observable<PagedResponse<RentalPlanDetail>>

    /**
     * Shares the RentalPlanRequest body and RentalOrder reply with createRentalContract, so the
     * same request object can be estimated first and then submitted.
     */
    @POST("parkinglot_rental_contracts/estimate")
    fun estimateRentalContract(@Body request: RentalPlanRequest)
            : Observable<PagedResponse<RentalOrder>>

    /**
     * Posts the same body type as estimateRentalContract to the collection path.
     */
    @POST("parkinglot_rental_contracts")
    fun createRentalContract(@Body request: RentalPlanRequest)
            : Observable<PagedResponse<RentalOrder>>

    /**
     * A GET, keyed by the parameter oid, whose reply is typed LinePayResult.
     */
    @GET("receipts/{id}/copy")
    fun copyReceipt(@Path("id") oid: String): Observable<PagedResponse<LinePayResult>>

    /**
     * This method and getReceipt share the me/receipt path, split by POST and GET.
     */
    @POST("me/receipt")
    fun createReceipt(@Body request: ReceiptRequest): Observable<PagedResponse<ReceiptInfo>>

    /**
     * Reads the stored receipt settings as a ReceiptInfo.
     */
    @GET("me/receipt")
    fun getReceipt(): Observable<PagedResponse<ReceiptInfo>>

    /**
     * Takes no parameters and returns one UnreadReferralMessage.
     */
    @GET("referrals/unread_message")
    fun getUnreadReferralMessage(): Observable<PagedResponse<UnreadReferralMessage>>

    /**
     * The referral code is URL-encoded into the query.
     */
    @GET("referrals/validate")
    fun getReferralValidation(@Query("referral_code") referralCode: String)
            : Observable<PagedResponse<ValidationResult>>

    /**
     * A POST with no body, so Retrofit sends an empty body with the device id in the path.
     */
    @POST("devices/{id}")
    fun registerDevice(@Path("id") deviceId: String): Observable<PagedResponse<DeleteResult>>

    /**
     * The PushIdRequest body carries the push id.
     */
    @POST("receiver")
    fun createReceiver(@Body request: PushIdRequest): Observable<PagedResponse<DeleteResult>>

    /**
     * The reply is a bare PushNotificationList, not wrapped in PagedResponse.
     */
    @GET("push_notifications")
    fun getPushNotifications(@Query("nearest_days") days: Int): Observable<PushNotificationList>

    /**
     * A POST with no body that fetches detail. The read route below differs only by the detail
     * subpath.
     */
    @POST("push_notifications/{id}/detail")
    fun getPushNotificationDetail(@Path("id") pushId: String): Observable<PagedResponse<Notification>>

    /**
     * Also a POST with no body, on the notification's own path.
     */
    @POST("push_notifications/{id}")
    fun readPushNotification(@Path("id") pushiId: String): Observable<PagedResponse<DeleteResult>>

    /**
     * A DELETE on that same path, with the reply decoded as ResultDataResponse.
     */
    @DELETE("push_notifications/{id}")
    fun deletePushNotification(@Path("id") pushiId: String): Observable<ResultDataResponse>

    /**
     * Each of the four report routes here posts one JSON body type and returns ResultDataResponse.
     */
    @POST("parkinglot_reports/location")
    fun createLocationReport(@Body request: LocationUpdateRequest): Observable<ResultDataResponse>

    /**
     * Sends a LotsUpdateRequest body.
     */
    @POST("parkinglot_reports/lots")
    fun createParkinglotLotsReport(@Body request: LotsUpdateRequest): Observable<ResultDataResponse>

    /**
     * Sends a FareUpdateRequest body.
     */
    @POST("parkinglot_reports/fare")
    fun createFareReport(@Body request: FareUpdateRequest): Observable<ResultDataResponse>

    /**
     * Sends a ParkingLotIdBody.
     */
    @POST("parkinglot_reports/disable")
    fun createDisableReport(@Body request: ParkingLotIdBody): Observable<ResultDataResponse>

    @POST("parkinglot_reports/new_parkinglot")
    @Multipart
    fun createParkinglotReport(@Part image: MultipartBody.Part?, @PartMap values: Map<String, @JvmSuppressWildcards RequestBody>): Observable<ResultDataResponse>

    /**
     * Same multipart layout as createParkinglotReport: one prebuilt image part plus one part per
     * map entry. The image is optional here; a null part is left out.
     */
    @POST("parkinglot_reports/etc")
    @Multipart
    fun createEtcReport(@Part image: MultipartBody.Part?, @PartMap values: Map<String, @JvmSuppressWildcards RequestBody>): Observable<ResultDataResponse>

    // The image part name also carries the upload's file name.
    @POST("parkinglot_reports/picture")
    @Multipart
    fun uploadParkinglotPicture(@Part("parkinglot_id") parkinglotId: RequestBody, @Part("image\"; filename=\"profile.jpg") image: RequestBody): Observable<ResultDataResponse>

    /**
     * The reply is a bare DistanceMatrixResponse. origins and destinations are each one query
     * string.
     */
    @GET("distancematrix")
    fun getDistanceMatrix(@Query("origins") origins: String, @Query("destinations") destinations: String)
            : Observable<DistanceMatrixResponse>

    /**
     * This method and getPlaceDetails both take a session_token, so a caller can tie a run of
     * autocomplete calls and the follow-up detail lookup to one token.
     */
    @GET("place/autocomplete")
    fun getPlaceAutocomplete(@Query("session_token") sessionToken: String, @Query("input") input: String,
                             @Query("lat") latitude: Double, @Query("lng") longitude: Double,
                             @Query("language") language: String): Observable<PlacePredictionResponse>

    /**
     * The place id is URL-encoded into the path, and language is always sent.
     */
    @GET("place/{id}")
    fun getPlaceDetails(@Path("id") placeId: String, @Query("session_token") sessionToken: String,
                        @Query("language") language: String): Observable<PlaceResultResponse>

    /**
     * The device id goes in the X-PARKINGLOTAPP-DEVICE-ID header for this call only. The reply is
     * a bare AccessToken, not a wrapped one.
     */
    @POST("auth/refresh")
    fun refreshAuth(@Header("X-PARKINGLOTAPP-DEVICE-ID") deviceId: String, @Body request: RefreshTokenRequest) : Observable<AccessToken>

    /**
     * Lists roaming entries as BillId items.
     */
    @GET("roaming")
    fun getRoaming() : Observable<PagedResponse<List<BillId>>>

    /**
     * A POST whose values all sit in the query: the brand in the path, and the plate number and
     * id_no in the URL. Retrofit sends an empty body.
     */
    @POST("roaming/{brand_id}/registration")
    fun registerRoaming(@Path("brand_id") brandId: String, @Query("plate_number") plateNumber: String, @Query("id_no") idNo: String)
        : Observable<ResultResponse<ParkingSpaceBrandRegistration>>

    /**
     * The plate number alone, with the brand in the path, selects the registration to read.
     */
    @GET("roaming/{brand_id}/registration")
    fun getRoamingRegistration(@Path("brand_id") brandId: String, @Query("plate_number") plateNumber: String)
        : Observable<ResultResponse<ParkingSpaceBrandRegistration>>

    /**
     * Takes the same arguments as getRoamingRegistration and returns the same type, as a DELETE.
     */
    @DELETE("roaming/{brand_id}/registration")
    fun deleteRoamingRegistration(@Path("brand_id") brandId: String, @Query("plate_number") plateNumber: String)
        : Observable<ResultResponse<ParkingSpaceBrandRegistration>>

    /**
     * Takes no parameters and returns an AppConfig.
     */
    @GET("bootstrap")
    fun getBootstrap() : Observable<PagedResponse<AppConfig>>

}
