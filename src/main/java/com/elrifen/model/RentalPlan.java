/*
 * Describes a rental plan read from JSON: name, service time, icon, a selling window as two longs,
 * quantity, agreement text, and lists of periods and prices.
 */
package com.elrifen.model;


import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class RentalPlan implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("service_time")
    public String serviceTime;
    @SerializedName("icon")
    public String icon;
    @SerializedName("selling_end_at")
    public long sellingEndAt;
    @SerializedName("selling_start_at")
    public long sellingStartAt;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("agreement")
    public String agreement;
    /**
     * Null when the key is absent, like prices below, so callers must check before looping.
     */
    @SerializedName("periods")
    public List<RentalPeriod> periods;
    @SerializedName("prices")
    public List<RentalPrice> prices;

    /**
     * A weekday and time-of-day window, both kept as raw strings.
     */
    public static class RentalPeriod implements Serializable {
        @SerializedName("days_of_week")
        public String daysOfWeek;
        @SerializedName("time_of_day")
        public String timeOfDay;
    }

    /**
     * One term on offer: timeLength counted in timeUnit, for an integer price.
     */
    public static class RentalPrice implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("time_length")
        public int timeLength;
        @SerializedName("time_unit")
        public String timeUnit;
        @SerializedName("price")
        public int price;
    }

}
