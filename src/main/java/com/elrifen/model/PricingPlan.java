package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

public class PricingPlan implements Serializable {

    /**
     * String values for chargeType, which holds the raw server text; compare with equals, not ==.
     */
    public static final String PER_UNIT = "per_unit";

    public static final String DISCHARGE_PER_UNIT = "discharge_per_unit";

    public static final String DISCHARGE_PER_USE = "discharge_per_use";

    public static final String PER_USE = "per_use";

    public static final String PROGRESSIVE_RATES = "progressive_rates";

    @JsonField("unit_price")
    public int unitPrice;

    @JsonField("unit_text")
    public String unitText;

    @JsonField("full_description")
    private String fullDescription;

    @JsonField("period")
    public String period;

    @JsonField("simple_description")
    private String simpleDescription;

    @JsonField("charge_type")
    public String chargeType;

    /**
     * firstHourPrice is text while unitPrice is an int.
     */
    @JsonField("first_hour_price")
    public String firstHourPrice;
}
