/*
 * Request body pairing a plate number with an integer request id.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class PlateRequestIdRequest {

    @SerializedName("plate_number")
    String plateNumber;

    @SerializedName("request_id")
    int requestId;

    public PlateRequestIdRequest(String plateNumber, int requestId) {
        this.plateNumber = plateNumber;
        this.requestId = requestId;
    }
}
