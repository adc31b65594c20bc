/*
 * Models a parking bill that Gson decodes from snake_case JSON keys, and it implements
 * Serializable. Raw server strings stay in the fields, while errorCode and state turn
 * unPayableCode and the private paymentState into enums each time they are read. Callers set
 * payFail and viewStatus after construction.
 */
package com.elrifen.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
data class ParkingSpaceBill(

        @SerializedName("parkinglot_brand_id")
        val parkinglotBrandId: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("plate_number")
        val plateNumber: String,
        @SerializedName("slip_number")
        val slipNumber: String,
        @SerializedName("parking_date")
        val parkingDate: String?,
        @SerializedName("parking_amount")
        val parkingAmount: Int = -1,
        @SerializedName("payable")
        var payable: Boolean,
        @SerializedName("payment_state")
        private val paymentState: String,
        @SerializedName("due_date")
        val dueDate: String?,
        @SerializedName("unpayable_code")
        var unPayableCode: String?,
        @SerializedName("unpayable_reason")
        var unPayableReason: String?,

        @SerializedName("is_overdue_reminder")
        var isOverdueReminder: Boolean,
        @SerializedName("has_parking_date")
        var hasParkingDate: Boolean,

        @SerializedName("request_id")
        var requestId: Int,
        /**
         * 優惠金額
         */
        @SerializedName("promotion_amount")
        var promotionAmount: String,

        @SerializedName("original_amount")
        var originalAmount: String,

        @SerializedName("has_promotion")
        var hasPromotion: Boolean,


        ) : Serializable {
    /**
     * These are declared in the class body, so payFail and viewStatus are left out of equals,
     * hashCode and copy; they start as true and Voided.
     */
    var payFail = true
    var viewStatus: InvoiceState = InvoiceState.Voided

    /**
     * This is recomputed on every read from unPayableCode. For example, a code equal to
     * PaymentErrorCode.expired yields OrderState.Cancelled, and a null or unlisted code yields
     * null.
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
     * Any paymentState other than "pending" or "unpaid" makes this getter throw, so callers must
     * be ready to catch PaymentStateUnknownException.
     */
    val state: PaymentState
        get() = when (paymentState) {
            "pending" -> {
                PaymentState.Pending
            }
            "unpaid" -> {
                PaymentState.Unpaid
            }
            else -> throw PaymentState.PaymentStateUnknownException()
        }

    /**
     * Lists every constructor field, including the private paymentState, but not payFail or
     * viewStatus.
     */
    override fun toString(): String {
        return "ParkingSpaceBills(parkinglotBrandId=$parkinglotBrandId, title=$title, plateNumber=$plateNumber, slipNumber=$slipNumber, parkingDate=$parkingDate, parkingAmount=$parkingAmount, payable=$payable, paymentState=$paymentState, dueDate=$dueDate, unPayableCode=$unPayableCode, unPayableReason=$unPayableReason, isOverdueReminder=$isOverdueReminder, hasParkingDate=$hasParkingDate, requestId=$requestId, promotionAmount=$promotionAmount, originalAmount=$originalAmount, hasPromotion=$hasPromotion)"
    }
}
