/*
 * Holds a parking lot's id, uid, name, address and coordinates from JSON; lat and lng are boxed
 * Float, so they stay null when absent.
 */
package com.elrifen.model;

import com.google.gson.annotations.SerializedName;


public class ParkingLot {
    @SerializedName("id")
    public int id;

    @SerializedName("uid")
    public String uid;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("lat")
    public Float lat;

    @SerializedName("lng")
    public Float lng;
}
