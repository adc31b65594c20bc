package com.elrifen.network.response;

/**
 * Error body whose error is one plain string, not a code, title and details object.
 */
public class SimpleErrorResponse {
    @yb.c_2("error")
    public String error;
}
