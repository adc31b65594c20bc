package app.model.card;

import java.io.Serializable;
import java.util.List;

import app.json.JsonField;

public class CardInfoResponse implements Serializable {
    @JsonField("bank")
    public Bank bank;

    @JsonField("card_type")
    public String cardType;

    @JsonField("credit_card_categories")
    public List<CreditCardCategory> creditCardCategories;

    /**
     * Primitive boolean, so it can never be null and defaults to false.
     */
    @JsonField("support_payment_hub")
    public boolean isSupportPaymentHub;
}
