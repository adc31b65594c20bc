// Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Object> shapes;
    private final List<LatLng> points;
    private final boolean clickable;

    /** Made by GoogleMap.addPolyline; {@code shapes} is the map's list of what is on it. */
    public Polyline(PolylineOptions options, Collection<Object> shapes) {
        this.shapes = shapes;
        points = new ArrayList<>(options.getPoints());
        clickable = options.isClickable();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void remove() {
        shapes.remove(this);
    }
}
