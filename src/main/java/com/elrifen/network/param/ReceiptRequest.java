/*
 * Request body for receipt details, with one constructor per receipt form. Each constructor sets
 * the shared type, recipient, address and phone fields plus its own extra fields, and leaves the
 * other extra fields null. Java overload resolution on the argument types picks the form, not the
 * receiptType value.
 */
package com.elrifen.network.param;

import com.google.gson.annotations.SerializedName;


public class ReceiptRequest {

    @SerializedName("receipt_type")
    public String receiptType;
    @SerializedName("receipt_recipient_name")
    private String receiptRecipientName;
    @SerializedName("receipt_address")
    private String receiptAddress;
    @SerializedName("receipt_tel")
    private String receiptTel;
    @SerializedName("receipt_love_code")
    private String receiptLoveCode;
    @SerializedName("receipt_carrier_number")
    private String receiptCarrierNumber;
    @SerializedName("receipt_title")
    private String receiptTitle;
    @SerializedName("receipt_uniform_serial_number")
    private String receiptUniformSerialNumber;

    /**
     * Love-code form. Its sixth parameter is an int, which separates it from the title form, whose
     * six parameters are all Strings.
     */
    public ReceiptRequest(String receiptType, String receiptRecipientName, String receiptAddress, String receiptTel, String receiptLoveCode, int isLoveCode) {
        this.receiptType = receiptType;
        this.receiptRecipientName = receiptRecipientName;
        this.receiptAddress = receiptAddress;
        this.receiptTel = receiptTel;
        this.receiptLoveCode = receiptLoveCode;
    }

    /**
     * Title form: six String arguments select it, and it sets the title and the uniform serial
     * number.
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
     * Carrier form, selected by five String arguments.
     */
    public ReceiptRequest(String receiptType, String receiptRecipientName, String receiptAddress, String receiptTel, String receiptCarrierNumber) {
        this.receiptType = receiptType;
        this.receiptRecipientName = receiptRecipientName;
        this.receiptAddress = receiptAddress;
        this.receiptTel = receiptTel;
        this.receiptCarrierNumber = receiptCarrierNumber;
    }

    /**
     * Empty form: the shared fields and the carrier number become "", while love code, title and
     * serial number stay null.
     */
    public ReceiptRequest() {
        this.receiptType = "";
        this.receiptRecipientName = "";
        this.receiptAddress = "";
        this.receiptTel = "";
        this.receiptCarrierNumber = "";
    }
}
