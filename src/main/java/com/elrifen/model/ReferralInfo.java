package com.elrifen.model;

import json.JsonField;

public class ReferralInfo {
    @JsonField("referral_code")
    public String referralCode;

    /**
     * Both counts are ints, so an unset value is 0, never null.
     */
    @JsonField("total_success_invited_friend")
    public int totalSuccessInvitedFriend;

    @JsonField("coupon_by_invite_friend")
    public int couponByInviteFriend;
}
