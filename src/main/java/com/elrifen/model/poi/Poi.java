package com.elrifen.model.poi;

import com.elrifen.model.StreetViewInfo;
import com.google.android.gms.maps.model.LatLng;

import util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import yb.c_2;

public class Poi implements Serializable {
    public static final String POI_TYPE_GAS_STATION = "gas_station";
    public static final String POI_TYPE_PARKING_LOT = "parkinglot";
    public static final String POI_TYPE_RESERVABLE_PARKING_LOT = "reservable_parkinglot";
    public static final String POI_TYPE_PLACE = "place";


    @c_2("id")
    public String id;

    @c_2("name")
    public String name;

    @c_2("address")
    public String address;

    @c_2("tel")
    public String tel;

    @c_2("lat")
    public double lat;

    @c_2("lng")
    public double lng;

    @c_2("disabled")
    public boolean disabled;

    @c_2("opening_state")
    public OpeningState openingState;

    @c_2("today_service_time")
    public String todayServiceTime;

    @c_2("is_opening")
    public boolean isOpening;

    @c_2("parkinglot_collection_ids")
    public List<String> parkinglotCollectionIds;

    @c_2("street_view")
    public StreetViewInfo streetView;

    @c_2("detail_info")
    public List<List<String>> detailInfo;

    /**
     * Builds a new LatLng from the raw lat and lng on every call.
     */
    public LatLng getLocation() {
        return new LatLng(lat, lng);
    }

    /**
     * Returns the first id when CollectionUtils reports the list non-empty, otherwise the fixed
     * fallback "65535".
     */
    public String getParkingLotCollectionId() {
        if (!CollectionUtils.isEmpty(parkinglotCollectionIds)) {
            return parkinglotCollectionIds.get(0);
        }
        return "65535";
    }

    /**
     * When non-empty, returns the stored list itself, so edits show through. Otherwise each call
     * returns a new empty list, and edits to it are kept nowhere.
     */
    public List<String> getParkingLotCollectionIds() {
        return !CollectionUtils.isEmpty(parkinglotCollectionIds)
                ? parkinglotCollectionIds : new ArrayList<String>();
    }

}
