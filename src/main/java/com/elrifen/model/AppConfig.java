/*
 * Holds the application configuration that Gson fills from JSON, with nested types for version
 * limits, parking-lot collection items and a referral campaign. Fields are mostly public and read
 * directly. The board info field is private and read through a getter that never returns null.
 */
package com.elrifen.model;

import com.elrifen.model.board.BannerGroups;


import java.io.Serializable;
import java.util.Date;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AppConfig implements Serializable{
    @SerializedName("now")
    public Date serverTime;

    /**
     * Boxed Boolean, so it stays null when the key is absent, and unboxing it in that case throws.
     */
    @SerializedName("has_promo_ad")
    public Boolean isHasPromoAD;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("show_all_ipass_parkinglots_scheme")
    public String showAllIpassParkinglotsScheme;

    @SerializedName("show_all_partners_scheme")
    public String showAllPartnersScheme;

    @SerializedName("board_info")
    private BannerGroups boardInfo;

    @SerializedName("referral_reward_campaign")
    public ReferralReward referralRewardCampaign;

    @SerializedName("ids_for_event_log")
    public List<Integer> idsForEventLog;

    @SerializedName("version_limit")
    public VersionLimit versionLimit;
    @SerializedName("parkinglot_collections")
    public List<BoardItem> parkinglotCollections;
    @SerializedName("qrcode_allow_prefix")
    public List<String> qrCodeAllowPrefix;

    /**
     * Three levels of nested lists of doubles, kept exactly as Gson parses them, with no shape
     * check.
     */
    @SerializedName("parking_section_convex_hulls")
    public List<List<List<Double>>> parkingSectionConvexHulls;
    @SerializedName("parking_section_price_ranges")
    public List<Integer> parkingSectionPriceRange;

    /**
     * Builds a fresh empty BannerGroups on each call while the field is null. Nothing is cached,
     * so changes made to that returned object are lost.
     */
    public BannerGroups getBoardInfo() {
        return boardInfo == null ? new BannerGroups() : boardInfo;
    }

    /**
     * One VersionInfo per JSON key. Any of them is null when the key is missing.
     */
    public static class VersionLimit implements Serializable {
        @SerializedName("app_initialize")
        public VersionInfo appInitialize;

        @SerializedName("setup_app")
        public VersionInfo setupApp;

        @SerializedName("user_sign_in")
        public VersionInfo userSignIn;

        @SerializedName("show_wallet")
        public VersionInfo showWallet;

        @SerializedName("show_credit_cards")
        public VersionInfo showCreditCards;

        /**
         * The JSON key differs from the field name, so search by the key when you trace this value
         * from the server.
         */
        @SerializedName("show_parking_record")
        public VersionInfo showMiviTix;

        @SerializedName("parking_accounts")
        public VersionInfo parkingAccounts;

        public static class VersionInfo implements Serializable {
            @SerializedName("title")
            public String title;
            @SerializedName("description")
            public String description;
            @SerializedName("version")
            private String version;

            /**
             * Wraps the raw version string in a new AppVersion on every call. Whatever AppVersion
             * does with a null or malformed string is passed on to callers.
             */
            public AppVersion getVersion() {
                return new AppVersion(version);
            }
        }
    }

    public static class BoardItem implements Serializable {
        @SerializedName("name")
        public String name;
        @SerializedName("additional_image_url")
        public String imageUrl;
        @SerializedName("color")
        public String color;
        @SerializedName("border_color")
        public String borderColor;
        @SerializedName("id")
        public String id;
        @SerializedName("is_promoted")
        public boolean isPromoted;
    }

    /**
     * startAt and endAt are boxed Longs and may be null. rewardCredits is an int and reads 0 when
     * absent.
     */
    public static class ReferralReward implements Serializable {
        @SerializedName("start_at")
        public Long startAt;
        @SerializedName("end_at")
        public Long endAt;
        @SerializedName("reward_words")
        public String rewardWords;
        @SerializedName("reward_credits")
        public int rewardCredits;
        @SerializedName("event_detail_url")
        public String eventDetailUrl;
    }
}
