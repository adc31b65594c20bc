package com.elrifen.model;

import com.google.gson.annotations.SerializedName;

public class DeleteResult {

    /**
     * The server's result text; callers compare it with "ok".
     */
    @SerializedName("result")
    public String result;
}
