package com.elrifen.network.param;

import yb.c_2;

/**
 * Links a card prefix to a credit card category id.
 */
public class CreditCardCategoryRequest {

    @c_2("prefix")
    private String prefix;

    @c_2("credit_card_category_id")
    private String creditCardCategoryId;

    public CreditCardCategoryRequest(String prefix, String creditCardCategoryId) {
        this.prefix = prefix;
        this.creditCardCategoryId = creditCardCategoryId;
    }
}
