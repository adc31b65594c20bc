/*
 * Models a parking order read from JSON, with nested types for its items, promotions, lot, rate
 * and space, and helpers that read its state. Each reservation check first needs isParking and
 * isReservable, then compares reservableState with one fixed word. getParkingTime turns the
 * check-in and check-out numbers into text through formats the caller passes in. Both amount
 * fields start at -1, so a missing key can be told apart from a real zero.
 */
package com.elrifen.model;

import app.shop.model.PaymentCard;

import java.io.Serializable;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class ParkingOrder implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("plate_number")
    public String plate_number;
    @SerializedName("webview_title")
    public String webviewTitle;

    @SerializedName("last_payment_method")
    public PaymentCard lastPaymentMethod;

    @SerializedName("parkinglotapp_pay_first")
    public boolean parkinglotappPayFirst;

    @SerializedName("is_parking")
    public boolean isParking;

    @SerializedName("checked_in_at")
    public String checkedInAt;

    @SerializedName("checked_out_at")
    public String checkedOutAt;

    @SerializedName("charge_type")
    public String chargeType;

    @SerializedName("detail_info_url")
    public String detailInfoUrl;

    /**
     * Stays -1 when the reply has no amount key.
     */
    @SerializedName("amount")
    public int amount = -1;

    /**
     * Stays -1 when absent; hasPredictAmount tests for exactly this value.
     */
    @SerializedName("parking_amount")
    public int parkingAmount = -1;

    /**
     * True only when parking_amount came through with a value other than -1; a reply that sends -1
     * reads the same as no key.
     */
    public boolean hasPredictAmount() {
        return parkingAmount != -1;
    }

    @SerializedName("estimate_at")
    public String estimateAt;

    @SerializedName("estimate_checked_out_at")
    public String estimateCheckedOutAt;

    @SerializedName("payment_due_date")
    public String payment_due_date;

    @SerializedName("checked_in_image_url")
    public String checkedInImageUrl;

    @SerializedName("confirmed_at")
    public String confirmedAt;

    @SerializedName("is_reservable")
    public boolean isReservable;

    /**
     * Read only through the isParkingSpace checks below, which put the literal first, so a null
     * state just gives false.
     */
    @SerializedName("reservable_state")
    private String reservableState;
    @SerializedName("processed_by_parkinglotapp")
    public boolean processedByParkinglotapp;
    @SerializedName("promotion_summary")
    public ArrayList<PromotionSummary> promotionSummary;
    @SerializedName("parking_order_items")
    public ArrayList<ParkingOrderItem> parkingOrderItems;
    @SerializedName("slip_number")
    public String slip_number;
    @SerializedName("promotion_summary_formated")
    public ArrayList<FormattedPromotion> promotionSummaryFormatted;
    @SerializedName("promotion_amount")
    public String promotionAmount;
    @SerializedName("parkinglot")
    public ParkingLotDetail parkinglot;

    /**
     * Kept as text, not a boolean; showSelfTicket30Promo looks for the exact string "false".
     */
    @SerializedName("has_first_bill_today")
    private String hasFirstBillToday;

    public boolean isParkingSpaceCompleted() {
        // A non-parking or non-reservable order is never completed, whatever reservableState
        // holds; the three checks that follow use the same guard.
        return isParking && isReservable ? "completed".equals(reservableState) : false;
    }

    public boolean isParkingSpaceConfirmed() {
        return isParking && isReservable ? "confirmed".equals(reservableState) : false;
    }

    public boolean isParkingSpaceCanceled() {
        // Matches the exact text "cancelled".
        return isParking && isReservable ? "cancelled".equals(reservableState) : false;
    }

    public boolean isParkingSpaceReserved() {
        return isParking && isReservable ? "reserved".equals(reservableState) : false;
    }

    /**
     * Same guard as the four state checks, but it ignores reservableState.
     */
    public boolean isReservableParkingNow() {
        return isParking && isReservable;
    }

    /**
     * Both time strings are parsed as whole numbers and subtracted, and the difference is split as
     * seconds; each format gets ints, hours before minutes.
     */
    public String getParkingTime(String hoursAndMinutesFormat, String hoursFormat, String minutesFormat) {
        long time = 0;

        try {
            // A null or non-numeric string makes parseLong throw NumberFormatException, so time
            // stays 0 and the minutes format is used with 0.
            long checkedIn = Long.parseLong(checkedInAt);
            time = Long.parseLong(checkedOutAt) - checkedIn;
        } catch (NumberFormatException e) {
            // Unparsable times give a duration of zero
        }

        // Worked examples: 5400 gives 1 hour and 30 minutes, so hoursAndMinutesFormat; 7200 gives
        // 2 and 0, so hoursFormat; 1500 gives 0 and 25, so minutesFormat.
        int hours = (int) (time / 3600);
        // Seconds under a full minute are dropped; a negative difference gives hours of 0 or
        // below, so it falls to the minutes branch with a negative value.
        int minutes = (int) (time / 60 % 60);
        if (hours > 0 && minutes > 0) {
            return String.format(hoursAndMinutesFormat, hours, minutes);
        } else if (hours > 0) {
            return String.format(hoursFormat, hours);
        } else {
            return String.format(minutesFormat, minutes);
        }
    }

    /**
     * One charged line of the order; its prices and durations arrive as strings.
     */
    public static class ParkingOrderItem implements Serializable {
        @SerializedName("is_rental")
        public boolean isRental;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("price")
        public String price;
        @SerializedName("unit_price")
        public String unitPrice;
        @SerializedName("parking_minutes")
        public String parkingMinutes;
        @SerializedName("parking_seconds")
        public String parkingSeconds;
    }

    /**
     * A promotion's name and integer amount, plus a display colour.
     */
    public static class PromotionSummary implements Serializable {
        @SerializedName("color")
        public String color;
        @SerializedName("name")
        public String name;
        @SerializedName("amount")
        public int amount;
    }

    /**
     * A preformatted promotion line: the JSON key "key" lands in name and "value" in value.
     */
    public static class FormattedPromotion implements Serializable {
        @SerializedName("color")
        public String color;

        @SerializedName("key")
        public String name;

        @SerializedName("value")
        public String value;

        @SerializedName("is_coupon")
        public boolean isCoupon;
    }

    /**
     * The order's lot, with its current rate and the space assigned at section or lot level.
     */
    public static class ParkingLotDetail implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        @SerializedName("current_price")
        public ParkingRate currentPrice;
        @SerializedName("parking_section_space")
        public ParkingSectionSpace parkingSectionSpace;
        @SerializedName("parkinglot_space")
        public ParkingSpace parkinglotSpace;


        /**
         * Builds a new Google Maps LatLng on each call; missing coordinates give 0, 0.
         */
        public com.google.android.gms.maps.model.LatLng getLocation() {
            return new com.google.android.gms.maps.model.LatLng(lat, lng);
        }
    }

    /**
     * Rate of the lot: unitPrice is an int, while first_hour_price stays a string.
     */
    public static class ParkingRate implements Serializable {
        @SerializedName("full_description")
        public String full_description;
        @SerializedName("simple_description")
        public String simple_description;
        @SerializedName("charge_type")
        public String charge_type;
        @SerializedName("first_hour_price")
        public String first_hour_price;
        @SerializedName("period")
        private String period;
        @SerializedName("unit_price")
        public int unitPrice;
        @SerializedName("unit_text")
        private String unitText;
    }

    /**
     * A space inside a section, with its own coordinates apart from the lot's.
     */
    public static class ParkingSectionSpace implements Serializable {
        @SerializedName("section_id")
        public String section_id;
        @SerializedName("section_name")
        public String section_name;
        @SerializedName("space_id")
        public String space_id;
        @SerializedName("space_number")
        public String spaceNumber;
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        @SerializedName("area")
        public String area;


        /**
         * Same as the lot's getLocation: a new LatLng each call, 0, 0 when the keys are absent.
         */
        public com.google.android.gms.maps.model.LatLng getLocation() {
            return new com.google.android.gms.maps.model.LatLng(lat, lng);
        }
    }

    /**
     * A lot-level space: an image URL string and the space number.
     */
    public static class ParkingSpace implements Serializable {
        @SerializedName("space_image_url")
        public String space_image_url;
        @SerializedName("space_number")
        public String spaceNumber;
    }

    /**
     * True only for the text "false"; a missing key, "true" or any other text returns false.
     */
    public boolean showSelfTicket30Promo() {
        return hasFirstBillToday != null && "false".equals(hasFirstBillToday);
    }
}
