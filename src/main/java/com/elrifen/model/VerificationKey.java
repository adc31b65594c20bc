package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

public class VerificationKey implements Serializable {

    @JsonField("transaction_type")
    private String transactionType;
    @JsonField("verification_key")
    public String verificationKey;
    /**
     * The expiry is stored as a raw number; this class never checks it.
     */
    @JsonField("verification_key_expires_at")
    public long verificationKeyExpiresAt;

}
