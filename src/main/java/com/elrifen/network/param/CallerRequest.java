package com.elrifen.network.param;

import java.io.Serializable;

import yb.c_2;

public class CallerRequest {

    @c_2("caller")
    private String caller;

    @c_2("args")
    private CallerArgs args;

    /**
     * Only data comes from the caller; storeId and transactionId in args are always empty strings.
     */
    public CallerRequest(String caller, String data) {
        this.caller = caller;
        this.args = new CallerArgs("", "", data);
    }

    /**
     * Private inner class, so only CallerRequest can create args.
     */
    private class CallerArgs implements Serializable {

        @c_2("store_id")
        private String storeId;

        @c_2("transaction_id")
        private String transactionId;

        @c_2("data")
        private String data;

        public CallerArgs(String storeId, String transactionId, String data) {
            this.transactionId = transactionId;
            this.storeId = storeId;
            this.data = data;
        }
    }
}
