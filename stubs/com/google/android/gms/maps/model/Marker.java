// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/** A marker kept in memory by the stand-in GoogleMap; remove() takes it out of the map's list. */
public final class Marker {
    private final Collection<Object> shapes;
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private boolean visible;
    private String title;
    private String snippet;
    private Object tag;
    private boolean infoWindowShown;

    /** Made by GoogleMap.addMarker; {@code shapes} is the map's list of what is on it. */
    public Marker(MarkerOptions options, Collection<Object> shapes) {
        this.shapes = shapes;
        position = options.getPosition();
        icon = options.getIcon();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    @NonNull
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        position = latLng;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Marks the window shown even for a hidden marker, unlike the Maps SDK, which shows it only if
     * the marker is visible.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        shapes.remove(this);
    }
}
