/*
 * Groups the targeting rules of one item by dimension: platform, time window, circular fence,
 * boundary box, account country and user boundary. Each check is independent. It returns true when
 * CollectionUtils reports its list empty; otherwise it returns true as soon as any single entry
 * matches, so entries within one dimension are ORed. No method here combines the dimensions.
 */
package com.elrifen.model.board;

import util.CollectionUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class TargetingRules implements Serializable {

    @SerializedName("platform") public List<PlatformRule> platform;
    @SerializedName("time") public List<TimeWindow> time;
    @SerializedName("location") public List<GeoFence> location;
    @SerializedName("boundary") private List<Boundary> boundary;
    @SerializedName("account_country") private List<Country> accountCountry;
    @SerializedName("user_boundary") private List<Boundary> userBoundary;

    public boolean isValidAccountCountry(String countryCode) {

        if (CollectionUtils.isEmpty(accountCountry)) {
            return true;
        }

        for (Country country : accountCountry) {
            // Exact, case-sensitive string match on the account country code.
            if (country.getCountryCode().equals(countryCode)) {
                return true;
            }
        }

        return false;
    }

    public boolean isValidBoundary(LatLng userLatLng) {

        if (CollectionUtils.isEmpty(boundary)) {
            return true;
        }

        for (Boundary b : boundary) {
            // A Boundary can hold several point lists, and each list is tested on its own.
            for (List<List<Double>> latLngs : b.getBoundary()) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                LatLngBounds latLngBounds = null;
                // points are stored as [lng, lat]
                for (List<Double> latLng : latLngs) {
                    // The box is rebuilt after every include, and only the final box, which covers
                    // all points in the list, is used. Example: points [121.5, 25.0] and [121.6,
                    // 25.1] give a box from lat 25.0 to 25.1 and lng 121.5 to 121.6, so
                    // containment is tested against that rectangle, not the polygon outline.
                    builder.include(new LatLng(latLng.get(1), latLng.get(0)));
                    latLngBounds = builder.build();
                }
                // An empty point list never calls build, so latLngBounds stays null and the list
                // is skipped instead of failing.
                if (latLngBounds != null && latLngBounds.contains(userLatLng)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isValidLocation(double lat, double lng) {

        if (CollectionUtils.isEmpty(location)) {
            return true;
        }

        for (GeoFence geoFence : location) {
            if (geoFence.isValidLocation(lat, lng)) {
                return true;
            }
        }

        return false;
    }

    public boolean isValidPlatform() {

        if (CollectionUtils.isEmpty(platform)) {
            return true;
        }

        for (PlatformRule rule : platform) {
            if (rule.isValidPlatform()) {
                return true;
            }
        }

        return false;
    }

    public boolean isValidTime() {

        if (CollectionUtils.isEmpty(time)) {
            return true;
        }

        for (TimeWindow interval : time) {
            if (interval.isValidTime()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same rectangle test as isValidBoundary, applied to the user_boundary list.
     */
    public boolean isValidUserBoundary(LatLng userLatLng) {

        if (CollectionUtils.isEmpty(userBoundary)) {
            return true;
        }

        for (Boundary b : userBoundary) {
            for (List<List<Double>> latLngs : b.getBoundary()) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                LatLngBounds latLngBounds = null;
                for (List<Double> latLng : latLngs) {
                    builder.include(new LatLng(latLng.get(1), latLng.get(0)));
                    latLngBounds = builder.build();
                }
                if (latLngBounds != null && latLngBounds.contains(userLatLng)) {
                    return true;
                }
            }
        }

        return false;
    }
}
