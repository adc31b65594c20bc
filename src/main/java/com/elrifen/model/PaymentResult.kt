/*
 * Holds a payment response that Gson fills, with each property bound to its JSON key through
 * @SerializedName. The nested PaymentParam carries the amount, codes, scheme and URLs that come
 * with the payment. Properties that have defaults keep them when their key is absent.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
class PaymentResult : Serializable {

    @SerializedName("param")
    var param: PaymentParam? = null
    @SerializedName("payment_state")
    var paymentState: String? = null
    @SerializedName("type")
    var type: String = ""

    class PaymentParam : Serializable {
        @SerializedName("amount")
        var amount: Int = 0
        @SerializedName("type")
        val type: String = ""
        /**
         * transactionId and key are private and have no accessor in this class.
         */
        @SerializedName("transaction_id")
        private val transactionId: String = ""
        @SerializedName("code")
        val code: String = ""
        @SerializedName("key")
        private val key: String = ""
        @SerializedName("scheme")
        var scheme: String = ""
        @SerializedName("payment_url")
        var paymentUrl: String = ""
        @SerializedName("url")
        var url: String = ""
        @SerializedName("mode")
        var mode: String = ""
        @SerializedName("store_code")
        var storeCode: String = ""
        @SerializedName("terminal_code")
        var terminalCode: String = ""
        @SerializedName("others")
        var others: String = ""
    }
}
