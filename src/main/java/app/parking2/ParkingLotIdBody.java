package app.parking2;

import yb.JsonField;

/**
 * 停車場id 表單
 */

public class ParkingLotIdBody {
    /**
     * Serialized under parkinglot_id, the same key the other request bodies use.
     */
    @JsonField("parkinglot_id")
    private String parkingLotId;

    public ParkingLotIdBody(String parkingLotId) {
        this.parkingLotId = parkingLotId;
    }
}
