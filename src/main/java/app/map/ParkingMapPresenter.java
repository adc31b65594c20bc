/*
 * Keeps the map's POI markers in three size-bounded LruCaches keyed by Marker, for parking lots,
 * reservable lots and gas stations, each paired with a set of POI ids so a repeat POI is spotted
 * without scanning. Removal or eviction from a cache drops the id from its set and takes the pin
 * off the map, keeping sets, pins and cache contents in step. A marker click reads its CacheMarker
 * tag, refetches the POI from PoiRepository on an io thread, stores it in selectedPoi and animates
 * the camera to it with map touch locked. Favorite and collection actions then act on selectedPoi,
 * through FavoritesRepository when logged in or by caching the POI and asking the view for a
 * login.
 */
package app.map;

import android.text.TextUtils;
import android.util.LruCache;

import com.elrifen.BasePresenter;
import com.elrifen.model.DeleteResult;
import com.elrifen.model.favorites.FavoritePoi;
import com.elrifen.model.favorites.FavoriteSpot;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.Poi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;
import com.elrifen.parkinglot.R;
import com.elrifen.repositories.FavoritesRepository;
import com.elrifen.repositories.PoiRepository;
import com.elrifen.util.RxBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api.params.ActionParam;
import app.api.params.SearchFilter;

import app.map.overlay.CacheMarker;
import app.map.overlay.MarkerInfo;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.GoogleMap;

import kinds.CollectionKinds;
import login.LoginSources;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

abstract class ParkingMapPresenter extends BasePresenter<MapView> {

    private MapView view;

    protected LruCache<Marker, ParkingLotPoi> parkingLotCache;
    LruCache<Marker, ReservableParkingLotPoi> reservableCache;
    LruCache<Marker, GasStationPoi> gasStationCache;

    /**
     * Each set holds the ids currently in the matching cache: entryRemoved drops an id on eviction
     * or removal, and every put path adds it again afterwards.
     */
    private Set<String> parkingLotIds = new HashSet<>();
    private Set<String> gasStationIds = new HashSet<>();
    private Set<String> reservableIds = new HashSet<>();

    private PublishSubject<Boolean> detachSignal = PublishSubject.create();
    private PoiRepository repository;
    private FavoritesRepository favoriteRepository;
    /**
     * The POI that the favorite, collection and refresh actions work on; it is set when a
     * selection fetch succeeds or a camera animation to a POI finishes.
     */
    protected Poi selectedPoi;

