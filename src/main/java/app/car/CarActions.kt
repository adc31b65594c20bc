/*
 * Extension functions on CarSession that drive the car screen stack for each menu action and for
 * the login check. Several follow one pattern: they push a screen built with an empty list as a
 * placeholder, then run an RxJava chain on the io scheduler against the API or poiRepository. Back
 * on the main thread, they pop the placeholder and push either a screen rebuilt with the loaded
 * data or a message screen through showMessage. Each outcome is recorded with
 * navigator.trackCarAction. Subscriptions are added to the session's disposable, and screens are
 * kept in session fields that are reassigned when data arrives.
 */
package app.car

import androidx.car.app.CarToast
import androidx.car.app.model.CarIcon
import com.elrifen.model.ParkingOrder
import com.elrifen.model.favorites.FavoriteGroup
import com.elrifen.model.poi.ParkingLotPoi
import com.elrifen.model.poi.PromotionPoi
import com.elrifen.model.poi.ReservableParkingLotPoi
import com.elrifen.network.error.TokenInValidException
import com.elrifen.parkinglot.R
import com.elrifen.service.car.CarSession
import com.elrifen.util.ImageUtil
import com.elrifen.util.getCarIcon
import app.parkinglot.car.ParkingMessageScreen
import app.car.promo.CreditCardPromoScreen
import app.car.lists.FavoriteCategoryScreen
import app.car.lists.ParkingLotScreen
import app.car.restaurant.RestaurantDetailScreen
import app.car.restaurant.RestaurantListScreen
import app.car.nearest.NearestPoiScreen
import app.parking.car.ParkingDetailPane
import parkinglist.ParkingLotListScreen
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
/**
 * Runs callback at once only when repository reports a login. Otherwise it records noLoginKey and
 * pushes the login-required message, so callers need no login check of their own.
 */
fun CarSession.requireLogin(
    callback: () -> Unit,
) {
    if (repository.isLoggedIn) {
        callback()
    } else {
        navigator.trackCarAction(noLoginKey)
        showMessage(carContext.getString(R.string.car_need_login))
    }
}

/**
 * Lists parking lots near the device that belong to the promotion collections of the user's credit
 * cards. The placeholder screen stays visible until the request chain ends.
 */
fun CarSession.showNearbyPois() {
    creditCardPromoScreen = CreditCardPromoScreen(
            carContext,
            this,
            emptyList()
    )
    gridScreen.screenManager.push(creditCardPromoScreen)

    // The coordinates are read later, inside flatMap, once the credit-card request has returned.
    updateLocation()

    disposable.add(
            apiClientProvider.getApi()
                    .getCreditCards()
                    .map { it.data }
                    .map { cards ->
                        // Comma-separated ids of every parking lot collection in the cards' promotions
                        cards.fold("") { acc, cardInfo ->
                            cardInfo.creditCardCategory.promotions.fold(acc) { acc2, promotion ->
                                promotion.parkinglotCollections.fold(acc2) { acc3, collectionItem ->
                                    if (acc3.isEmpty()) {
                                        // The first id starts the string and each later id is
                                        // added after a comma. For example, promotions holding
                                        // collections 3 and 7, then 9, give "3,7,9". Ids are not
                                        // deduplicated, so a collection shared by two promotions
                                        // appears twice.
                                        collectionItem.id.toString()
                                    } else {
                                        "$acc3,${collectionItem.id}"
                                    }
                                }
                            }
                        }.run {
                            // An empty id string becomes one of two Throwables whose exact
                            // messages the error consumer compares against, so these strings and
                            // those comparisons must change together. Zero cards gives "no credit
                            // card", and cards that hold no collections give "no credit card
                            // promo".
                            if (isEmpty()) {
                                if (cards.isEmpty()) {
                                    throw Throwable("no credit card")
                                } else throw Throwable("no credit card promo")
                            } else {
                                this
                            }
                        }
                    }.flatMap {
                        // The comma-joined collection ids go in as the third argument, and the
                        // result size falls back to 20 when contentLimitLarge is null.
                        poiRepository.nearestPoi(
                                repository.deviceLat.toDouble(),
                                repository.deviceLng.toDouble(),
                                it,
                                contentLimitLarge ?: 20,
                                null
                        )
                    }
                    .map { t -> t.parkingLots }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<ParkingLotPoi>> { pois ->
                        navigator.trackCarAction(creditCardPromoKey)
                        // Popping first removes the placeholder, so the message or the filled
                        // screen replaces it instead of stacking above it.
                        gridScreen.screenManager.pop()
                        if (pois.isEmpty()) {
                            showMessage(carContext.getString(R.string.car_no_parkinglot))
                            return@Consumer
                        }

                        creditCardPromoScreen = CreditCardPromoScreen(
                                carContext,
                                this,
                                pois
                        )
                        gridScreen.screenManager.push(creditCardPromoScreen)
                    }, Consumer<Throwable> { t ->
                        gridScreen.screenManager.pop()
                        // Only these exact message texts select their own tracking key and string
                        // resource. Any other Throwable falls through to the token check and then
                        // to the generic branch.
                        if (t.message.equals("no credit card")) {
                            navigator.trackCarAction(noCreditCardKey)
                            showMessage(carContext.getString(R.string.car_no_credit_card_promo))
                        } else if (t.message.equals("no credit card promo")) {
                            navigator.trackCarAction(noCreditCardPromoKey)
                            showMessage(carContext.getString(R.string.car_need_setting_credit_card))
                        } else if (t is TokenInValidException) {
                            navigator.trackCarAction(noLoginKey)
                            showMessage(carContext.getString(R.string.car_need_login))
                        } else {
                            // Unrecognised errors show the raw message, or an empty one if it is
                            // null, as a short toast. popToRoot then clears every remaining screen
                            // down to the root.
                            CarToast.makeText(carContext, t.message.orEmpty(), CarToast.LENGTH_SHORT).show()
                            gridScreen.screenManager.popToRoot()
                        }
                    })
    )
}

