/*
 * Models a rental order read from JSON, with its lot summary, rental plan, line items, refunds and
 * last payment method. Its times are long numbers that stay 0 when absent. The two state helpers
 * compare the raw state text with fixed words.
 */
package com.elrifen.model;

import app.shop.model.PaymentCard;
import app.shop.model.Refund;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class RentalOrder implements Serializable {
    @SerializedName("id")
    public String id;
    /**
     * Has no annotation, so Gson takes the JSON key from the field name, plate_number, under its
     * default naming.
     */
    public String plate_number;
    @SerializedName("last_payment_method")
    public PaymentCard lastPaymentMethod;
    @SerializedName("parkinglot")
    public ParkingLotSummary parkinglot;
    @SerializedName("parkinglot_rental_plan")
    public RentalPlan parkinglot_rental_plan;
    @SerializedName("start_at")
    public long start_at;
    @SerializedName("end_at")
    public long end_at;
    @SerializedName("state")
    public String state;
    @SerializedName("state_for_human")
    public String state_for_human;
    @SerializedName("refund_state")
    public String refund_state;
    @SerializedName("rental_order_id")
    public String rental_order_id;
    @SerializedName("payment_state")
    public String payment_state;
    @SerializedName("rental_order_items")
    public List<RentalOrderItem> rental_order_items;
    @SerializedName("amount")
    public int amount;
    @SerializedName("cancelled_at")
    public long cancelled_at;
    @SerializedName("cancellable")
    public boolean cancellable;
    @SerializedName("paid_at")
    public long paid_at;
    @SerializedName("refunds")
    public List<Refund> refunds;
    @SerializedName("next_deduction_at")
    public long next_deduction_at;

    /**
     * Calls equals on state itself, so a null state throws NullPointerException; the same holds
     * for isStatePending.
     */
    public boolean isStateActivated() {
        return state.equals("activated");
    }

    public boolean isStatePending() {
        return state.equals("pending");
    }

    public static class ParkingLotSummary implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("uid")
        public String uid;
        @SerializedName("name")
        public String name;
    }

    /**
     * Unlike ParkingOrder's item, price and unit_price here are ints, so they stay 0 when absent.
     */
    public static class RentalOrderItem implements Serializable {
        @SerializedName("is_rental")
        public boolean is_rental;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("price")
        public int price;
        @SerializedName("unit_price")
        public int unit_price;
    }
}
