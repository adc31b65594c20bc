/*
 * Describes a notification category read from JSON: id, name, kind, description and an integer
 * position that stays 0 when the key is absent.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class NotificationCategory implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("category")
    public String category;
    @SerializedName("kind")
    public String kind;
    @SerializedName("description")
    public String description;
    @SerializedName("position")
    public int position;
}
