/*
 * Request body that identifies one parking space by brand id, section id and space id, all sent as
 * strings.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class ParkingSpaceRequest {

    @SerializedName("brand_id")
    private String brandId;

    @SerializedName("parking_section_id")
    private String parkingSectionId;

    @SerializedName("parking_space_id")
    private String parkingSpaceId;

    public ParkingSpaceRequest(String brandId, String parkingSectionId, String parkingSpaceId) {
        this.brandId = brandId;
        this.parkingSectionId = parkingSectionId;
        this.parkingSpaceId = parkingSpaceId;
    }
}
