package com.elrifen.model;

import json.JsonField;

public class AccessToken {
    @JsonField("access_token") public String accessToken;
    @JsonField("refresh_token") public String refreshToken;
    @JsonField("token_type") private String tokenType;
    /**
     * expiresIn and createdAt are plain ints, so an unset value is 0.
     */
    @JsonField("expires_in") public int expiresIn;
    @JsonField("scope") private String scope;
    @JsonField("created_at") public int createdAt;
}
