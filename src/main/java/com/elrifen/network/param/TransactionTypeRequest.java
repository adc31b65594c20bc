/*
 * Request body carrying a single transaction type string.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class TransactionTypeRequest {

    @SerializedName("transaction_type")
    private String transactionType;

    public TransactionTypeRequest(String transactionType) {
        this.transactionType = transactionType;
    }
}
