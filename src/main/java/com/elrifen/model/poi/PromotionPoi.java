package com.elrifen.model.poi;

import com.elrifen.model.board.Images;

import yb.c_2;

public class PromotionPoi extends Poi {

    /**
     * Fields defaulted to "" start non-null. serviceTime, providerName, iconImage and the boxed
     * startAt and endAt start null.
     */
    @c_2("city_name")
    public String cityName = "";

    @c_2("zone_name")
    public String zoneName = "";

    @c_2("service_time")
    public String serviceTime;

    @c_2("drive_thru")
    public String driveThru = "";

    @c_2("start_at")
    public Long startAt;

    @c_2("end_at")
    public Long endAt;

    @c_2("icon_image")
    public Images iconImage;

    @c_2("provider_name")
    public String providerName;

    @c_2("description_for_user")
    public String descriptionForUser = "";

    @c_2("description")
    public String description = "";

}
