package com.elrifen.network.param;

import yb.c_2;

/**
 * Holds brand, section and space ids, all strings, stored as given.
 */
public class ParkingSpaceRequest {

    @c_2("brand_id")
    private String brandId;

    @c_2("parking_section_id")
    private String parkingSectionId;

    @c_2("parking_space_id")
    private String parkingSpaceId;

    public ParkingSpaceRequest(String brandId, String parkingSectionId, String parkingSpaceId) {
        this.brandId = brandId;
        this.parkingSectionId = parkingSectionId;
        this.parkingSpaceId = parkingSpaceId;
    }
}
