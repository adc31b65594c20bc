/*
 * Request body for a rental plan: the plan id, the chosen price id, a start date and the plate
 * number. All four are passed through as strings, with no check on the date format.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class RentalPlanRequest {

    @SerializedName("parkinglot_rental_plan_id")
    private String parkinglotRentalPlanId;

    @SerializedName("rental_plan_price_id")
    private String rentalPlanPriceId;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("plate_number")
    private String plateNumber;

    public RentalPlanRequest(String parkinglotRentalPlanId, String rentalPlanPriceId, String startDate, String plateNumber) {
        this.parkinglotRentalPlanId = parkinglotRentalPlanId;
        this.rentalPlanPriceId = rentalPlanPriceId;
        this.startDate = startDate;
        this.plateNumber = plateNumber;
    }
}
