/*
 * Holds a referral code and two counts read from JSON; the counts stay 0 when their keys are
 * absent.
 */
package com.elrifen.model;

import com.google.gson.annotations.SerializedName;


public class ReferralInfo {
    @SerializedName("referral_code")
    public String referralCode;

    @SerializedName("total_success_invited_friend")
    public int totalSuccessInvitedFriend;

    @SerializedName("coupon_by_invite_friend")
    public int couponByInviteFriend;
}
