/*
 * Gson reads the payment method filter list from the JSON key boolean_keys.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class PaymentMethods(
        @SerializedName("boolean_keys")
        val paymentMethods: List<FilterItem>

) : Serializable
