package com.elrifen.model.favorites;

import yb.c_2;

import java.io.Serializable;

/**
 * Identifiers only; id is a String here, while FavoritePlace.id is an int.
 */
public class FavoritePoi implements Serializable{
    @c_2(value = "id")
    public String id;

    @c_2(value = "poi_id")
    public String poi_id;

    @c_2(value = "poi_type")
    public String poi_type;
}
