/*
 * Request body linking a card prefix to a credit card category id.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class CreditCardCategoryRequest {

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("credit_card_category_id")
    private String creditCardCategoryId;

    public CreditCardCategoryRequest(String prefix, String creditCardCategoryId) {
        this.prefix = prefix;
        this.creditCardCategoryId = creditCardCategoryId;
    }
}
