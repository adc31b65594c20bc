/*
 * Carries a fare change for one parking lot as a Gson-serialized body, with each field written
 * under its annotated key, such as fare_limit for fareLimit.
 */
package app.parking2;

import com.google.gson.annotations.SerializedName;


public class FareUpdateRequest {
    @SerializedName("parkinglot_id")
    private String parkingLotId;
    @SerializedName("fare")
    private String fare;
    @SerializedName("fare_type")
    private String fareType;
    @SerializedName("fare_desc")
    private String fareDesc;
    @SerializedName("fare_limit")
    private String fareLimit;

    /**
     * Values are stored as given, without checks, so numbers such as the fare travel as JSON
     * strings.
     */
    public FareUpdateRequest(String parkingLotId, String fare, String fareType, String fareDesc, String fareLimit) {
        this.parkingLotId = parkingLotId;
        this.fare = fare;
        this.fareType = fareType;
        this.fareDesc = fareDesc;
        this.fareLimit = fareLimit;
    }
}
