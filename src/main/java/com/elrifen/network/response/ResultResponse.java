/*
 * Generic Gson envelope combining a typed "data" payload, a result string, an error parsed as
 * LinePayError, pagination and a current activated id; each field stays null when its key is
 * absent.
 */
package com.elrifen.network.response;

import com.elrifen.model.line_pay.LinePayError;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class ResultResponse<T> implements Serializable {
    @SerializedName("data")
    public T data;

    @SerializedName("result")
    public String result;

    @SerializedName("error")
    public LinePayError error;

    @SerializedName("pagination")
    public Pagination pagination;

    @SerializedName("current_activated_id")
    public String currentActivatedId;
}
