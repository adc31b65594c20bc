/*
 * Drives a map screen for parking lots, reservable lots, gas stations and promotion points of
 * interest. A tap fetches fresh details on an IO thread, then on the main thread locks touch,
 * animates the camera to the point and, once the animation finishes, records it as selectedPoi and
 * opens its bottom sheet. Three id-keyed maps cache cluster items by kind and a fourth holds
 * promotion markers; all four are emptied together by clearResults. For favorites, the selected
 * point is cached in a repository before a category picker or login dialog, and the save methods
 * read it back, add it remotely, mirror the result locally and clear that cache. Failures go to
 * errorHandling with no extra argument.
 */
package com.elrifen.parkinglot;

import android.text.TextUtils;
import android.util.LruCache;

import com.elrifen.BasePresenter;
import com.elrifen.model.board.AdBoard;
import com.elrifen.model.board.Board;
import com.elrifen.model.favorites.FavoritePoi;
import com.elrifen.model.favorites.FavoriteSpot;
import com.elrifen.model.DeleteResult;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.Poi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.PromotionPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;
import com.elrifen.repositories.PoiRepository;
import com.elrifen.repositories.LinePayRepository;
import com.elrifen.repositories.FavoritesRepository;
import com.elrifen.network.param.ExtendDataRequest;
import com.elrifen.network.response.PagedResponse;
import com.elrifen.search.Place;
import com.elrifen.util.IntentUtil;
import com.elrifen.util.RxBus;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.params.SearchFilter;
import app.api.params.ActionParam;
import com.google.android.gms.maps.GoogleMap;
import app.map.overlay.PoiClusterItem;
import app.model.card.CardInfo;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import streetparking.ParkingSection;
import streetparking.ParkingSpace;
import streetparking.CachedPoiGroup;

import kinds.CollectionKinds;
import login.LoginSources;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

abstract class ParkingLotMapPresenter extends BasePresenter<BaseMapView> {

    protected ParkingSpace selectedSpace;
    protected ParkingSection selectedSection;
    protected Poi selectedZone;
    protected Boolean busy = false;
    /**
     * Supplies POI fetches, bootstrap flags, map settings, the favorites list and the per-kind
     * cache of the point chosen for saving.
     */
    protected PoiRepository mapRepository;
    protected List<Polyline> poiKeys = new ArrayList<>();
    protected LruCache<Polyline, CachedPoiGroup.ClusterEntry> poiCache;
    /**
     * Assigned only in the camera callbacks' onFinish and in showGasStationAfterFetch. Read by the
     * type label, favorite toggling, the category picker, navigation and card discounts.
     */
    protected Poi selectedPoi;
    /**
     * Reset to null each time selectedPoi is assigned, together with selectedMarker.
     */
    protected Polyline selectedPoiKey;
    /**
     * Keyed by POI id and filled by cacheResult; a second item with the same id replaces the
     * first. joinPoiIds reads only this map.
     */
    protected Map<String, PoiClusterItem> parkingLotResults = new HashMap<>();
    protected Map<String, PoiClusterItem> reservableResults = new HashMap<>();
    protected Map<String, PoiClusterItem> gasStationResults = new HashMap<>();
    protected Circle selectedMarker;
    /**
     * Keyed by promotion POI id and filled by putMcdMarker. containsPoi checks promotion points
     * here, but getMarkerResult does not.
     */
    protected Map<String, Marker> mcdonaldsMarkers = new HashMap<>();
    private BaseMapView mapView;
    private FavoritesRepository favoriteRepository;
    private LinePayRepository reservableRepository;
    protected Map<String, List<CachedPoiGroup.ClusterEntry>> promoAds = new HashMap<>();

    /**
     * The view's context must already be available, because both secondary repositories are built
     * from it here.
     */
    ParkingLotMapPresenter(BaseMapView view, PoiRepository poiRepository) {
        super(view);
        this.mapView = view;
        mapRepository = poiRepository;
        favoriteRepository = new FavoritesRepository(view.context());
        reservableRepository = new LinePayRepository(view.context());
    }

    /**
     * The event is logged before the fetch, so it is recorded even if the fetch fails. Both
     * outcomes focus the camera: success uses the fetched copy, and failure uses the POI passed
     * in, so a tap is never left without a sheet.
     */
    void showMcdonaldsMarker(PromotionPoi mcdonalds) {
        this.sentMcdEventLog(this.getEventLogId(), "click_marker", "mcd_marker",mcdonalds);
        mapRepository.fetchMcdonalds(mcdonalds.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mcdonaldsPoi -> this.showMcdonaldsAfterFetch(mcdonaldsPoi),
                        throwable -> this.showMcdonaldsOnFetchError(mcdonalds, throwable));
    }

    private void showMcdonaldsAfterFetch(PromotionPoi mcdonaldsPoi) {
        this.focusMcdonalds(mcdonaldsPoi);
    }

    private void showMcdonaldsOnFetchError(PromotionPoi mcdonalds, Throwable throwable) {
        this.focusMcdonalds(mcdonalds);
    }

