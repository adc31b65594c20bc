package com.elrifen.network.param;

import yb.c_2;

public class RentalPlanRequest {

    @c_2("parkinglot_rental_plan_id")
    private String parkinglotRentalPlanId;

    @c_2("rental_plan_price_id")
    private String rentalPlanPriceId;

    /**
     * startDate is a String passed through unchanged, so its format is up to the caller.
     */
    @c_2("start_date")
    private String startDate;

    @c_2("plate_number")
    private String plateNumber;

    public RentalPlanRequest(String parkinglotRentalPlanId, String rentalPlanPriceId, String startDate, String plateNumber) {
        this.parkinglotRentalPlanId = parkinglotRentalPlanId;
        this.rentalPlanPriceId = rentalPlanPriceId;
        this.startDate = startDate;
        this.plateNumber = plateNumber;
    }
}
