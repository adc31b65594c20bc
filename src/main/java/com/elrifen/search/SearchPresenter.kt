/*
 * Drives a place-search screen: it shows search history, autocomplete predictions and place
 * details, and sends a chosen place either to favorites or to a login prompt. Each network call
 * runs on the IO scheduler, delivers results on the Android main thread, and is registered with
 * addDisposable. Autocomplete and detail lookups share one session UUID until it is reset. For a
 * user who must log in, the place is parked in repository.cachePlace, a sticky SAVE_PLACE action
 * is posted and the login dialog is shown. getCachePlace later reads that place once and clears
 * it.
 */
package com.elrifen.search

import com.elrifen.BasePresenter
import com.elrifen.model.favorites.FavoritePoi
import com.elrifen.network.param.PoiRequest
import com.elrifen.repositories.FavoritesRepository
import com.elrifen.repositories.SearchHistoryRepository
import com.elrifen.util.DeviceUtil
import app.api.params.ActionParam
import login.LoginSources
import java.util.ArrayList
import java.util.UUID
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class SearchPresenter(view: SearchView) : BasePresenter<SearchView>(view) {

    internal val searchRepository = SearchHistoryRepository(view.context())
    private var favoriteRepository: FavoritesRepository = FavoritesRepository(view.context())
    /**
     * Empty means no session has started yet; the getter creates the UUID lazily, and the reset
     * method only replaces an existing one.
     */
    private var oneTimeAutoCompleteUUID: String = ""
    /**
     * Holds the latest autocomplete subscription so that a new keyword can cancel the request
     * still in flight.
     */
    private var autoCompleteDisposable: Disposable? = null

    private fun getAutoCompleteSessionUUID(): String {
        if (oneTimeAutoCompleteUUID.isEmpty()) oneTimeAutoCompleteUUID = UUID.randomUUID().toString()
        return oneTimeAutoCompleteUUID
    }

    private val language: String
        get() {
            val locale = DeviceUtil.localeDefault
            // Joins language and country with a hyphen: a locale with "en" and "US" gives "en-US",
            // and one with no country gives "en-".
            return String.format("%s-%s", locale.language, locale.country)
        }

    fun checkHistory() {
        // The history entries go into a fresh ArrayList, and the view receives that list.
        val history: MutableList<Place> = ArrayList()
        history.addAll(searchRepository.searchPlaceHistory)
        if (history.isEmpty())
            view.showEmptyView()
        else
            view.showHistory(history)
    }

    fun fetchMyAllFavorites() {
        // The result is stored in the shared repository; doOnTerminate hides the loading indicator
        // on both success and error.
        addDisposable(networkService.getApi().getAllFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { view.hideLoading() }
                .subscribe({ response -> repository.favorites = response.data }, { throwable -> errorHandling(throwable) }))
    }

    /**
     * Resolves coordinates for a place and then always goes through onCachePlace, whether or not
     * the user is logged in.
     */
    fun fetchPlaceDetail(place: Place) {
        addDisposable(networkService.getApi().getPlaceDetails(place.id, getAutoCompleteSessionUUID(), language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { placeResultResponse -> placeResultResponse.result }
                .subscribe({ resultPlace ->
                    view.hideLoading()
                    // Only the location from the details response is copied onto the given place;
                    // its other fields keep their values.
                    val geometry = Place.Geometry()
                    geometry.location = Place.Location(resultPlace.getLatLng().latitude, resultPlace.getLatLng().longitude)
                    place.geometry = geometry
                    onCachePlace(place)
                }, { throwable ->
                    errorHandling(throwable)
                }))
    }

    /**
     * Read-once: clears the cached place before returning it, so a second call returns null until
     * it is set again.
     */
    fun getCachePlace(): Place? {
        val cachePlace = repository.cachePlace
        repository.cachePlace = null
        return cachePlace
    }

    fun logCancelTapped() {

    }

    fun logInputTapped() {

    }

    fun logVoiceTapped() {

    }

    /**
     * Same details lookup as fetchPlaceDetail, but it hands the place to the view and then records
     * it in search history.
     */
    fun onAutoPlaceClick(autoPlace: AutoPlace) {
        addDisposable(networkService.getApi().getPlaceDetails(autoPlace.id, getAutoCompleteSessionUUID(), language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { placeResultResponse -> placeResultResponse.result }
                .subscribe({ resultPlace ->
                    val geometry = Place.Geometry()
                    geometry.location = Place.Location(resultPlace.getLatLng().latitude, resultPlace.getLatLng().longitude)
                    autoPlace.geometry = geometry
                    view.onPlaceClick(autoPlace)
                    searchRepository.saveSearchPlace(autoPlace)
                }, { throwable -> errorHandling(throwable) }))
    }

    fun onCachePlace(place: Place?) {
        repository.cachePlace = place
        EventBus.getDefault().postSticky(ActionParam(LoginSources.SAVE_PLACE))
        view.showLoginDialog()
    }

    /**
     * Re-running checkHistory switches the view to its empty state when the last entry is removed.
     */
    fun onDeletePlace(id: String?) {
        searchRepository.removeSearchPlace(id)
        checkHistory()
    }

    fun onKeywordUpdate(keyword: String) {
        val devicePosition = repository.lastDevicePosition
        // Cancelling first keeps predictions for an older keyword from reaching the view after a
        // newer one.
        autoCompleteDisposable?.dispose()
        val disposable = networkService.getApi().getPlaceAutocomplete(getAutoCompleteSessionUUID(), keyword, devicePosition.latitude, devicePosition.longitude, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { placePredictionResponse -> placePredictionResponse.predictions }
                .subscribe({ predictions ->
                    val autoPlaces = Observable.fromIterable(predictions)
                            .map { prediction ->
                                // The last term is the place name, the preceding terms form the address
                                var name = ""
                                val address = StringBuilder()
                                // The last term becomes the name and all earlier values are
                                // appended with no separator: terms A, B, C give name "C" and
                                // address "AB"; one term gives an empty address; no terms leave
                                // both empty.
                                for (i in prediction.terms.indices) {
                                    if (i == prediction.terms.size - 1)
                                        name = prediction.terms[i].value
                                    else
                                        address.append(prediction.terms[i].value)
                                }

                                val autoPlace = AutoPlace()
                                autoPlace.id = prediction.placeId
                                autoPlace.name = name
                                autoPlace.address = address.toString()
                                autoPlace
                            }
                            .toList().blockingGet()

                    // Uses the keyword captured when the request started, so a request started
                    // with an empty keyword shows no predictions.
                    if (keyword.isNotEmpty())
                        view.showAutoPlace(autoPlaces)
                }, { throwable -> errorHandling(throwable) })
        // Kept both for cancellation by the next keyword and in the presenter's shared
        // disposables.
        autoCompleteDisposable = disposable
        addDisposable(disposable)
    }

    fun resetAutoCompleteSessionUUID() {
        // Only rotates a session that already exists; otherwise the field stays empty and the next
        // request creates one.
        if (oneTimeAutoCompleteUUID.isNotEmpty())
            oneTimeAutoCompleteUUID = UUID.randomUUID().toString()
    }

    fun saveAutoPlaceToMyFavorite(place: Place, title: String?) {
        addDisposable(networkService.getApi().getPlaceDetails(place.id, getAutoCompleteSessionUUID(), language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { placeResultResponse -> placeResultResponse.result }
                .subscribe({ resultPlace ->
                    val geometry = Place.Geometry()
                    geometry.location = Place.Location(resultPlace.getLatLng().latitude, resultPlace.getLatLng().longitude)
                    place.geometry = geometry
                    // A logged-in user saves at once; anyone else gets the same cache, sticky
                    // event and login dialog as onCachePlace.
                    if (isLoggedIn) {
                        saveToMyFavorite(place, title)
                    } else {
                        repository.cachePlace = place
                        EventBus.getDefault().postSticky(ActionParam(LoginSources.SAVE_PLACE))
                        view.showLoginDialog()
                    }
                }, { throwable -> errorHandling(throwable) }))
    }

    fun saveToMyFavorite(place: Place, title: String?) {
        addDisposable(networkService.getApi().addFavorite(PoiRequest(favoriteRepository.placeType,
                place.id, place.name, place.address, place.getLatLng().latitude, place.getLatLng().longitude, title))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> response.data }
                .subscribe({ place ->
                    val favorite = FavoritePoi()
                    favorite.poi_type = place.poi_type
                    favorite.poi_id = place.poi_id
                    favorite.id = place.id.toString()
                    // The local favorites store is updated before the view is told about the new
                    // favorite.
                    favoriteRepository.addFavorite(favorite)
                    view.updateView(favorite)
                    view.showSuccessToast()
                }, { throwable -> errorHandling(throwable) }))
    }

    /**
     * Unlike onCachePlace, this stores the place without posting an event or showing the login
     * dialog.
     */
    fun setCachePlace(place: Place) {
        repository.cachePlace = place
    }
}
