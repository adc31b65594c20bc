package com.elrifen.model;

import json.JsonField;

import java.io.Serializable;

public class ReceiptInfo implements Serializable {

    @JsonField("receipt_type")
    public String receiptType;

    @JsonField("receipt_type_label")
    public String receipt_type_label;

    @JsonField("receipt_carrier_number")
    public String receiptCarrierNumber;

    @JsonField("receipt_love_code")
    public String receiptLoveCode;

    @JsonField("receipt_title")
    public String receiptTitle;

    @JsonField("receipt_uniform_serial_number")
    public String receiptUniformSerialNumber;

    @JsonField("receipt_address")
    public String receiptAddress;

    @JsonField("receipt_recipient_name")
    public String receiptRecipientName;

    @JsonField("receipt_tel")
    public String receiptTel;

    /**
     * Maps receiptType to a number: two_mobile 1, two_moica 2, three 3, donate 4; "two" and any
     * other value give 0.
     */
    public int getReceiptTypeValue() {
        int receiptType;

        // receiptType must be non-null, since a switch on a null String throws
        // NullPointerException.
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
            case "two":
            default:
                receiptType = 0;
                break;
        }
        return receiptType;
    }
}
