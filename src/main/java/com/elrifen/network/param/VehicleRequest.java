/*
 * Request body describing a vehicle by plate number and vehicle type, both strings.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class VehicleRequest {

    @SerializedName("plate_number")
    private String plateNumber;

    @SerializedName("vehicle_type")
    private String vehicleType;

    public VehicleRequest(String plateNumber, String vehicleType) {
        this.plateNumber = plateNumber;
        this.vehicleType = vehicleType;
    }
}
