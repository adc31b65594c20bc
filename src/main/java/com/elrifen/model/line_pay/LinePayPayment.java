/*
 * Gson-mapped payment response holding a transaction id, a payment method id and a nested
 * payment_url object whose web and app strings land in PaymentUrls.
 */
package com.elrifen.model.line_pay;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class LinePayPayment implements Serializable {

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("payment_method_id")
    public String paymentMethodId;

    @SerializedName("payment_url")
    public PaymentUrls paymentLinePayUrl;


    /**
     * A non-static inner class, so each instance belongs to an enclosing LinePayPayment.
     */
    public class PaymentUrls implements Serializable {

        @SerializedName("web")
        public String web;

        @SerializedName("app")
        public String app;
    }
}
