// Stand-in for com.google.android.gms.maps.model.PolylineOptions (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Points and clickability are kept (a tap can hit the line); the stand-in map draws nothing, so colour and width are dropped. */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private boolean clickable;

    public PolylineOptions() {
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isClickable() {
        return clickable;
    }
}
