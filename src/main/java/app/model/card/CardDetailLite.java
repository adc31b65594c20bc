package app.model.card;

import java.io.Serializable;

import app.json.JsonField;

/**
 * Like CardDetails, but id is public.
 */
public class CardDetailLite implements Serializable {
    @JsonField("card_type")
    private String cardType;

    @JsonField("credit_card_category")
    private CreditCardCategory creditCardCategory;

    @JsonField("credit_card_category_id")
    private String creditCardCategoryId;

    @JsonField("id")
    public String id;

    @JsonField("prefix")
    private String prefix;
}
