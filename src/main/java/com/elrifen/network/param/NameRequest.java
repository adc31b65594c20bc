/*
 * Request body carrying a single name string.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class NameRequest {

    @SerializedName("name")
    private String name;

    public NameRequest(String name) {
        this.name = name;
    }
}
