package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

public class NotificationCategory implements Serializable {
    @JsonField("id")
    public String id;
    @JsonField("category")
    public String category;
    @JsonField("kind")
    public String kind;
    @JsonField("description")
    public String description;
    /**
     * position is a primitive int, so an unset value is 0.
     */
    @JsonField("position")
    public int position;
}
