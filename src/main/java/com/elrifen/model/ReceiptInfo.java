/*
 * Carries a receipt setting read from JSON and turns its receiptType text into a small integer
 * code through getReceiptTypeValue.
 */
package com.elrifen.model;


import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class ReceiptInfo implements Serializable {

    @SerializedName("receipt_type")
    public String receiptType;

    @SerializedName("receipt_type_label")
    public String receipt_type_label;

    @SerializedName("receipt_carrier_number")
    public String receiptCarrierNumber;

    @SerializedName("receipt_love_code")
    public String receiptLoveCode;

    @SerializedName("receipt_title")
    public String receiptTitle;

    @SerializedName("receipt_uniform_serial_number")
    public String receiptUniformSerialNumber;

    /**
     * Starts empty, so a reply without this key leaves an empty string rather than null; the
     * recipient name below works the same way.
     */
    @SerializedName("receipt_address")
    public String receiptAddress = "";

    @SerializedName("receipt_recipient_name")
    public String receiptRecipientName = "";

    @SerializedName("receipt_tel")
    public String receiptTel;

    public int getReceiptTypeValue() {
        int receiptType;

        // A switch on a String throws NullPointerException when receiptType is null, so the key
        // must be present before this is called.
        switch (this.receiptType) {
            case "two_mobile":
                receiptType = 1;
                break;
            case "two_moica":
                receiptType = 2;
                break;
            case "three":
                receiptType = 3;
                break;
            case "donate":
                receiptType = 4;
                break;
            // Both "two" and any unlisted text give 0; the other four map to 1 through 4, so
            // "three" gives 3 and "donate" gives 4.
            case "two":
            default:
                receiptType = 0;
                break;
        }
        return receiptType;
    }
}
