package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

public class PaymentOrder implements Serializable{

    @JsonField("id")
    public String id;

    /**
     * Starts at -1, so an amount the JSON never sets reads as -1 rather than 0.
     */
    @JsonField("amount")
    public int amount = -1;

    @JsonField("service_plan")
    public ServicePlan service_plan;

    @JsonField("paid_at")
    public String paid_at;

    @JsonField("start_at")
    public String start_at;

    @JsonField("end_at")
    public String end_at;

    @JsonField("state")
    public String state;

    @JsonField("refund_state")
    public String refund_state;

    @JsonField("state_for_human")
    public String state_for_human;

    @JsonField("payment_state")
    public String payment_state;

    @JsonField("refunded_at")
    public String refunded_at;

    /**
     * Starts as an empty string, so it is non-null unless the JSON sets it to null.
     */
    @JsonField("detail_info_url")
    public String detailInfoUrl = "";

    public static class ServicePlan implements Serializable{
        @JsonField("id")
        public String id;

        @JsonField("color")
        public String color;

        @JsonField("name")
        public String name;

        @JsonField("state")
        public String state;

        @JsonField("icon_url")
        public String icon_url;
    }
}
