/*
 * Adds referral_code to the code and mobile fields inherited from VerifyCodeRequest, so Gson
 * writes all three.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class ReferralRequest extends VerifyCodeRequest {

    @SerializedName("referral_code")
    private String referralCode;

    public ReferralRequest(String code, String mobile, String referralCode) {
        super(code, mobile);
        this.referralCode = referralCode;
    }
}
