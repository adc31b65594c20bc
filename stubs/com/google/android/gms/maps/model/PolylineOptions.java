// Stand-in for com.google.android.gms.maps.model.PolylineOptions (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

/** The stand-in map draws nothing, so points, colour and width are accepted and dropped. */
public final class PolylineOptions {
    public PolylineOptions() {
    }

    public PolylineOptions add(LatLng point) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }
}
