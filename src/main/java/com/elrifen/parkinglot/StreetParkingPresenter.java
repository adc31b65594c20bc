/*
 * Drives the street-parking layer of a map screen: zoom and bounds choose between fetching
 * per-space sections, fetching section lines, or clearing both, and the results are indexed and
 * handed to the view for drawing. Drawn circles and polylines are kept in two LRU caches whose
 * eviction hook removes the shape from the map, so every evictAll also wipes the matching
 * overlays. Repository calls subscribe on the io scheduler and deliver on the Android main thread,
 * so the callbacks that touch the view and the shared maps run there. Tapping a line or circle
 * animates the camera and shows details once the animation ends, with animatingCamera true
 * meanwhile. A parking pin and the point-of-interest markers are managed alongside.
 */
package com.elrifen.parkinglot;

import android.location.Location;
import android.util.LruCache;

import com.elrifen.BasePresenter;
import com.elrifen.model.AppConfig;
import com.elrifen.model.FilterPreferences;
import com.elrifen.model.poi.Poi;
import com.elrifen.network.response.PayQuataTixResponse;
import com.elrifen.network.response.PoiListResponse;
import com.elrifen.repositories.PoiRepository;
import com.elrifen.util.LocationUtil;
import com.elrifen.util.RxBus;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.params.SearchFilter;

import kinds.CollectionKinds;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import streetparking.CachedPoiGroup;
import streetparking.LinePoint;
import streetparking.ParkingSection;
import streetparking.ParkingSpace;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


class StreetParkingPresenter extends AdMapPresenter {

    private StreetParkingView view;

    /**
     * The point of interest the parking pin marks; null until setParkingPoi runs, and reset by
     * clearParkingPoi.
     */
    private Poi parking_poi = null;

    /**
     * Handle returned by view.addParkingPin; it is removed and nulled or replaced before another
     * pin is drawn, so one handle is held at a time.
     */
    private Marker parking_pin = null;

    /**
     * When set, centerCameraOnTarget moves here instead of to the parking poi's location; it is
     * also passed to addParkingPin.
     */
    protected LatLng targetLatLng =  null;

    /**
     * Filled through putSpaceCache; selectSpace looks a tapped circle up here and containsSpace
     * scans it by space id.
     */
    private LruCache<Circle, ParkingSpace> spaceCache;

    /**
     * Space id to owning section, filled by indexSpaces for loaded sections and by
     * onSectionFetched for the chosen space; selectSpace reads it to find a tapped circle's
     * section. Nothing here clears it, so entries accumulate across fetches.
     */
    private Map<String, ParkingSection> spaceSections = new HashMap<>();
    /**
     * Circles registered through addSpaceOverlay; clearSpaceOverlays removes each from the map and
     * empties the list.
     */
    private List<Circle> clearCirclePois = new ArrayList<>();
    /**
     * Set by updateForZoom and read through isPriceFilterShown.
     */
    private boolean showingPriceFilter = false;
    /**
     * True from the start of selectLine or selectSpace until the camera animation finishes or is
     * cancelled, or the section fetch fails.
     */
    private boolean animatingCamera = false;

    private PoiRepository poiRepository;

