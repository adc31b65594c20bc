// Stand-in for com.google.android.gms.maps.model.Polyline (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline {
    private final Collection<Object> shapes;

    /** Made by GoogleMap.addPolyline; {@code shapes} is the map's list of what is on it. */
    public Polyline(PolylineOptions options, Collection<Object> shapes) {
        this.shapes = shapes;
    }

    public void remove() {
        shapes.remove(this);
    }
}
