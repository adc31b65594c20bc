/*
 * Carries a pay error for one slip, with its code, title and detail set after construction and the
 * code turned into a sealed error type.
 */
package com.elrifen.model

import com.google.gson.annotations.SerializedName

data class PayQuataTixErrorResponse(
    @SerializedName("parkinglot_brand_id") val parkinglotBrandId: Int,
    @SerializedName("slip_number") val slipNumber: String,
    @SerializedName("payable") val payable: Boolean,
) {
    /**
     * These start empty, so an unset code falls through to UnknownError.
     */
    var errorCode: String = ""
    var errorTitle: String = ""
    var errorDetail: String = ""

    sealed class ErrorType {
        object Expired : ErrorType()
        object AlreadyPaid : ErrorType()
        object NoBillFound : ErrorType()
        object RequestPaymentFail : ErrorType()
        object VendorApiConnectionError : ErrorType()
        object ShortTermPerSlipPaidTimesExceed : ErrorType()
        object UnknownError : ErrorType()
    }

    /**
     * Computed on each read from the exact hyphenated code string: "NO-BILL-FOUND" gives
     * NoBillFound, while any other text, including lowercase, gives UnknownError.
     */
    val error: ErrorType
        get() = when (errorCode) {
            "SHORT-TERM-PER-SLIP-PAID-TIMES-EXCEED" -> ErrorType.ShortTermPerSlipPaidTimesExceed
            "VENDOR-API-CONNECTION-ERROR" -> ErrorType.VendorApiConnectionError
            "EXPIRED" -> ErrorType.Expired
            "REQUEST-PAYMENT-FAIL" -> ErrorType.RequestPaymentFail
            "NO-BILL-FOUND" -> ErrorType.NoBillFound
            "ALREADY-PAID" -> ErrorType.AlreadyPaid
            else -> ErrorType.UnknownError
        }

    class UnknownPayParingSpaceBillsError : RuntimeException()
}
