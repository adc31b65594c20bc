/*
 * Request body pairing a mobile number with an email address.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class MobileEmailRequest {

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    public MobileEmailRequest(String mobile, String email) {
        this.mobile = mobile;
        this.email = email;
    }
}
