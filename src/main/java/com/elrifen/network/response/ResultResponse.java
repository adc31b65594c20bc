package com.elrifen.network.response;

import com.elrifen.model.line_pay.LinePayError;

import java.io.Serializable;

/**
 * Generic reply with data and a result string; error is always typed LinePayError, whatever T is.
 */
public class ResultResponse<T> implements Serializable {
    @yb.c_2("data")
    public T data;

    @yb.c_2("result")
    public String result;

    @yb.c_2("error")
    public LinePayError error;

    @yb.c_2("pagination")
    public Pagination pagination;

    @yb.c_2("current_activated_id")
    public String currentActivatedId;
}
