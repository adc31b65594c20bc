/*
 * Pairs a result string with one decoded CouponAccount; result is reachable only within this
 * package or from subclasses.
 */
package com.elrifen.model.coupon;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class CouponResponse implements Serializable {
    @SerializedName(value = "result")
    protected String result;

    @SerializedName(value = "account")
    public CouponAccount account;
}
