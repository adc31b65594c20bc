package com.elrifen.model.coupon;

import yb.c_2;

import java.io.Serializable;

public class CouponResponse implements Serializable {
    /**
     * Protected with no accessor here, so only subclasses or package code can read it.
     */
    @c_2(value = "result")
    protected String result;

    @c_2(value = "account")
    public CouponAccount account;
}
