/*
 * Gson-serialized payment method id and integer amount under snake_case keys.
 */
package com.elrifen.model

import com.google.gson.annotations.SerializedName

data class PayBillParam(
    @SerializedName("payment_method_id") val paymentMethodID: String,
    @SerializedName("amount") val amount: Int
)
