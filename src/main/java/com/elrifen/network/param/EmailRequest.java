package com.elrifen.network.param;

import yb.c_2;

public class EmailRequest{

    @c_2("email")
    private String email;

    /**
     * Never assigned here, so it always stays false.
     */
    @c_2("warn_in_payment_machine")
    private boolean warnInPaymentMachine;

    public EmailRequest(String email) {
        this.email = email;
    }
}
