package com.elrifen.model

import yb.c_2

data class PayQuataTixErrorResponse(
    @c_2("parkinglot_brand_id") val parkinglotBrandId: Int,
    @c_2("slip_number") val slipNumber: String,
    @c_2("payable") val payable: Boolean,
) {
    /**
     * Declared outside the constructor, so these fields take no part in the generated equals,
     * hashCode, copy or toString.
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
     * Recomputed from errorCode on every read with exact, case-sensitive matching; any unmatched
     * code, including the default, gives UnknownError.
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