/**
 * Shows the parking-lot favorites of the category with this id. It first fetches the category's
 * favorites, then fetches full lot data for their poi ids.
 */
fun CarSession.showFavoriteLots(
    id: String,
) {
    favoriteScreen = ParkingLotScreen(
            carContext,
            this,
            emptyList()
    )
    gridScreen.screenManager.push(favoriteScreen)
    // Comma-separated poi ids of the favorites in this category
    var ids = ""
    // ids is captured by the lambdas below. The map step appends to it as each favorite streams
    // past, and toList only waits for completion. The list it builds is ignored. For example,
    // poi_ids 12 and 40 give "12,40".
    disposable.add(
            apiClientProvider.getApi().getFavorites(id, "parkinglot", 1)
                    .map { it.data }
                    .flatMap { Observable.fromIterable(it) }
                    .map {
                        if (ids != "") {
                            ids += ","
                        }
                        ids += it.poi_id
                    }
                    .toList()
                    .map {
                        // An empty category throws here. The error consumer then reports
                        // noFavoriteKey and the no-favorite message, because its message text is
                        // not examined.
                        if (ids == "") {
                            throw Throwable("no credit card promo")
                        }
                    }
                    .flatMapObservable {
                        // Runs only after toList completes, so the request carries every joined
                        // id. flatMapObservable turns the Single back into an Observable.
                        apiClientProvider.getApi().getFavoriteParkinglots(ids)
                    }
                    .map { t -> t.data }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<ParkingLotPoi>> { pois ->
                        if (pois.isEmpty()) {
                            // An empty lot list replaces the placeholder with the no-favorite
                            // message.
                            gridScreen.screenManager.pop()
                            navigator.trackCarAction(noFavoriteKey)
                            showMessage(carContext.getString(R.string.car_no_favorite))
                        } else {
                            navigator.trackCarAction(favoriteKey)
                            gridScreen.screenManager.pop()

                            favoriteScreen = ParkingLotScreen(
                                    carContext,
                                    this,
                                    pois
                            )
                            gridScreen.screenManager.push(favoriteScreen)
                        }
                    }, Consumer<Throwable> { t ->
                        gridScreen.screenManager.pop()
                        if (t is TokenInValidException) {
                            navigator.trackCarAction(noLoginKey)
                            showMessage(carContext.getString(R.string.car_need_login))
                        } else {
                            navigator.trackCarAction(noFavoriteKey)
                            showMessage(carContext.getString(R.string.car_no_favorite))
                        }
                    })
    )
}

/**
 * Loads favorite categories in "created_at_desc" order and shows them with one extra local group
 * appended at the end.
 */
