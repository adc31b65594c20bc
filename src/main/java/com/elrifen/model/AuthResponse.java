package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

/**
 * The body of an auth reply, with the user record and its token.
 */
public class AuthResponse implements Serializable {

    @JsonField("user")
    public UserInfo user;

    @JsonField("token")
    public Token token;

    /**
     * Every field but id is private and has no accessor here, so it is read only through the JSON
     * mapping.
     */
    public static class UserInfo implements Serializable {
        @JsonField("email")
        private String email;
        @JsonField("email_confirmed_at")
        private String emailConfirmedAt;
        @JsonField("id")
        public String id;
        @JsonField("mobile")
        private String mobile;
        @JsonField("name")
        private String name;
    }

    public static class Token implements Serializable {
        @JsonField("access_token")
        public String accessToken;
        @JsonField("refresh_token")
        public String refreshToken;
        @JsonField("expires_at")
        public int expiresAt;
    }
}
