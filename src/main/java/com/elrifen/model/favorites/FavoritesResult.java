package com.elrifen.model.favorites;

import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;

import yb.c_2;

import java.io.Serializable;
import java.util.List;

public class FavoritesResult implements Serializable {
@c_2(value = "reservable_parkinglots")
public List<ReservableParkingLotPoi> reservable_parkinglots;

@c_2(value = "parkinglots")
public List<ParkingLotPoi> parkingLots;

/**
 * Elements are untyped; check each element's type before casting.
 */
@c_2(value = "summary")
public List<Object> summaries;
}
