/*
 * One Gson-mapped coupon transaction with a title, timestamp, status, balance and amount.
 * compareTo orders transactions by transactionDate, oldest first, so sorting a list gives
 * ascending time. The status constants list the values status may hold, and the empty string means
 * all.
 */
package com.elrifen.model.coupon;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class CouponTransaction implements Serializable, Comparable<CouponTransaction>{
    public static final String STATUS_ALL = "";
    public static final String STATUS_OBTAIN = "obtain";
    public static final String STATUS_USED = "used";
    public static final String STATUS_EXPIRED = "expired";

    public static final String STATUS_UNKNOW = "unknown";
    public static final String STATUS_TERMINATED = "terminated";
    public static final String STATUS_ADJUST = "adjust";

    @SerializedName(value = "title")
    public String title;
    @SerializedName(value = "transaction_date")
    public long transactionDate;
    @SerializedName(value = "status")
    public String status;
    @SerializedName(value = "balance")
    public int balance;
    @SerializedName(value = "amount")
    public int amount;
    @SerializedName(value = "available_start_date")
    private long availableStartDate;

    @Override
    public int compareTo(CouponTransaction couponTransaction) {
        // 增序
        long relative = this.transactionDate - couponTransaction.transactionDate;
        if (relative > 0) return 1;
        else if (relative < 0) return -1;
        else return 0;
    }
}
