/*
 * Request body carrying a single push id.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class PushIdRequest {

    @SerializedName("push_id")
    private String pushId;

    public PushIdRequest(String pushId) {
        this.pushId = pushId;
    }
}
