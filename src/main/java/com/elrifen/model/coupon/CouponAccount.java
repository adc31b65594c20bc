/*
 * Holds one coupon account as Gson decodes it from JSON keys, and derives display and ordering
 * facts from its status string and timestamps. The single status constants name the values status
 * takes, while the empty and comma-joined strings serve as filter values. checkFilterCondition and
 * hasTips both read status first; compareTo orders accounts by status and then by a date chosen by
 * that status. The now field is in milliseconds, while hasTips compares it against expiredDate in
 * seconds.
 */
package com.elrifen.model.coupon;


import java.io.Serializable;
import java.util.Date;
import com.google.gson.annotations.SerializedName;

public class CouponAccount implements Serializable, Comparable<CouponAccount>{
    public static final String STATUS_AVAILABLE = "available";
    public static final String STATUS_WAITING = "waiting";
    public static final String STATUS_EXPIRED = "expired";
    public static final String STATUS_EXHAUSTED = "exhausted";

    /**
     * The empty string means no status filter; the two joined strings below are comma-separated
     * lists of the single statuses above.
     */
    public static final String STATUS_ALL = "";
    public static final String STATUS_FAIL = "expired,exhausted";
    public static final String STATUS_RECENTLY_WAITING_OR_EXPIRING = "available,waiting";

    @SerializedName("initial_balance")
    public int initialBalance;
    @SerializedName("title")
    public String title;
    @SerializedName("status")
    public String status;
    @SerializedName("balance")
    public int balance;
    @SerializedName("expired_date")
    public long expiredDate;

    @SerializedName("available_start_date")
    public long availableStartDate;

    @SerializedName("is_available_soon")
    private boolean isAvailableSoon;

    @SerializedName("is_expired_soon")
    private boolean isExpiredSoon;

    public boolean isShowTitle;
    /**
     * Set once when the object is built, so hasTips measures against creation time rather than the
     * moment it is called.
     */
    public long now = new Date().getTime();

    /**
     * True only for an available account flagged as expiring soon, or a waiting account flagged as
     * starting soon; both flags come straight from the JSON.
     */
    public boolean checkFilterCondition() {
        if (STATUS_AVAILABLE.equals(this.status) && this.isExpiredSoon) return true;
        return STATUS_WAITING.equals(this.status) && this.isAvailableSoon;
    }

    public boolean hasTips() {
        if (STATUS_EXPIRED.equals(this.status) || STATUS_EXHAUSTED.equals(this.status)) return false;
        // now is in milliseconds, so dividing by 1000 puts both sides in seconds; e.g. expiredDate
        // 1,000,000 with now 995,000,000 leaves 5,000 seconds.
        long leftExpiredDay = this.expiredDate - this.now / 1000;
        // 60 days is 5,184,000 seconds; a tip shows only for a gap above zero and up to that
        // value, so a past date gives no tip.
        return leftExpiredDay <= 60 * 24 * 60 * 60 && leftExpiredDay > 0;// 60 days
    }

    public String usedBalanceText() {
        int usedBalance = this.initialBalance - this.balance;
        // An untouched account gets an empty string; e.g. initial 100 and balance 70 give (-$30)
        // in full-width parentheses.
        if (usedBalance == 0) return "";
        else return String.format("（-$%d）", usedBalance);
    }

    @Override
    public int compareTo(CouponAccount couponAccount) {
        // Calls equals on this account's status, so status must be non-null before sorting.
        if (status.equals(couponAccount.status)) {
            long relative;
            // Within one status, waiting accounts order by start date and the rest by expiry date,
            // earliest first.
            if (STATUS_WAITING.equals(status))  //waiting
                relative = this.availableStartDate - couponAccount.availableStartDate;
            else  //available,expired,exhausted
                relative = this.expiredDate - couponAccount.expiredDate;
            // The long difference is reduced to its sign instead of being cast to int, so large
            // gaps cannot wrap around.
            if (relative < 0) return -1;
            else if (relative > 0) return 1;
            else return 0;
        } else {
            // When statuses differ, a waiting account sorts after every other status; other
            // statuses are ordered by their status text.
            if (STATUS_WAITING.equals(status))
                return 1;
            if (STATUS_WAITING.equals(couponAccount.status))
                return -1;
            // Plain string order puts available before exhausted before expired.
            return status.compareTo(couponAccount.status);
        }
    }

}
