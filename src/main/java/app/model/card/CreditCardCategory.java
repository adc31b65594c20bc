/*
 * Gson-mapped credit card category with its bank, display data and promotions, plus a selection
 * flag that is not read from any named JSON key. displayCardName joins the bank's short name with
 * the category name. Promotion.getParkinglotCollections returns a new empty list in place of an
 * empty field.
 */
package app.model.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;
import com.google.gson.annotations.SerializedName;

public class CreditCardCategory implements Serializable {

    @SerializedName("bank")
    public Bank bank;

    @SerializedName("color")
    public String color;

    @SerializedName("id")
    public String id;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("promotions")
    public List<Promotion> promotions;

    @SerializedName("short_name")
    public String shortName;

    /**
     * Has no SerializedName, so Gson uses the field name itself; it starts false.
     */
    public boolean isSelected = false;

    /**
     * Requires non-null name and bank. For example, shortName "ABC" with name "Gold" gives "ABC
     * Gold", while name "1Card" gives "ABC1Card".
     */
    public String displayCardName() {
        String mName = name;
        // Inserts a space only when the name starts with an ASCII letter; because . matches no
        // line terminator, a name containing a newline gets no space.
        if (name.matches("^[a-zA-Z].*$")) {
            mName = " " + mName;
        }
        return bank.shortName + mName;
    }

    @Override
    public String toString() {
        return "id=" + id + " name=" + name + " shortName:" + shortName + " imgUrl:" + imageUrl;
    }

    /**
     * An id and name pair used in a promotion's parking lot collections.
     */
    public static class BankRef implements Serializable {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;
    }

    public static class Promotion implements Serializable {

        @SerializedName("condition")
        public String condition;

        @SerializedName("content")
        public String content;

        @SerializedName("daily_content")
        public String dailyContent;

        @SerializedName("end_date")
        public String endDate;

        @SerializedName("end_date_description")
        public String endDateDescription;

        @SerializedName("note")
        public String note;

        @SerializedName("parkinglot_collections")
        public List<BankRef> parkinglotCollections;

        /**
         * Returns a new mutable ArrayList when CollectionUtils.isEmpty holds, so additions to it
         * do not reach the field; otherwise it returns the field's own list.
         */
        public List<BankRef> getParkinglotCollections() {
            return CollectionUtils.isEmpty(parkinglotCollections) ? new ArrayList<>() : parkinglotCollections;
        }
    }
}
