/*
 * Package-private abstract base for the shared place fields that Gson decodes; FavoriteSpot
 * extends it, and Gson also fills annotated fields inherited from a superclass. lat and lng are
 * boxed Doubles, so a missing coordinate stays null rather than 0.0.
 */
package com.elrifen.model.favorites;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

abstract class FavoritePlace implements Serializable {

@SerializedName(value = "id")
public int id;

@SerializedName(value = "poi_id")
public String poi_id;

@SerializedName(value = "poi_type")
public String poi_type;

@SerializedName(value = "name")
public String name;

@SerializedName(value = "address")
public String address;

@SerializedName(value = "lat")
public Double lat;

@SerializedName(value = "lng")
public Double lng;

@SerializedName(value = "tel")
public String tel;

@SerializedName(value = "zone")
public String zone;

@SerializedName(value = "city")
public String city;

}
