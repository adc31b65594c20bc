/*
 * Request body naming a card by its type and its id.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class CardRequest {

    @SerializedName("card_type")
    private String cardType;

    @SerializedName("card_id")
    private String cardId;

    public CardRequest(String cardType, String cardId) {
        this.cardType = cardType;
        this.cardId = cardId;
    }
}
