/*
 * Base point-of-interest record decoded from JSON, extended by the gas station, parking lot,
 * reservable lot and promotion types. Besides the raw fields, it turns the coordinates into a maps
 * LatLng and gives access to the collection id list that copes with an empty list. The four
 * POI_TYPE constants hold the type strings.
 */
package com.elrifen.model.poi;

import com.elrifen.model.StreetViewInfo;
import com.google.android.gms.maps.model.LatLng;

import util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class Poi implements Serializable {
    public static final String POI_TYPE_GAS_STATION = "gas_station";
    public static final String POI_TYPE_PARKING_LOT = "parkinglot";
    public static final String POI_TYPE_RESERVABLE_PARKING_LOT = "reservable_parkinglot";
    public static final String POI_TYPE_PLACE = "place";


    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("tel")
    public String tel;

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("disabled")
    public boolean disabled;

    @SerializedName("opening_state")
    public OpeningState openingState;

    @SerializedName("today_service_time")
    public String todayServiceTime;

    @SerializedName("is_opening")
    public boolean isOpening;

    @SerializedName("parkinglot_collection_ids")
    public List<String> parkinglotCollectionIds;

    @SerializedName("street_view")
    public StreetViewInfo streetView;

    @SerializedName("detail_info")
    public List<List<String>> detailInfo;

    /**
     * Builds a new LatLng on each call; lat and lng stay 0.0 when absent from the JSON.
     */
    public LatLng getLocation() {
        return new LatLng(lat, lng);
    }

    /**
     * Returns the first id when the list has entries and the fixed string "65535" otherwise. For
     * example, ["12","40"] gives "12" and [] gives "65535".
     */
    public String getParkingLotCollectionId() {
        if (!CollectionUtils.isEmpty(parkinglotCollectionIds)) {
            return parkinglotCollectionIds.get(0);
        }
        return "65535";
    }

    /**
     * Returns the stored list itself when it has entries, so a caller's changes reach this Poi.
     * Otherwise it returns a new, unstored empty ArrayList.
     */
    public List<String> getParkingLotCollectionIds() {
        return !CollectionUtils.isEmpty(parkinglotCollectionIds)
                ? parkinglotCollectionIds : new ArrayList<String>();
    }

}
