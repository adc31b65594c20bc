package com.elrifen.network.param;

import yb.c_2;

/**
 * Holds a mobile number and an email, both stored as given.
 */
public class MobileEmailRequest {

    @c_2("mobile")
    private String mobile;

    @c_2("email")
    private String email;

    public MobileEmailRequest(String mobile, String email) {
        this.mobile = mobile;
        this.email = email;
    }
}
