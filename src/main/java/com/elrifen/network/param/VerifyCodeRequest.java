package com.elrifen.network.param;

import yb.c_2;

/**
 * Pairs a code with a mobile number; ReferralRequest extends it.
 */
public class VerifyCodeRequest {
    @c_2("code")
    private String code;

    @c_2("mobile")
    private String mobile;

    public VerifyCodeRequest(String code, String mobile) {
        this.code = code;
        this.mobile = mobile;
    }
}
