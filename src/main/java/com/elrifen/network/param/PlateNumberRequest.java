package com.elrifen.network.param;

import yb.c_2;

/**
 * Wraps a single plate number, stored as given.
 */
public class PlateNumberRequest {

    @c_2("plate_number")
    private String plateNumber;

    public PlateNumberRequest(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
