/*
 * Request body pairing a code with a mobile number; ReferralRequest extends it to add a referral
 * code.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class VerifyCodeRequest {
    @SerializedName("code")
    private String code;

    @SerializedName("mobile")
    private String mobile;

    public VerifyCodeRequest(String code, String mobile) {
        this.code = code;
        this.mobile = mobile;
    }
}
