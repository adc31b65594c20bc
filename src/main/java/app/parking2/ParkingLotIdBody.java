/*
 * Wraps a single parking lot id so Gson serializes it as a JSON object with the one key
 * parkinglot_id.
 */
package app.parking2;

import com.google.gson.annotations.SerializedName;


/**
 * 停車場id 表單
 */

public class ParkingLotIdBody {
    @SerializedName("parkinglot_id")
    private String parkingLotId;

    public ParkingLotIdBody(String parkingLotId) {
        this.parkingLotId = parkingLotId;
    }
}
