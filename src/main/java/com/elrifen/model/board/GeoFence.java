/*
 * A circular fence: a point passes when its Android-computed distance in meters from the stored
 * center is at most the radius.
 */
package com.elrifen.model.board;

import android.location.Location;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class GeoFence implements Serializable {

    @SerializedName("lat") public String lat;
    @SerializedName("lng") public String lng;
    @SerializedName("radius") public String radius; // in meters


    public boolean isValidLocation(double lat, double lng) {

        float[] distance = new float[1];
        // The center and radius are kept as strings and parsed on every call; a non-numeric value
        // makes parsing throw.
        Location.distanceBetween(Double.parseDouble(this.lat), Double.parseDouble(this.lng), lat,
                lng, distance);

        return distance[0] <= Float.parseFloat(radius);
    }
}
