package com.elrifen.model;

import json.JsonField;

public class ParkingLot {
    @JsonField("id")
    public int id;

    @JsonField("uid")
    public String uid;

    @JsonField("name")
    public String name;

    @JsonField("address")
    public String address;

    /**
     * lat and lng are boxed Floats and can be null; check before unboxing.
     */
    @JsonField("lat")
    public Float lat;

    @JsonField("lng")
    public Float lng;
}
