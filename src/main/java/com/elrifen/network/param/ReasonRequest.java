/*
 * Request body carrying a single reason string.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class ReasonRequest {

    @SerializedName("reason")
    private String reason;

    public ReasonRequest(String reason) {
        this.reason = reason;
    }
}
