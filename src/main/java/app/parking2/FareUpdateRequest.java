package app.parking2;

import yb.JsonField;

/**
 * JSON body for fare changes. The annotation values, not the Java field names, set the keys, so a
 * field can be renamed without changing the output.
 */
public class FareUpdateRequest {
    @JsonField("parkinglot_id")
    private String parkingLotId;
    @JsonField("fare")
    private String fare;
    @JsonField("fare_type")
    private String fareType;
    @JsonField("fare_desc")
    private String fareDesc;
    @JsonField("fare_limit")
    private String fareLimit;

    public FareUpdateRequest(String parkingLotId, String fare, String fareType, String fareDesc, String fareLimit) {
        this.parkingLotId = parkingLotId;
        this.fare = fare;
        this.fareType = fareType;
        this.fareDesc = fareDesc;
        this.fareLimit = fareLimit;
    }
}
