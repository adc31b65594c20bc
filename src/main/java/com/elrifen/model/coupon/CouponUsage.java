package com.elrifen.model.coupon;

import yb.c_2;

import java.io.Serializable;

public class CouponUsage implements Serializable {
    public static final String STATUS_NOT_ALLOW_USING = "not_allow_using";
    public static final String STATUS_TO_BE_USED = "to_be_used";
    public static final String STATUS_USED = "used";
    public static final String STATUS_EXPIRED = "expired";
    public static final String STATUS_ACTIVATED = "activated";
    public static final String STATUS_INACTIVATED = "inactivated";

    @c_2(value = "id")
    public String id;

    @c_2(value = "requested_at")
    public long requestedAt;

    @c_2(value = "used_at")
    public long used_at;

    @c_2(value = "expired_at")
    public long expired_at;

    @c_2(value = "state")
    public String state;

    @c_2(value = "pin_code")
    public String pinCode;

    /**
     * The nested CouponInfo carries the offer's own state, separate from this usage's state.
     */
    @c_2(value = "coupon")
    public CouponInfo coupon;

    @c_2(value = "receipt_image_url")
    public String receptionImageUrl;

    @c_2(value ="receipt_place")
    public ReceiptPlace receiptPlace;
    /**
     * Non-static inner class, so each ReceiptPlace needs an enclosing CouponUsage instance to be
     * created.
     */
    public class ReceiptPlace{
        @c_2(value = "id")
        public int id;
        @c_2(value = "name")
        public String name;
        @c_2(value = "tel")
        public String tel;
        @c_2(value = "address")
        public String address;
        @c_2(value = "lat")
        public double lat;
        @c_2(value = "lng")
        public double lng;
    }

    /**
     * Constant-first equals, so a null state yields false from every predicate.
     */
    public boolean isNotAllowUsing() {
        return STATUS_NOT_ALLOW_USING.equals(state);
    }

    public boolean isUsing() {
        return STATUS_TO_BE_USED.equals(state);
    }

    public boolean isUsed() {
        return STATUS_USED.equals(state);
    }

    public boolean isExpired() {
        return STATUS_EXPIRED.equals(state);
    }

    public boolean isActivated() {
        return STATUS_ACTIVATED.equals(state);
    }

    /**
     * Valid means to_be_used, activated or not_allow_using; used, expired, inactivated and any
     * unrecognised state are not valid.
     */
    public boolean isValid() {
        return (isUsing() || isActivated() || isNotAllowUsing());
    }

}
