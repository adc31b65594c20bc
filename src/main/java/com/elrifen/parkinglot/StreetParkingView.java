/*
 * Declares what the street-parking presenter needs from its screen: drawing the parking pin,
 * section spaces, lines and halos, starting and stopping street-parking camera animation,
 * reporting the mode, and owning the price filter's state.
 */
package com.elrifen.parkinglot;

import com.elrifen.model.poi.Poi;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import com.google.android.gms.maps.model.Marker;

import streetparking.CachedPoiGroup;
import streetparking.ParkingSection;
import streetparking.ParkingSpace;

interface StreetParkingView extends BaseAdMapView {

    /**
     * The presenter keeps the returned handle and calls remove() on it when replacing or clearing the
     * pin.
     */
    Marker addParkingPin(Poi poi, LatLng latLngTarget);

    void showParkingSectionSpaces(List<ParkingSection> sections);

    void showParkingSectionsLines(List<CachedPoiGroup> sectionsLines);

    void showParkingSectionHalo(ParkingSpace space, ParkingSection sections);

    void showLinesHalo(List<CachedPoiGroup.ClusterEntry> sectionsLines);

    void startAnimatingStreetParkingCamera();

    void stopAnimatingStreetParkingCamera();

    boolean isStreetParkingMode();

    /**
     * Receives the largest value of the bootstrap price range as the starting price.
     */
    void initPriceFilter(int filterPrice);

    /**
     * The presenter passes this value as the price to section and line fetches.
     */
    int getFilterPrice();

    void hidePriceFilter();

    void showPriceFilter();

}
