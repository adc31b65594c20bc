/*
 * Gson model of a purchased service-plan order. Its timestamps and states are kept as raw strings.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PaymentOrder implements Serializable{

    @SerializedName("id")
    public String id;

    /**
     * Gson keeps this initializer through the default constructor, so amount stays -1 unless the
     * JSON supplies it.
     */
    @SerializedName("amount")
    public int amount = -1;

    @SerializedName("service_plan")
    public ServicePlan service_plan;

    @SerializedName("paid_at")
    public String paid_at;

    @SerializedName("start_at")
    public String start_at;

    @SerializedName("end_at")
    public String end_at;

    @SerializedName("state")
    public String state;

    @SerializedName("refund_state")
    public String refund_state;

    @SerializedName("state_for_human")
    public String state_for_human;

    @SerializedName("payment_state")
    public String payment_state;

    @SerializedName("refunded_at")
    public String refunded_at;

    /**
     * Starts as "" instead of null and is replaced only when the JSON supplies the key.
     */
    @SerializedName("detail_info_url")
    public String detailInfoUrl = "";

    public static class ServicePlan implements Serializable{
        @SerializedName("id")
        public String id;

        @SerializedName("color")
        public String color;

        @SerializedName("name")
        public String name;

        @SerializedName("state")
        public String state;

        @SerializedName("icon_url")
        public String icon_url;
    }
}
