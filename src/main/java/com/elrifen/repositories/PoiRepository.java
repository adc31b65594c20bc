/*
 * Loads points of interest and parking data from the server and keeps map, fuel and filter
 * preferences in local storage. The constructor reads the bootstrap config once and records the
 * ids of promoted parking lot collections, which isAuthorized later checks a POI's collection ids
 * against. Fetch methods return observables that unwrap response.data. Only pushNotificationId
 * subscribes itself, on the io scheduler, and it ignores both the result and any error.
 */
package com.elrifen.repositories;

import android.content.Context;

import com.elrifen.model.AppConfig;
import com.elrifen.model.FilterPreferences;
import com.elrifen.model.board.AdBoard;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.Poi;
import com.elrifen.model.poi.PromotionPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;
import com.elrifen.network.param.PushIdRequest;
import com.elrifen.network.response.PoiListResponse;
import com.elrifen.util.TextUtil;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import streetparking.CachedPoiGroup;
import streetparking.ParkingSection;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PoiRepository extends AppRepository {

    /**
     * Filled only in the constructor. If the bootstrap config is null at construction, the set
     * stays empty and isAuthorized returns false for every POI.
     */
    private Set<String> promotedIds = new HashSet<>();

    public PoiRepository(Context context) {
        super(context);

        if (getBootstrap() == null) {
            return;
        }

        // A null or empty collection list leaves the set empty, and null entries inside the list
        // are skipped.
        if (getBootstrap().parkinglotCollections != null && getBootstrap().parkinglotCollections.size() > 0) {
            for (AppConfig.BoardItem collection : getBootstrap().parkinglotCollections) {
                if (collection == null) {
                    continue;
                }

                if (collection.isPromoted) {
                    promotedIds.add(collection.id);
                }
            }
        }
    }

    /**
     * Returns true at the first promoted collection id. For example, ids [a, b] with only b
     * promoted return true on the second check; a POI with no ids returns false.
     */
    public boolean isAuthorized(Poi poi) {
        for (String collectionId : poi.getParkingLotCollectionIds()) {
            if (promotedIds.contains(collectionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The keyword is sent as an empty string and the following flag as true; radiusKm and
     * filterFavorites pass through unchanged.
     */
    public Observable<PoiListResponse> nearestPoi(double lat, double lng, String type, int radiusKm, Boolean filterFavorites) {
        return getNetworkService()
                        .getApi()
                        .getNearestPois(lat, lng, type, radiusKm, "", true, filterFavorites)
                        .map(response -> response.data);
    }

    public Observable<ParkingSection> fetchParkingSection(String parkingLotId) {
        return getNetworkService()
                .getApi()
                .getParkingSection(parkingLotId, null)
                .map(response -> response.data);
    }

    /**
     * The page number is sent as a string, alongside a fixed "0" argument.
     */
    public Observable<List<ParkingSection>> fetchParkingSections(String parkingLotId, int page) {
        return getNetworkService()
                .getApi()
                .getParkingSections(parkingLotId, "0", String.valueOf(page))
                .map(response -> response.data);
    }

    public Observable<List<CachedPoiGroup>> fetchParkingSectionLines(String parkingLotId, int page) {
        return getNetworkService()
                .getApi()
                .getParkingSectionLines(parkingLotId, "0", String.valueOf(page))
                .map(response -> response.data);
    }

    /**
     * Only the camera target and zoom are stored; the CameraPosition's tilt and bearing are not
     * kept.
     */
    public void saveMapSetting(CameraPosition position) {
        setLastCameraPosition(position.target);
        setCameraZoom(position.zoom);
    }

    public String fetchGasType() {
        return getLocalData().getGasType();
    }

    /**
     * True only when the stored gas type is non-empty according to TextUtil.isEmpty.
     */
    public boolean isSetUpGasType() {
        return !TextUtil.isEmpty(getLocalData().getGasType());
    }

    public void saveGasType(String gasType) {
        getLocalData().setGasType(gasType);
    }

    /**
     * Never returns null: with no current filter, it builds a FilterPreferences whose four
     * arguments are all null.
     */
    public FilterPreferences fetchCurrentFilterPreferences() {
        if (getCurrentFilter() == null) {
            return new FilterPreferences(null, null, null, null);
        }

        return getCurrentFilter();
    }

    public Observable<PoiListResponse> poi(double lat, double lng, String type, String keyword, String sort, String iconCode, HashMap<String, Boolean> filters, String boardId, String categories) {
        return getNetworkService()
                .getApi()
                .getPois(lat, lng, type, keyword, false, sort, iconCode, filters, boardId, categories)
                .map(response -> response.data);
    }

    /**
     * Shorter overload that sends no sort, board id or categories and an empty filter map, with
     * the same false flag as the full version.
     */
    public Observable<PoiListResponse> poi(double lat, double lng, String type, String keyword, String iconCode) {
        return getNetworkService()
                .getApi()
                .getPois(lat, lng, type, keyword, false, null, iconCode, new HashMap<>(), null, null)
                .map(response -> response.data);
    }

    public Observable<ParkingLotPoi> fetchParkingLot(String parkingLotId) {
        return getNetworkService()
            .getApi()
            .getParkinglot(parkingLotId)
            .map(response -> response.data);
    }

    public Observable<ReservableParkingLotPoi> fetchReservableParkingLot(String parkingLotId) {
        return getNetworkService()
            .getApi()
            .getReservableParkinglot(parkingLotId)
            .map(response -> response.data);
    }

    /**
     * Requests the POI with type "place" and maps the payload to PromotionPoi.
     */
    public Observable<PromotionPoi> fetchMcdonalds(String parkingLotId) {
        return getNetworkService()
                .getApi()
                .getPoi(parkingLotId, "place")
                .map(response -> response.data);
    }

    public Observable<GasStationPoi> fetchGasStation(String parkingLotId) {
        return getNetworkService()
                .getApi()
                .getGasStation(parkingLotId)
                .map(response -> response.data);
    }

    public Observable<List<AdBoard>> fetchPoisPromo(double lat, double lng) {
        return getNetworkService()
                .getApi()
                .getPromoPois(lat, lng)
                .map(response -> response.data);
    }

    /**
     * The returned disposable is not kept, and the empty error handler swallows failures, so
     * callers get no signal either way.
     */
    public void pushNotificationId(String pushId) {
        getNetworkService()
                .getApi()
                .createReceiver(new PushIdRequest(pushId))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> { });
    }

    public void savedDataCountryCode(String code) {
        getLocalData().setDataCountryCode(code);
    }
}
