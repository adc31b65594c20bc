/*
 * Holds one payment history entry read by Gson. Because the class has a no-arg constructor, keys
 * missing from the JSON keep the defaults: empty strings, zero for paid_at and -1 for the amounts.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class PaymentRecord : Serializable {
    @SerializedName("paid_at")
    var paid_at: Long = 0
        /**
         * Callers cannot assign paid_at; only Gson's reflective field writes fill it.
         */
        private set
    @SerializedName("id")
    val id = ""
    @SerializedName("slip_number")
    val slipNumber = ""
    @SerializedName("charge_amount")
    val chargeAmount = -1
    @SerializedName("fee_amount")
    val feeAmount = -1
    @SerializedName("real_pay_amount")
    val realPayAmount = -1
    @SerializedName("webview_title")
    val webViewTitle = ""
    @SerializedName("detail_info_url")
    val detailInfoUrl = ""
    @SerializedName("charge_item_name")
    val chargeItemName = ""
}
