/*
 * Uses the same JSON keys as CardDetailLite, but every field, id included, is private with no
 * accessors; Gson fills them by reflection.
 */
package app.model.card;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class CardDetails implements Serializable {
    @SerializedName("card_type")
    private String cardType;

    @SerializedName("credit_card_category")
    private CreditCardCategory creditCardCategory;

    @SerializedName("credit_card_category_id")
    private String creditCardCategoryId;

    @SerializedName("id")
    private String id;

    @SerializedName("prefix")
    private String prefix;
}
