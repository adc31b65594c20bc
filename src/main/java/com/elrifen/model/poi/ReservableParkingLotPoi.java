/*
 * Reservable parking lot that adds a parking type, lot counts, pricing, a brand id and preview
 * image URLs to Poi.
 */
package com.elrifen.model.poi;

import com.elrifen.model.PricingPlan;

import java.util.List;
import com.google.gson.annotations.SerializedName;


public class ReservableParkingLotPoi extends Poi {

    @SerializedName("parking_type")
    public String parkingType;

    @SerializedName("total_lots")
    public int totalLots;

    @SerializedName("available_lots")
    public int availableLots;

    /**
     * Reuses the inner PaymentMethod type of ParkingLotPoi.
     */
    @SerializedName("poi_payment_method")
    public ParkingLotPoi.PaymentMethod poiPaymentMethod;

    @SerializedName("current_price")
    public PricingPlan currentPrice;

    /**
     * current_price_text is decoded into a PricingPlan, the same type as current_price.
     */
    @SerializedName("current_price_text")
    public PricingPlan current_price_text;

    @SerializedName("parkinglot_brand_id")
    public String parkinglotBrandId;

    @SerializedName("preview_images")
    public List<String> previewImages;
}
