package com.elrifen.model

import java.io.Serializable
import yb.c_2

/**
 * Every parameter has a default, so a bill builds with no arguments; absent values become empty or
 * zero.
 */
data class PayTaipeiBill(
    @c_2("slip_number") val slipNumber: String = "",
    @c_2("due_date") val due_date: String? = "",
    @c_2("amount") val amount: Int = 0,
    @c_2("payment_state") val paymentState: String = "",
    @c_2("account_number") val account_number: String = "",
    @c_2("field1_name") val field1_name: String = "",
    @c_2("field1_value") val field1_value: String = "",
    @c_2("field2_name") val field2_name: String = "",
    @c_2("field2_value") val field2_value: String = "",
    @c_2("field3_name") val field3_name :String = "",
    @c_2("field3_value") val field3_value :String = ""
) : Serializable {
    // Plate number and parking date are carried in the generic field values
    val plateNumber get() = field1_value
    /**
     * Read on each access, so a copy with new field values reports them.
     */
    val parkingDate get() = field2_value
}
