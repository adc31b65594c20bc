package com.elrifen.network.param;

import yb.c_2;

public class CreditCardPaymentRequest {

    /**
     * Fixed "CREDIT_CARD", the same value CreditCardInfo.isTypeCredit checks for.
     */
    @c_2("payment_type")
    private String paymentType = "CREDIT_CARD";

    @c_2("pan")
    private String pan;

    @c_2("expire_date")
    private String expireDate;

    @c_2("cvv")
    private String cvv;

    @c_2("warn_in_payment_machine")
    boolean warnInPaymentMachine;

    /**
     * Stores the card values as given, without any checks.
     */
    public CreditCardPaymentRequest(String pan, String expireDate, String cvv, boolean warnInPaymentMachine) {
        this.pan = pan;
        this.expireDate = expireDate;
        this.cvv = cvv;
        this.warnInPaymentMachine = warnInPaymentMachine;
    }

}
