package com.elrifen.network.param;

import yb.c_2;

/**
 * Wraps one push id string, stored as given.
 */
public class PushIdRequest {

    @c_2("push_id")
    private String pushId;

    public PushIdRequest(String pushId) {
        this.pushId = pushId;
    }
}
