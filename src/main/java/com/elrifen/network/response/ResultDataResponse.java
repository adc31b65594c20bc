package com.elrifen.network.response;

import java.io.Serializable;

/**
 * Fields are protected with no getters, so only subclasses or package code read result.
 */
public class ResultDataResponse implements Serializable {
    @yb.c_2("data")
    protected ResultData data;

    public static class ResultData implements Serializable {
        @yb.c_2("result")
        protected String result;
    }
}
