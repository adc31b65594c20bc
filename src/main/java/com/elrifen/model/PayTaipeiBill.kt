/*
 * Gson-mapped, serializable bill with slip, due date, amount, state, account and three name/value
 * pairs, exposing plate and date from those pairs.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; keys absent from the
 * JSON keep these defaults.
 */
data class PayTaipeiBill(
    @SerializedName("slip_number") val slipNumber: String = "",
    @SerializedName("due_date") val due_date: String? = "",
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("payment_state") val paymentState: String = "",
    @SerializedName("account_number") val account_number: String = "",
    @SerializedName("field1_name") val field1_name: String = "",
    @SerializedName("field1_value") val field1_value: String = "",
    @SerializedName("field2_name") val field2_name: String = "",
    @SerializedName("field2_value") val field2_value: String = "",
    @SerializedName("field3_name") val field3_name :String = "",
    @SerializedName("field3_value") val field3_value :String = ""
) : Serializable {
    // Plate number and parking date are carried in the generic field values
    val plateNumber get() = field1_value
    /**
     * Getter reads on each call, so equals, hashCode and copy ignore it.
     */
    val parkingDate get() = field2_value
}
