package com.elrifen.network.param;

import yb.c_2;

/**
 * Wraps a single reason string, stored as given.
 */
public class ReasonRequest {

    @c_2("reason")
    private String reason;

    public ReasonRequest(String reason) {
        this.reason = reason;
    }
}
