package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

/**
 * pitch and fov are private and have no accessor here.
 */
public class StreetViewInfo implements Serializable {
    @JsonField("street_view_image_url")
    public String streetViewImageUrl;

    @JsonField("street_view_url")
    public String streetViewUrl;

    @JsonField("heading")
    public double heading;

    @JsonField("pitch")
    private double pitch;

    @JsonField("fov")
    private double fov;

    @JsonField("pano_verified")
    public boolean isPanoVerified;
}
