// Stand-in for com.google.android.gms.maps.model.Circle (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {
    private final Collection<Object> shapes;
    private final LatLng center;

    /** Made by GoogleMap.addCircle; {@code shapes} is the map's list of what is on it. */
    public Circle(CircleOptions options, Collection<Object> shapes) {
        this.shapes = shapes;
        center = options.getCenter();
    }

    public LatLng getCenter() {
        return center;
    }

    public void remove() {
        shapes.remove(this);
    }
}
