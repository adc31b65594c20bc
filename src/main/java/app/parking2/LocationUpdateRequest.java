/*
 * Carries a parking lot's address and coordinates as a Gson-serialized body, with latitude and
 * longitude kept as strings under the keys lat and lng.
 */
package app.parking2;

import com.google.gson.annotations.SerializedName;


public class LocationUpdateRequest {
    @SerializedName("parkinglot_id")
    private String parkingLotId;
    @SerializedName("address")
    private String address;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;

    public LocationUpdateRequest(String parkingLotId, String address, String lat, String lng) {
        this.parkingLotId = parkingLotId;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }
}
