/*
 * Serializable payload that Gson fills from JSON, grouping a token, bill type, total amount and
 * fee, the terminal, the bill list, discounts and brand.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by the SerializedName strings, so renaming a property is harmless but
 * changing a key string stops that field from being read.
 */
data class PayTaipeiBills(
        @SerializedName("taipei_token")
        val token: String,

        @SerializedName("bill_type")
        val billType: String,

        @SerializedName("total_amount")
        val totalAmount: Int,

        @SerializedName("total_fee")
        val totalFee: Int,

        @SerializedName("terminal")
        val terminal: Terminal,

        @SerializedName("bills")
        val bills: List<PayTaipeiBill>,

        @SerializedName("discounts")
        val discounts: List<Any>,

        @SerializedName("brand")
        val brand: ParkingSpaceBrand

) : Serializable
