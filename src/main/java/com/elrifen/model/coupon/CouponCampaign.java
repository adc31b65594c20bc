package com.elrifen.model.coupon;

import yb.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Campaign states reuse several values from CouponInfo ("activated", "fulled", "not_yet_open",
 * "too_late"), so changing one affects both.
 */
public class CouponCampaign implements Serializable {
    public static final String STATUS_NOT_YET_OPEN = "not_yet_open";
    public static final String STATUS_ACTIVATED = "activated";
    /**
     * inactivated and removed have no predicate, so all four predicates return false for them.
     */
    public static final String STATUS_INACTIVATED = "inactivated";

    public static final String STATUS_FULLED = "fulled";
    public static final String STATUS_REMOVE = "removed";
    public static final String STATUS_TOO_LATE = "too_late";

    @c_2(value = "id")
    public String id;

    @c_2(value = "request_allow")
    public boolean request_allow;
    @c_2(value = "state")
    public String state;

    @c_2(value = "description")
    public String description;

    @c_2(value = "request_details")
    public ArrayList<String> request_details;

    @c_2(value = "details")
    public ArrayList<String> details;

    /**
     * Dates here are strings, unlike the long dates in CouponInfo and CouponUsage; convert before
     * comparing.
     */
    @c_2(value = "valid_start_at")
    public String valid_start_at;
    @c_2(value = "valid_end_at")
    public String valid_end_at;

    @c_2(value = "copy_text")
    public String copyText;

    @c_2(value = "discount_amount")
    public String discount_amount;

    @c_2(value = "image_url")
    public String image_url;

    @c_2(value = "collection_opened_at")
    public String collection_opened_at;
    @c_2(value = "enabled_start_at")
    public String enabled_start_at;

    @c_2(value = "collection_colsed_at")
    public String collection_colsed_at;
    @c_2(value = "enabled_end_at")
    public String enabled_end_at;
    @c_2(value = "allow_share")
    public boolean isAllowShare;

    @c_2(value = "share_title")
    public String shareTitle;

    @c_2(value = "share_content")
    public String shareContent;
    @c_2(value = "name")
    public String name;

    @c_2(value = "share_link")
    public String shareLink;

    @c_2(value = "already_requested")
    public boolean isAlreadyRequested;

    @c_2(value = "parkinglots")
    public List<CampaignParkingLot> parkinglots;

    /**
     * Static nested, so lots can be created without a campaign instance.
     */
    public static class CampaignParkingLot {
        @c_2(value = "id")
        public String id;

        @c_2(value = "name")
        public String name;
    }

    @c_2(value = "mission")
    public CampaignMission mission;

    /**
     * Non-static inner class, so a CampaignMission can only be built with an enclosing
     * CouponCampaign.
     */
    public class CampaignMission {
        @c_2(value = "id")
        public String id;

        @c_2(value = "name")
        public String name;

        @c_2(value = "type")
        public String type;
    }

    /**
     * Requires a non-null state: these call equals on the field and throw NullPointerException
     * otherwise.
     */
    public boolean isActivated() {
        return state.equals(STATUS_ACTIVATED);
    }

    public boolean isFull() {
        return state.equals(STATUS_FULLED);
    }
    public boolean isNotOpen() {
        return state.equals(STATUS_NOT_YET_OPEN);
    }

    public boolean isOverRequestDate() {
        return state.equals(STATUS_TOO_LATE);
    }

}
