package com.elrifen.network.response;

import com.elrifen.search.ResultPlace;

/**
 * Wraps exactly one ResultPlace under result; no other field is kept.
 */
public class PlaceResultResponse {
    /**
     * 場所結果詳情
     */
    @yb.c_2("result")
    public ResultPlace result;
}
