/*
 * Carries a membership reply read from JSON: a public flag for an existing membership, plus a
 * result string and an expiry number that stay private.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class MembershipResult implements Serializable {

    @SerializedName("already_a_member")
    public boolean isMemberAlready;

    @SerializedName("result")
    private String result;

    @SerializedName("expires_at")
    private long expiresAt;


}
