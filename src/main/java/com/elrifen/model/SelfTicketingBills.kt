package com.elrifen.model

import java.io.Serializable
import yb.c_2

data class SelfTicketingBills(
    @c_2("parkinglot_brand_id") val parkinglotBrandId: Int,
    @c_2("plate_number") val plateNumber: String,
    @c_2("slip_number") val slipNumber: String,
    @c_2("payable") var payable: Boolean,
    @c_2("payment_state") private val paymentState: String,
    @c_2("unpayable_code") var unPayableCode: String?,
    @c_2("unpayable_reason") var unPayableReason: String?,
    @c_2("parking_amount") val parkingAmount: Int,
    @c_2("real_pay_amount") val realPayAmount: Int,
    @c_2("checked_in_at") val checkedInAt: Int,
    @c_2("checked_out_at") val checkedOutAt: Int,
    @c_2("obtained_parking_credits") val obtainedParkingCredits: Boolean,
) : Serializable {
    /**
     * Kept out of the generated equals, hashCode and copy; start as true and Voided.
     */
    var payFail: Boolean = true
    var viewStatus: InvoiceState = InvoiceState.Voided

    /**
     * Null when unPayableCode is null or matches none of these constants.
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
     * Evaluated on each read; throws for anything but "pending" or "unpaid".
     */
    val state: PaymentState
        get() = when (paymentState) {
            "pending" -> PaymentState.Pending
            "unpaid" -> PaymentState.Unpaid
            else -> throw PaymentState.PaymentStateUnknownException()
        }
    /**
     * Example: parkingAmount 100, realPayAmount 80 gives 20; negative if realPayAmount is larger.
     */
    val totalDiscount: Int
        get() = parkingAmount - realPayAmount
}
