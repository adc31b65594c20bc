/*
 * Carries a parking lot's capacity and fullness for Gson to serialize, and every value, the
 * fullness flag included, travels as a string.
 */
package app.parking2;

import com.google.gson.annotations.SerializedName;


/**
 * 更新車位資訊
 */
public class LotsUpdateRequest {
    @SerializedName("parkinglot_id")
    private String parkingLotId;
    /**
     * Serialized under totals_lots, the same key that both multipart forms use for this count.
     */
    @SerializedName("totals_lots")
    private String totalLots;
    @SerializedName("current_lots")
    private String currentLots;
    @SerializedName("is_full")
    private String isFull;

    public LotsUpdateRequest(String parkingLotId, String totalLots, String currentLots, String isFull) {
        this.parkingLotId = parkingLotId;
        this.totalLots = totalLots;
        this.currentLots = currentLots;
        this.isFull = isFull;
    }
}
