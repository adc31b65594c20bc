/*
 * Request body naming a caller and wrapping its data in a nested args object. It is serialized as
 * caller plus args, where args holds store_id, transaction_id and data.
 */
package com.elrifen.network.param;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class CallerRequest {

    @SerializedName("caller")
    private String caller;

    @SerializedName("args")
    private CallerArgs args;

    public CallerRequest(String caller, String data) {
        this.caller = caller;
        // Only data comes from the caller; the store and transaction ids are always empty strings.
        this.args = new CallerArgs("", "", data);
    }

    /**
     * Private inner class, so args can only be built through this request's constructor.
     */
    private class CallerArgs implements Serializable {

        @SerializedName("store_id")
        private String storeId;

        @SerializedName("transaction_id")
        private String transactionId;

        @SerializedName("data")
        private String data;

        public CallerArgs(String storeId, String transactionId, String data) {
            this.transactionId = transactionId;
            this.storeId = storeId;
            this.data = data;
        }
    }
}
