/*
 * Shows parking lots, gas stations and reservable lots on the map for the special-mode screen,
 * building on the base parking presenter. Each load sends a repository request on the io scheduler
 * and turns the response into marker calls on the view on the main thread; every subscription goes
 * through addDisposable. Below zoom 14 the presenter asks for the nearest POIs within radius 20;
 * at zoom 14 or above it asks for everything in the visible bounding box. After a bounded load
 * outside special mode, a delayed check counts the cached markers on screen and widens the search
 * when fewer than five are visible. Collection names are resolved synchronously from the
 * repository's collection list.
 */
package app.map;

import android.text.TextUtils;

import com.elrifen.model.AppConfig;
import com.elrifen.model.poi.Poi;
import com.elrifen.network.response.PoiListResponse;
import com.elrifen.repositories.PoiRepository;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.maps.model.Marker;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class PoiMapPresenter extends ParkingMapPresenter {

    private PoiRepository poiRepository;

    private PoiMapView poiMapView;

    PoiMapPresenter(PoiMapView view, PoiRepository repository) {
        super(view, repository);
        this.poiRepository = repository;
        this.poiMapView = view;
    }

    /**
     * Fetches POIs near a fixed point and hands the same coordinates to showNearbyResults, so the
     * camera framing includes that origin.
     */
    private void loadNearbyPois(double latitude, double longitude, String collectionIds, int radius) {
        addDisposable(poiRepository.nearestPoi(latitude, longitude, collectionIds, radius, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> showNearbyResults(latitude, longitude, result), error -> handleNearbyError(error)));
    }

    private void loadPois() {
        // The zoom decides which query runs: below 14 (for example 12.5) it is the radius-20
        // nearest query, and at 14 or above it is the bounding-box query, which also passes the
        // ids of the visible parking lots.
        if (poiMapView.getZoom() < 14f) {
            LatLng cameraLatLng = poiMapView.getCameraLatLng();
            addDisposable(poiRepository.nearestPoi(cameraLatLng.latitude, cameraLatLng.longitude, poiMapView.getCollectionParam(),
                    20, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> showNearestResults(result), error -> handleNearbyError(error)));
        } else {
            String bounds = poiMapView.getBoundingBox();
            LatLng cameraLatLng = poiMapView.getCameraLatLng();
            addDisposable(poiRepository.poi(cameraLatLng.latitude, cameraLatLng.longitude, poiMapView.getCollectionParam(), bounds,
                    getVisibleParkingLotIds())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> showPoiResults(response), error -> handlePoiError(error)));
        }
    }

    private static boolean matchesCollectionId(String collectionId, AppConfig.BoardItem item) {
        return collectionId.equals(item.id);
    }

    private static String getEntryName(AppConfig.BoardItem boardItem) {
        return boardItem.name;
    }

    /**
     * The ids list holds the strings split from a comma list, so boardItem.id only matches when it
     * compares equal to one of those strings.
     */
    private static boolean containsEntryId(java.util.List ids, AppConfig.BoardItem boardItem) {
        return ids.contains(boardItem.id);
    }

    private static String getEntryLabel(AppConfig.BoardItem boardItem) {
        return boardItem.name;
    }

    /**
     * Used by reduce, so ["A","B","C"] folds to "A、B", then "A、B、C".
     */
    private static String joinWithSeparator(String left, String right) {
        return left + "、" + right;
    }

    private void handleNearestError(Throwable error) {
        errorHandling(error, null);
    }

    private void hideLoading() {
        poiMapView.hideLoading();
    }

    /**
     * Places the lot markers, makes the first lot both the selection and the one shown, and then
     * loads the surrounding POIs for the current camera.
     */
    private void onParkingLotsLoaded(PoiListResponse parkingLotList) {
        poiMapView.addParkingLotMarker(parkingLotList.parkingLots);
        selectedPoi = parkingLotList.parkingLots.get(0);
        showParkingLot(parkingLotList.parkingLots.get(0));
        loadPois();
    }

    private void showNearbyResults(double latitude, double longitude, PoiListResponse poiList) {
        // The builder always includes the origin point, so build() has at least one point even
        // when both lists are empty. Reservable lots are not added to the bounds, so the camera
        // frames only parking lots and gas stations.
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        b.include(new LatLng(latitude, longitude));
        for (Poi poi : poiList.parkingLots) {
            b.include(poi.getLocation());
        }
        for (Poi poi : poiList.gasStations) {
            b.include(poi.getLocation());
        }
        poiMapView.animateCameraBounds(b.build());
        poiMapView.addGasStationMarker(poiList.gasStations);
        poiMapView.addParkingLotMarker(poiList.parkingLots);
        poiMapView.addReservableParkingLotMarker(poiList.reservableParkingLots);
        poiMapView.fadeOutReload();
    }

    private void showNearestResults(PoiListResponse poiList) {
        poiMapView.addGasStationMarker(poiList.gasStations);
        poiMapView.addParkingLotMarker(poiList.parkingLots);
        poiMapView.addReservableParkingLotMarker(poiList.reservableParkingLots);
        poiMapView.fadeOutReload();
    }

    private void handleNearbyError(Throwable error) {
        errorHandling(error, null);
    }

    private void handlePoiError(Throwable error) {
        errorHandling(error, null);
    }

    private void showPoiResults(PoiListResponse poiList) {
        poiMapView.addParkingLotMarker(poiList.parkingLots);
        poiMapView.addGasStationMarker(poiList.gasStations);
        poiMapView.addReservableParkingLotMarker(poiList.reservableParkingLots);
        poiMapView.fadeOutReload();
    }

    private void handlePoiLoadError(Throwable error) {
        errorHandling(error, null);
    }

    private boolean isWithinBounds(LatLng latLng) {
        return poiMapView.getBounds().contains(latLng);
    }

    // Loads the nearest POIs when fewer than 5 cached markers lie inside the visible bounds.
    private void checkSearchArea(String input) {
        // The count covers keys from both parkingLotCache and gasStationCache.
        int visibleMarkerCount = Observable.concat(
                Observable.fromIterable(parkingLotCache.snapshot().keySet())
                        .map(Marker::getPosition),
                Observable.fromIterable(gasStationCache.snapshot().keySet())
                        .map(Marker::getPosition))
                .filter(this::isWithinBounds)
                .toList()
                .map(List::size)
                .blockingGet();
        // A threshold of 5 means that with, say, 3 lots and 1 gas station inside the bounds, a
        // radius-5 nearby search runs around the camera and then reframes the camera over the
        // results.
        if (visibleMarkerCount < 5) {
            LatLng cameraLatLng = poiMapView.getCameraLatLng();
            loadNearbyPois(cameraLatLng.latitude, cameraLatLng.longitude, poiMapView.getCollectionParam(), 5);
        }
    }

    /**
     * The 200 ms delay lets the view settle before the visible bounds are read, and observeOn
     * brings checkSearchArea back to the main thread.
     */
    private void scheduleSearchCheck() {
        addDisposable(Observable.just("")
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::checkSearchArea));
    }

    /**
     * Keeps the name of the last board item whose id equals collectionId, and returns "" when none
     * match or the list is empty.
     */
    String getCollectionNameById(String collectionId) {
        return Observable.fromIterable(poiRepository.getCollectionList())
                .filter(boardItem -> matchesCollectionId(collectionId, boardItem))
                .map(PoiMapPresenter::getEntryName)
                .blockingLast("");
    }

    /**
     * Names come out in the order of the collection list, not the order of the ids. With ids "7,3"
     * and the list [3:"A", 7:"B"], the result is "A、B"; when nothing matches, reduce is empty and
     * "" is returned.
     */
    String getCollectionNamesJoined(String collectionIds) {
        List ids = Arrays.asList(TextUtils.split(collectionIds, ","));
        return Observable.fromIterable(poiRepository.getCollectionList())
                .filter(boardItem -> containsEntryId(ids, boardItem))
                .map(PoiMapPresenter::getEntryLabel)
                .reduce(PoiMapPresenter::joinWithSeparator)
                .blockingGet("");
    }

    /**
     * doOnTerminate hides the loading indicator whether the request succeeds or fails, so
     * showLoading and hideLoading stay paired.
     */
    void loadNearestPois() {
        poiMapView.showLoading();
        LatLng cameraLatLng = poiMapView.getCameraLatLng();
        addDisposable(poiRepository.nearestPoi(cameraLatLng.latitude, cameraLatLng.longitude, poiMapView.getCollectionParam(), 5, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideLoading)
                .subscribe(parkingLotList -> onParkingLotsLoaded(parkingLotList), error -> handleNearestError(error)));
    }

    void loadPoiList() {
        String bounds = poiMapView.getBoundingBox();
        LatLng cameraLatLng = poiMapView.getCameraLatLng();
        addDisposable(poiRepository.poi(cameraLatLng.latitude, cameraLatLng.longitude, poiMapView.getCollectionParam(), bounds,
                getVisibleParkingLotIds())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poiList -> showPoiResultsAndRefresh(poiList), error -> handlePoiLoadError(error)));
    }

    void reloadPois() {
        loadPois();
    }

    /**
     * The search-area check is only scheduled when the view reports that special mode is off.
     */
    private void showPoiResultsAndRefresh(PoiListResponse poiList) {
        poiMapView.addParkingLotMarker(poiList.parkingLots);
        poiMapView.addGasStationMarker(poiList.gasStations);
        poiMapView.addReservableParkingLotMarker(poiList.reservableParkingLots);
        if (!poiMapView.isSpecialModeEnabled()) {
            scheduleSearchCheck();
        }
        poiMapView.fadeOutReload();
    }
}
