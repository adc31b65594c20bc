package app.model.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonField;
import util.CollectionUtils;

public class CreditCardCategory implements Serializable {

    @JsonField("bank")
    public Bank bank;

    @JsonField("color")
    public String color;

    @JsonField("id")
    public String id;

    @JsonField("image_url")
    public String imageUrl;

    @JsonField("name")
    public String name;

    @JsonField("promotions")
    public List<Promotion> promotions;

    @JsonField("short_name")
    public String shortName;

    /**
     * Not annotated, so not read from JSON; starts false on every instance.
     */
    public boolean isSelected = false;

    /**
     * Requires non-null name and bank. A name starting with an ASCII letter gets a space, e.g. "X"
     * + "Gold" gives "X Gold"; "X" + "123" gives "X123".
     */
    public String displayCardName() {
        String mName = name;
        if (name.matches("^[a-zA-Z].*$")) {
            mName = " " + mName;
        }
        return bank.shortName + mName;
    }

    @Override
    public String toString() {
        return "id=" + id + " name=" + name + " shortName:" + shortName + " imgUrl:" + imageUrl;
    }

    public static class BankRef implements Serializable {

        @JsonField("id")
        public String id;

        @JsonField("name")
        public String name;
    }

    public static class Promotion implements Serializable {

        @JsonField("condition")
        public String condition;

        @JsonField("content")
        public String content;

        @JsonField("daily_content")
        public String dailyContent;

        @JsonField("end_date")
        public String endDate;

        @JsonField("end_date_description")
        public String endDateDescription;

        @JsonField("note")
        public String note;

        @JsonField("parkinglot_collections")
        public List<BankRef> parkinglotCollections;

        /**
         * Null or empty yields a new empty list, so adding to it never changes this object.
         */
        public List<BankRef> getParkinglotCollections() {
            return CollectionUtils.isEmpty(parkinglotCollections) ? new ArrayList<>() : parkinglotCollections;
        }
    }
}
