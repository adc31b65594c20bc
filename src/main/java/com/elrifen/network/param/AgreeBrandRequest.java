package com.elrifen.network.param;

import yb.c_2;

/**
 * Holds a brand id as a String with an agree or decline flag.
 */
public class AgreeBrandRequest {

    @c_2("brand_id")
    private String brandId;

    @c_2("agree")
    private boolean agree;

    public AgreeBrandRequest(String brandId, boolean agree) {
        this.brandId = brandId;
        this.agree = agree;
    }
}
