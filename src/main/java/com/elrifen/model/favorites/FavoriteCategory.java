/*
 * Plain id-and-name pair decoded by Gson; FavoriteGroup extends it and FavoriteSpot lists it.
 */
package com.elrifen.model.favorites;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class FavoriteCategory implements Serializable {
@SerializedName(value = "id")
public String id;

@SerializedName(value = "name")
public String name;
}
