package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Java serialization needs PaymentParam to be Serializable too, or writing a result with a
 * non-null param fails.
 */
class PaymentResult : Serializable {

    @c_2("param")
    var param: PaymentParam? = null
    @c_2("payment_state")
    var paymentState: String? = null
    @c_2("type")
    var type: String = ""

    /**
     * A newly constructed instance holds 0 and empty strings, never null.
     */
    class PaymentParam : Serializable {
        @c_2("amount")
        var amount: Int = 0
        @c_2("type")
        val type: String = ""
        @c_2("transaction_id")
        private val transactionId: String = ""
        @c_2("code")
        val code: String = ""
        @c_2("key")
        private val key: String = ""
        @c_2("scheme")
        var scheme: String = ""
        @c_2("payment_url")
        var paymentUrl: String = ""
        @c_2("url")
        var url: String = ""
        @c_2("mode")
        var mode: String = ""
        @c_2("store_code")
        var storeCode: String = ""
        @c_2("terminal_code")
        var terminalCode: String = ""
        @c_2("others")
        var others: String = ""
    }
}
