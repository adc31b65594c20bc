package app.model.card;

import java.io.Serializable;

import app.json.JsonField;

/**
 * Card record with public fields filled from JSON by annotation key.
 */
public class CardInfo implements Serializable {
    @JsonField("card_type")
    public String cardType;

    @JsonField("credit_card_category")
    public CreditCardCategory creditCardCategory;

    @JsonField("id")
    public String id;

    @JsonField("prefix")
    public String prefix;
}
