/*
 * Request body carrying an email address. The constructor sets only email, so
 * warn_in_payment_machine keeps its default of false.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class EmailRequest{

    @SerializedName("email")
    private String email;

    @SerializedName("warn_in_payment_machine")
    private boolean warnInPaymentMachine;

    public EmailRequest(String email) {
        this.email = email;
    }
}
