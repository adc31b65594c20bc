/*
 * A favourite place plus the categories it is filed under.
 */
package com.elrifen.model.favorites;


import java.util.List;
import com.google.gson.annotations.SerializedName;

public class FavoriteSpot extends FavoritePlace {

@SerializedName(value = "categories")
public List<FavoriteCategory> categories;

}
