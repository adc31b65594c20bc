package com.elrifen.model.favorites;

import yb.c_2;

import java.util.List;

/**
 * A group is a category id and name plus the spots it contains.
 */
public class FavoriteGroup extends FavoriteCategory {
@c_2(value = "favorites")
public List<FavoriteSpot> favorites;
}
