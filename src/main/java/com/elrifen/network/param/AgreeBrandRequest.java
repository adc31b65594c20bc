/*
 * Request body pairing a brand id with an agree flag, sent as brand_id and agree.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class AgreeBrandRequest {

    @SerializedName("brand_id")
    private String brandId;

    @SerializedName("agree")
    private boolean agree;

    public AgreeBrandRequest(String brandId, boolean agree) {
        this.brandId = brandId;
        this.agree = agree;
    }
}
