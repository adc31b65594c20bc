/*
 * Gson wrapper holding one "result" object deserialized as ResultPlace.
 */
package com.elrifen.network.response;

import com.elrifen.search.ResultPlace;
import com.google.gson.annotations.SerializedName;

public class PlaceResultResponse {
    /**
     * 場所結果詳情
     */
    @SerializedName("result")
    public ResultPlace result;
}
