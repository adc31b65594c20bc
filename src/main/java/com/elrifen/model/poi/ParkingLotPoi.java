/*
 * Adds lot availability, the current price, the payment method and flags to the shared Poi fields;
 * Gson fills each field from its JSON key.
 */
package com.elrifen.model.poi;

import com.elrifen.model.PricingPlan;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class ParkingLotPoi extends Poi {
    /**
     * The lot counts are plain ints, so a missing key leaves both at 0, and the result looks the
     * same as a lot with 0 of 0 lots free.
     */
    @SerializedName("available_lots")
    public int availableLots;

    @SerializedName("total_lots")
    public int totalLots;

    @SerializedName("available_lots_updated_at")
    public String availableLotsUpdatedAt;

    @SerializedName("available_lots_source")
    public String availableLotsSource;

    @SerializedName("poi_payment_method")
    public PaymentMethod poiPaymentMethod;

    @SerializedName("current_price")
    public PricingPlan currentPrice;

    @SerializedName("is_estimated_lots")
    public boolean isEstimatedLots;

    @SerializedName("allow_credit_card_promotions")
    public boolean isAllowCreditCardPromotions;

    /**
     * A non-static inner class holding a code and a name; ReservableParkingLotPoi reuses it for
     * its own poi_payment_method.
     */
    public class PaymentMethod implements Serializable {

        @SerializedName("code")
        public String code;

        @SerializedName("name")
        public String name;

    }
}
