package com.elrifen.network.response;

import com.elrifen.model.poi.Country;
import com.elrifen.model.poi.GasStationPoi;
import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.PromotionPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;

import java.util.List;

/**
 * Holds one list per POI layer; the element types match the add-marker methods of BaseMapView,
 * including PromotionPoi for mcdonalds.
 */
public class PoiListResponse {
    @yb.c_2("parkinglots")
    public List<ParkingLotPoi> parkingLots;

    @yb.c_2("gas_stations")
    public List<GasStationPoi> gasStations;

    @yb.c_2("reservable_parkinglots")
    public List<ReservableParkingLotPoi> reservableParkingLots;

    @yb.c_2("mcdonalds")
    public List<PromotionPoi> mcdonalds;

    @yb.c_2("country")
    public Country country;
}
