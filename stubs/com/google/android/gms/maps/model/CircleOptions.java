// Stand-in for com.google.android.gms.maps.model.CircleOptions (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

/** Only the centre is kept; the stand-in map draws nothing, so radius, colours and widths are dropped. */
public final class CircleOptions {
    private LatLng center;

    public CircleOptions() {
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }

    public CircleOptions zIndex(float zIndex) {
        return this;
    }

    public CircleOptions clickable(boolean clickable) {
        return this;
    }

    public LatLng getCenter() {
        return center;
    }
}
