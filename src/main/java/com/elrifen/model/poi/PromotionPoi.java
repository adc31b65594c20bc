/*
 * Promotion point of interest that adds city and zone names, timing, an icon, a provider and
 * description texts to Poi.
 */
package com.elrifen.model.poi;

import com.elrifen.model.board.Images;
import com.google.gson.annotations.SerializedName;


public class PromotionPoi extends Poi {

    /**
     * The "" initializers apply when the key is missing from the JSON, keeping these strings
     * non-null in that case.
     */
    @SerializedName("city_name")
    public String cityName = "";

    @SerializedName("zone_name")
    public String zoneName = "";

    @SerializedName("service_time")
    public String serviceTime;

    @SerializedName("drive_thru")
    public String driveThru = "";

    /**
     * Boxed Long, so a missing start or end stays null instead of becoming 0.
     */
    @SerializedName("start_at")
    public Long startAt;

    @SerializedName("end_at")
    public Long endAt;

    @SerializedName("icon_image")
    public Images iconImage;

    @SerializedName("provider_name")
    public String providerName;

    @SerializedName("description_for_user")
    public String descriptionForUser = "";

    @SerializedName("description")
    public String description = "";

}
