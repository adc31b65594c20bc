package app.model.card;

import java.io.Serializable;

import app.json.JsonField;

/**
 * Same keys as CardInfo plus credit_card_category_id; all fields are private.
 */
public class CardDetails implements Serializable {
    @JsonField("card_type")
    private String cardType;

    @JsonField("credit_card_category")
    private CreditCardCategory creditCardCategory;

    @JsonField("credit_card_category_id")
    private String creditCardCategoryId;

    @JsonField("id")
    private String id;

    @JsonField("prefix")
    private String prefix;
}
