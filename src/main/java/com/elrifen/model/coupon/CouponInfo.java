package com.elrifen.model.coupon;

import yb.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * One coupon offer; exactly one of the four state predicates is true for a known state, none for
 * others.
 */
public class CouponInfo implements Serializable {
    public static final String STATUS_ACTIVATED = "activated";
    /**
     * The state text "fulled" is what isFull matches, so it must stay as written.
     */
    public static final String STATUS_FULL = "fulled";
    public static final String STATUS_NOT_YET_OPEN = "not_yet_open";
    public static final String STATUS_OVER_REQUEST = "too_late";

    @c_2(value = "id")
    public String id;
    @c_2(value = "code")
    public String code;
    @c_2(value = "name")
    public String name;
    @c_2(value = "description")
    public String description;

    @c_2(value = "request_allow")
    public boolean request_allow;
    @c_2(value = "valid_start_at")
    public long valid_start_at;
    @c_2(value = "valid_end_at")
    public long valid_end_at;
    @c_2(value = "state")
    public String state;
    @c_2(value = "image_url")
    public String imageUrl;
    @c_2(value = "already_requested")
    public boolean isAlreadyRequested;
    @c_2(value = "already_fulled")
    public boolean isAlreadyFulled;
    @c_2(value = "valid_on_the_day")
    public boolean isValidOnTheDay;
    @c_2(value = "parkinglots")
    public List<CouponInfoParkingLot> parkinglots;

    @c_2(value = "couponCodeCode")
    public String couponCodeID = "";

    /**
     * Constant-first equals means a null state makes every predicate false instead of throwing.
     */
    public boolean isActivated() {
        return STATUS_ACTIVATED.equals(state);
    }

    public boolean isFull() {
        return STATUS_FULL.equals(state);
    }

    public boolean isNotOpen() {
        return STATUS_NOT_YET_OPEN.equals(state);
    }

    public boolean isOverRequestDate() {
        return STATUS_OVER_REQUEST.equals(state);
    }

    /**
     * Serializable so a CouponInfo holding these lots can still be serialized as a whole.
     */
    public static class CouponInfoParkingLot implements Serializable {
        @c_2(value = "id")
        public String id;

        @c_2(value = "name")
        public String name;
    }
}
