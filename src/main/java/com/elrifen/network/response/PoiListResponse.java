/*
 * Gson model for one map-data reply: separate lists of parking lots, gas stations, reservable
 * parking lots and promotion points, plus a country object. A list whose key is absent stays null,
 * so readers must check it before iterating.
 */
package com.elrifen.network.response;

import com.elrifen.model.poi.Country;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.PromotionPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class PoiListResponse {
    @SerializedName("parkinglots")
    public List<ParkingLotPoi> parkingLots;

    @SerializedName("gas_stations")
    public List<GasStationPoi> gasStations;

    @SerializedName("reservable_parkinglots")
    public List<ReservableParkingLotPoi> reservableParkingLots;

    @SerializedName("mcdonalds")
    public List<PromotionPoi> mcdonalds;

    @SerializedName("country")
    public Country country;
}
