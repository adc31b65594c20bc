/*
 * Minimal reference to a favourite point: its own id plus the poi id and type, all kept as
 * strings.
 */
package com.elrifen.model.favorites;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class FavoritePoi implements Serializable{
    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "poi_id")
    public String poi_id;

    @SerializedName(value = "poi_type")
    public String poi_type;
}
