package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Class representing one EV charging order
 */
data class EvChargingOrder(
    @c_2("id")
    val id: String,

    @c_2("slip_number")
    val slip_number: String,

    @c_2("amount")
    val amount: Int,

    @c_2("fee_amount")
    val fee_amount: Int,

    @c_2("real_pay_amount")
    val real_pay_amount: Int,

    @c_2("paid_at")
    val paid_at: Int?,

    @c_2("webview_title")
    val webview_title: String,

    @c_2("detail_info_url")
    val detail_info_url: String,

    @c_2("order_item_name")
    val order_item_name: String?
): Serializable
