package com.elrifen.network.param;

import yb.c_2;

public class BrandParkinglotRequest {

    /**
     * brandId is an int here, while other requests send it as a String.
     */
    @c_2("brand_id")
    private int brandId;

    @c_2("parkinglot_id")
    private String parkinglotId;

    public BrandParkinglotRequest(int brandId, String parkinglotId) {
        this.brandId = brandId;
        this.parkinglotId = parkinglotId;
    }

}
