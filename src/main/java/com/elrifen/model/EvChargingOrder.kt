package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * Class representing one EV charging order
 */
data class EvChargingOrder(
    @SerializedName("id")
    val id: String,

    @SerializedName("slip_number")
    val slip_number: String,

    @SerializedName("amount")
    val amount: Int,

    @SerializedName("fee_amount")
    val fee_amount: Int,

    @SerializedName("real_pay_amount")
    val real_pay_amount: Int,

    @SerializedName("paid_at")
    val paid_at: Int?,

    @SerializedName("webview_title")
    val webview_title: String,

    @SerializedName("detail_info_url")
    val detail_info_url: String,

    @SerializedName("order_item_name")
    val order_item_name: String?
): Serializable
