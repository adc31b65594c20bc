/*
 * Request body choosing the LINE_PAY payment type, the literal that CreditCardInfo.isTypeLinePay
 * matches; only the warning flag varies.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class LinePayPaymentRequest {

    @SerializedName("payment_type")
    private String paymentType = "LINE_PAY";

    @SerializedName("warn_in_payment_machine")
    boolean warnInPaymentMachine;

    public LinePayPaymentRequest( boolean warnInPaymentMachine) {
        this.warnInPaymentMachine = warnInPaymentMachine;
    }
}
