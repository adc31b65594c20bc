package com.elrifen.model;

import json.JsonField;
import app.shop.model.PaymentCard;
import payment.Refund;

import java.io.Serializable;
import java.util.List;

public class RentalOrder implements Serializable {
    @JsonField("id")
    public String id;
    public String plate_number;
    @JsonField("last_payment_method")
    public PaymentCard lastPaymentMethod;
    @JsonField("parkinglot")
    public ParkingLotSummary parkinglot;
    @JsonField("parkinglot_rental_plan")
    public RentalPlan parkinglot_rental_plan;
    @JsonField("start_at")
    public long start_at;
    @JsonField("end_at")
    public long end_at;
    @JsonField("state")
    public String state;
    @JsonField("state_for_human")
    public String state_for_human;
    @JsonField("refund_state")
    public String refund_state;
    @JsonField("rental_order_id")
    public String rental_order_id;
    @JsonField("payment_state")
    public String payment_state;
    @JsonField("rental_order_items")
    public List<RentalOrderItem> rental_order_items;
    @JsonField("amount")
    public int amount;
    @JsonField("cancelled_at")
    public long cancelled_at;
    @JsonField("cancellable")
    public boolean cancellable;
    @JsonField("paid_at")
    public long paid_at;
    @JsonField("refunds")
    public List<Refund> refunds;
    @JsonField("next_deduction_at")
    public long next_deduction_at;

    /**
     * Exact, case-sensitive match; state must be non-null because equals is called on it.
     */
    public boolean isStateActivated() {
        return state.equals("activated");
    }

    /**
     * Same rule as isStateActivated: exact lowercase "pending", and state must be non-null.
     */
    public boolean isStatePending() {
        return state.equals("pending");
    }

    /**
     * id is an int here, while ParkingOrder.ParkingLotDetail.id is a String.
     */
    public static class ParkingLotSummary implements Serializable {
        @JsonField("id")
        public int id;
        @JsonField("uid")
        public String uid;
        @JsonField("name")
        public String name;
    }

    /**
     * price and unit_price are ints here, whereas ParkingOrder.ParkingOrderItem keeps them as
     * strings.
     */
    public static class RentalOrderItem implements Serializable {
        @JsonField("is_rental")
        public boolean is_rental;
        @JsonField("name")
        public String name;
        @JsonField("description")
        public String description;
        @JsonField("price")
        public int price;
        @JsonField("unit_price")
        public int unit_price;
    }
}
