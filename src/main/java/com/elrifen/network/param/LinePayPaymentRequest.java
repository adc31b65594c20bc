package com.elrifen.network.param;

import yb.c_2;

public class LinePayPaymentRequest {

    /**
     * Fixed "LINE_PAY", the value CreditCardInfo.isTypeLinePay checks for.
     */
    @c_2("payment_type")
    private String paymentType = "LINE_PAY";

    @c_2("warn_in_payment_machine")
    boolean warnInPaymentMachine;

    public LinePayPaymentRequest( boolean warnInPaymentMachine) {
        this.warnInPaymentMachine = warnInPaymentMachine;
    }
}
