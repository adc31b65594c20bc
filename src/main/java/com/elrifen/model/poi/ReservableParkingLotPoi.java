package com.elrifen.model.poi;

import com.elrifen.model.PricingPlan;

import java.util.List;

import yb.c_2;

public class ReservableParkingLotPoi extends Poi {

    @c_2("parking_type")
    public String parkingType;

    @c_2("total_lots")
    public int totalLots;

    @c_2("available_lots")
    public int availableLots;

    /**
     * Reuses ParkingLotPoi.PaymentMethod, so both parking lot types share one payment method
     * shape.
     */
    @c_2("poi_payment_method")
    public ParkingLotPoi.PaymentMethod poiPaymentMethod;

    @c_2("current_price")
    public PricingPlan currentPrice;

    @c_2("current_price_text")
    public PricingPlan current_price_text;

    @c_2("parkinglot_brand_id")
    public String parkinglotBrandId;

    @c_2("preview_images")
    public List<String> previewImages;
}
