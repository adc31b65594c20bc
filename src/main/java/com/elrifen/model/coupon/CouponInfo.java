/*
 * Gson-mapped coupon definition with numeric validity timestamps, request and capacity flags, a
 * state string and the parking lots it applies to. Its four is… checks put the constant first in
 * equals, so a missing state yields false rather than an exception. CouponUsage embeds one of
 * these as the coupon it was claimed from.
 */
package com.elrifen.model.coupon;


import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CouponInfo implements Serializable {
    public static final String STATUS_ACTIVATED = "activated";
    public static final String STATUS_FULL = "fulled";
    public static final String STATUS_NOT_YET_OPEN = "not_yet_open";
    public static final String STATUS_OVER_REQUEST = "too_late";

    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "code")
    public String code;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "description")
    public String description;

    @SerializedName(value = "request_allow")
    public boolean request_allow;
    @SerializedName(value = "valid_start_at")
    public long valid_start_at;
    @SerializedName(value = "valid_end_at")
    public long valid_end_at;
    @SerializedName(value = "state")
    public String state;
    @SerializedName(value = "image_url")
    public String imageUrl;
    @SerializedName(value = "already_requested")
    public boolean isAlreadyRequested;
    @SerializedName(value = "already_fulled")
    public boolean isAlreadyFulled;
    @SerializedName(value = "valid_on_the_day")
    public boolean isValidOnTheDay;
    @SerializedName(value = "parkinglots")
    public List<CouponInfoParkingLot> parkinglots;

    /**
     * Keeps the empty default when the JSON lacks this key; the key differs from the field name,
     * and only the annotation links them.
     */
    @SerializedName(value = "couponCodeCode")
    public String couponCodeID = "";

    public boolean isActivated() {
        return STATUS_ACTIVATED.equals(state);
    }

    public boolean isFull() {
        return STATUS_FULL.equals(state);
    }

    public boolean isNotOpen() {
        return STATUS_NOT_YET_OPEN.equals(state);
    }

    public boolean isOverRequestDate() {
        return STATUS_OVER_REQUEST.equals(state);
    }

    public static class CouponInfoParkingLot implements Serializable {
        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "name")
        public String name;
    }
}
