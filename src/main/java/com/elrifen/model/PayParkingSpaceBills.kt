package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class PayParkingSpaceBills(
    @SerializedName("parkinglot_brand_id") val parkinglotBrandId: Int,
    @SerializedName("parking_date") val parkingDate: String?,
    @SerializedName("plate_number") val plateNumber: String,
    @SerializedName("slip_number") val slipNumber: String,
    @SerializedName("parking_amount") val parkingAmount: Int,
    @SerializedName("real_pay_amount") val realPayAmount: Int,
    @SerializedName("obtained_parking_credits") val obtainedParkingCredits: Boolean
) : Serializable {
    /**
     * Body property, so equals, hashCode and copy ignore it; parkingAmount minus realPayAmount,
     * e.g. 100 - 80 = 20, worked out on each read because Gson fills the fields without running
     * initializers.
     */
    val totalDisccount: Int get() = parkingAmount - realPayAmount
}
