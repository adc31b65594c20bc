/*
 * StreetParkingPresenter drives this map: provideMapPresenter creates it and keeps it in
 * presenter, and the fragment draws what the presenter asks for and hands each drawn circle or
 * polyline back to it. Space circles and section lines are cached in the presenter against their
 * ParkingSpace or ClusterEntry, so a later fetch skips anything already drawn and a map click can
 * be traced back to its model. Halos are separate overlays, and clearLineAndCircleSelected removes
 * them. The four street-parking drawing methods return early while map is null, and
 * directToLocation holds its target in actionLatLng until the map is ready.
 */
package com.elrifen.parkinglot;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.elrifen.custom_view.PriceFilter;
import com.elrifen.model.poi.Poi;
import com.elrifen.repositories.PoiRepository;
import com.elrifen.util.LayoutUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import app.map.overlay.CacheMarker;
import app.mappin.CustomParkingPin;
import streetparking.CachedPoiGroup;
import streetparking.LinePoint;
import streetparking.ParkingSection;
import streetparking.ParkingSpace;

/**
 * The map tab of the main screen: parking lots, reservable lots and promotions around the camera,
 * street-parking lines and spaces in street mode, the parked-lot pin, the filter bar and the ads.
 * Every camera stop saves the camera and fetches the pois of the visible area.
 */
public class NormalMapFragment extends BaseAdMapFragment<StreetParkingPresenter> implements StreetParkingView {

    /**
     * Stroke colour of every space circle and halo, and the fill of spaces whose state is not
     * "available".
     */
    private static final int SPACE_COLOR = 0xFFFF31E4;
    private static final int LINE_COLOR = 0xFF3131FF;

    private PriceFilter priceFilter;
    /**
     * Set only by initPriceFilter and read only by getFilterPrice; this class never shows it on
     * priceFilter.
     */
    private int filterPrice;

    public static NormalMapFragment newInstance() {
        return new NormalMapFragment();
    }

    @Override
    protected ParkingLotMapPresenter provideMapPresenter() {
        // The same instance is returned to the base class and kept in the typed presenter field,
        // so both work with one presenter and its caches.
        presenter = new StreetParkingPresenter(this, new PoiRepository(context()));
        return presenter;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_normal_map;
    }

