package com.elrifen.network.param;

import yb.c_2;

/**
 * Holds a plate number and a vehicle type, both stored as given.
 */
public class VehicleRequest {

    @c_2("plate_number")
    private String plateNumber;

    @c_2("vehicle_type")
    private String vehicleType;

    public VehicleRequest(String plateNumber, String vehicleType) {
        this.plateNumber = plateNumber;
        this.vehicleType = vehicleType;
    }
}
