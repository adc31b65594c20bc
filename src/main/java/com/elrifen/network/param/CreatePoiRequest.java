/*
 * Request body describing a place to create. One constructor fills name, address, coordinates and
 * category, and the other sets only category.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class CreatePoiRequest {

    @SerializedName("tel")
    public String tel;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    /**
     * Boxed Double, so the category-only constructor leaves the coordinates null instead of 0.0.
     */
    @SerializedName("lat")
    public Double lat;

    @SerializedName("lng")
    public Double lng;

    @SerializedName("category")
    public String category;

    @SerializedName("city")
    public String city;

    @SerializedName("zone")
    public String zone;

    public CreatePoiRequest(String name, String address, Double lat, Double lng, String category) {
        this.name = name;
        this.address = address;
        this.category = category;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Sets only category; tel, name, address, coordinates, city and zone stay null unless assigned
     * through the public fields.
     */
    public CreatePoiRequest(String category) {
        this.category = category;
    }
}
