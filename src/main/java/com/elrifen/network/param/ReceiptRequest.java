package com.elrifen.network.param;

import yb.c_2;

public class ReceiptRequest {

    @c_2("receipt_type")
    public String receiptType;
    @c_2("receipt_recipient_name")
    private String receiptRecipientName;
    @c_2("receipt_address")
    private String receiptAddress;
    @c_2("receipt_tel")
    private String receiptTel;
    @c_2("receipt_love_code")
    private String receiptLoveCode;
    @c_2("receipt_carrier_number")
    private String receiptCarrierNumber;
    @c_2("receipt_title")
    private String receiptTitle;
    @c_2("receipt_uniform_serial_number")
    private String receiptUniformSerialNumber;

    /**
     * Love code variant. The trailing int is what separates this overload from the five-string
     * carrier one.
     */
    public ReceiptRequest(String receiptType, String receiptRecipientName, String receiptAddress, String receiptTel, String receiptLoveCode, int isLoveCode) {
        this.receiptType = receiptType;
        this.receiptRecipientName = receiptRecipientName;
        this.receiptAddress = receiptAddress;
        this.receiptTel = receiptTel;
        this.receiptLoveCode = receiptLoveCode;
    }

    /**
     * Title and serial number variant; carrier number and love code stay null.
     */
    public ReceiptRequest(String receiptType, String receiptRecipientName, String receiptAddress, String receiptTel, String receiptTitle, String receiptUniformSerialNumber) {
        this.receiptType = receiptType;
        this.receiptRecipientName = receiptRecipientName;
        this.receiptAddress = receiptAddress;
        this.receiptTel = receiptTel;
        this.receiptTitle = receiptTitle;
        this.receiptUniformSerialNumber = receiptUniformSerialNumber;
    }

    /**
     * Carrier number variant; love code, title and serial number stay null.
     */
    public ReceiptRequest(String receiptType, String receiptRecipientName, String receiptAddress, String receiptTel, String receiptCarrierNumber) {
        this.receiptType = receiptType;
        this.receiptRecipientName = receiptRecipientName;
        this.receiptAddress = receiptAddress;
        this.receiptTel = receiptTel;
        this.receiptCarrierNumber = receiptCarrierNumber;
    }

    /**
     * Empty receipt: five fields become "", while love code, title and serial number stay null.
     */
    public ReceiptRequest() {
        this.receiptType = "";
        this.receiptRecipientName = "";
        this.receiptAddress = "";
        this.receiptTel = "";
        this.receiptCarrierNumber = "";
    }
}
