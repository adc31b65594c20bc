package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

/**
 * activated and disabled are primitives, so they read false unless the JSON sets them.
 */
public class CardInfo implements Serializable {
    @JsonField("id")
    public int id;
    @JsonField("name")
    public String name;
    @JsonField("activated")
    public boolean activated;
    @JsonField("card_id")
    public String cardId;
    @JsonField("card_type")
    public String cardType;
    @JsonField("disabled")
    public boolean disabled;
}
