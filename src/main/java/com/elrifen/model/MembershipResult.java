package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

public class MembershipResult implements Serializable {

    @JsonField("already_a_member")
    public boolean isMemberAlready;

    @JsonField("result")
    private String result;

    /**
     * expiresAt is a primitive long, so an unset value is 0.
     */
    @JsonField("expires_at")
    private long expiresAt;


}
