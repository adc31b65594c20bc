package com.elrifen.model.poi;

import com.elrifen.model.PricingPlan;

import java.io.Serializable;

import yb.c_2;

public class ParkingLotPoi extends Poi {
    /**
     * availableLots and totalLots are primitive ints, so they read as 0 until assigned.
     */
    @c_2("available_lots")
    public int availableLots;

    @c_2("total_lots")
    public int totalLots;

    @c_2("available_lots_updated_at")
    public String availableLotsUpdatedAt;

    @c_2("available_lots_source")
    public String availableLotsSource;

    @c_2("poi_payment_method")
    public PaymentMethod poiPaymentMethod;

    @c_2("current_price")
    public PricingPlan currentPrice;

    @c_2("is_estimated_lots")
    public boolean isEstimatedLots;

    @c_2("allow_credit_card_promotions")
    public boolean isAllowCreditCardPromotions;

    /**
     * Non-static inner class, also used as the payment method type of ReservableParkingLotPoi.
     */
    public class PaymentMethod implements Serializable {

        @c_2("code")
        public String code;

        @c_2("name")
        public String name;

    }
}
