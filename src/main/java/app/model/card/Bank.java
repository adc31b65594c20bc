/*
 * Gson-mapped bank record; CreditCardCategory.displayCardName places shortName in front of a
 * category name.
 */
package app.model.card;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class Bank implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("short_name")
    public String shortName;
}
