/*
 * Request body carrying a single code string.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class CodeRequest {

    @SerializedName("code")
    private String code;

    public CodeRequest(String code) {
        this.code = code;
    }

}
