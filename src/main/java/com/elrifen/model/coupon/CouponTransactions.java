package com.elrifen.model.coupon;

import yb.c_2;

import java.util.List;

/**
 * Holds only the list; order comes from CouponTransaction.compareTo when sorted.
 */
public class CouponTransactions {

    @c_2(value = "transactions")
    public List<CouponTransaction> transactions;

}
