package com.elrifen.model;

import com.elrifen.model.board.BannerGroups;

import json.JsonField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AppConfig implements Serializable{
    /**
     * The JSON key "now" maps to serverTime.
     */
    @JsonField("now")
    public Date serverTime;

    /**
     * This is a boxed Boolean, so it can be null as well as true or false.
     */
    @JsonField("has_promo_ad")
    public Boolean isHasPromoAD;

    @JsonField("country_code")
    public String countryCode;

    @JsonField("show_all_ipass_parkinglots_scheme")
    public String showAllIpassParkinglotsScheme;

    @JsonField("show_all_partners_scheme")
    public String showAllPartnersScheme;

    @JsonField("board_info")
    private BannerGroups boardInfo;

    @JsonField("referral_reward_campaign")
    public ReferralReward referralRewardCampaign;

    @JsonField("ids_for_event_log")
    public List<Integer> idsForEventLog;

    @JsonField("version_limit")
    public VersionLimit versionLimit;
    @JsonField("parkinglot_collections")
    public List<BoardItem> parkinglotCollections;
    @JsonField("qrcode_allow_prefix")
    public List<String> qrCodeAllowPrefix;

    /**
     * Three levels of lists, nested as in the JSON.
     */
    @JsonField("parking_section_convex_hulls")
    public List<List<List<Double>>> parkingSectionConvexHulls;
    @JsonField("parking_section_price_ranges")
    public List<Integer> parkingSectionPriceRange;

    /**
     * Never returns null. When the field is missing, each call returns a new empty BannerGroups,
     * so changes to it are not kept.
     */
    public BannerGroups getBoardInfo() {
        return boardInfo == null ? new BannerGroups() : boardInfo;
    }

    public static class VersionLimit implements Serializable {
        @JsonField("app_initialize")
        public VersionInfo appInitialize;

        @JsonField("setup_app")
        public VersionInfo setupApp;

        @JsonField("user_sign_in")
        public VersionInfo userSignIn;

        @JsonField("show_wallet")
        public VersionInfo showWallet;

        @JsonField("show_credit_cards")
        public VersionInfo showCreditCards;

        @JsonField("show_parking_record")
        public VersionInfo showMiviTix;

        @JsonField("parking_accounts")
        public VersionInfo parkingAccounts;

        public static class VersionInfo implements Serializable {
            @JsonField("title")
            public String title;
            @JsonField("description")
            public String description;
            @JsonField("version")
            private String version;

            /**
             * Builds a new AppVersion from the raw string on every call.
             */
            public AppVersion getVersion() {
                return new AppVersion(version);
            }
        }
    }

    public static class BoardItem implements Serializable {
        @JsonField("name")
        public String name;
        @JsonField("additional_image_url")
        public String imageUrl;
        @JsonField("color")
        public String color;
        @JsonField("border_color")
        public String borderColor;
        @JsonField("id")
        public String id;
        @JsonField("is_promoted")
        public boolean isPromoted;
    }

    public static class ReferralReward implements Serializable {
        /**
         * startAt and endAt are boxed Longs, so either can be null.
         */
        @JsonField("start_at")
        public Long startAt;
        @JsonField("end_at")
        public Long endAt;
        @JsonField("reward_words")
        public String rewardWords;
        @JsonField("reward_credits")
        public int rewardCredits;
        @JsonField("event_detail_url")
        public String eventDetailUrl;
    }
}
