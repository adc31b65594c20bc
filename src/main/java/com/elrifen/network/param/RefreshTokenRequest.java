/*
 * Token refresh body in which grant_type is fixed to refresh_token and only the token itself comes
 * from the caller.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class RefreshTokenRequest {

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("grant_type")
    private String grantType = "refresh_token";

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
