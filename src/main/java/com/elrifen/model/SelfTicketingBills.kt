/*
 * Holds one self-ticketing parking bill from JSON and derives a payment state, an order state and
 * the discount from its raw fields. payFail and viewStatus are local values with no JSON keys.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class SelfTicketingBills(
    @SerializedName("parkinglot_brand_id") val parkinglotBrandId: Int,
    @SerializedName("plate_number") val plateNumber: String,
    @SerializedName("slip_number") val slipNumber: String,
    @SerializedName("payable") var payable: Boolean,
    @SerializedName("payment_state") private val paymentState: String,
    @SerializedName("unpayable_code") var unPayableCode: String?,
    @SerializedName("unpayable_reason") var unPayableReason: String?,
    @SerializedName("parking_amount") val parkingAmount: Int,
    @SerializedName("real_pay_amount") val realPayAmount: Int,
    @SerializedName("checked_in_at") val checkedInAt: Int,
    @SerializedName("checked_out_at") val checkedOutAt: Int,
    @SerializedName("obtained_parking_credits") val obtainedParkingCredits: Boolean,
) : Serializable {
    var payFail: Boolean = true
    var viewStatus: InvoiceState = InvoiceState.Voided

    /**
     * Maps the unpayable code to an OrderState through the PaymentErrorCode constants; a null or
     * unlisted code gives null.
     */
    val errorCode: OrderState?
        get() = when (unPayableCode) {
            PaymentErrorCode.expired -> OrderState.Cancelled
            PaymentErrorCode.alreadyPaid -> OrderState.Pending
            PaymentErrorCode.payOrderFail -> OrderState.Paid
            PaymentErrorCode.vendorAPiConnectionError -> OrderState.Unknown
            PaymentErrorCode.unknown -> OrderState.Expired
            PaymentErrorCode.shortTermPreSlipPaidTimesExceed -> OrderState.Refunded
            PaymentErrorCode.noBillFound -> OrderState.Failed
            else -> null
        }

    /**
     * Only "pending" and "unpaid" are accepted; any other string, such as "paid", throws
     * PaymentStateUnknownException on every read.
     */
    val state: PaymentState
        get() = when (paymentState) {
            "pending" -> PaymentState.Pending
            "unpaid" -> PaymentState.Unpaid
            else -> throw PaymentState.PaymentStateUnknownException()
        }
    /**
     * For example, parkingAmount 300 and realPayAmount 250 give 50; a negative result means the
     * real pay amount was larger.
     */
    val totalDiscount: Int
        get() = parkingAmount - realPayAmount
}
