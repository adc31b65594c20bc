package com.elrifen.model

import java.io.Serializable
import yb.c_2

data class PayParkingSpaceBills(
    @c_2("parkinglot_brand_id") val parkinglotBrandId: Int,
    @c_2("parking_date") val parkingDate: String?,
    @c_2("plate_number") val plateNumber: String,
    @c_2("slip_number") val slipNumber: String,
    @c_2("parking_amount") val parkingAmount: Int,
    @c_2("real_pay_amount") val realPayAmount: Int,
    @c_2("obtained_parking_credits") val obtainedParkingCredits: Boolean
) : Serializable {
    /**
     * Body property, so equals, hashCode and copy ignore it; starts as parkingAmount minus
     * realPayAmount, e.g. 100 - 80 = 20.
     */
    var totalDisccount: Int = parkingAmount - realPayAmount
}
