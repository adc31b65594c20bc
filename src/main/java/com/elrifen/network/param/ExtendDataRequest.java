/*
 * Request body sending a collection, a placement code, a data type and an extend_data string. The
 * nested PoiIdParam, ParkinglotLocationParam and LocationParam are Serializable parameter shapes.
 * Because extendData is typed String, none of these objects can be assigned to it directly.
 */
package com.elrifen.network.param;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class ExtendDataRequest {

    @SerializedName("collection")
    private String collection;

    @SerializedName("placement_code")
    private String placementCode;

    @SerializedName("extend_data_type")
    private String extendDataType;

    @SerializedName("extend_data")
    private String extendData;

    public ExtendDataRequest(String collection, String placementCode, String extendDataType, String extendData) {
        this.collection = collection;
        this.extendDataType = extendDataType;
        this.extendData = extendData;
        this.placementCode = placementCode;
    }

    public static class PoiIdParam implements Serializable {

        @SerializedName("poi_id")
        public String poiId;

        @SerializedName("poi_type_alias")
        public String poiTypeAlias;

        public PoiIdParam(String poiMid) {
            this.poiId = poiMid;
            // The alias is a fixed string; only the poi id varies between instances.
            this.poiTypeAlias = "mcdonalds";
        }
    }

    public static class ParkinglotLocationParam implements Serializable {

        @SerializedName("parkinglot_id")
        public String parkinglotId;

        @SerializedName("location")
        public LocationParam location;

        /**
         * Sets only location; parkinglotId stays null unless assigned through the public field.
         */
        public ParkinglotLocationParam(LocationParam location) {
            this.location = location;
        }
    }

    public static class LocationParam implements Serializable {

        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        /**
         * Coordinates are primitive doubles, so each instance always carries both values.
         */
        public LocationParam(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
