/*
 * Extends CreatePoiRequest with poi_type and poi_id and passes name, address, coordinates and
 * category to the parent constructor. tel, city and zone stay unset.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class PoiRequest extends CreatePoiRequest {

    @SerializedName("poi_type")
    private String poiType;

    @SerializedName("poi_id")
    private String poiId;

    public PoiRequest(String poiType, String poiId, String name, String address, Double lat, Double lng, String category) {
        super(name, address, lat, lng, category);
        this.poiType = poiType;
        this.poiId = poiId;
    }
}