    @Override
    void clearLineAndCircleSelected() {
        // Only the selection overlays (halos) are cleared; the cached space circles and lines stay
        // on the map.
        presenter.clearSpaceOverlays();
        presenter.clearLineOverlays();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // May be null if the layout has no such view, which is why hidePriceFilter and
        // showPriceFilter check it.
        priceFilter = view.findViewById(R.id.priceFilter);
        presenter.fetchBootstrap();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);
        // Clicks are passed on as the raw Circle or Polyline; the presenter matches them against
        // the caches filled by putSpaceCache and putLineCache.
        map.setOnCircleClickListener(circle -> presenter.selectSpace(circle));
        map.setOnPolylineClickListener(polyline -> presenter.selectLine(polyline));
        MainActivity.isMapInitialized = true;
        // Called once the map exists because addParkingPin draws through the map.
        presenter.showParkingPin();
    }

    /**
     * A camera stop that ends a street-parking selection does not reload.
     */
    @Override
    public void onCameraIdle() {
        super.onCameraIdle();
        // While the street-parking animation runs, the camera stop does not save the map setting.
        if (!presenter.isCameraAnimating()) {
            presenter.saveMapSetting();
        }
    }

    public void fetchParkingLots() {
        presenter.fetchPois();
    }

    /**
     * Before the map is ready, the target is kept for onMapReady.
     */
    public void directToLocation(double latitude, double longitude, float zoom) {
        if (map == null) {
            actionLatLng = new LatLng(latitude, longitude);
            actionZoom = zoom;
        } else {
            // Once the map is ready, the camera animates straight to the target, so nothing is
            // held in actionLatLng.
            animateCameraPosition(new LatLng(latitude, longitude), zoom);
        }
    }

    /**
     * Street sections show their spaces from zoom 18 on.
     */
    public void openParkingSections(String name, double latitude, double longitude) {
        directToLocation(latitude, longitude, 18f);
    }

    public void setRalnoRoPin(LatLng latLng) {
        presenter.setTargetLatLng(latLng);
    }

    public void showParkingLotPin(Poi parkingLot) {
        presenter.setParkingPoi(parkingLot);
    }

    public void hideParkingPin() {
        presenter.clearParkingPoi();
    }

    public void showFilterDialog() {
        // getMainActivity can return null, for example when the fragment is not attached, in which
        // case the request is dropped.
        if (getMainActivity() != null) {
            getMainActivity().showFilterDialog();
        }
    }

    @Override
    public void toggleStreetParking() {
        presenter.onStreetModeChanged();
    }

    @Override
    public String getCollectionParam() {
        return filterPreferences.collectionIds();
    }

    /**
     * The height limit of the filter, or null when none is set.
     */
    @Override
    public String getLimitHeight() {
        // A height limit that is present but empty counts as absent: a value of "" returns null,
        // and "2.1" returns "2.1".
        if (filterPreferences.getCarPropertiesPreferences() == null
                || filterPreferences.getCarPropertiesPreferences().getHeightLimit().getValue().isEmpty()) {
            return null;
        }
        return filterPreferences.getCarPropertiesPreferences().getHeightLimit().getValue();
    }

    @Override
    public float getZoom() {
        return map.getCameraPosition().zoom;
    }

    /**
     * The pin stands at the target when one is set, else at the poi.
     */
    @Override
    public Marker addParkingPin(Poi poi, LatLng latLngTarget) {
        // With latLngTarget null, the pin stands at poi.getLocation(). With a target set through
        // setRalnoRoPin, it stands at that point even when the poi lies elsewhere.
        LatLng position = latLngTarget != null ? latLngTarget : poi.getLocation();
        return addMarker(position, BitmapDescriptorFactory.fromBitmap(new CustomParkingPin(context(), poi).renderBitmap()),
                new CacheMarker(-1), poi);
    }

    /**
     * Spaces already on the map are not drawn again. Free spaces are white.
     */
    @Override
    public void showParkingSectionSpaces(List<ParkingSection> sections) {
        // Outside street mode no spaces are drawn, even when sections arrive.
        if (map == null || !isStreetParkingMode()) return;
        for (ParkingSection section : sections) {
            for (ParkingSpace space : section.spaces) {
                // Deduplication keeps overlapping fetches of the same area from stacking circles
                // on one space.
                if (presenter.containsSpace(space)) continue;
                // The literal-first equals also handles a null state: "available" gives WHITE, and
                // null or any other state gives SPACE_COLOR.
                int color = "available".equals(space.state) ? Color.WHITE : SPACE_COLOR;
                // The circle is 2 m in radius with a 2 dp stroke. Its z-index of 1 keeps it below
                // the halo at 2, and caching it against its space lets selectSpace resolve a click
                // on it.
                presenter.putSpaceCache(map.addCircle(new CircleOptions()
                        .center(new LatLng(space.lat, space.lng))
                        .radius(2.0)
                        .fillColor(color)
                        .strokeColor(SPACE_COLOR)
                        .strokeWidth(LayoutUtil.INSTANCE.dp2px(2f))
                        .zIndex(1f)
                        .clickable(true)), space);
            }
        }
    }

    @Override
    public void showParkingSectionsLines(List<CachedPoiGroup> sectionsLines) {
        // Unlike the spaces, lines are drawn whether or not street mode is on.
        if (map == null) return;
        for (CachedPoiGroup group : sectionsLines) {
            for (CachedPoiGroup.ClusterEntry line : group.lines) {
                if (presenter.containsLine(line)) continue;
                // Drawn 3 dp wide and clickable, and cached against its entry so that selectLine
                // can resolve it and a repeat fetch skips it.
                presenter.putLineCache(map.addPolyline(lineOptions(line, 3f).clickable(true)), line);
            }
        }
    }

    @Override
    public void showParkingSectionHalo(ParkingSpace space, ParkingSection section) {
        if (map == null) return;
        // A 4 m transparent ring with a 4 dp stroke at z-index 2, outlining the 2 m space circle.
        // Because it is registered as an overlay, clearSpaceOverlays removes it.
        presenter.addSpaceOverlay(map.addCircle(new CircleOptions()
                .center(new LatLng(space.lat, space.lng))
                .radius(4.0)
                .fillColor(Color.TRANSPARENT)
                .strokeColor(SPACE_COLOR)
                .strokeWidth(LayoutUtil.INSTANCE.dp2px(4f))
                .zIndex(2f)));
    }

    @Override
    public void showLinesHalo(List<CachedPoiGroup.ClusterEntry> sectionsLines) {
        if (map == null || sectionsLines == null) return;
        for (CachedPoiGroup.ClusterEntry line : sectionsLines) {
            // Halos are 8 dp wide over the 3 dp lines and are not clickable, so taps still reach
            // the cached line. Registering them lets clearLineOverlays remove them.
            presenter.addLineOverlay(map.addPolyline(lineOptions(line, 8f)));
        }
    }

    private PolylineOptions lineOptions(CachedPoiGroup.ClusterEntry line, float widthDp) {
        PolylineOptions options = new PolylineOptions()
                .width(LayoutUtil.INSTANCE.dp2px(widthDp))
                .color(LINE_COLOR);
        // Points are joined in list order, so the order of line.points sets the drawn path.
        for (LinePoint point : line.points) {
            options.add(new LatLng(point.lat, point.lng));
        }
        return options;
    }

    @Override
    public void startAnimatingStreetParkingCamera() {
        startAnimatingCamera();
    }

    @Override
    public void stopAnimatingStreetParkingCamera() {
        stopAnimatingCamera();
    }

    @Override
    public void initPriceFilter(int filterPrice) {
        // Only stored; the presenter reads it back through getFilterPrice.
        this.filterPrice = filterPrice;
    }

    @Override
    public int getFilterPrice() {
        return filterPrice;
    }

    @Override
    public void hidePriceFilter() {
        // The null check covers calls made before onViewCreated has found the view.
        if (priceFilter != null) priceFilter.setVisibility(View.GONE);
    }

    @Override
    public void showPriceFilter() {
        if (priceFilter != null) priceFilter.setVisibility(View.VISIBLE);
    }
}
