/*
 * Gson wrapper that decodes a response's transactions array into a list.
 */
package com.elrifen.model.coupon;


import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CouponTransactions {

    @SerializedName(value = "transactions")
    public List<CouponTransaction> transactions;

}
