package com.elrifen.model.coupon;

import yb.c_2;

import java.util.List;

public class CouponSummary {
    @c_2(value = "nearest_expired_date")
    public long nearestExpiredDate;
    @c_2(value = "expired_soon_amount")
    public int expiredSoonAmount;
    @c_2(value = "statistics")
    public CouponStatistics statistics;
    @c_2(value = "balance")
    public int balance;
    @c_2(value = "accounts")
    public List<CouponAccount> accounts;

    // 優惠劵帳戶數量統計
    public static class CouponStatistics{
        @c_2(value = "waiting")
        private int waiting;
        @c_2(value = "expired")
        private int expired;
        @c_2(value = "available")
        private int available;
        @c_2(value = "exhausted")
        private int exhausted;

        /**
         * All four counts at zero means no accounts of any status.
         */
        public boolean hasRecord(){
            return waiting != 0 || expired != 0 || available != 0 || exhausted !=0;
        }
    }

    /**
     * Section 0 maps to available only; every other section, including negatives, maps to the
     * comma-joined "available,waiting" filter.
     */
    public String getStatus(int section){
        switch (section){
            case 0:
                return CouponAccount.STATUS_AVAILABLE;
            case 1:
            default:
                return CouponAccount.STATUS_RECENTLY_WAITING_OR_EXPIRING;
        }
    }

    /**
     * Status must be non-null, as switching on a null String throws. expired and exhausted give 0;
     * anything else, unknown values included, gives 1.
     */
    public int getStatusPosition(String status){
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
