/*
 * Holds a pricing plan read from JSON, together with the five charge type names that chargeType
 * can be compared against. The constants are plain strings, and nothing in this class checks
 * chargeType against them.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class PricingPlan implements Serializable {

    public static final String PER_UNIT = "per_unit";

    public static final String DISCHARGE_PER_UNIT = "discharge_per_unit";

    public static final String DISCHARGE_PER_USE = "discharge_per_use";

    public static final String PER_USE = "per_use";

    public static final String PROGRESSIVE_RATES = "progressive_rates";

    /**
     * Defaults to 0 when the reply has no unit price.
     */
    @SerializedName("unit_price")
    public int unitPrice;

    @SerializedName("unit_text")
    public String unitText;

    @SerializedName("full_description")
    private String fullDescription;

    @SerializedName("period")
    public String period;

    @SerializedName("simple_description")
    private String simpleDescription;

    @SerializedName("charge_type")
    public String chargeType;

    @SerializedName("first_hour_price")
    public String firstHourPrice;
}
