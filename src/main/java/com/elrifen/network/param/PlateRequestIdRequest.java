package com.elrifen.network.param;

import yb.c_2;

public class PlateRequestIdRequest {

    @c_2("plate_number")
    String plateNumber;

    /**
     * Package-private int, so it can never be null.
     */
    @c_2("request_id")
    int requestId;

    public PlateRequestIdRequest(String plateNumber, int requestId) {
        this.plateNumber = plateNumber;
        this.requestId = requestId;
    }
}
