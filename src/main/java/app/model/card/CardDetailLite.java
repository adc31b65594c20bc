/*
 * Gson-mapped card detail in which only id is public; the other fields are private with no
 * accessors, so outside code can read only id.
 */
package app.model.card;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class CardDetailLite implements Serializable {
    @SerializedName("card_type")
    private String cardType;

    @SerializedName("credit_card_category")
    private CreditCardCategory creditCardCategory;

    @SerializedName("credit_card_category_id")
    private String creditCardCategoryId;

    @SerializedName("id")
    public String id;

    @SerializedName("prefix")
    private String prefix;
}
