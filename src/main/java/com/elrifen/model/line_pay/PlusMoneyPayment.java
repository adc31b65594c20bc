/*
 * Gson-mapped payment response with a transaction id, a payment method id and a nested payment_url
 * object that PlusMoneyUrls reads as web and app strings.
 */
package com.elrifen.model.line_pay;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class PlusMoneyPayment implements Serializable {

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("payment_method_id")
    public String paymentMethodId;

    @SerializedName("payment_url")
    public PlusMoneyUrls paymentPlusMoneyUrl;


    /**
     * A non-static inner class, tied to an enclosing PlusMoneyPayment instance.
     */
    public class PlusMoneyUrls implements Serializable {

        @SerializedName("web")
        public String web;

        @SerializedName("app")
        public String app;
    }
}
