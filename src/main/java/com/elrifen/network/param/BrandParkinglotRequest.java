/*
 * Request body with a brand id and a parking lot id; unlike AgreeBrandRequest, the brand id here
 * is an int.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class BrandParkinglotRequest {

    @SerializedName("brand_id")
    private int brandId;

    @SerializedName("parkinglot_id")
    private String parkinglotId;

    public BrandParkinglotRequest(int brandId, String parkinglotId) {
        this.brandId = brandId;
        this.parkinglotId = parkinglotId;
    }

}
