/*
 * Summary of a user's coupon accounts: total balance, nearest expiry, count of soon-expiring
 * accounts, per-status counts and the account list itself. getStatus maps a section index to a
 * CouponAccount status or filter string, and getStatusPosition maps a status string to a section
 * position.
 */
package com.elrifen.model.coupon;


import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CouponSummary {
    @SerializedName(value = "nearest_expired_date")
    public long nearestExpiredDate;
    @SerializedName(value = "expired_soon_amount")
    public int expiredSoonAmount;
    @SerializedName(value = "statistics")
    public CouponStatistics statistics;
    @SerializedName(value = "balance")
    public int balance;
    @SerializedName(value = "accounts")
    public List<CouponAccount> accounts;

    // 優惠劵帳戶數量統計
    public static class CouponStatistics{
        @SerializedName(value = "waiting")
        private int waiting;
        @SerializedName(value = "expired")
        private int expired;
        @SerializedName(value = "available")
        private int available;
        @SerializedName(value = "exhausted")
        private int exhausted;

        /**
         * True when any of the four counters is non-zero, meaning at least one account exists in
         * some status.
         */
        public boolean hasRecord(){
            return waiting != 0 || expired != 0 || available != 0 || exhausted !=0;
        }
    }

    public String getStatus(int section){
        // Section 0 selects available accounts; 1 and every other index fall through to the
        // available-or-waiting filter.
        switch (section){
            case 0:
                return CouponAccount.STATUS_AVAILABLE;
            case 1:
            default:
                return CouponAccount.STATUS_RECENTLY_WAITING_OR_EXPIRING;
        }
    }

    public int getStatusPosition(String status){
        // Switching on a null String throws NullPointerException; only expired and exhausted give
        // 0, and every other value, including unknown ones, gives 1.
        switch (status){
            case CouponAccount.STATUS_EXPIRED:
            case CouponAccount.STATUS_EXHAUSTED:
                return 0;
            case CouponAccount.STATUS_ALL:
            case CouponAccount.STATUS_RECENTLY_WAITING_OR_EXPIRING:
            case CouponAccount.STATUS_WAITING:
            case CouponAccount.STATUS_AVAILABLE:
            default:
                return 1;
        }
    }
}
