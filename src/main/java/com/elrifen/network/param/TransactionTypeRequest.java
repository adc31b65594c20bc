package com.elrifen.network.param;

import yb.c_2;

/**
 * Wraps one transaction type string, stored as given.
 */
public class TransactionTypeRequest {

    @c_2("transaction_type")
    private String transactionType;

    public TransactionTypeRequest(String transactionType) {
        this.transactionType = transactionType;
    }
}
