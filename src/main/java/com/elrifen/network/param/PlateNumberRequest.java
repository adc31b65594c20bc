/*
 * Request body carrying a single plate number.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class PlateNumberRequest {

    @SerializedName("plate_number")
    private String plateNumber;

    public PlateNumberRequest(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
