package com.elrifen.network.param;

import yb.c_2;

public class PlusPayPaymentRequest {

    /**
     * Fixed "PLUSPAY"; only the warning flag varies per request.
     */
    @c_2("payment_type")
    private String paymentType = "PLUSPAY";

    @c_2("warn_in_payment_machine")
    boolean warnInPaymentMachine;

    public PlusPayPaymentRequest( boolean warnInPaymentMachine) {
        this.warnInPaymentMachine = warnInPaymentMachine;
    }

}
