/*
 * Gson model for an error body whose "error" value is plain text.
 */
package com.elrifen.network.response;

import com.google.gson.annotations.SerializedName;

public class SimpleErrorResponse {
    @SerializedName("error")
    public String error;
}
