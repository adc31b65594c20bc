package com.elrifen.network.param;

import yb.c_2;

public class CreatePoiRequest {

    /**
     * No constructor sets tel, city or zone, so callers assign them directly.
     */
    @c_2("tel")
    public String tel;

    @c_2("name")
    public String name;

    @c_2("address")
    public String address;

    /**
     * Boxed Double, so lat and lng can be null, for example with the category-only constructor.
     */
    @c_2("lat")
    public Double lat;

    @c_2("lng")
    public Double lng;

    @c_2("category")
    public String category;

    @c_2("city")
    public String city;

    @c_2("zone")
    public String zone;

    public CreatePoiRequest(String name, String address, Double lat, Double lng, String category) {
        this.name = name;
        this.address = address;
        this.category = category;
        this.lat = lat;
        this.lng = lng;
    }

    public CreatePoiRequest(String category) {
        this.category = category;
    }
}