fun CarSession.showFavoriteCategories() {
    favoriteCategoryScreen = FavoriteCategoryScreen(
            carContext,
            this,
            emptyList()
    )
    gridScreen.screenManager.push(favoriteCategoryScreen)

    disposable.add(
            apiClientProvider.getApi().getFavoriteCategories(1, "created_at_desc")
                    .map { t ->
                        t.data
                    }
                    .map { favoriteCategoryList ->
                        favoriteCategoryList.toMutableList().apply {
                            // The appended group has id "-1", a fixed name and no favorites. It
                            // always sits after every server group.
                            add(FavoriteGroup().apply {
                                id = "-1"
                                name = "未分類"
                                favorites = emptyList()
                            })
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<FavoriteGroup>> { list ->
                        if (list.isEmpty()) {
                            navigator.trackCarAction(noFavoriteKey)
                            showMessage(carContext.getString(R.string.car_no_favorite))
                        } else {
                            // The placeholder is popped before the filled category screen is
                            // pushed in its place.
                            navigator.trackCarAction(favoriteCategoriesKey)
                            gridScreen.screenManager.pop()

                            favoriteCategoryScreen = FavoriteCategoryScreen(
                                    carContext,
                                    this,
                                    list
                            )
                            gridScreen.screenManager.push(favoriteCategoryScreen)
                        }
                    }, Consumer<Throwable> { t ->
                        gridScreen.screenManager.pop()
                        if (t is TokenInValidException) {
                            navigator.trackCarAction(noLoginKey)
                            showMessage(carContext.getString(R.string.car_need_login))
                        } else {
                            navigator.trackCarAction(noFavoriteKey)
                            showMessage(carContext.getString(R.string.car_no_favorite))
                        }
                    })
    )

}

/**
 * Records the action and pushes a detail screen for the given poi without any network request.
 */
fun CarSession.showPoiDetail(poi: PromotionPoi) {
    navigator.trackCarAction(mcdonaldsInfoKey)
    mcdonaldsScreen = RestaurantDetailScreen(
            carContext,
            this,
            poi
    )
    gridScreen.screenManager.push(mcdonaldsScreen)
}

/**
 * Pushes the list screen with loading = true as a placeholder. Its replacement is built without
 * that argument, so it uses the constructor's default. The size falls back to 20 when
 * contentLimitSmall is null.
 */
fun CarSession.showNearbyPoiList() {
    mcdonaldsListScreen = RestaurantListScreen(
            carContext,
            this,
            emptyList(),
            loading = true
    )
    gridScreen.screenManager.push(mcdonaldsListScreen)

    updateLocation()

    disposable.add(
            apiClientProvider.getApi().getPoisWithLimit(
                    repository.deviceLat.toDouble(),
                    repository.deviceLng.toDouble(),
                    contentLimitSmall ?: 20
            )
                    .map { t -> t.data.mcdonalds }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<PromotionPoi>> { pois ->
                        navigator.trackCarAction(mcdonaldsKey)
                        // Success always replaces the placeholder with the loaded list, even when
                        // that list is empty.
                        gridScreen.screenManager.pop()

                        mcdonaldsListScreen = RestaurantListScreen(
                                carContext,
                                this,
                                pois
                        )
                        gridScreen.screenManager.push(mcdonaldsListScreen)
                    }, Consumer<Throwable> { t ->
                        if (t is TokenInValidException) {
                            gridScreen.screenManager.pop()
                            navigator.trackCarAction(noLoginKey)
                            showMessage(carContext.getString(R.string.car_need_login))
                        } else {
                            CarToast.makeText(carContext, t.message.orEmpty(), CarToast.LENGTH_SHORT).show()
                            gridScreen.screenManager.popToRoot()
                        }
                    })
    )
}

/**
 * Stores the new message screen in messageScreen and pushes it over whatever screen is on top.
 * Callers that show a placeholder pop it first, so the message takes its place.
 */
fun CarSession.showMessage(message: String) {
    messageScreen = ParkingMessageScreen(carContext, this, message)
    gridScreen.screenManager.push(messageScreen)
}

/**
 * loadNearestPois delivers the result list to this callback. The placeholder is pushed before the
 * load starts.
 */
fun CarSession.showParkingLots() {
    nearestPOIScreen = NearestPoiScreen(carContext, this, emptyList())
    gridScreen.screenManager.push(nearestPOIScreen)
    loadNearestPois { pairList ->
        if (pairList.isEmpty()) {
            navigator.trackCarAction(nearestParkingLotInfoKey)
            gridScreen.screenManager.pop()
            showMessage(carContext.getString(R.string.car_no_parkinglot))
        } else {
            navigator.trackCarAction(nearestParkingLotKey)
            // Non-empty results clear the stack to the root before the filled screen is pushed,
            // where the other functions pop only one screen.
            gridScreen.screenManager.popToRoot()

            nearestPOIScreen = NearestPoiScreen(carContext, this, pairList)
            gridScreen.screenManager.push(nearestPOIScreen)
        }
    }
}

