/*
 * Holds the token reply fields that Gson fills from JSON, each matched to the snake_case key in
 * its annotation; absent number keys leave 0.
 */
package com.elrifen.model;

import com.google.gson.annotations.SerializedName;


public class AccessToken {
    @SerializedName("access_token") public String accessToken;
    @SerializedName("refresh_token") public String refreshToken;
    @SerializedName("token_type") private String tokenType;
    @SerializedName("expires_in") public int expiresIn;
    @SerializedName("scope") private String scope;
    @SerializedName("created_at") public int createdAt;
}
