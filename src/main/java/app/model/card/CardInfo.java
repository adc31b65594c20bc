/*
 * Gson-mapped card summary with public type, category, id and prefix fields; unlike CardDetails,
 * it has no credit_card_category_id key.
 */
package app.model.card;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class CardInfo implements Serializable {
    @SerializedName("card_type")
    public String cardType;

    @SerializedName("credit_card_category")
    public CreditCardCategory creditCardCategory;

    @SerializedName("id")
    public String id;

    @SerializedName("prefix")
    public String prefix;
}
