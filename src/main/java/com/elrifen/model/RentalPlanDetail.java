/*
 * Groups a ParkingLot with its rental plans, image strings, approach text and detailInfo, a list
 * of string lists read straight from nested JSON arrays.
 */
package com.elrifen.model;


import java.util.List;
import com.google.gson.annotations.SerializedName;

public class RentalPlanDetail {
    @SerializedName("parkinglot")
    public ParkingLot parkinglot;

    @SerializedName("parkinglot_rental_plans")
    public List<RentalPlan> parkinglotRentalPlans;

    @SerializedName("rental_plan_images")
    public List<String> rentalPlanImages;

    @SerializedName("approaches")
    public String approaches;

    @SerializedName("detail_info")
    public List<List<String>> detailInfo;
}
