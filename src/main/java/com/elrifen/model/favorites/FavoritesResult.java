/*
 * Groups favourites by kind: reservable parking lots, plain parking lots and a summary list.
 * Because summaries are typed as Object, Gson decodes each entry into generic maps, lists or
 * primitives.
 */
package com.elrifen.model.favorites;

import com.elrifen.model.poi.ParkingLotPoi;
import com.elrifen.model.poi.ReservableParkingLotPoi;


import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class FavoritesResult implements Serializable {
@SerializedName(value = "reservable_parkinglots")
public List<ReservableParkingLotPoi> reservable_parkinglots;

@SerializedName(value = "parkinglots")
public List<ParkingLotPoi> parkingLots;

@SerializedName(value = "summary")
public List<Object> summaries;
}
