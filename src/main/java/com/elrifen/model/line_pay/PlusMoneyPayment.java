package com.elrifen.model.line_pay;

import java.io.Serializable;

import yb.c_2;

public class PlusMoneyPayment implements Serializable {

    @c_2("transaction_id")
    public String transactionId;

    @c_2("payment_method_id")
    public String paymentMethodId;

    @c_2("payment_url")
    public PlusMoneyUrls paymentPlusMoneyUrl;


    /**
     * Non-static inner class, so each instance holds a reference to its enclosing
     * PlusMoneyPayment.
     */
    public class PlusMoneyUrls implements Serializable {

        @c_2("web")
        public String web;

        @c_2("app")
        public String app;
    }
}
