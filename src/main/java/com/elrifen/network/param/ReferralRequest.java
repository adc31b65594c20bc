package com.elrifen.network.param;

import yb.c_2;

/**
 * Adds a referral code to the code and mobile of VerifyCodeRequest.
 */
public class ReferralRequest extends VerifyCodeRequest {

    @c_2("referral_code")
    private String referralCode;

    public ReferralRequest(String code, String mobile, String referralCode) {
        super(code, mobile);
        this.referralCode = referralCode;
    }
}
