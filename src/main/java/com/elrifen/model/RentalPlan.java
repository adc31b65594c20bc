package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;
import java.util.List;

public class RentalPlan {
    @JsonField("id")
    public String id;
    @JsonField("name")
    public String name;
    @JsonField("service_time")
    public String serviceTime;
    @JsonField("icon")
    public String icon;
    @JsonField("selling_end_at")
    public long sellingEndAt;
    @JsonField("selling_start_at")
    public long sellingStartAt;
    /**
     * quantity is a primitive int, so an unset value is 0.
     */
    @JsonField("quantity")
    public int quantity;
    @JsonField("agreement")
    public String agreement;
    @JsonField("periods")
    public List<RentalPeriod> periods;
    @JsonField("prices")
    public List<RentalPrice> prices;

    /**
     * Days and times are kept as raw strings and are not parsed here.
     */
    public static class RentalPeriod implements Serializable {
        @JsonField("days_of_week")
        public String daysOfWeek;
        @JsonField("time_of_day")
        public String timeOfDay;
    }

    /**
     * A price covers timeLength units of timeUnit; the two fields are only meaningful together.
     */
    public static class RentalPrice implements Serializable {
        @JsonField("id")
        public int id;
        @JsonField("time_length")
        public int timeLength;
        @JsonField("time_unit")
        public String timeUnit;
        @JsonField("price")
        public int price;
    }

}
