package com.elrifen.network.param;

import yb.c_2;

/**
 * Wraps one name string, stored as given.
 */
public class NameRequest {

    @c_2("name")
    private String name;

    public NameRequest(String name) {
        this.name = name;
    }
}
