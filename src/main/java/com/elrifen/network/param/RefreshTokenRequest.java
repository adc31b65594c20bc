package com.elrifen.network.param;

import yb.c_2;

public class RefreshTokenRequest {

    @c_2("refresh_token")
    private String refreshToken;

    /**
     * Always "refresh_token"; the constructor sets only the token.
     */
    @c_2("grant_type")
    private String grantType = "refresh_token";

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
