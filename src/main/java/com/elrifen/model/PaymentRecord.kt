package com.elrifen.model

import java.io.Serializable

class PaymentRecord : Serializable {
    @yb.c_2("paid_at")
    var paid_at: Long = 0
        private set
    @yb.c_2("id")
    val id = ""
    @yb.c_2("slip_number")
    val slipNumber = ""
    /**
     * Amounts default to -1, so a record whose amounts were never filled can be told apart from a
     * real zero.
     */
    @yb.c_2("charge_amount")
    val chargeAmount = -1
    @yb.c_2("fee_amount")
    val feeAmount = -1
    @yb.c_2("real_pay_amount")
    val realPayAmount = -1
    @yb.c_2("webview_title")
    val webViewTitle = ""
    @yb.c_2("detail_info_url")
    val detailInfoUrl = ""
    @yb.c_2("charge_item_name")
    val chargeItemName = ""
}
