package com.elrifen.network.response;

import com.elrifen.model.PayQuataTixErrorResponse;

/**
 * Reply to paying parking bills; the data payload is read through getData, while error is a public
 * field.
 */
public class PayQuataTixResponse {
    @yb.c_2("data")
    private PayQuataTixErrorResponse data;

    public PayQuataTixErrorResponse getData() {
        return data;
    }

    @yb.c_2("error")
    public PayQuataTixError error;

    public class PayQuataTixError {
        @yb.c_2("code")
        public String code;
        @yb.c_2("title")
        public String title;
        @yb.c_2("details")
        public String details;
    }
}
