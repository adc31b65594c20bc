/*
 * Gson model of a street-view image and link with heading, pitch, field of view and a verified
 * flag. pitch and fov are private, with no accessor here.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class StreetViewInfo implements Serializable {
    @SerializedName("street_view_image_url")
    public String streetViewImageUrl;

    @SerializedName("street_view_url")
    public String streetViewUrl;

    @SerializedName("heading")
    public double heading;

    @SerializedName("pitch")
    private double pitch;

    @SerializedName("fov")
    private double fov;

    @SerializedName("pano_verified")
    public boolean isPanoVerified;
}
