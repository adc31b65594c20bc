package com.elrifen.model.favorites;

import yb.c_2;

import java.util.List;

/**
 * A spot can list several categories; the base place fields come from FavoritePlace.
 */
public class FavoriteSpot extends FavoritePlace {

@c_2(value = "categories")
public List<FavoriteCategory> categories;

}