    /**
     * Does nothing, and reports no error, until the bootstrap is loaded and has isHasPromoAD set.
     * The response is tied to the POI whose coordinates were queried.
     */
    void fetchPromoAds(Poi poi) {
        if (mapRepository.getBootstrap() != null) {
            boolean hasPromoAD = mapRepository.getBootstrap().isHasPromoAD;
            if (hasPromoAD) {
                mapRepository.fetchPoisPromo(poi.lat, poi.lng)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> showPromoAds(poi, response),
                                throwable -> handlePromoError(throwable));
            }
        }
    }

    /**
     * Keeps only boards in the bottom-slide placement. Each kept board that has ads stamps its
     * layout and placement codes onto every ad and then calls showPromoAD once for that point. An
     * empty response or empty ad lists shows nothing.
     */
    private void showPromoAds(Poi poi, List<AdBoard> response) {
        Observable.fromIterable(response)
                .filter(res -> ParkingLotMapPresenter.isPromoBottomSlide(res))
                .toList()
                .blockingGet()
                .forEach(adboard -> {
                    if (adboard.ads != null && adboard.ads.size() > 0) {
                        for (Board board : adboard.ads) {
                            board.layoutCode = adboard.layoutCode;
                            board.placementCode = adboard.code;
                        }
                        mapView.showPromoAD(poi.id, adboard.ads);
                    }
                });
    }

    /**
     * Exact, case-sensitive match on the placement code.
     */
    private static boolean isPromoBottomSlide(AdBoard res) {
        return res.code.equals("poi_promo_bottom_slide");
    }

    private void handlePromoError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }


    /**
     * Fetches a reservable lot by code and focuses it exactly as a map tap would.
     */
    void fetchUparkByCode(String code) {
        reservableRepository.fetchReservableParkingLotDetail(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reservableParkingLotPoi -> showReservableAfterFetch(reservableParkingLotPoi),
                        throwable -> handleReservableFetchError(throwable));
    }

    private void showReservableAfterFetch(ReservableParkingLotPoi poi) {
        this.focusReservable(poi, true, true);
    }

    private void handleReservableFetchError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * Needs a selected point. The discounts come from that point's parkinglotCollectionIds.
     */
    protected List<CardInfo> getCreditCardDiscounts() {
        return mapRepository.getCreditCardDiscount(selectedPoi.parkinglotCollectionIds);
    }

    /**
     * Walks only cached parking lots, keeps those whose location lies inside the view's current
     * bounds, and joins their ids. Example: A and C on screen and B off screen gives "A,C" or
     * "C,A", because order follows HashMap iteration. No match gives "".
     */
    String joinPoiIds() {
        List<String> poiIds = Observable.fromIterable(parkingLotResults.entrySet())
                .map(parkingLotResult -> ParkingLotMapPresenter.entryPoi(parkingLotResult))
                .filter(poi -> this.isPoiInBounds(poi))
                .map(poi -> ParkingLotMapPresenter.poiId(poi))
                .toList().blockingGet();
        return TextUtils.join(",", poiIds);
    }

    private boolean isPoiInBounds(Poi pi) {
        return mapView.getBounds().contains(pi.getLocation());
    }

    // Falls back to a default id when the bootstrap has none.
    int getEventLogId() {
        // Only the first id is used; a bootstrap listing [12, 40] logs as 12.
        if (mapRepository.getBootstrap() == null) {
            return 322;
        }
        if (mapRepository.getBootstrap().idsForEventLog.isEmpty()) {
            return 322;
        }
        return mapRepository.getBootstrap().idsForEventLog.get(0);
    }

    /**
     * Picks a cache by runtime type. Promotion and other types return null, as does an id that was
     * never cached.
     */
    PoiClusterItem getMarkerResult(Poi poi) {
        if (poi instanceof ParkingLotPoi) {
            return parkingLotResults.get(poi.id);
        } else if (poi instanceof ReservableParkingLotPoi) {
            return reservableResults.get(poi.id);
        } else if (poi instanceof GasStationPoi) {
            return gasStationResults.get(poi.id);
        }
        return null;
    }

    /**
     * These labels are the poiType values that saveSelectedToFavorite accepts. A gas station, or
     * no selection, yields "".
     */
    public String getSelectedPoiType() {
        if (selectedPoi instanceof ParkingLotPoi) {
            return "ParkingLot";
        } else if (selectedPoi instanceof ReservableParkingLotPoi) {
            return "ReservableParkingLot";
        } else if (selectedPoi instanceof PromotionPoi) {
            return "Mcdonalds";
        }
        return "";
    }

    /**
     * Persists the current camera position so a later session can restore it.
     */
    void saveMapSetting() {
        mapRepository.saveMapSetting(mapView.getCameraPosition());
    }

    /**
     * Any value other than exactly "map_silver" falls back to the standard style.
     */
    int getMapStyleResource() {
        if (mapRepository.getMapStyle().equals("map_silver")) {
            return R.raw.map_silver;
        } else {
            return R.raw.map_standard;
        }
    }

    /**
     * Dispatches on runtime type. Promotion points and unknown types do nothing here.
     */
    void selectPoi(Poi poi) {
        if (poi instanceof ParkingLotPoi) {
            mapRepository.fetchParkingLot(poi.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(poiResponse -> onParkingLotFetched(poiResponse),
                            throwable -> this.handleParkingLotFetchError(throwable));
        } else if (poi instanceof ReservableParkingLotPoi) {
            reservableRepository.fetchReservableParkingLotDetail(poi.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onReservableFetched(response),
                            throwable -> handleReservableFetchError2(throwable));

        } else if (poi instanceof GasStationPoi) {
            // The gas-type dialog does not block: the station is fetched and focused whether or
            // not the dialog appears.
            if (!mapRepository.isSetUpGasType()) {
                mapView.showGasTypeSettingDialog();
            }
            this.fetchGasStationAndShow(poi.id);
        }
    }

    protected boolean isParkingLotFavorite(ParkingLotPoi pi) {
        return favoriteRepository.removeParkinglotFavorite(pi.id);
    }

    /**
     * id is the favorite record's numeric id and poi_id is the local key. Success removes the
     * local record and shows a toast, but leaves the map marker and favorite icon untouched,
     * unlike the selected-POI removal handlers.
     */
    void removeFavorite(int id, String poi_id) {
        this.favoriteRepository.fetchFavoriteById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteResult -> this.removeFavoriteById(poi_id, deleteResult),
                        throwable -> this.handleRemoveFavoriteError(throwable));
    }

    protected boolean isReservableFavorite(ReservableParkingLotPoi pi) {
        return favoriteRepository.removeReservableParkinglotFavorite(pi.id);
    }

    /**
     * Every branch deletes the record via fetchFavoriteById, and its DeleteResult leads to a
     * kind-specific handler. Nothing happens when logged out, when nothing is selected, or when a
     * gas station is selected. The selected point is copied to a local first, so the handler acts
     * on the point selected at call time even if the selection changes before the reply.
     */
    void toggleFavorite(int id) {
        if (isLoggedIn()) {
            if (selectedPoi != null && selectedPoi instanceof ParkingLotPoi) {
                ParkingLotPoi poi = (ParkingLotPoi) this.selectedPoi;
                favoriteRepository.fetchFavoriteById(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> this.removeParkingLotFavorite(poi, result),
                                throwable -> this.handleRemoveParkingLotError(throwable));
            } else if (selectedPoi != null && selectedPoi instanceof ReservableParkingLotPoi) {
                ReservableParkingLotPoi poi = (ReservableParkingLotPoi) this.selectedPoi;
                this.favoriteRepository.fetchFavoriteById(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> this.removeReservableFavorite(poi, result),
                                throwable -> this.handleRemoveReservableError(throwable));
            } else if (selectedPoi != null && selectedPoi instanceof PromotionPoi) {
                PromotionPoi poi = (PromotionPoi) this.selectedPoi;
                this.favoriteRepository.fetchFavoriteById(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> this.removeMcdFavorite(poi, result),
                                throwable -> this.handleMcdRemoveError(throwable));
            }
        }
    }


    boolean isMapTurnToNorth() {
        return mapRepository.isMapTurnToNorth();
    }

    /**
     * Both branches store the selected point in mapRepository so saveSelectedToFavorite can read
     * it after the picker or after login. Logged in, the picker opens even for a gas station or an
     * empty selection, with nothing cached. Logged out, only the three cached kinds get a dialog.
     */
    void showCategoryPickerForSelected() {
        if (isLoggedIn()) {
            if (selectedPoi instanceof ParkingLotPoi) {
                ParkingLotPoi selected = (ParkingLotPoi) selectedPoi;
                mapRepository.setCacheParkingLot(selected);
            } else if (selectedPoi instanceof ReservableParkingLotPoi) {
                ReservableParkingLotPoi selected = (ReservableParkingLotPoi) selectedPoi;
                mapRepository.setCacheReservableParkingLot(selected);
            } else if (selectedPoi instanceof PromotionPoi) {
                PromotionPoi selected = (PromotionPoi) selectedPoi;
                mapRepository.setCacheMcdonalds(selected);
            }
            mapView.showCategoryPicker();
        } else {
            if (selectedPoi instanceof ParkingLotPoi) {
                ParkingLotPoi selected = (ParkingLotPoi) selectedPoi;
                mapRepository.setCacheParkingLot(selected);
                // Posting sticky keeps the login source available to a subscriber that registers
                // after the dialog, for example once login completes.
                ActionParam params = new ActionParam(LoginSources.ParkingLotLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(params);
                mapView.showLoginDialog(params);
            } else if (selectedPoi instanceof ReservableParkingLotPoi) {
                ReservableParkingLotPoi selected = (ReservableParkingLotPoi) selectedPoi;
                mapRepository.setCacheReservableParkingLot(selected);
                ActionParam params = new ActionParam(LoginSources.ReservableLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(params);
                mapView.showLoginDialog(params);
            } else if (selectedPoi instanceof PromotionPoi) {
                PromotionPoi selected = (PromotionPoi) selectedPoi;
                mapRepository.setCacheMcdonalds(selected);
                ActionParam params = new ActionParam(LoginSources.McdLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(params);
                mapView.showLoginDialog(params);
            }
        }
    }

    /**
     * Uses the same per-kind split as getMarkerResult, but also answers for promotion points from
     * the marker map.
     */
    boolean containsPoi(Poi pi) {
        if (pi instanceof ParkingLotPoi) {
            return parkingLotResults.containsKey(pi.id);
        } else if (pi instanceof ReservableParkingLotPoi) {
            return reservableResults.containsKey(pi.id);
        } else if (pi instanceof GasStationPoi) {
            return gasStationResults.containsKey(pi.id);
        } else if (pi instanceof PromotionPoi) {
            return mcdonaldsMarkers.containsKey(pi.id);
        }
        return false;
    }

    void moveToMyLocation() {
        mapView.moveToMyLocation();
    }

    boolean isSearchTurnToNorth() {
        return mapRepository.isSearchTurnToNorth();
    }

    void openNavigationToSelected() {
        // No selection means no navigation intent.
        if (selectedPoi != null) {
            IntentUtil.INSTANCE.openNavigation(mapView.context(), selectedPoi.getLocation());
        }
    }

    boolean isAuthorized(ParkingLotPoi poi) {
        return mapRepository.isAuthorized(poi);
    }

    void showMyLocation() {
        mapView.showMyLocation();
    }

    boolean isStreetParkingEnabled() {
        return mapRepository.isStreetParkingEnabled();
    }

    void toggleLayerBottomSheet() {
        mapView.toggleLayerBottomSheet();
    }

    boolean isTrafficEnabled() {
        return mapRepository.isTrafficEnabled();
    }

    void setTraffic(boolean isTraffic) {
        mapView.toggleTraffic(isTraffic);
    }

    public void clearFavorites() {
        // An empty list rather than null, so readers of the favorites list can iterate without a
        // null check.
        mapRepository.setFavorites(new ArrayList<>());
    }

    /**
     * Reads the cached lot from favoriteRepository, not from mapRepository as
     * saveSelectedToFavorite does. With no cached lot, or when logged out, it returns silently and
     * the cache is left as it was.
     */
    public void saveParkingLotToFavorite(String placeKey) {
        ParkingLotPoi parkingLotPoi = null;
        if (favoriteRepository.getCacheParkingLot() != null) {
            parkingLotPoi = favoriteRepository.getCacheParkingLot();
        }

        if (parkingLotPoi == null) {
            return;
        }
        if (isLoggedIn()) {
            // The final copy lets the success lambda refer to the lot.
            final ParkingLotPoi cachedParkingLot = parkingLotPoi;
            this.favoriteRepository.addFavoriteRemote("parkinglot", parkingLotPoi.id, parkingLotPoi.name,parkingLotPoi.address, parkingLotPoi.lat, parkingLotPoi.lng,placeKey)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(favoritePoi -> this.addParkingLotFavorite(cachedParkingLot, favoritePoi)
                            , throwable -> this.handleParkingLotFavoriteError(throwable));
        }
    }


    public void saveReservableToFavorite(String placeKey) {
        ReservableParkingLotPoi reservableParkingLotPoi = null;
        if (favoriteRepository.getCacheReservableParkingLot() != null) {
            reservableParkingLotPoi = favoriteRepository.getCacheReservableParkingLot();
        }

        if (reservableParkingLotPoi == null) {
            return;
        }
        if (isLoggedIn()) {
            final ReservableParkingLotPoi cachedReservable = reservableParkingLotPoi;
            this.favoriteRepository.addFavoriteRemote("reservable_parkinglot", reservableParkingLotPoi.id, reservableParkingLotPoi.name,reservableParkingLotPoi.address, reservableParkingLotPoi.lat, reservableParkingLotPoi.lng,placeKey)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            favoritePoi ->  this.addReservableFavorite(cachedReservable, favoritePoi),
                            throwable -> this.handleReservableFavoriteError(throwable)
                    );
        }
    }

    /**
     * Coordinates come from getLatLng first, then from geometry.location. Without either, nothing
     * is sent.
     */
    public void saveCachePlaceToFavorite(String placeKey) {
        Place cachePlace = null;
        if (favoriteRepository.getCachePlace() != null) {
            cachePlace = favoriteRepository.getCachePlace();
        }

        if (cachePlace == null) {
            return;
        }
        if (isLoggedIn()) {
            LatLng latLng = cachePlace.getLatLng();
            if (latLng == null && cachePlace.geometry != null) {
                Place.Location location = cachePlace.geometry.location;
                latLng = new LatLng(location.lat, location.lng);
            }
            if (latLng == null) {
                return;
            }
            // A true result here ends the method before the remote add.
            if (favoriteRepository.removePlaceFavoriteByType(cachePlace.id)) {
                return;
            }
            final Place place = cachePlace;
            this.favoriteRepository.addFavoriteRemote("place", cachePlace.id, cachePlace.name, cachePlace.address, latLng.latitude, latLng.longitude, placeKey)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            favoritePoi -> this.addPlaceFavorite(place, favoritePoi),
                            throwable -> this.handlePlaceFavoriteError(throwable)
                    );
        }
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * doOnTerminate hides the loading indicator on both success and error. On success the
     * repository's favorites are replaced by the response data.
     */
    public void fetchMyAllFavorites() {
        favoriteRepository.fetchFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> this.hideLoadingIndicator())
                .subscribe(
                        favorites -> setFavoritesFromResponse(favorites),
                        throwable -> handleFavoritesError(throwable));
    }

    /**
     * A null location is sent as 0.0, 0.0. The location is serialised to a JSON string and
     * embedded in the request with the format "json". Both the response and any error are
     * discarded, so failures stay silent.
     */
    void sendSearchRequest(String includeCollection, String excludeCollection, LatLng location, String placeKey) {
        double latitude =  0.0;
        double longitude = 0.0;
        if(location != null){
            latitude = location.latitude;
            longitude = location.longitude;
        }
        ExtendDataRequest.ParkinglotLocationParam locationParam = new ExtendDataRequest.ParkinglotLocationParam(new ExtendDataRequest.LocationParam(latitude,longitude));
        ExtendDataRequest extendDataRequest = new ExtendDataRequest(excludeCollection,placeKey ,"json", new Gson().toJson(locationParam));
        getNetworkService().getApi().logAdEvent(includeCollection,extendDataRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pagedResponse -> ParkingLotMapPresenter.ignoreSearchResponse(pagedResponse),
                        throwable -> ParkingLotMapPresenter.ignoreSearchError(throwable)
                );
    }

    /**
     * poiType must be one of the getSelectedPoiType labels; any other string, including "", does
     * nothing. Each branch reads the point cached in mapRepository by
     * showCategoryPickerForSelected and returns early if it is absent.
     */
    public void saveSelectedToFavorite(String placeKey, String poiType) {
        if(poiType.equals("ParkingLot")){
            ParkingLotPoi parkingLotPoi = this.mapRepository.getCacheParkingLot();
            if (parkingLotPoi == null) {
                return;
            }
            if (isLoggedIn()) {
                this.favoriteRepository.addFavoriteRemote("parkinglot", parkingLotPoi.id, parkingLotPoi.name,parkingLotPoi.address, parkingLotPoi.lat, parkingLotPoi.lng,placeKey)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                favoritePoi -> this.addParkingLotFavoriteWithIcon(parkingLotPoi, favoritePoi),
                                throwable -> this.handleParkingLotIconError(throwable)
                        );
            } else {
                // Logged out: the same point is stored again, so it survives until this method is
                // called again after login.
                mapRepository.setCacheParkingLot(parkingLotPoi);
                ActionParam params = new ActionParam(LoginSources.ParkingLotLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(params);
                mapView.showLoginDialog(params);
            }
        }else if(poiType.equals("ReservableParkingLot")){
            ReservableParkingLotPoi reservableParkingLotPoi = this.mapRepository.getCacheReservableParkingLot();
            if (reservableParkingLotPoi == null) {
                return;
            }
            if (isLoggedIn()) {
                this.favoriteRepository.addFavoriteRemote("reservable_parkinglot",reservableParkingLotPoi.id,reservableParkingLotPoi.name,reservableParkingLotPoi.address, reservableParkingLotPoi.lat, reservableParkingLotPoi.lng,placeKey)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                (favoritePoi -> this.addReservableFavoriteWithIcon(reservableParkingLotPoi, favoritePoi)),
                                throwable -> this.handleReservableIconError(throwable)
                        );
            } else {
                mapRepository.setCacheReservableParkingLot(reservableParkingLotPoi);
                ActionParam params = new ActionParam(LoginSources.ReservableLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(params);
                mapView.showLoginDialog(params);
            }

        }else if(poiType.equals("Mcdonalds")){
            PromotionPoi mcdonaldsPoi = this.mapRepository.getCacheMcdonalds();
            if (mcdonaldsPoi == null) {
                return;
            }
            if (isLoggedIn()) {
                // The promotion point is stored remotely under the "place" type, so its local
                // guard in addMcdFavoriteWithIcon is a place check.
                this.favoriteRepository.addFavoriteRemote("place", mcdonaldsPoi.id, mcdonaldsPoi.name,mcdonaldsPoi.address, mcdonaldsPoi.lat, mcdonaldsPoi.lng,placeKey)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                favoritePoi -> this.addMcdFavoriteWithIcon(mcdonaldsPoi, favoritePoi),
                                throwable -> this.handleMcdIconError(throwable)
                        );
            } else {
                mapRepository.setCacheMcdonalds(mcdonaldsPoi);
                ActionParam params = new ActionParam(LoginSources.McdLoginSource.INSTANCE);
                EventBus.getDefault().postSticky(params);
                mapView.showLoginDialog(params);
            }
        }
    }




    /**
     * The result object is not read. Order matters for the user: the icon flips to unfilled before
     * the record and marker are removed.
     */
    private void removeMcdFavorite(PromotionPoi mcdonalds, DeleteResult result) {
        mapView.updateFavoriteIconView(false);
        this.favoriteRepository.removeFavorite(mcdonalds.id);
        mapView.showSuccessToast(mapView.context().getString(R.string.favorite_deleted_msg));
        this.mapView.removeFavoriteMarker(mcdonalds);

    }

    private void handleMcdRemoveError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * The local record is built only when removeParkinglotFavorite returns false. The server's
     * numeric id is kept as a string, for example 57 becomes "57", which toggleFavoriteForPoi
     * later turns back into an int with Integer.parseInt.
     */
    private void addParkingLotFavorite(ParkingLotPoi parkingLotPoi, FavoriteSpot favoritePoi) {
        if(!favoriteRepository.removeParkinglotFavorite(parkingLotPoi.id)){
            FavoritePoi poi = new FavoritePoi();
            poi.poi_type = favoritePoi.poi_type;
            poi.poi_id = favoritePoi.poi_id;
            poi.id = String.valueOf(favoritePoi.id);
            this.favoriteRepository.addFavorite(poi);
            // Clearing the cache means a repeated save for the same lot returns early until a
            // point is cached again.
            this.mapRepository.setCacheParkingLot(null);
            this.mapView.addFavoriteMarker(parkingLotPoi);
            mapView.showSuccessToast(mapView.context().getString(R.string.favorite_be_added));
        }
    }

    private void handleParkingLotFavoriteError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * Same conversion as for parking lots, guarded by a place check; the cached place is reset
     * through getLocalData() instead of favoriteRepository.
     */
    private void addPlaceFavorite(Place place, FavoriteSpot favoritePoi) {
        if(!favoriteRepository.removePlaceFavoriteByType(place.id)){
            FavoritePoi poi = new FavoritePoi();
            poi.poi_type = favoritePoi.poi_type;
            poi.poi_id = favoritePoi.poi_id;
            poi.id = String.valueOf(favoritePoi.id);
            this.favoriteRepository.addFavorite(poi);
            this.getLocalData().setCachePlace("");
            mapView.showSuccessToast(mapView.context().getString(R.string.favorite_be_added));
        }
    }

    private void handlePlaceFavoriteError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * Mirrors addParkingLotFavorite but clears the reservable cache and adds a marker for the
     * reservable lot.
     */
    private void addReservableFavorite(ReservableParkingLotPoi reservableParkingLotPoi, FavoriteSpot favoritePoi) {
        if(!favoriteRepository.removeParkinglotFavorite(reservableParkingLotPoi.id)){
            FavoritePoi poi = new FavoritePoi();
            poi.poi_type = favoritePoi.poi_type;
            poi.poi_id = favoritePoi.poi_id;
            poi.id = String.valueOf(favoritePoi.id);
            this.favoriteRepository.addFavorite(poi);
            this.mapRepository.setCacheReservableParkingLot(null);
            this.mapView.addFavoriteMarker(reservableParkingLotPoi);
            mapView.showSuccessToast(mapView.context().getString(R.string.favorite_be_added));
        }
    }

    private void handleReservableFavoriteError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * Differs from addParkingLotFavorite only by filling the favorite icon first; it serves
     * saveSelectedToFavorite, where the point's sheet is on screen.
     */
    private void addParkingLotFavoriteWithIcon(ParkingLotPoi parkingLotPoi, FavoriteSpot favoritePoi) {
        if(!favoriteRepository.removeParkinglotFavorite(parkingLotPoi.id)){
            FavoritePoi poi = new FavoritePoi();
            poi.poi_type = favoritePoi.poi_type;
            poi.poi_id = favoritePoi.poi_id;
            poi.id = String.valueOf(favoritePoi.id);
            mapView.updateFavoriteIconView(true);
            this.favoriteRepository.addFavorite(poi);
            this.mapRepository.setCacheParkingLot(null);
            this.mapView.addFavoriteMarker(parkingLotPoi);
            mapView.showSuccessToast(mapView.context().getString(R.string.favorite_be_added));
        }
    }

    private void handleParkingLotIconError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * Reservable counterpart of addParkingLotFavoriteWithIcon; it fills the icon, stores the
     * record, clears the reservable cache and adds the marker.
     */
    private void addReservableFavoriteWithIcon(
            ReservableParkingLotPoi reservableParkingLotPoi,
            FavoriteSpot favoritePoi) {
        if(!favoriteRepository.removeParkinglotFavorite(reservableParkingLotPoi.id)){
            FavoritePoi poi = new FavoritePoi();
            poi.poi_type = favoritePoi.poi_type;
            poi.poi_id = favoritePoi.poi_id;
            poi.id = String.valueOf(favoritePoi.id);

            mapView.updateFavoriteIconView(true);
            this.favoriteRepository.addFavorite(poi);
            this.mapRepository.setCacheReservableParkingLot(null);
            this.mapView.addFavoriteMarker(reservableParkingLotPoi);
            mapView.showSuccessToast(mapView.context().getString(R.string.favorite_be_added));
        }
    }

    private void handleReservableIconError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * Guarded by removePlaceFavorite because the point was stored as a "place" favorite.
     */
    private void addMcdFavoriteWithIcon(PromotionPoi mcdonaldsPoi, FavoriteSpot favoritePoi) {
        if(!favoriteRepository.removePlaceFavorite(mcdonaldsPoi.id)){
            FavoritePoi poi = new FavoritePoi();
            poi.poi_type = favoritePoi.poi_type;
            poi.poi_id = favoritePoi.poi_id;
            poi.id = String.valueOf(favoritePoi.id);
            mapView.updateFavoriteIconView(true);
            this.favoriteRepository.addFavorite(poi);
            this.mapRepository.setCacheMcdonalds(null);
            this.mapView.addFavoriteMarker(mcdonaldsPoi);
            mapView.showSuccessToast(mapView.context().getString(R.string.favorite_be_added));
        }
    }

    private void handleMcdIconError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }


    /**
     * observeOn the main-thread scheduler posts the value to the main looper, so
     * showSelectedAfterCamera runs in a later turn instead of inside the caller's stack.
     */
    void scheduleSelection() {
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        value -> this.showSelectedAfterCamera(value));
    }

    /**
     * startAnimatingCamera runs before the focus call so that the stopAnimatingCamera in each
     * callback balances it. A selected promotion point is not re-focused here.
     */
    private void showSelectedAfterCamera(String value) {
        this.mapView.startAnimatingCamera();
        if (selectedPoi instanceof ParkingLotPoi) {
            this.focusParkingLot((ParkingLotPoi) selectedPoi);
        } else if (selectedPoi instanceof ReservableParkingLotPoi) {
            this.focusReservable((ReservableParkingLotPoi) selectedPoi, true, false);
        } else if (selectedPoi instanceof GasStationPoi) {
            this.focusGasStation((GasStationPoi) selectedPoi);
        }
    }

    /**
     * The lot's collection ids are published on RxBus as a parking-lot SearchFilter before the
     * camera moves, so subscribers see the filter before the sheet opens.
     */
    private void onParkingLotFetched(ParkingLotPoi poi) {
        SearchFilter searchFilter =
                new SearchFilter(CollectionKinds.ParkinglotCollection.INSTANCE);
        searchFilter.setOptions(poi.getParkingLotCollectionIds());
        RxBus.INSTANCE.add(searchFilter);
        this.focusParkingLot(poi);
    }

    private void handleParkingLotFetchError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * Touch is locked so a drag cannot cancel the animation, and the current zoom is kept.
     */
    void focusParkingLot(final ParkingLotPoi poi) {
        this.mapView.lockMapTouchEvent();
        this.mapView.animateCameraPosition(
                poi.getLocation(),
                this.mapView.getZoom(),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        // Selection changes only when the camera arrives. If the animation is
                        // cancelled, the previous selection stays.
                        selectedPoi = poi;
                        selectedPoiKey = null;
                        selectedMarker = null;
                        // A disabled lot still becomes the selection but gets no sheet.
                        if (!poi.disabled) {
                            mapView.showParkingLotInfoBottomSheet(poi);
                        }
                        mapView.unlockMapTouchEvent();
                        mapView.stopAnimatingCamera();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel stops the animation state and unlocks touch, but neither selects
                        // the point nor opens a sheet.
                        mapView.stopAnimatingCamera();
                        mapView.unlockMapTouchEvent();
                    }
                });
    }

    /**
     * Same flow as focusParkingLot, except the sheet always opens because there is no disabled
     * check.
     */
    void focusReservable(
            final ReservableParkingLotPoi poi,
            boolean isLoginInit,
            Boolean isNeed) {
        this.mapView.lockMapTouchEvent();
        this.mapView.animateCameraPosition(
                poi.getLocation(),
                this.mapView.getZoom(),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        selectedPoi = poi;
                        selectedPoiKey = null;
                        selectedMarker = null;
                        mapView.showUparkBottomSheet(poi);
                        mapView.unlockMapTouchEvent();
                        mapView.stopAnimatingCamera();
                    }

                    @Override
                    public void onCancel() {
                        mapView.stopAnimatingCamera();
                        mapView.unlockMapTouchEvent();
                    }
                });
    }

    private void onReservableFetched(ReservableParkingLotPoi poi) {
        this.focusReservable(poi, true, false);
    }

    private void handleReservableFetchError2(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * Same camera, lock and selection flow, ending in the promotion sheet.
     */
    void focusMcdonalds(final PromotionPoi poi) {
        this.mapView.lockMapTouchEvent();
        this.mapView.animateCameraPosition(
                poi.getLocation(),
                this.mapView.getZoom(),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        selectedPoi = poi;
                        selectedPoiKey = null;
                        selectedMarker = null;
                        mapView.showMcdonaldsBottomSheet(poi);
                        mapView.unlockMapTouchEvent();
                        mapView.stopAnimatingCamera();
                    }

                    @Override
                    public void onCancel() {
                        mapView.stopAnimatingCamera();
                        mapView.unlockMapTouchEvent();
                    }
                });
    }

    /**
     * Same flow, ending in the gas station info window instead of a bottom sheet.
     */
    private void focusGasStation(final GasStationPoi poi) {
        this.mapView.lockMapTouchEvent();
        this.mapView.animateCameraPosition(
                poi.getLocation(),
                this.mapView.getZoom(),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        selectedPoi = poi;
                        selectedPoiKey = null;
                        selectedMarker = null;
                        mapView.showGasStationInfoWindow(poi);
                        mapView.unlockMapTouchEvent();
                        mapView.stopAnimatingCamera();
                    }

                    @Override
                    public void onCancel() {
                        mapView.stopAnimatingCamera();
                        mapView.unlockMapTouchEvent();
                    }
                });
    }

    private void hideLoadingIndicator() {
        mapView.hideLoading();
    }

    private void setFavoritesFromResponse(PagedResponse favorites) {
        // The response data is stored as a raw List; its element type is not checked.
        mapRepository.setFavorites((List) favorites.data);
    }

    private void handleFavoritesError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * The marker's tag must be a PromotionPoi: another type throws ClassCastException, and a null
     * tag fails at poi.id.
     */
    void putMcdMarker(Marker marker) {
        Poi poi = (PromotionPoi) marker.getTag();
        this.mcdonaldsMarkers.put(poi.id, marker);
    }

    private void fetchGasStationAndShow(String id) {
        this.mapRepository.fetchGasStation(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(poi -> this.showGasStationAfterFetch(poi),
                        throwable -> this.handleGasStationFetchError(throwable));
    }

    /**
     * Selection is set before the animation, so a gas station stays selected even if the camera
     * move is cancelled; onFinish then sets it again.
     */
    private void showGasStationAfterFetch(GasStationPoi poi) {
        this.selectedPoi = poi;
        this.selectedPoiKey = null;
        this.selectedMarker = null;
        this.focusGasStation(poi);
    }

    private void handleGasStationFetchError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }


    /**
     * The result object is not read.
     */
    private void removeFavoriteById(String poi_id, DeleteResult result) {
        this.favoriteRepository.removeFavorite(poi_id);
        mapView.showSuccessToast(mapView.context().getString(R.string.favorite_deleted_msg));
    }

    /**
     * Promotion points are ignored here; their markers are tracked only through putMcdMarker.
     */
    void cacheResult(PoiClusterItem result) {
        Poi poi = result.getPoi();
        if (poi instanceof ParkingLotPoi) {
            parkingLotResults.put(poi.id, result);
        } else if (poi instanceof ReservableParkingLotPoi) {
            reservableResults.put(poi.id, result);
        } else if (poi instanceof GasStationPoi) {
            gasStationResults.put(poi.id, result);
        }
    }

    /**
     * Selection fields are left as they are, so selectedPoi may refer to a point no longer cached.
     */
    void clearResults() {
        parkingLotResults.clear();
        reservableResults.clear();
        gasStationResults.clear();
        mcdonaldsMarkers.clear();
    }


    private void handleRemoveFavoriteError(Throwable throwable) {
        this.errorHandling(throwable, null);
    }

    /**
     * An empty list changes nothing; later items overwrite earlier ones with the same id.
     */
    void cacheResults(List<PoiClusterItem> results) {
        for (PoiClusterItem result : results) {
            this.cacheResult(result);
        }
    }

    /**
     * The record is removed by the lot's own id, which is the same key addParkingLotFavorite uses
     * as poi_id.
     */
    private void removeParkingLotFavorite(ParkingLotPoi poi, DeleteResult r) {
        mapView.updateFavoriteIconView(false);
        ParkingLotMapPresenter.this.favoriteRepository.removeFavorite(poi.id);
        ParkingLotMapPresenter.this.mapView.removeFavoriteMarker(poi);
        mapView.showSuccessToast(mapView.context().getString(R.string.favorite_deleted_msg));
    }

    private void handleRemoveParkingLotError(Throwable t) {
        this.errorHandling(t, null);
    }

    /**
     * Same as the parking-lot handler, except the toast comes before the marker is removed.
     */
    private void removeReservableFavorite(ReservableParkingLotPoi poi, DeleteResult r) {
        mapView.updateFavoriteIconView(false);
        ParkingLotMapPresenter.this.favoriteRepository.removeFavorite(poi.id);
        mapView.showSuccessToast(mapView.context().getString(R.string.favorite_deleted_msg));
        ParkingLotMapPresenter.this.mapView.removeFavoriteMarker(poi);
    }

    private void handleRemoveReservableError(Throwable t) {
        this.errorHandling(t, null);
    }

    /**
     * Without a local record it returns silently. A record id that is not numeric makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void toggleFavoriteForPoi(Poi poi) {
        FavoritePoi favoritePoi = favoriteRepository.findFavorite(poi.id);
        if (favoritePoi == null) {
            return;
        }
        this.removeFavorite(Integer.parseInt(favoritePoi.id), poi.id);
    }

    public boolean hasCarFilter() {
        // True only when a filter exists and it has car properties.
        return this.mapRepository.getFilter() != null && this.mapRepository.getFilter().getCarProperties() != null;
    }

    /**
     * Intentionally empty, so the search log call has a success consumer.
     */
    private static void ignoreSearchResponse(PagedResponse pagedResponse) {
    }

    private static void ignoreSearchError(Throwable throwable) {
    }

    /**
     * Unwraps a cache entry into its POI for joinPoiIds.
     */
    private static Poi entryPoi(Map.Entry<String, PoiClusterItem> parkingLotResult) {
        return parkingLotResult.getValue().getPoi();
    }

    private static String poiId(Poi poi) {
        return poi.id;
    }

}