    StreetParkingPresenter(StreetParkingView view, PoiRepository repository) {
        super(view, repository);
        this.view = view;
        this.poiRepository = repository;

        // Holds at most 250 entries. LruCache calls entryRemoved on eviction, on remove, on
        // evictAll and when put replaces a key's value, so key.remove() runs on every key that leaves
        // or is overwritten.
        spaceCache = new LruCache<Circle, ParkingSpace>(250) {
            @Override
            protected void entryRemoved(boolean evicted, Circle key, ParkingSpace oldValue, ParkingSpace newValue) {
                key.remove();
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };

        // The same rule applies here with a limit of 150 entries, and key.remove() runs on each removed
        // or replaced key.
        poiCache = new LruCache<Polyline, CachedPoiGroup.ClusterEntry>(150) {
            @Override
            protected void entryRemoved(boolean evicted, Polyline key, CachedPoiGroup.ClusterEntry oldValue, CachedPoiGroup.ClusterEntry newValue) {
                key.remove();
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * With no bootstrap or an empty price range the filter is left uninitialised. Otherwise it
     * starts at the largest price: a range of 100, 200 and 300 starts it at 300.
     */
    private void initPriceRangeInPriceFilter() {
        List<Integer> priceRange = Collections.emptyList();
        if (poiRepository.getBootstrap() != null) {
            priceRange = poiRepository.getBootstrap().parkingSectionPriceRange;
        }
        if (priceRange.isEmpty()) {
            return;
        }
        int defaultPrice = Collections.max(priceRange);
        view.initPriceFilter(defaultPrice);
    }

    /**
     * The iterable source emits synchronously, so every space of every section is indexed by the
     * time this returns.
     */
    private void indexSections(List<ParkingSection> sections) {
        Observable.fromIterable(sections).subscribe(section -> this.indexSpaces(section));
    }

    /**
     * Each group's lines go into promoAds under the group id; onSectionFetched later reads them by
     * the entry's sectionId to draw the halo.
     */
    private void indexSectionLines(List<CachedPoiGroup> sectionLines) {
        Observable.fromIterable(sectionLines).subscribe(sectionLine -> indexLines(sectionLine));
    }

    /**
     * Hides the filter only when no parking poi is set, street mode is on and the visible bounds
     * lie outside the street-parking region.
     */
    private void hidePriceFilterOnZoomedOut() {
        if (isParking()) {
            return;
        }
        if (!view.isStreetParkingMode() || isInStreetRegion()) {
            return;
        }
        view.hidePriceFilter();
    }

    /**
     * Evicting poiCache first runs the eviction hook on every cached line, so the polylines vanish
     * before spaces for the current bounds and filter price are requested.
     */
    private void fetchSections() {
        poiCache.evictAll();
        String bounds = view.getBoundingBox();
        int filterPrice = view.getFilterPrice();
        poiRepository.fetchParkingSections(bounds, filterPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sections -> onSectionsLoaded(sections),
                        e -> onSectionsError(e));
    }

    /**
     * Evicting spaceCache removes every cached circle from the map before lines for the current
     * bounds and price are requested, so circles from the closer zoom band don't linger under the
     * lines.
     */
    private void fetchSectionLines() {
        spaceCache.evictAll();
        String bounds = view.getBoundingBox();
        int filterPrice = view.getFilterPrice();
        poiRepository.fetchParkingSectionLines(bounds, filterPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sectionLines -> onSectionLinesLoaded(sectionLines),
                        e -> onSectionLinesError(e));
    }

    private void indexSpaces(ParkingSection section){
        for (ParkingSpace space : section.spaces) {
            spaceSections.put(space.id, section);
        }
    }

    private void indexLines(CachedPoiGroup sectionLine) {
        promoAds.put(sectionLine.id, sectionLine.lines);
    }

    /**
     * Shows the filter button only when the response has a country marked filterable. It saves the
     * country code, an empty string when the country is absent, and then hands each marker list to
     * the view.
     */
    private void handlePoiResponse(PoiListResponse response){
        if (response.country != null && response.country.getFilterable()) {
            view.showFilterButton();
        } else {
            view.hideFilterButton();
        }
        poiRepository.savedDataCountryCode(response.country == null ? "" : response.country.getCode());
        view.addParkingLotMarker(response.parkingLots);
        view.addGasStationMarker(response.gasStations);
        view.addReservableParkingLotMarker(response.reservableParkingLots);
        view.addMcdonaldsParkingLotMarker(response.mcdonalds);
    }

    private void onPoiError(Throwable e) {
        errorHandling(e, null);
    }

    /**
     * Indexing comes before drawing so that spaceSections already holds the sections when a circle
     * drawn from them is tapped.
     */
    private void onSectionsLoaded(List<ParkingSection> sections) {
        indexSections(sections);
        view.showParkingSectionSpaces(sections);
    }

    private void onSectionsError(Throwable e) {
        errorHandling(e, null);
    }

    /**
     * Results that arrive after street mode was switched off are dropped without being indexed or
     * drawn.
     */
    private void onSectionLinesLoaded(List<CachedPoiGroup> sectionLines) {

        if (view.isStreetParkingMode()) {
            indexSectionLines(sectionLines);
            view.showParkingSectionsLines(sectionLines);
            return;
        }
    }

    /**
     * Hands errorHandling a listener that reports status 422. When the response body's error code
     * is BOUNDING-BOX-TOO-LARGE, the selection and all street overlays are reset.
     */
    private void onSectionLinesError(Throwable e) {
        BasePresenter.HttpErrorListener listener = new BasePresenter.HttpErrorListener() {
            @Override
            public int getStatusCode() {
                return 422;
            }

            @Override
            public void onHttpError(PayQuataTixResponse error) {
                if (error.error != null
                        && "BOUNDING-BOX-TOO-LARGE".equals(error.error.code)) {
                    StreetParkingPresenter.this.resetSelection();
                }
            }
        };
        errorHandling(e, listener);
    }


    /**
     * Picks the space closest to the tapped line's centre by a linear scan: distances of 40 and
     * then 15 leave the second space selected. That space is indexed and the camera moves to it at
     * the current zoom. Only when the animation finishes are the info sheet and the halo of the
     * section's lines from promoAds shown; a cancel just ends the animating state.
     */
    private void onSectionFetched(LatLng selectCoords, CachedPoiGroup.ClusterEntry entry, ParkingSection section) {
        double minDistance = Double.MAX_VALUE;
        selectedSpace = null;
        for(ParkingSpace space : section.spaces) {
            double distance = LocationUtil.INSTANCE.distance(space.lat, space.lng, selectCoords.latitude, selectCoords.longitude);

            if (distance < minDistance) {
                minDistance = distance;
                selectedSpace = space;
            }
        }
        spaceSections.put(selectedSpace.id, section);
        view.animateCameraPosition(new LatLng(selectedSpace.lat, selectedSpace.lng), view.getZoom(), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                view.stopAnimatingStreetParkingCamera();
                animatingCamera = false;
                view.showStreetParkingInfoBottomSheet(selectedSpace, section, new LatLng(selectedSpace.lat, selectedSpace.lng));
                view.showLinesHalo(promoAds.get(entry.sectionId));
            }

            @Override
            public void onCancel() {
                view.stopAnimatingStreetParkingCamera();
                animatingCamera = false;
            }
        });
    }

    /**
     * Clears the animating state that selectLine set, since no camera animation will follow.
     */
    private void onSectionFetchError(Throwable e) {
        animatingCamera = false;
        view.stopAnimatingStreetParkingCamera();
        errorHandling(e, null);
    }

    /**
     * Pairs a section with the one space matched in it, for fetchPoisForFilter.
     */
    private class SectionSpacePair {
        ParkingSection section;
        ParkingSpace space;

        SectionSpacePair(ParkingSection section,  ParkingSpace space) {
            this.section = section;
            this.space = space;
        }
    }

    /**
     * Takes the space first while the constructor takes the section first, so the arguments are
     * swapped to match.
     */
    private SectionSpacePair newSectionSpacePair(ParkingSpace space, ParkingSection section) {
        return new SectionSpacePair(section, space);
    }

    /**
     * combineLatest emits only after both sources have emitted. A section with no space of this id
     * therefore yields nothing and is skipped, while a match yields one pair.
     */
    private ObservableSource<SectionSpacePair> fetchSpacesForSection(String selectedSpaceId, ParkingSection section) {
        return Observable.combineLatest(
                filterSpacesById(section, selectedSpaceId),
                Observable.just(section),
                (space, selectedSection) -> newSectionSpacePair(space, selectedSection)
        );
    }

    /**
     * Shows details for the matched space, then replaces the registered space overlays with the
     * section halo.
     */
    private void onSectionSpaceSelected(SectionSpacePair sectionSpacePair) {
        view.hidePriceFilter();
        view.showStreetParkingInfoBottomSheet(sectionSpacePair.space, sectionSpacePair.section, new LatLng(sectionSpacePair.space.lat, sectionSpacePair.space.lng));
        clearSpaceOverlays();
        view.showParkingSectionHalo(sectionSpacePair.space, sectionSpacePair.section);
    }

    private void onSpaceSelectError(Throwable e) {
        errorHandling(e, null);
    }

    private static boolean matchesSpaceId(String id, ParkingSpace space) {
        return space.id.equals(id);
    }

    private static String getSpaceId(ParkingSpace space) {
        return space.id;
    }

    private static String getLineId(CachedPoiGroup.ClusterEntry entry) {
        return entry.id;
    }

    /**
     * Hides the price filter and empties both caches, whose eviction hooks remove the cached
     * shapes, then removes the registered circle and line overlays.
     */
    private void resetSelection() {
        view.hidePriceFilter();
        spaceCache.evictAll();
        poiCache.evictAll();
        clearSpaceOverlays();
        clearLineOverlays();
    }

    private Observable<ParkingSpace> filterSpacesById(ParkingSection section, String selectedSpaceId) {
        return Observable.fromIterable(section.spaces).filter(space -> matchesSpaceId(selectedSpaceId, space));
    }


    /**
     * Does nothing without a parking poi; otherwise targetLatLng, when set, takes precedence over
     * the poi's own location.
     */
    void centerCameraOnTarget() {
        if (!hasParkingPoi()) {
            return;
        }
        if (targetLatLng != null) {
            view.animateCameraPosition(targetLatLng);
            return;
        }
        view.animateCameraPosition(parking_poi.getLocation());
    }

    /**
     * Registers a circle so that clearSpaceOverlays can remove it later.
     */
    void addSpaceOverlay(Circle value) {
        this.clearCirclePois.add(value);
    }

    /**
     * Registers a polyline in poiKeys so that clearLineOverlays can remove it later.
     */
    void addLineOverlay(Polyline value) {
        this.poiKeys.add(value);
    }

    void putLineCache(Polyline key, CachedPoiGroup.ClusterEntry entry) {
        this.poiCache.put(key, entry);
    }

    void putSpaceCache(Circle key, ParkingSpace section) {
        this.spaceCache.put(key, section);
    }

    /**
     * After the base class saves the setting, points of interest are refetched, the price filter
     * is hidden if zoomed out of the street region, and the street layer is updated for the zoom.
     */
    @Override
    void saveMapSetting() {
        super.saveMapSetting();
        fetchPois();
        hidePriceFilterOnZoomedOut();
        updateForZoom();
    }

    public void removeParkingPin() {
        if (parking_pin != null) {
            parking_pin.remove();
            parking_pin = null;
        }
    }

    void clearCaches() {
        poiCache.evictAll();
        spaceCache.evictAll();
    }

    /**
     * Queries points of interest around the camera using the view's collection, bounds and height
     * limit, the joined ids and the saved filter preferences. The response updates the filter
     * button and the markers on the main thread.
     */
    void fetchPois() {
        FilterPreferences filterPreferences = view.getFilterPreferences();
        poiRepository.poi(
                view.getCameraLatLng().latitude, view.getCameraLatLng().longitude,
                view.getCollectionParam(),
                view.getBoundingBox(),
                view.getLimitHeight(),
                joinPoiIds(),
                filterPreferences.extraKeys(),
                filterPreferences.payBy(),
                filterPreferences.priceBelow())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        poiResponse -> handlePoiResponse(poiResponse),
                        e -> onPoiError(e));
    }

    /**
     * Acts only in street mode, by zoom band. At 18 and above, lines are dropped and spaces
     * fetched. From 16 up to 18 inside the region the price filter is shown: zoom 17 with a 2500 m
     * diagonal fetches lines, while a 4000 m diagonal resets everything. Below 16 inside the
     * region resets, and outside the region the filter is hidden.
     */
    void updateForZoom() {
        if (view.isStreetParkingMode()) {
            if (view.getZoom() >= 18.0f ) {
                clearLineOverlays();
                fetchSections();
            } else if (view.getZoom() >= 16.0f && view.getZoom() < 18.0f && isInStreetRegion()) {
                view.showPriceFilter();
                if (visibleDiagonalMeters() <= 3000.0f) {
                    clearSpaceOverlays();
                    fetchSectionLines();
                } else {
                    resetSelection();
                }
                showingPriceFilter = true;
            } else if (isInStreetRegion()) {
                resetSelection();
                showingPriceFilter = true;
            } else if (showingPriceFilter) {
                view.hidePriceFilter();
                showingPriceFilter = false;
            } else {
                view.hidePriceFilter();
            }
        }
    }

    /**
     * Straight-line distance in metres between the visible bounds' north-east and south-west
     * corners, which Location.distanceBetween writes into the first array slot.
     */
    float visibleDiagonalMeters() {
        LatLng ne = view.getBounds().northeast;
        LatLng sw = view.getBounds().southwest;
        float[] distance = new float[1];
        Location.distanceBetween(ne.latitude, ne.longitude, sw.latitude, sw.longitude, distance);
        return distance[0];
    }

    /**
     * Empty when no bootstrap has been loaded yet.
     */
    List<Integer> getPriceRange() {
        if (poiRepository.getBootstrap() == null) {
            return Collections.emptyList();
        }
        return poiRepository.getBootstrap().parkingSectionPriceRange;
    }

    /**
     * Clears the target too, so a later centerCameraOnTarget can't move to a stale point.
     */
    void clearParkingPoi() {
        parking_poi = null;
        setTargetLatLng(null);
        if (parking_pin != null) {
            parking_pin.remove();
            parking_pin = null;
        }
    }

    /**
     * After the base class applies the traffic setting, both caches and both overlay lists are
     * emptied, removing every street shape.
     */
    @Override
    void setTraffic(boolean traffic) {
        super.setTraffic(traffic);
        spaceCache.evictAll();
        poiCache.evictAll();
        clearSpaceOverlays();
        clearLineOverlays();
    }

    boolean isInStreetRegion() {
        return poiRepository.isInStreetParkingRegion(view.getBounds());
    }

    boolean isPriceFilterShown() {
        return showingPriceFilter;
    }

    boolean hasParkingPoi() {
        return parking_poi != null;
    }

    /**
     * Compares by space id over a snapshot copy of the cache, so a space counts as present even
     * when drawn under a different circle. The scan is linear in the cache size, at most 250, and
     * blockingGet returns at once because the source is an in-memory list.
     */
    boolean containsSpace(ParkingSpace space) {
        return Observable
                .fromIterable(spaceCache.snapshot().entrySet())
                .map(Map.Entry::getValue)
                .map(entry -> getSpaceId(entry))
                .toList()
                .blockingGet()
                .contains(space.id);
    }

    /**
     * Same id check as containsSpace, here over the at most 150 cached line entries.
     */
    boolean containsLine(CachedPoiGroup.ClusterEntry entry) {
        return Observable
                .fromIterable(poiCache.snapshot().entrySet())
                .map(Map.Entry::getValue)
                .map(innerEntry -> getLineId(innerEntry))
                .toList()
                .blockingGet()
                .contains(entry.id);
    }

    boolean isCameraAnimating() {
        return animatingCamera;
    }

    /**
     * Adds a pin only when a poi is set, no pin is drawn yet and the view is active.
     */
    void showParkingPin() {
        if (hasParkingPoi() && parking_pin == null && view.isActive()) {
            parking_pin = view.addParkingPin(parking_poi, targetLatLng);
        }
    }

    /**
     * The price filter needs the bootstrap's price range, so it is initialised only after the base
     * class handles a successful bootstrap.
     */
    @Override
    public void onFetchBootstrapSuccess(AppConfig response) {
        super.onFetchBootstrapSuccess(response);
        initPriceRangeInPriceFilter();
    }

    /**
     * Records the polyline as the selection and clears the others so that resumeSelection can
     * replay it. An evicted line ends the animating state and returns. Otherwise the camera target
     * is the middle of the line's points: 5 points give index 2, and 4 points give the centre of
     * the bounds around points 1 and 2. The line's section is then fetched, and onSectionFetched
     * picks the space nearest that centre.
     */
    void selectLine(Polyline key) {
        animatingCamera = true;
        selectedPoiKey = key;
        selectedPoi = null;
        selectedMarker = null;
        CachedPoiGroup.ClusterEntry entry = poiCache.get(key);
        if (entry == null) {
            animatingCamera = false;
            view.stopAnimatingStreetParkingCamera();
            return;
        }
        clearLineOverlays();
        List<LinePoint> points = poiCache.get(key).points;
        int middle = points.size() / 2;
        LatLng newCenter;
        // With an even number of points, centre between the two middle points
        if (points.size() % 2 == 0) {
            LatLng start = new LatLng(points.get(middle - 1).lat, points.get(middle - 1).lng);
            LatLng end = new LatLng(points.get(middle).lat, points.get(middle).lng);

            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(start)
                    .include(end)
                    .build();
            newCenter = new LatLng(bounds.getCenter().latitude, bounds.getCenter().longitude);
        } else {
            newCenter = new LatLng(points.get(middle).lat, points.get(middle).lng);
        }
        poiRepository.fetchParkingSection(poiCache.get(key).sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(section -> {
                    onSectionFetched(newCenter, entry, section);
                }, e -> onSectionFetchError(e));
    }

    /**
     * Both caches are emptied after updateForZoom starts its fetch; the fetched results come back
     * through the main-thread scheduler after this method returns.
     */
    void refreshStreetParking() {
        if (!view.isStreetParkingMode()) {
            return;
        }
        updateForZoom();
        spaceCache.evictAll();
        poiCache.evictAll();
    }

    /**
     * Records the circle as the selection and moves the camera to its centre at the current zoom.
     * On finish the space is looked up again; if the circle was evicted during the animation,
     * nothing more is shown. Otherwise its section comes from spaceSections and the halo replaces
     * the space overlays.
     */
    void selectSpace(Circle key) {
        animatingCamera = true;
        selectedMarker = key;
        selectedPoi = null;
        selectedPoiKey = null;
        view.animateCameraPosition(new LatLng(key.getCenter().latitude, key.getCenter().longitude), view.getZoom(), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                animatingCamera = false;
                view.stopAnimatingStreetParkingCamera();
                ParkingSpace space = spaceCache.get(key);
                if (space != null) {
                    selectedSpace = space;
                    ParkingSection section = spaceSections.get(space.id);
                    clearSpaceOverlays();
                    view.showParkingSectionHalo(space,  section);
                }
            }

            @Override
            public void onCancel() {
                animatingCamera = false;
                view.stopAnimatingStreetParkingCamera();
            }
        });
    }

