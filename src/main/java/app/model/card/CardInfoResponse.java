/*
 * Gson-mapped response carrying the issuing bank, card type, candidate credit card categories and
 * a payment hub support flag.
 */
package app.model.card;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class CardInfoResponse implements Serializable {
    @SerializedName("bank")
    public Bank bank;

    @SerializedName("card_type")
    public String cardType;

    @SerializedName("credit_card_categories")
    public List<CreditCardCategory> creditCardCategories;

    /**
     * If support_payment_hub is absent, this primitive keeps its default of false.
     */
    @SerializedName("support_payment_hub")
    public boolean isSupportPaymentHub;
}
