package com.elrifen.network.param;

import yb.c_2;

/**
 * Holds a card type and a card id, stored as passed.
 */
public class CardRequest {

    @c_2("card_type")
    private String cardType;

    @c_2("card_id")
    private String cardId;

    public CardRequest(String cardType, String cardId) {
        this.cardType = cardType;
        this.cardId = cardId;
    }
}
