/*
 * Request body carrying a single transaction password string.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class TransactionPwdRequest {

    @SerializedName("transaction_pwd")
    private String transactionPwd;

    public TransactionPwdRequest(String transactionPwd) {
        this.transactionPwd = transactionPwd;
    }
}
