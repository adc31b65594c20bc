/*
 * Gson model with a private "data" payload read through getData and a public "error" object of
 * code, title and details; whichever key is absent leaves its field null.
 */
package com.elrifen.network.response;

import com.elrifen.model.PayQuataTixErrorResponse;
import com.google.gson.annotations.SerializedName;

public class PayQuataTixResponse {
    @SerializedName("data")
    private PayQuataTixErrorResponse data;

    public PayQuataTixErrorResponse getData() {
        return data;
    }

    @SerializedName("error")
    public PayQuataTixError error;

    public class PayQuataTixError {
        @SerializedName("code")
        public String code;
        @SerializedName("title")
        public String title;
        @SerializedName("details")
        public String details;
    }
}
