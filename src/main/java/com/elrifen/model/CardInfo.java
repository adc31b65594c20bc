/*
 * Gson-mapped description of one card, holding its identifiers, type and flags for activated and
 * disabled.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class CardInfo implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("activated")
    public boolean activated;
    @SerializedName("card_id")
    public String cardId;
    @SerializedName("card_type")
    public String cardType;
    @SerializedName("disabled")
    public boolean disabled;
}