    ParkingMapPresenter(MapView view, PoiRepository repository) {
        super(view);
        this.view = view;
        this.repository = repository;
        favoriteRepository = new FavoritesRepository(view.context());
        // sizeOf is not overridden, so capacity counts entries: putting a 151st distinct marker
        // evicts the least recently used one, and entryRemoved then removes its id and its pin.
        parkingLotCache = new LruCache<Marker, ParkingLotPoi>(150) {
            @Override
            protected void entryRemoved(boolean evicted, Marker key, ParkingLotPoi oldValue, ParkingLotPoi newValue) {
                parkingLotIds.remove(oldValue.id);
                // LruCache also calls entryRemoved for remove(), so every removal path, not only
                // eviction, takes the pin off the map.
                key.remove();
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
        // Gas stations get a smaller limit of 50 entries.
        gasStationCache = new LruCache<Marker, GasStationPoi>(50) {
            @Override
            protected void entryRemoved(boolean evicted, Marker key, GasStationPoi oldValue, GasStationPoi newValue) {
                gasStationIds.remove(oldValue.id);
                key.remove();
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
        reservableCache = new LruCache<Marker, ReservableParkingLotPoi>(150) {
            @Override
            protected void entryRemoved(boolean evicted, Marker key, ReservableParkingLotPoi oldValue, ReservableParkingLotPoi newValue) {
                reservableIds.remove(oldValue.id);
                key.remove();
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    @Override
    public void detachView() {
        detachSignal.onComplete();
        super.detachView();
    }

    /**
     * Uses the type string parkinglot or reservable_parkinglot for the remote save; a gas station
     * selection or no selection does nothing.
     */
    public void onSaveFavorite(String collectionIds) {
        if (selectedPoi != null && selectedPoi instanceof ParkingLotPoi) {
            ParkingLotPoi lot = ((ParkingLotPoi) selectedPoi);
            // Results come back on the main thread because both callbacks update the view.
            if (isLoggedIn()) {
                addDisposable(favoriteRepository.addFavoriteRemote(
                        "parkinglot", selectedPoi.id, selectedPoi.name, selectedPoi.address, selectedPoi.lat, selectedPoi.lng, collectionIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(parkingLot -> onParkingLotSaved(lot, parkingLot),
                                throwable -> onParkingLotSaveError(throwable)));
            } else {
                // not loggedIn, save the parkinglot locally
                favoriteRepository.setCacheParkingLot(lot);
                // A sticky post stays on the EventBus, so a subscriber that registers after this
                // call still receives the ActionParam.
                ActionParam param = new ActionParam(LoginSources.ParkingLotLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(param);
                view.showLoginDialog(param);
            }
        } else if (selectedPoi != null && selectedPoi instanceof ReservableParkingLotPoi) {
            ReservableParkingLotPoi lot = ((ReservableParkingLotPoi) selectedPoi);
            if (isLoggedIn()) {
                // save to favorite
                addDisposable(favoriteRepository.addFavoriteRemote(
                        "reservable_parkinglot", selectedPoi.id, selectedPoi.name, selectedPoi.address, selectedPoi.lat, selectedPoi.lng, collectionIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reservable -> onReservableSaved(lot, reservable),
                                throwable -> onReservableSaveError(throwable)));
            } else {
                // not loggedIn, save to cache
                favoriteRepository.setCacheReservableParkingLot(lot);
                ActionParam param = new ActionParam(LoginSources.ReservableLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(param);
                view.showLoginDialog(param);
            }
        }
    }

    /**
     * Only when removeParkinglotFavorite returns false for the lot id does this store the local
     * FavoritePoi, redraw the pin and show the toast; a true result ends here.
     */
    private void onParkingLotSaved(ParkingLotPoi poi, FavoriteSpot favorite) {
        boolean success = favoriteRepository.removeParkinglotFavorite(poi.id);
        if (!success) {
            FavoritePoi favoritePoi = new FavoritePoi();
            favoritePoi.poi_type = favorite.poi_type;
            favoritePoi.poi_id = favorite.poi_id;
            // FavoriteSpot's numeric id is stored as the String id that FavoritePoi holds.
            favoritePoi.id = String.valueOf(favorite.id);
            favoriteRepository.addFavorite(favoritePoi);
            view.updateMarkerSelection(poi, false);
            view.showSuccessToast(view.context().getString(R.string.favorite_be_added));
        }
    }

    private void onParkingLotSaveError(Throwable throwable) {
        errorHandling(throwable, null);
    }

    /**
     * Same steps as onParkingLotSaved for a reservable lot, also going through
     * removeParkinglotFavorite with the lot's id.
     */
    private void onReservableSaved(ReservableParkingLotPoi lot, FavoriteSpot reservable) {
        boolean success = favoriteRepository.removeParkinglotFavorite(lot.id);
        if (!success) {
            FavoritePoi favoritePoi = new FavoritePoi();
            favoritePoi.poi_type = reservable.poi_type;
            favoritePoi.poi_id = reservable.poi_id;
            favoritePoi.id = String.valueOf(reservable.id);
            favoriteRepository.addFavorite(favoritePoi);
            view.updateMarkerSelection(lot, false);
            view.showSuccessToast(view.context().getString(R.string.favorite_be_added));
        }
    }

    private void onReservableSaveError(Throwable throwable) {
        errorHandling(throwable, null);
    }

    /**
     * observeOn runs the block on the main thread, where it restarts the camera animation and
     * re-centers on a selected parking lot or gas station; any other selection only restarts the
     * animation.
     */
    void refreshOnStart() {
        addDisposable(Observable
                .just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    view.startAnimatingCamera();
                    if (selectedPoi instanceof ParkingLotPoi) {
                        showParkingLot((ParkingLotPoi) selectedPoi);
                    } else if (selectedPoi instanceof GasStationPoi) {
                        showGasStation((GasStationPoi) selectedPoi);
                    }
                }));
    }

    void onLocateClicked() {
        view.showMyLocation();
    }

    void moveToMyLocation() {
        view.moveToMyLocation();
    }

    void saveMapSetting() {
        repository.saveMapSetting(view.getCameraPosition());
    }

    /**
     * Calls fetchFavoriteById with collectionId and, on success, runs the unfavorite steps for the
     * selected parking lot; other selection types are ignored.
     */
    void addParkingLotToCollection(int collectionId) {
        if (selectedPoi instanceof ParkingLotPoi) {
            ParkingLotPoi parkingLotPoi = (ParkingLotPoi) selectedPoi;
            addDisposable(favoriteRepository.fetchFavoriteById(collectionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deleteResult -> onParkingLotUnfavorited(parkingLotPoi, deleteResult),
                            throwable -> onFavoriteDeleteError(throwable)));
        }
    }

    /**
     * Logged-in users get the category picker; otherwise the selected lot is cached and the login
     * dialog shown as in onSaveFavorite, and a gas station or no selection does nothing.
     */
    void onAddToCollectionClicked() {
        if (isLoggedIn()) {
            view.showCategoryPicker();
        } else {
            if (selectedPoi instanceof ParkingLotPoi) {
                ParkingLotPoi parkingLotPoi = (ParkingLotPoi) selectedPoi;
                favoriteRepository.setCacheParkingLot(parkingLotPoi);
                ActionParam param = new ActionParam(LoginSources.ParkingLotLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(param);
                view.showLoginDialog(param);
            } else if (selectedPoi instanceof ReservableParkingLotPoi) {
                ReservableParkingLotPoi reservableParkingLotPoi = (ReservableParkingLotPoi) selectedPoi;
                favoriteRepository.setCacheReservableParkingLot(reservableParkingLotPoi);
                ActionParam param = new ActionParam(LoginSources.ReservableLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(param);
                view.showLoginDialog(param);
            }
        }
    }

    private void onParkingLotUnfavorited(ParkingLotPoi parkingLotPoi, DeleteResult deleteResult) {
        view.updateFavoriteIconView(false);
        favoriteRepository.removeFavorite(parkingLotPoi.id);
        view.updateMarker(parkingLotPoi, false, true);
        view.showSuccessToast(view.context().getString(R.string.favorite_deleted_msg));
    }

    private void onFavoriteDeleteError(Throwable error) {
        errorHandling(error, null);
    }

    /**
     * Keeps the current zoom. onFinish and onCancel both unlock touch, so a cancelled animation
     * never leaves the map frozen, but only a finished one sets selectedPoi.
     */
    void showParkingLot(ParkingLotPoi poi) {
        view.lockMapTouchEvent();
        view.animateCameraPosition(poi.getLocation(), view.getZoom(), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                selectedPoi = poi;
                view.unlockMapTouchEvent();
            }

            @Override
            public void onCancel() {
                view.unlockMapTouchEvent();
            }
        });
    }

    /**
     * Same as showParkingLot, and a finished animation also opens the station's info window; a
     * cancelled one shows no window.
     */
    void showGasStation(GasStationPoi poi) {
        view.lockMapTouchEvent();
        view.animateCameraPosition(poi.getLocation(), view.getZoom(), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                selectedPoi = poi;
                view.showGasStationInfoWindow(poi);
                view.unlockMapTouchEvent();
            }

            @Override
            public void onCancel() {
                view.unlockMapTouchEvent();
            }
        });
    }

    boolean isParkingLotAuthorized(ParkingLotPoi parkingLotPoi) {
        return repository.isAuthorized(parkingLotPoi);
    }

    /**
     * Comma-joins the ids of cached parking lot markers inside the current view bounds: cached ids
     * a, b and c with only a and c on screen give "a,c", and no visible marker gives an empty
     * string. blockingGet returns at once because fromIterable runs synchronously here.
     */
    String getVisibleParkingLotIds() {
        return TextUtils.join(",", Observable.fromIterable(parkingLotCache.snapshot().keySet())
                .filter(marker -> isInBounds(marker))
                .map(mapMarker -> getParkingLotId(mapMarker))
                .toList().blockingGet());
    }

    private boolean isInBounds(Marker marker) {
        return view.getBounds().contains(marker.getPosition());
    }

    /**
     * LruCache.get also marks the entry as most recently used, so listing visible ids pushes those
     * pins further from eviction.
     */
    private String getParkingLotId(Marker marker) {
        return parkingLotCache.get(marker).id;
    }

    /**
     * Only the exact name map_silver selects the silver style; every other value falls back to the
     * standard style.
     */
    int getMapStyleRes() {
        return repository.getMapStyle().equals("map_silver") ? R.raw.map_silver : R.raw.map_standard;
    }

    boolean isMapTurnedToNorth() {
        return repository.isMapTurnToNorth();
    }

    /**
     * Synchronized on the presenter, so the id check and the put or replace below happen as one
     * step for calls into this method. A known id is resolved by scanning a snapshot copy for the
     * first entry with that id and passing it to the replace helper; fromIterable has no scheduler
     * here, so that runs inside the lock. Gas stations and other POI types are ignored.
     */
    void cacheParkingPoi(Marker marker, Poi poi) {
        synchronized (ParkingMapPresenter.this) {
            if (poi instanceof ParkingLotPoi) {
                ParkingLotPoi parkingLotPoi = (ParkingLotPoi) poi;
                if (parkingLotIds.contains(parkingLotPoi.id)) {
                    addDisposable(Observable
                            .fromIterable(parkingLotCache.snapshot().entrySet())
                            .filter(entry -> matchesParkingLotEntry(parkingLotPoi, entry))
                            .take(1L)
                            .subscribe(entry -> replaceParkingLotCache(marker, parkingLotPoi, entry),
                                    throwable -> logParkingLotCacheError(throwable)));
                } else {
                    parkingLotCache.put(marker, parkingLotPoi);
                    parkingLotIds.add(parkingLotPoi.id);
                }
            } else if (poi instanceof ReservableParkingLotPoi) {
                ReservableParkingLotPoi parkingLotPoi = (ReservableParkingLotPoi) poi;
                if (reservableIds.contains(parkingLotPoi.id)) {
                    addDisposable(Observable
                            .fromIterable(reservableCache.snapshot().entrySet())
                            .filter(entry -> matchesReservableCacheEntry(parkingLotPoi, entry))
                            .take(1L)
                            .subscribe(entry -> replaceReservableCache(marker, parkingLotPoi, entry),
                                    throwable -> logReservableCacheError(throwable)));
                } else {
                    reservableCache.put(marker, parkingLotPoi);
                    reservableIds.add(parkingLotPoi.id);
                }
            }
        }
    }

    private static boolean matchesReservableCacheEntry(ReservableParkingLotPoi parkingLotPoi, Map.Entry entry) {
        return parkingLotPoi.id.equals(((ReservableParkingLotPoi) entry.getValue()).id);
    }

    /**
     * Picks which of two markers for the same reservable lot survives, using their CacheMarker
     * tags. With an untagged cached marker nothing changes, and the new marker stays on the map
     * but uncached. A cached type 1 marker wins and the new one is removed. Otherwise a new type 1
     * marker takes its place and any other new marker is removed.
     */
    private void replaceReservableCache(Marker marker, ReservableParkingLotPoi parkingLotPoi, Map.Entry entry) {
        Marker tmpMarker = (Marker) entry.getKey();
        CacheMarker cacheMarker = (CacheMarker) tmpMarker.getTag();
        if (cacheMarker != null) {
            if (cacheMarker.type != 1) {
                CacheMarker cacheMarker1 = (CacheMarker) marker.getTag();
                if (cacheMarker1 != null && cacheMarker1.type == 1) {
                    // replace marker
                    reservableCache.remove(tmpMarker);
                    // The remove just above ran entryRemoved, which took the old pin off the map
                    // and the id out of reservableIds, so the id is added back after this put.
                    reservableCache.put(marker, parkingLotPoi);
                    reservableIds.add(parkingLotPoi.id);
                } else {
                    // The returned value is unused; the get only moves the kept entry to most
                    // recently used.
                    reservableCache.get(tmpMarker);
                    marker.remove();
                }
            } else {
                marker.remove();
                Timber.tag("cacheMarker").e("already cache parking pin");
            }
        }
    }

    private static void logReservableCacheError(Throwable throwable) {
        Timber.tag("cache marker").e(throwable);
    }

    private static boolean matchesParkingLotEntry(ParkingLotPoi parkingLotEntry, Map.Entry entry) {
        return parkingLotEntry.id.equals(((ParkingLotPoi) entry.getValue()).id);
    }

    /**
     * Same tag rules as replaceReservableCache, applied to the parking lot cache.
     */
    private void replaceParkingLotCache(Marker marker, ParkingLotPoi parkingLotPoi, Map.Entry entry) {
        Marker tmpMarker = (Marker) entry.getKey();
        CacheMarker cacheMarker = (CacheMarker) tmpMarker.getTag();
        if (cacheMarker != null) {
            if (cacheMarker.type != 1) {
                CacheMarker cacheMarker1 = (CacheMarker) marker.getTag();
                // An untagged new marker is treated like any other non-type-1 marker.
                if (cacheMarker1 != null && cacheMarker1.type == 1) {
                    // replace marker
                    parkingLotCache.remove(tmpMarker);
                    // The remove just above ran entryRemoved, clearing the old pin and the id,
                    // hence the add after this put.
                    parkingLotCache.put(marker, parkingLotPoi);
                    parkingLotIds.add(parkingLotPoi.id);
                } else {
                    // Only refreshes the kept entry's place in the LRU order.
                    parkingLotCache.get(tmpMarker);
                    marker.remove();
                }
            } else {
                marker.remove();
                Timber.tag("cacheMarker").e("already cache parking pin");
            }
        }
    }

    private static void logParkingLotCacheError(Throwable throwable) {
        Timber.tag("cache marker").e(throwable);
    }

    /**
     * Unlike cacheParkingPoi, a known gas station id always replaces the cached marker whatever
     * the tags, and this method takes no lock.
     */
    void cacheGasStation(Marker marker, GasStationPoi poi) {
        if (gasStationIds.contains(poi.id)) {
            addDisposable(Observable
                    .fromIterable(gasStationCache.snapshot().entrySet())
                    .filter(entry -> matchesGasStationEntry(poi, entry))
                    .take(1L)
                    .subscribe(entry -> replaceGasStationCache(marker, poi, entry)));
        } else {
            gasStationCache.put(marker, poi);
            gasStationIds.add(poi.id);
        }
    }

    private static boolean matchesGasStationEntry(GasStationPoi gasStation, Map.Entry entry) {
        return gasStation.id.equals(((GasStationPoi) entry.getValue()).id);
    }

    /**
     * remove() also drops the id from gasStationIds through entryRemoved, so it is added back
     * after put().
     */
    private void replaceGasStationCache(Marker marker, GasStationPoi gasStation, Map.Entry entry) {
        gasStationCache.remove((Marker) entry.getKey());
        gasStationCache.put(marker, gasStation);
        gasStationIds.add(gasStation.id);
    }

    /**
     * Applies the same always-replace rule to reservable lots, whereas the reservable branch of
     * cacheParkingPoi decides by marker tags.
     */
    void cacheReservable(Marker marker, ReservableParkingLotPoi reservableParkingLotPoi) {
        if (reservableIds.contains(reservableParkingLotPoi.id)) {
            addDisposable(Observable
                    .fromIterable(reservableCache.snapshot().entrySet())
                    .filter(entry -> matchesReservableEntry(reservableParkingLotPoi, entry))
                    .take(1L)
                    .subscribe(entry -> replaceReservableEntry(marker, reservableParkingLotPoi, entry)));
        } else {
            reservableCache.put(marker, reservableParkingLotPoi);
            reservableIds.add(reservableParkingLotPoi.id);
        }
    }

    private static boolean matchesReservableEntry(ReservableParkingLotPoi reservableParkingLotPoi, Map.Entry entry) {
        return reservableParkingLotPoi.id.equals(((ReservableParkingLotPoi) entry.getValue()).id);
    }

    private void replaceReservableEntry(Marker marker, ReservableParkingLotPoi reservableParkingLotPoi, Map.Entry entry) {
        reservableCache.remove((Marker) entry.getKey());
        reservableCache.put(marker, reservableParkingLotPoi);
        reservableIds.add(reservableParkingLotPoi.id);
    }

    /**
     * Types 0, 1 and 2 are parking lot pins and type 10 a gas station; untagged markers and other
     * types are ignored.
     */
    void onMarkerClicked(Marker marker) {
        CacheMarker cacheMarker = (CacheMarker) marker.getTag();
        if (cacheMarker == null) return;
        switch (cacheMarker.type) {
            case 0:
            case 1:
            case 2:
                selectParkingLotAt(marker);
                break;
            // The gas type dialog opens when no type is set up, but the station is fetched either
            // way.
            case 10:
                if (!repository.isSetUpGasType()) {
                    view.showGasTypeSettingDialog();
                }
                fetchGasStationAt(marker);
                break;
        }
    }

    /**
     * A MarkerInfo tag opens the info window at once, before the fetch returns. Both cache kinds
     * are refetched through fetchParkingLot, so selectedPoi becomes a ParkingLotPoi either way.
     */
    private void selectParkingLotAt(Marker marker) {
        CacheMarker cacheMarker = (CacheMarker) marker.getTag();
        if (cacheMarker instanceof MarkerInfo) marker.showInfoWindow();
        // type 2 markers belong to the reservable cache
        String poiId = cacheMarker != null && cacheMarker.type == 2 ?
                reservableCache.get(marker).id :
                parkingLotCache.get(marker).id;
        addDisposable(repository.fetchParkingLot(poiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newPoi -> onParkingLotSelected(newPoi),
                        throwable -> onParkingLotSelectError(throwable)));
    }

    /**
     * Posts a SearchFilter for the parking lot collection kind, carrying the lot's collection ids,
     * on RxBus before the camera moves.
     */
    private void onParkingLotSelected(ParkingLotPoi poi) {
        selectedPoi = poi;
        SearchFilter filter = new SearchFilter(CollectionKinds.ParkinglotCollection.INSTANCE);
        filter.setOptions(poi.getParkingLotCollectionIds());
        RxBus.INSTANCE.add(filter);
        showParkingLot(poi);
    }

    private void onParkingLotSelectError(Throwable error) {
        errorHandling(error, null);
    }

    /**
     * Reading the id through gasStationCache.get also refreshes that entry's LRU position.
     */
    private void fetchGasStationAt(Marker marker) {
        addDisposable(repository.fetchGasStation(gasStationCache.get(marker).id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gas -> onGasStationSelected(gas),
                        throwable -> onGasStationSelectError(throwable)));
    }

    private void onGasStationSelected(GasStationPoi poi) {
        selectedPoi = poi;
        showGasStation(poi);
    }

    private void onGasStationSelectError(Throwable error) {
        errorHandling(error, null);
    }

    /**
     * doOnTerminate hides the loading indicator on both success and error.
     */
    void fetchParkingLotById(String id) {
        view.showLoading();
        addDisposable(repository.fetchParkingLot(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> onParkingLotFetchFinished())
                .subscribe(poi -> onParkingLotFetched(poi),
                        throwable -> onParkingLotFetchError(throwable)));
    }

    private void onParkingLotFetchFinished() {
        view.hideLoading();
    }

    /**
     * Adds a pin for just this lot, then centers on it; selectedPoi is set once the animation
     * finishes.
     */
    private void onParkingLotFetched(ParkingLotPoi poi) {
        view.addParkingLotMarker(new ArrayList<ParkingLotPoi>() {{
            add(poi);
        }});
        showParkingLot(poi);
    }

    private void onParkingLotFetchError(Throwable error) {
        errorHandling(error, null);
    }

    /**
     * An id missing from parkingLotIds skips the scan. Otherwise the first matching entry is
     * removed, and entryRemoved drops its id and pin.
     */
    protected void uncacheParkingLot(ParkingLotPoi poi) {
        if (parkingLotIds.contains(poi.id)) {
            addDisposable(Observable.fromIterable(parkingLotCache.snapshot().entrySet())
                    .filter(entry -> matchesParkingLotEntry(poi, entry))
                    .take(1L)
                    .subscribe(entry -> removeParkingLotCacheEntry(entry)));
        }
    }

    protected void uncacheReservable(ReservableParkingLotPoi poi) {
        if (reservableIds.contains(poi.id)) {
            addDisposable(Observable.fromIterable(reservableCache.snapshot().entrySet())
                    .filter(entry -> matchesReservableEntry(poi, entry))
                    .take(1L)
                    .subscribe(entry -> removeReservableCacheEntry(entry)));
        }
    }

    private void removeParkingLotCacheEntry(Map.Entry entry) {
        parkingLotCache.remove((Marker) entry.getKey());
    }

    private void removeReservableCacheEntry(Map.Entry entry) {
        reservableCache.remove((Marker) entry.getKey());
    }

    /**
     * Unlike fetchParkingLotById, this shows no loading indicator.
     */
    void fetchGasStationById(String id) {
        addDisposable(repository.fetchGasStation(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poi -> onGasStationFetched(poi),
                        throwable -> onGasStationFetchError(throwable)));
    }

    private void onGasStationFetched(GasStationPoi poi) {
        view.addGasStationMarker(new ArrayList<GasStationPoi>() {{
            add(poi);
        }});
        showGasStation(poi);
    }

    private void onGasStationFetchError(Throwable error) {
        errorHandling(error, null);
    }

    protected boolean isParkingLotFavorite(ParkingLotPoi poi) {
        return favoriteRepository.removeParkinglotFavorite(poi.id);
    }

    protected boolean isFavoriteId(String favoriteId) {
        return favoriteRepository.removeParkinglotFavorite(favoriteId);
    }

    /**
     * Scans every stored favorite and returns the first one whose poi_id equals the lot's id, or
     * null when none does.
     */
    protected FavoritePoi findFavorite(ParkingLotPoi selectedParkingLot) {
        List<FavoritePoi> result = Observable.fromIterable(repository.getFavorites())
                .filter(poi -> isFavoriteOfParkingLot(selectedParkingLot, poi))
                .toList().blockingGet();
        if (result != null && result.size() > 0) {
            return result.get(0);
        } else {
            return null;
        }
    }

    private static boolean isFavoriteOfParkingLot(ParkingLotPoi selectedParkingLot, FavoritePoi poi) {
        return poi.poi_id.equals(selectedParkingLot.id);
    }

    /**
     * Checks the cache snapshot instead of parkingLotIds, so the answer reflects current entries;
     * taking a snapshot does not change the LRU order.
     */
    boolean containsParkingLot(ParkingLotPoi poi) {
        List<String> parkingIds = Observable
                .fromIterable(parkingLotCache.snapshot().entrySet())
                .map(Map.Entry::getValue)
                .map(parkingId -> idOfParkingLot(parkingId))
                .toList().blockingGet();
        return parkingIds.contains(poi.id);
    }

    private static String idOfParkingLot(ParkingLotPoi poi) {
        return poi.id;
    }

    /**
     * Same scan over the reservable cache.
     */
    boolean containsReservable(ReservableParkingLotPoi poi) {
        List<String> parkingIds = Observable.fromIterable(reservableCache.snapshot().entrySet())
                .map(Map.Entry::getValue)
                .map(parkingId -> idOfReservable(parkingId))
                .toList().blockingGet();
        return parkingIds.contains(poi.id);
    }

    private static String idOfReservable(ReservableParkingLotPoi poi) {
        return poi.id;
    }
}
