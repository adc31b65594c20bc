package com.elrifen.model;

import json.JsonField;
import app.shop.model.PaymentCard;

import java.io.Serializable;
import java.util.ArrayList;

public class ParkingOrder implements Serializable {

    @JsonField("id")
    public String id;

    @JsonField("plate_number")
    public String plate_number;
    @JsonField("webview_title")
    public String webviewTitle;

    @JsonField("last_payment_method")
    public PaymentCard lastPaymentMethod;

    @JsonField("parkinglotapp_pay_first")
    public boolean parkinglotappPayFirst;

    @JsonField("is_parking")
    public boolean isParking;

    @JsonField("checked_in_at")
    public String checkedInAt;

    @JsonField("checked_out_at")
    public String checkedOutAt;

    @JsonField("charge_type")
    public String chargeType;

    @JsonField("detail_info_url")
    public String detailInfoUrl;

    @JsonField("amount")
    public int amount = -1;

    /**
     * hasPredictAmount treats -1 as no prediction, so a real value of -1 reads as absent.
     */
    @JsonField("parking_amount")
    public int parkingAmount = -1;

    public boolean hasPredictAmount() {
        return parkingAmount != -1;
    }

    @JsonField("estimate_at")
    public String estimateAt;

    @JsonField("estimate_checked_out_at")
    public String estimateCheckedOutAt;

    @JsonField("payment_due_date")
    public String payment_due_date;

    @JsonField("checked_in_image_url")
    public String checkedInImageUrl;

    @JsonField("confirmed_at")
    public String confirmedAt;

    @JsonField("is_reservable")
    public boolean isReservable;

    @JsonField("reservable_state")
    private String reservableState;
    @JsonField("processed_by_parkinglotapp")
    public boolean processedByParkinglotapp;
    @JsonField("promotion_summary")
    public ArrayList<PromotionSummary> promotionSummary;
    @JsonField("parking_order_items")
    public ArrayList<ParkingOrderItem> parkingOrderItems;
    @JsonField("slip_number")
    public String slip_number;
    /**
     * The key text must match the response exactly, spelling included.
     */
    @JsonField("promotion_summary_formated")
    public ArrayList<FormattedPromotion> promotionSummaryFormatted;
    @JsonField("promotion_amount")
    public String promotionAmount;
    @JsonField("parkinglot")
    public ParkingLotDetail parkinglot;

    /**
     * Kept as a String, so it is compared as text rather than as a boolean.
     */
    @JsonField("has_first_bill_today")
    private String hasFirstBillToday;

    /**
     * All four state checks return false unless the car is parked at a reservable spot, whatever
     * reservableState holds; the strings match case-sensitively.
     */
    public boolean isParkingSpaceCompleted() {
        return isParking && isReservable ? "completed".equals(reservableState) : false;
    }

    public boolean isParkingSpaceConfirmed() {
        return isParking && isReservable ? "confirmed".equals(reservableState) : false;
    }

    /**
     * The stored state is spelled "cancelled" even though the method name says Canceled.
     */
    public boolean isParkingSpaceCanceled() {
        return isParking && isReservable ? "cancelled".equals(reservableState) : false;
    }

    public boolean isParkingSpaceReserved() {
        return isParking && isReservable ? "reserved".equals(reservableState) : false;
    }

    public boolean isReservableParkingNow() {
        return isParking && isReservable;
    }

    /**
     * Times are whole seconds. Example: 1000 and 8500 give 7500 s, so 2 h 5 min with
     * hoursAndMinutesFormat; 7200 s uses hoursFormat with 2; under an hour uses minutesFormat,
     * possibly with 0.
     */
    public String getParkingTime(String hoursAndMinutesFormat, String hoursFormat, String minutesFormat) {
        long time = 0;

        try {
            long checkedIn = Long.parseLong(checkedInAt);
            // A null checkedOutAt makes parseLong throw NumberFormatException, so time stays 0.
            time = Long.parseLong(checkedOutAt) - checkedIn;
        } catch (NumberFormatException e) {
            // Unparsable times give a duration of zero
        }

        // Leftover seconds are dropped, so 59 s yields 0 minutes.
        int hours = (int) (time / 3600);
        int minutes = (int) (time / 60 % 60);
        if (hours > 0 && minutes > 0) {
            return String.format(hoursAndMinutesFormat, hours, minutes);
        } else if (hours > 0) {
            return String.format(hoursFormat, hours);
        } else {
            return String.format(minutesFormat, minutes);
        }
    }

    public static class ParkingOrderItem implements Serializable {
        @JsonField("is_rental")
        public boolean isRental;
        @JsonField("name")
        public String name;
        @JsonField("description")
        public String description;
        /**
         * Prices here are strings, unlike PromotionSummary.amount.
         */
        @JsonField("price")
        public String price;
        @JsonField("unit_price")
        public String unitPrice;
        @JsonField("parking_minutes")
        public String parkingMinutes;
        @JsonField("parking_seconds")
        public String parkingSeconds;
    }

    public static class PromotionSummary implements Serializable {
        @JsonField("color")
        public String color;
        @JsonField("name")
        public String name;
        @JsonField("amount")
        public int amount;
    }

    public static class FormattedPromotion implements Serializable {
        @JsonField("color")
        public String color;

        /**
         * Mapped from the JSON key "key", not "name".
         */
        @JsonField("key")
        public String name;

        @JsonField("value")
        public String value;

        @JsonField("is_coupon")
        public boolean isCoupon;
    }

    public static class ParkingLotDetail implements Serializable {
        @JsonField("id")
        public String id;
        @JsonField("name")
        public String name;
        @JsonField("lat")
        public double lat;
        @JsonField("lng")
        public double lng;
        @JsonField("current_price")
        public ParkingRate currentPrice;
        @JsonField("parking_section_space")
        public ParkingSectionSpace parkingSectionSpace;
        @JsonField("parkinglot_space")
        public ParkingSpace parkinglotSpace;


        /**
         * Builds a new LatLng on each call; LatLng clamps latitude to [-90, 90] and wraps
         * longitude into [-180, 180).
         */
        public com.google.android.gms.maps.model.LatLng getLocation() {
            return new com.google.android.gms.maps.model.LatLng(lat, lng);
        }
    }

    public static class ParkingRate implements Serializable {
        @JsonField("full_description")
        public String full_description;
        @JsonField("simple_description")
        public String simple_description;
        @JsonField("charge_type")
        public String charge_type;
        @JsonField("first_hour_price")
        public String first_hour_price;
        @JsonField("period")
        private String period;
        @JsonField("unit_price")
        public int unitPrice;
        @JsonField("unit_text")
        private String unitText;
    }

    public static class ParkingSectionSpace implements Serializable {
        @JsonField("section_id")
        public String section_id;
        @JsonField("section_name")
        public String section_name;
        @JsonField("space_id")
        public String space_id;
        @JsonField("space_number")
        public String spaceNumber;
        @JsonField("lat")
        public double lat;
        @JsonField("lng")
        public double lng;
        @JsonField("area")
        public String area;


        public com.google.android.gms.maps.model.LatLng getLocation() {
            return new com.google.android.gms.maps.model.LatLng(lat, lng);
        }
    }

    public static class ParkingSpace implements Serializable {
        @JsonField("space_image_url")
        public String space_image_url;
        @JsonField("space_number")
        public String spaceNumber;
    }

    /**
     * True only when has_first_bill_today arrives as the text "false"; null, "true" or any other
     * text gives false.
     */
    public boolean showSelfTicket30Promo() {
        return hasFirstBillToday != null && "false".equals(hasFirstBillToday);
    }
}
