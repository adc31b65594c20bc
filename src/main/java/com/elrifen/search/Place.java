package com.elrifen.search;

import com.google.android.gms.maps.model.LatLng;

/**
 * A searched place. The subclasses only mark how SearchAdapter shows it; the search history is
 * stored as JSON of these fields.
 */
public class Place {

    public String id;

    public String name;

    public String address;

    public Geometry geometry;

    /**
     * When the place was saved to the search history, in milliseconds.
     */
    public long created;

    /**
     * The location from geometry, or null when there is none.
     */
    public LatLng getLatLng() {
        if (geometry == null || geometry.location == null) {
            return null;
        }
        return new LatLng(geometry.location.lat, geometry.location.lng);
    }

    public boolean hasLocation() {
        return getLatLng() != null;
    }

    public static class Geometry {
        public Location location;
    }

    public static class Location {
        public double lat;
        public double lng;

        public Location(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
