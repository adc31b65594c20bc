package com.elrifen.network.param;

import java.io.Serializable;

import yb.c_2;

public class ExtendDataRequest {

    @c_2("collection")
    private String collection;

    @c_2("placement_code")
    private String placementCode;

    @c_2("extend_data_type")
    private String extendDataType;

    @c_2("extend_data")
    private String extendData;

    /**
     * extendData is a plain string, so the nested param classes below must be turned into a string
     * before being passed.
     */
    public ExtendDataRequest(String collection, String placementCode, String extendDataType, String extendData) {
        this.collection = collection;
        this.extendDataType = extendDataType;
        this.extendData = extendData;
        this.placementCode = placementCode;
    }

    public static class PoiIdParam implements Serializable {

        @c_2("poi_id")
        public String poiId;

        @c_2("poi_type_alias")
        public String poiTypeAlias;

        /**
         * poiTypeAlias is always the fixed alias assigned here; only the id varies.
         */
        public PoiIdParam(String poiMid) {
            this.poiId = poiMid;
            this.poiTypeAlias = "mcdonalds";
        }
    }

    public static class ParkinglotLocationParam implements Serializable {

        @c_2("parkinglot_id")
        public String parkinglotId;

        @c_2("location")
        public LocationParam location;

        /**
         * This constructor never sets parkinglotId, so it stays null unless assigned.
         */
        public ParkinglotLocationParam(LocationParam location) {
            this.location = location;
        }
    }

    public static class LocationParam implements Serializable {

        @c_2("lat")
        public double lat;

        @c_2("lng")
        public double lng;

        public LocationParam(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
