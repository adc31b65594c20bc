/*
 * Generic Gson wrapper pairing a "data" payload of type T with its pagination block.
 */
package com.elrifen.network.response;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PagedResponse<T> implements Serializable {
    @SerializedName("data")
    public T data;

    @SerializedName("pagination")
    public Pagination pagination;
}
