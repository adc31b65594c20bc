/*
 * Carries a verification key from JSON with its expiry as a long that stays 0 when absent; the
 * transaction type is private.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class VerificationKey implements Serializable {

    @SerializedName("transaction_type")
    private String transactionType;
    @SerializedName("verification_key")
    public String verificationKey;
    @SerializedName("verification_key_expires_at")
    public long verificationKeyExpiresAt;

}
