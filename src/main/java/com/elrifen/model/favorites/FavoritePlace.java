package com.elrifen.model.favorites;

import yb.c_2;

import java.io.Serializable;

/**
 * Package-private and abstract; outside code reaches these fields only through subclasses. lat and
 * lng are boxed and may be null.
 */
abstract class FavoritePlace implements Serializable {

@c_2(value = "id")
public int id;

@c_2(value = "poi_id")
public String poi_id;

@c_2(value = "poi_type")
public String poi_type;

@c_2(value = "name")
public String name;

@c_2(value = "address")
public String address;

@c_2(value = "lat")
public Double lat;

@c_2(value = "lng")
public Double lng;

@c_2(value = "tel")
public String tel;

@c_2(value = "zone")
public String zone;

@c_2(value = "city")
public String city;

}
