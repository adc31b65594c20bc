package app.parking2;

import yb.JsonField;

/**
 * lat and lng are strings, so their precision and format are whatever the caller passes in.
 */
public class LocationUpdateRequest {
    @JsonField("parkinglot_id")
    private String parkingLotId;
    @JsonField("address")
    private String address;
    @JsonField("lat")
    private String lat;
    @JsonField("lng")
    private String lng;

    public LocationUpdateRequest(String parkingLotId, String address, String lat, String lng) {
        this.parkingLotId = parkingLotId;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }
}
