/*
 * Serializable Gson wrapper whose "data" object holds one "result" string; both fields are
 * protected, so only subclasses or same-package code read them.
 */
package com.elrifen.network.response;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class ResultDataResponse implements Serializable {
    @SerializedName("data")
    protected ResultData data;

    public static class ResultData implements Serializable {
        @SerializedName("result")
        protected String result;
    }
}
