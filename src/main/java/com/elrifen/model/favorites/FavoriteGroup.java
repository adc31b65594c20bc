/*
 * A category that also carries its favourite spots, inheriting id and name.
 */
package com.elrifen.model.favorites;


import java.util.List;
import com.google.gson.annotations.SerializedName;

public class FavoriteGroup extends FavoriteCategory {
@SerializedName(value = "favorites")
public List<FavoriteSpot> favorites;
}