fun CarSession.showParkingLog(
    parkingLog: ParkingLotPoi,
) {
    // The package name is written out because ParkingLotScreen is already imported from
    // app.car.lists.
    placeInfoScreen = app.car.parking.ParkingLotScreen(carContext, this, parkingLog)
    gridScreen.screenManager.push(placeInfoScreen)
}

/**
 * Shows the reservable lot for the user's current order without a placeholder screen. record and
 * item hold values from earlier steps, because only the icon reaches the subscriber.
 */
fun CarSession.showReservableParking() {
    updateLocation()
    var record: ParkingOrder? = null
    var item: ReservableParkingLotPoi? = null
    disposable.add(
            poiRepository
                    .fetchCurrentMiviTix()
                    .flatMap {
                        // Continues only when the current order is both parking and reservable.
                        // Otherwise the throw sends control to the error consumer, which shows the
                        // no-reservable message.
                        if (it.isParking && it.isReservable) {
                            record = it
                            poiRepository.fetchReservableParkingLot(it.parkinglot.id)
                        } else {
                            throw Throwable("no reservable parking.")
                        }
                    }
                    .map {
                        item = it
                        it
                    }
                    .map {
                        // Downloads the first preview image into a bitmap while still on the io
                        // scheduler. If there are no preview images, the launcher icon is used
                        // instead.
                        it.previewImages.getOrNull(0)?.run {

                            val image = ImageUtil.getBitmapFromURL(this)
                            getCarIcon(image, carContext)
                        } ?: getCarIcon(R.mipmap.ic_launcher, carContext)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            Consumer<CarIcon> { icon ->
                                if (item != null) {
                                    navigator.trackCarAction(reservableParkingLotKey)
                                    // If record is still null, the consumer returns without
                                    // pushing any screen.
                                    reservableInfoScreen = ParkingDetailPane(carContext, this, record ?: return@Consumer, item!!, icon)
                                    gridScreen.screenManager.push(reservableInfoScreen)
                                } else {
                                    navigator.trackCarAction(nonReservableParkingLotKey)
                                    navigator.trackCarAction(nonReservableParkingLotKey)
                                    showMessage(carContext.getString(R.string.car_no_reservable_record))
                                }
                            },
                            Consumer<Throwable> { t ->
                                navigator.trackCarAction(nonReservableParkingLotKey)
                                showMessage(carContext.getString(R.string.car_no_reservable_record))
                            }
                    )
    )
}

/**
 * Shows nearby lots from the partner collections named in the bootstrap data. A placeholder list
 * is pushed first.
 */
fun CarSession.showSpecialParkingLots() {
    specialParking = ParkingLotListScreen(
            carContext,
            this,
            emptyList()
    )
    gridScreen.screenManager.push(specialParking)

    updateLocation()

    disposable.add(
            apiClientProvider.getApi().getBootstrap()
                    .map { it.data.showAllPartnersScheme.split("collection_ids=").getOrNull(1) }
                    .flatMap {
                        poiRepository.nearestPoi(
                            repository.deviceLat.toDouble(),
                            repository.deviceLng.toDouble(),
                            it,
                            contentLimitLarge ?: 20,
                            null
                        )
                    }
                    .map { t -> t.parkingLots }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<ParkingLotPoi>> { pois ->
                        if (pois.isEmpty()) {
                            // An empty result replaces the placeholder with the
                            // no-special-parking-lot message.
                            gridScreen.screenManager.pop()
                            navigator.trackCarAction(noSpecialParkingLotKey)
                            showMessage(carContext.getString(R.string.car_no_special_parkinglot))
                        } else {
                            navigator.trackCarAction(specialParkingLotKey)
                            gridScreen.screenManager.pop()
                            specialParking = ParkingLotListScreen(
                                    carContext,
                                    this,
                                    pois
                            )
                            gridScreen.screenManager.push(specialParking)
                        }
                    }, Consumer<Throwable> { t ->
                        gridScreen.screenManager.pop()
                        // A token error shows the login message. Any other error is reported the
                        // same way as an empty result.
                        if (t is TokenInValidException) {
                            navigator.trackCarAction(noLoginKey)
                            showMessage(carContext.getString(R.string.car_need_login))
                        } else {
                            navigator.trackCarAction(noSpecialParkingLotKey)
                            showMessage(carContext.getString(R.string.car_no_special_parkinglot))
                        }
                    })
    )
}