    /**
     * Turning street mode on registers the street-parking search filter and shows the price filter
     * at zoom 16 or more with a diagonal of at most 3000 m. It also zooms in to 16 if below and
     * updates the layer. Turning it off removes the filter, hides the price filter and empties
     * both caches, removing their shapes. Ads are refreshed either way.
     */
    void onStreetModeChanged() {
        if (view.isStreetParkingMode()) {
            RxBus.INSTANCE.add(new SearchFilter(CollectionKinds.Street.PARKING));

            if (view.getCameraPosition().zoom >= 16.0f
                    && visibleDiagonalMeters() <= 3000.0f) {
                view.showPriceFilter();
            }

            if (view.getZoom() < 16.0f) {
                view.animateCameraPosition(view.getCameraPosition().target, 16.0f);
            }
            updateForZoom();
        } else {
            RxBus.INSTANCE.remove(new SearchFilter(CollectionKinds.Street.PARKING));
            view.hidePriceFilter();
            poiCache.evictAll();
            spaceCache.evictAll();
        }
        this.refreshAds();
    }

    /**
     * Evicts line shapes, then looks for the space with this id among sections fetched at the
     * given price and shows the first match; take(1) ends the stream there. If no section contains
     * the id, the stream completes without showing anything.
     */
    void fetchPoisForFilter(final String selectedSpaceId, int filterPrice) {
        poiCache.evictAll();
        final String bounds = view.getBoundingBox();
        poiRepository.fetchParkingSections(bounds, filterPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(sections -> Observable.fromIterable(sections))
                .flatMap(section -> fetchSpacesForSection(selectedSpaceId, section))
                .take(1L)
                .subscribe(sectionSpacePair -> onSectionSpaceSelected(sectionSpacePair),
                        e -> onSpaceSelectError(e));
    }

    /**
     * forEach runs synchronously over the list, so every circle is removed before the list is
     * cleared.
     */
    void clearSpaceOverlays() {
        Observable.fromIterable(clearCirclePois).forEach(circle -> circle.remove());
        clearCirclePois.clear();
    }

    void clearLineOverlays() {
        Observable.fromIterable(poiKeys).subscribe(key -> key.remove());
        this.poiKeys.clear();
    }

    @Override
    void clearResults() {
        super.clearResults();
        clearCaches();
        // The map was cleared with the parking pin on it, so the pin is drawn again.
        removeParkingPin();
        // removeParkingPin has just nulled the handle, so the null check in showParkingPin passes
        // and a new pin is added when the view is active.
        showParkingPin();
    }

    void setTargetLatLng(LatLng value) {
        this.targetLatLng = value;
    }

    /**
     * Replays the stored selection, preferring a circle over a line. Each select method nulls the
     * other key, so after a selection only one of them is set.
     */
    void resumeSelection() {
        if (selectedMarker != null) {
            view.startAnimatingStreetParkingCamera();
            selectSpace(selectedMarker);
        } else if (selectedPoiKey != null) {
            view.startAnimatingStreetParkingCamera();
            selectLine(selectedPoiKey);
        }
    }

    /**
     * Keeps the existing pin when the same poi id is already pinned, and otherwise replaces it.
     * The camera is centred on the target only when the map is initialised and
     * MainActivity.hasMoveToParkingPlace is still false; the flag is then set so later calls don't
     * recentre.
     */
    void setParkingPoi(Poi poi) {
        if (parking_poi != null && parking_pin != null && poi.id.equals(parking_poi.id)) {
            return;
        }
        parking_poi = poi;
        if (parking_pin != null) {
            parking_pin.remove();
        }
        parking_pin = view.addParkingPin(parking_poi, targetLatLng);
        if (!MainActivity.isMapInitialized || MainActivity.hasMoveToParkingPlace) {
            return;
        }
        centerCameraOnTarget();
        MainActivity.hasMoveToParkingPlace = true;
    }
}
