package com.elrifen.network.param;

import yb.c_2;

/**
 * Wraps one transaction password string, stored as given.
 */
public class TransactionPwdRequest {

    @c_2("transaction_pwd")
    private String transactionPwd;

    public TransactionPwdRequest(String transactionPwd) {
        this.transactionPwd = transactionPwd;
    }
}
