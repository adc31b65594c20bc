package com.elrifen.network.param;

import yb.c_2;

/**
 * Wraps one code string, stored as given.
 */
public class CodeRequest {

    @c_2("code")
    private String code;

    public CodeRequest(String code) {
        this.code = code;
    }

}
