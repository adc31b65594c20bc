/*
 * Maps an authentication reply to a user record and a token pair.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class AuthResponse implements Serializable {

    @SerializedName("user")
    public UserInfo user;

    @SerializedName("token")
    public Token token;

    /**
     * Of these fields only id is public. The others are private and this class gives no accessor
     * for them.
     */
    public static class UserInfo implements Serializable {
        @SerializedName("email")
        private String email;
        @SerializedName("email_confirmed_at")
        private String emailConfirmedAt;
        @SerializedName("id")
        public String id;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
    }

    public static class Token implements Serializable {
        @SerializedName("access_token")
        public String accessToken;
        @SerializedName("refresh_token")
        public String refreshToken;
        /**
         * A plain int, so a missing key reads as 0.
         */
        @SerializedName("expires_at")
        public int expiresAt;
    }
}
