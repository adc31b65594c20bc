/*
 * A user's claimed coupon: when it was requested, used and expires, its state, a pin code, the
 * CouponInfo it came from, a receipt image and the place of receipt. The state checks put the
 * constant first in equals, so a null state gives false everywhere. isValid combines three of
 * them.
 */
package com.elrifen.model.coupon;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class CouponUsage implements Serializable {
    public static final String STATUS_NOT_ALLOW_USING = "not_allow_using";
    public static final String STATUS_TO_BE_USED = "to_be_used";
    public static final String STATUS_USED = "used";
    public static final String STATUS_EXPIRED = "expired";
    public static final String STATUS_ACTIVATED = "activated";
    public static final String STATUS_INACTIVATED = "inactivated";

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "requested_at")
    public long requestedAt;

    @SerializedName(value = "used_at")
    public long used_at;

    @SerializedName(value = "expired_at")
    public long expired_at;

    @SerializedName(value = "state")
    public String state;

    @SerializedName(value = "pin_code")
    public String pinCode;

    @SerializedName(value = "coupon")
    public CouponInfo coupon;

    /**
     * The field name differs from the JSON key; Gson matches by the annotation.
     */
    @SerializedName(value = "receipt_image_url")
    public String receptionImageUrl;

    @SerializedName(value ="receipt_place")
    public ReceiptPlace receiptPlace;
    /**
     * Inner class, so each place is bound to an enclosing usage; lat and lng are primitives and
     * stay 0.0 when absent.
     */
    public class ReceiptPlace implements Serializable {
        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "tel")
        public String tel;
        @SerializedName(value = "address")
        public String address;
        @SerializedName(value = "lat")
        public double lat;
        @SerializedName(value = "lng")
        public double lng;
    }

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
     * Counts to-be-used, activated and not-allowed-using as valid; used, expired, inactivated and
     * any unrecognised state are not.
     */
    public boolean isValid() {
        return (isUsing() || isActivated() || isNotAllowUsing());
    }

}
