/*
 * Request body choosing the PLUSPAY payment type; only the warning flag comes from the caller.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class PlusPayPaymentRequest {

    @SerializedName("payment_type")
    private String paymentType = "PLUSPAY";

    @SerializedName("warn_in_payment_machine")
    boolean warnInPaymentMachine;

    public PlusPayPaymentRequest( boolean warnInPaymentMachine) {
        this.warnInPaymentMachine = warnInPaymentMachine;
    }

}
