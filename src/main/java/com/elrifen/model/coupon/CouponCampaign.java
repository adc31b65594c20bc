/*
 * Gson-mapped campaign record carrying a state string, a request flag, descriptive text, dates
 * kept as raw strings, sharing fields, a list of parking lots and one mission. The four is…
 * methods compare state against the status constants to tell which stage the campaign is in.
 * CampaignParkingLot is a static nested class, while CampaignMission is an inner class, so each
 * mission instance holds a reference to a campaign.
 */
package com.elrifen.model.coupon;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CouponCampaign implements Serializable {
    public static final String STATUS_NOT_YET_OPEN = "not_yet_open";
    public static final String STATUS_ACTIVATED = "activated";
    public static final String STATUS_INACTIVATED = "inactivated";

    /**
     * STATUS_REMOVE and STATUS_INACTIVATED have no checker method here, so callers compare state
     * with them directly.
     */
    public static final String STATUS_FULLED = "fulled";
    public static final String STATUS_REMOVE = "removed";
    public static final String STATUS_TOO_LATE = "too_late";

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "request_allow")
    public boolean request_allow;
    @SerializedName(value = "state")
    public String state;

    @SerializedName(value = "description")
    public String description;

    @SerializedName(value = "request_details")
    public ArrayList<String> request_details;

    @SerializedName(value = "details")
    public ArrayList<String> details;

    /**
     * Dates arrive here as strings, unlike the long timestamps in CouponInfo, so any parsing is
     * left to callers.
     */
    @SerializedName(value = "valid_start_at")
    public String valid_start_at;
    @SerializedName(value = "valid_end_at")
    public String valid_end_at;

    @SerializedName(value = "copy_text")
    public String copyText;

    @SerializedName(value = "discount_amount")
    public String discount_amount;

    @SerializedName(value = "image_url")
    public String image_url;

    @SerializedName(value = "collection_opened_at")
    public String collection_opened_at;
    @SerializedName(value = "enabled_start_at")
    public String enabled_start_at;

    /**
     * The JSON key is matched exactly as spelled; changing it stops this field from being filled.
     */
    @SerializedName(value = "collection_colsed_at")
    public String collection_colsed_at;
    @SerializedName(value = "enabled_end_at")
    public String enabled_end_at;
    @SerializedName(value = "allow_share")
    public boolean isAllowShare;

    @SerializedName(value = "share_title")
    public String shareTitle;

    @SerializedName(value = "share_content")
    public String shareContent;
    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "share_link")
    public String shareLink;

    @SerializedName(value = "already_requested")
    public boolean isAlreadyRequested;

    @SerializedName(value = "parkinglots")
    public List<CampaignParkingLot> parkinglots;

    public static class CampaignParkingLot implements Serializable {
        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "name")
        public String name;
    }

    @SerializedName(value = "mission")
    public CampaignMission mission;

    /**
     * Non-static inner class, so each mission is bound to an enclosing campaign instance.
     */
    public class CampaignMission implements Serializable {
        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "name")
        public String name;

        @SerializedName(value = "type")
        public String type;
    }

    /**
     * Calls equals on state itself, so state must be non-null before any of these four checks are
     * used.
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
