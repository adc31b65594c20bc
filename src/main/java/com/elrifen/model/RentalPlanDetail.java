package com.elrifen.model;

import json.JsonField;

import java.util.List;

public class RentalPlanDetail {
    @JsonField("parkinglot")
    public ParkingLot parkinglot;

    @JsonField("parkinglot_rental_plans")
    public List<RentalPlan> parkinglotRentalPlans;

    @JsonField("rental_plan_images")
    public List<String> rentalPlanImages;

    @JsonField("approaches")
    public String approaches;

    /**
     * Each inner list is one row of strings within a list of rows.
     */
    @JsonField("detail_info")
    public List<List<String>> detailInfo;
}
