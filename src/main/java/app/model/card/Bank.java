package app.model.card;

import java.io.Serializable;

import app.json.JsonField;

/**
 * Bank record filled from JSON using the keys named in each annotation.
 */
public class Bank implements Serializable {

    @JsonField("id")
    public String id;

    @JsonField("name")
    public String name;

    @JsonField("short_name")
    public String shortName;
}
