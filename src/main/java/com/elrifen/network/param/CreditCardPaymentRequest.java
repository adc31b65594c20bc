/*
 * Request body for paying by card. payment_type is fixed to CREDIT_CARD, the literal that
 * CreditCardInfo.isTypeCredit checks for. The card number, expiry date, CVV and warning flag come
 * from the constructor.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class CreditCardPaymentRequest {

    @SerializedName("payment_type")
    private String paymentType = "CREDIT_CARD";

    @SerializedName("pan")
    private String pan;

    @SerializedName("expire_date")
    private String expireDate;

    @SerializedName("cvv")
    private String cvv;

    @SerializedName("warn_in_payment_machine")
    boolean warnInPaymentMachine;

    public CreditCardPaymentRequest(String pan, String expireDate, String cvv, boolean warnInPaymentMachine) {
        this.pan = pan;
        this.expireDate = expireDate;
        this.cvv = cvv;
        this.warnInPaymentMachine = warnInPaymentMachine;
    }

}
