/*
 * Gson model for an error body whose "error" object holds a code, title, details text and a
 * numeric release_at value; absent keys leave strings null and releaseAt zero.
 */
package com.elrifen.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * 可釋放的錯誤訊息
 */
public class AccountErrorResponse {
    @SerializedName("error")
    public ReleasableErrorDetail error;

    /**
     * 可釋放的錯誤訊息
     */
    public class ReleasableErrorDetail {
        @SerializedName("code")
        public String code;

        @SerializedName("title")
        public String title;
        @SerializedName("details")
        public String details;
        @SerializedName("release_at")
        public long releaseAt;
    }
}
