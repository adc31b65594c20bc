// Stand-in for com.google.android.gms.maps.model.LatLngBounds (Google Maps SDK, not served).
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

/**
 * Has no equals or hashCode, so equal boxes compare by identity, unlike the Maps SDK class.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Southwest latitude above northeast is accepted here, unlike the Maps SDK, which throws
     * IllegalArgumentException.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    /** The middle of the box; a box crossing the 180th meridian is measured eastwards. */
    @NonNull
    public LatLng getCenter() {
        double east = northeast.longitude < southwest.longitude ? northeast.longitude + 360.0 : northeast.longitude;
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, (southwest.longitude + east) / 2.0);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    static boolean containsLongitude(double west, double east, double lng) {
        return west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder() {
        }

        /** Grows the box to take the point in, towards whichever side (east or west) is nearer. */
        @NonNull
        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double lng = point.longitude;
            if (Double.isNaN(west)) {
                west = lng;
                east = lng;
            } else if (!containsLongitude(west, east, lng)) {
                if (degreesEast(lng, west) < degreesEast(east, lng)) west = lng;
                else east = lng;
            }
            return this;
        }

        @NonNull
        public LatLngBounds build() {
            if (Double.isNaN(west)) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        private static double degreesEast(double from, double to) {
            return ((to - from) % 360.0 + 360.0) % 360.0;
        }
    }
}
